package fm.qingting.sdk.player.aidl;

// Player events, sent back to the client that set the listener.
interface PlayerListener {
    void onEvent(int msgId, int errorCode);
}
