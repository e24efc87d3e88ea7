/*
 * Wraps a native audio player as a process-wide singleton. Public methods mostly delegate to
 * private native_ methods, and native code calls back into two static hooks: one obtains an
 * AudioTrack for output, and the other reports events that are forwarded to the registered
 * PlayerListener. Data sources do not go straight to native code; setDataSource drops the url into
 * a one-slot UrlQueue, whose consumer thread starts when the player is constructed. release stops
 * that thread, frees the native side and clears the static instance and track, so the next
 * getInstance builds a new player.
 */
package fm.qingting.sdk.player;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.RemoteException;

import fm.qingting.Logger;
import fm.qingting.sdk.player.aidl.PlayerListener;

public class QTPlayer {
    static {
        try {
            // A load failure is rethrown unchecked, so initializing QTPlayer fails outright
            // instead of leaving a class whose native methods cannot run.
            System.loadLibrary("qtplayer");
        } catch (Throwable e) {
            throw new RuntimeException("libqtplayer.so加载失败。请检查文件配置。", e);
        }
    }

    private static volatile QTPlayer instance;
    /**
     * Replaced on each getAudioTrack call, so the volume methods act on the most recently created
     * track. release sets it to null, which turns them into no-ops.
     */
    private static AudioTrack audioTrack;//为实现降低与恢复音量所引入
    public long mNativeLongContext;
    private PlayerListener listener;
    private UrlQueue urlQueue = new UrlQueue();

