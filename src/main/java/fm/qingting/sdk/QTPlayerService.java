/*
 * Exposes the audio player to other processes as a bound Android service. onBind hands out one
 * PlayerBinder, and its methods forward each remote call to the shared QTPlayer singleton held in
 * the service's player field. The binder fetches that singleton again whenever the field has been
 * cleared. A client can therefore keep calling after a release or an unbind without the service
 * being recreated.
 */
package fm.qingting.sdk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;

import fm.qingting.Logger;
import fm.qingting.sdk.player.QTPlayer;
import fm.qingting.sdk.player.aidl.IPlayerService;
import fm.qingting.sdk.player.aidl.PlayerListener;

public class QTPlayerService extends Service {
    /**
     * Created once per service instance and returned for every bind, so all clients share this
     * binder and, through it, the same player.
     */
    private final Binder binder = new PlayerBinder();
    /**
     * Holds the process-wide player singleton; onUnbind and the binder's release both set it to
     * null, and the binder's next call fetches a new one.
     */
    private QTPlayer player = QTPlayer.getInstance();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logger.debug(this, "unbind:" + intent);
        if (player != null) {
            player.release();
            player = null;
        }
        return true;
    }

    /**
     * AIDL stub whose methods, except setLogEnabled, all go through player(), so each call reaches
     * a live player even after release has cleared the field.
     */
    class PlayerBinder extends IPlayerService.Stub {

        private PlayerBinder() {
        }

        /**
         * Reads and writes the enclosing service's player field. When the field is null,
         * getInstance supplies the existing singleton, or a new one if QTPlayer.release has
         * cleared the static instance.
         */
        private QTPlayer player() {
            if (player == null) {
                player = QTPlayer.getInstance();
            }
            return player;
        }

        @Override
        public void setup() throws RemoteException {
            player().setup();
        }

        @Override
        public void seekTo(int msec) throws RemoteException {
            player().seekTo(msec);
        }

        @Override
        public void setTimeout(int openTimeout, int readTimeout, int bufferSize) throws RemoteException {
            player().setTimeout(openTimeout, readTimeout, bufferSize);
        }

        @Override
        public void setListener(PlayerListener listener) throws RemoteException {
            player().setListener(listener);
        }

        @Override
        public void setDataSource(String url) throws RemoteException {
            player().setDataSource(url);
        }

        @Override
        public void setLooping(boolean looping) throws RemoteException {
            player().setLooping(looping);
        }

        @Override
        public void pause() throws RemoteException {
            player().pause();
        }

        @Override
        public void setLogEnabled(boolean enabled) throws RemoteException {
            // Switches the global Logger for this process only. It touches no player, so it never
            // creates one.
            Logger.setEnabled(enabled);
        }

        @Override
        public void pauseRead() throws RemoteException {
            player().pauseRead();
        }

        @Override
        public void start() throws RemoteException {
            player().start();
        }

        @Override
        public boolean isPlaying() throws RemoteException {
            return player().isPlaying();
        }

        @Override
        public int getDuration() throws RemoteException {
            return player().getDuration();
        }

        @Override
        public int getCurrentPosition() throws RemoteException {
            return player().getCurrentPosition();
        }

        @Override
        public void release() throws RemoteException {
            // player() runs first, so releasing an already released service builds a fresh
            // singleton only to release it again. Nulling the field afterwards makes the next
            // binder call fetch a new instance.
            player().release();
            player = null;
        }

        @Override
        public void lowerVolume() throws RemoteException {
            player().lowerVolume();
        }

        @Override
        public void raiseVolume() throws RemoteException {
            player().raiseVolume();
        }

    }

}
