package fm.qingting.sdk.player.aidl;

import fm.qingting.sdk.player.aidl.PlayerListener;

// The player service's calls, as QTPlayerService's binder serves them.
interface IPlayerService {
    void setup();
    void seekTo(int msec);
    void setTimeout(int openTimeout, int readTimeout, int bufferSize);
    void setListener(PlayerListener listener);
    void setDataSource(String url);
    void setLooping(boolean looping);
    void pause();
    void setLogEnabled(boolean enabled);
    void pauseRead();
    void start();
    boolean isPlaying();
    int getDuration();
    int getCurrentPosition();
    void release();
    void lowerVolume();
    void raiseVolume();
}