    // Called from native code to create the output track
    @SuppressWarnings("unused")
    private static AudioTrack getAudioTrack(int sampleRate, int channel, String sampleFmt) {
        // Clamps the rate to 4000–48000 Hz before it reaches getMinBufferSize and the AudioTrack
        // constructor, e.g. 96000 becomes 48000 and 3000 becomes 4000.
        if (sampleRate < 4000) {
            sampleRate = 4000;
        } else if (sampleRate > 48000) {
            sampleRate = 48000;
        }
        int channelConfig;
        // Only a count of 1 selects mono. A count of 2, or any other count such as 6, falls
        // through to stereo.
        switch (channel) {
            case 1:
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
                break;
            case 2:
            default:
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
                break;
        }
        int pcmFormat = AudioFormat.ENCODING_PCM_16BIT;
        // Only the format name "u8" selects 8-bit PCM; every other name, including null, keeps
        // 16-bit.
        if ("u8".equals(sampleFmt)) {
            pcmFormat = AudioFormat.ENCODING_PCM_8BIT;
        }
        // The track uses the minimum buffer the platform reports for this rate, channel layout and
        // encoding, in streaming mode.
        int bufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, pcmFormat);
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                pcmFormat, bufferSize, AudioTrack.MODE_STREAM);
        return audioTrack;
    }

    // Called from native code to report player events
    @SuppressWarnings("unused")
    private static void postEventFromNative(int msg, int msgArg1, String msgArg2) {
        // msgArg2 is only logged; listeners receive just the message id and the first argument.
        Logger.debug(QTPlayer.class, "errorType: " + msgArg1 + "\terrorMsg: " + msgArg2);
        // Copying the volatile instance into a local means a release on another thread between the
        // null check and the call cannot cause a NullPointerException.
        QTPlayer player = instance;
        if (player != null) {
            player.notifyListener(msg, msgArg1);
        }
    }

    private native void native_setup();

    final native void native_setDataSource(String path);

    private native void native_seekTo(int msec);

    private native void native_setTimeout(int openTimeout, int readTimeout, int bufferSize);

    private native void native_setLooping(boolean looping);

    private native void native_pause();

    private native void native_pause_read();

    private native void native_start();

    private native int native_getDuration();

    private native int native_getCurrentPosition();

    private native boolean native_isPlaying();

    private native String native_getDataSource();

    private native void native_removeAllOptions();

    private native void native_addOption(String option, String value);

    private native void native_removeOption(String option);

    private native void native_release();

    private native boolean native_isLooping();

    private QTPlayer() {
    }

    public static QTPlayer getInstance() {
        // Double-checked locking: the volatile field publishes the constructed player to other
        // threads, and the second check inside the lock stops two racing callers from each
        // creating one.
        if (instance == null) {
            synchronized (QTPlayer.class) {
                if (instance == null) {
                    instance = new QTPlayer();
                }
            }
        }
        return instance;
    }

    /**
     * A RemoteException from the listener is logged and swallowed, so a dead client process does
     * not propagate out of the native event callback.
     */
    private synchronized void notifyListener(int msgId, int errorCode) {
        if (listener != null) {
            try {
                listener.onEvent(msgId, errorCode);
            } catch (RemoteException e) {
                Logger.warn(this, "Main process died.");
            }
        }
    }

    public void seekTo(int msec) {
        native_seekTo(msec);
    }

    public void setTimeout(int openTimeout, int readTimeout, int bufferSize) {
        native_setTimeout(openTimeout, readTimeout, bufferSize);
    }

    public void setListener(PlayerListener listener) {
        // Only one listener is kept. A later call replaces the earlier one, and null stops event
        // delivery.
        this.listener = listener;
    }

    public void setDataSource(String url) {
        // Hands the url to the queue's consumer thread instead of calling native code on the
        // caller's thread.
        urlQueue.putUrl(url);
    }

    public void setLooping(boolean looping) {
        native_setLooping(looping);
    }

    public synchronized void pause() {
        native_pause();
    }


    public void pauseRead() {
        native_pause_read();
    }

    public void start() {
        native_start();
        // Restores full gain after every start, undoing any earlier lowerVolume.
        raiseVolume();
    }

    public int getDuration() {
        return native_getDuration();
    }

    public int getCurrentPosition() {
        return native_getCurrentPosition();
    }

    public void setup() {
        native_setup();
    }

    public boolean isPlaying() {
        return native_isPlaying();
    }

    public void release() {
        Logger.debug(this, "release");
        // Interrupting the consumer thread makes a pending takeUrl return null.
        urlQueue.stop();
        native_release();
        // Clearing the statics means the next getInstance creates a new player with a new queue
        // thread. The volume methods do nothing until native code requests a new track.
        instance = null;
        audioTrack = null;
    }

    public void lowerVolume() {
        if (audioTrack != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // 0.3 is the reduced gain. API 21 and later use setVolume; older releases set both
                // stereo channels to the same value.
                audioTrack.setVolume(0.3f);
            } else {
                audioTrack.setStereoVolume(0.3f, 0.3f);
            }
        }
    }

    public void raiseVolume() {
        if (audioTrack != null) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                audioTrack.setVolume(1f);
            } else {
                audioTrack.setStereoVolume(1f, 1f);
            }
        }
    }

    /**
     * One-slot mailbox guarded by this object's monitor. putUrl overwrites any url not yet taken,
     * so if two urls are put before the consumer wakes, takeUrl returns only the second.
     */
    class UrlQueue {
        /**
         * The thread receives both this queue and the outer player and is started by the
         * constructor, so each QTPlayer owns one consumer thread.
         */
        private final Thread thread = new UrlConsumerThread(this, QTPlayer.this);
        private String url;

        private UrlQueue() {
            thread.start();
        }

        // Blocks until a url is put; returns null if interrupted
        final synchronized String takeUrl() {
            String consumingUrl = null;
            // The loop checks again after each wake, so a spurious wakeup keeps waiting; an
            // interrupt returns null, which is how stop ends the wait.
            while (url == null) {
                try {
                    wait();
                } catch (InterruptedException ignored) {
                    return consumingUrl;
                }
            }
            consumingUrl = url;
            Logger.debug(this, "consumingUrl: " + consumingUrl);
            // Clearing the slot means each url is returned once; the next takeUrl blocks until
            // another putUrl.
            url = null;
            return consumingUrl;
        }

        void stop() {
            thread.interrupt();
        }

        synchronized void putUrl(String url) {
            Logger.debug(this, "putting url: " + url);
            this.url = url;
            // notify wakes one waiting consumer, and the monitor held by this synchronized method
            // makes the new url visible to it.
            notify();
        }
    }
}
