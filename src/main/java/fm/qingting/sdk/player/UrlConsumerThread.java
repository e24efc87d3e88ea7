/*
 * Runs a named loop that takes URLs from the player's queue one at a time and passes each, in
 * order, to the player's native_setDataSource, ending when takeUrl returns null.
 */
package fm.qingting.sdk.player;

/**
 * Hands each URL put into the queue to the native engine, until the queue is stopped.
 */
class UrlConsumerThread extends Thread {
    private final QTPlayer.UrlQueue urlQueue;
    private final QTPlayer player;

    UrlConsumerThread(QTPlayer.UrlQueue urlQueue, QTPlayer player) {
        super("QTPlayer-url");
        this.urlQueue = urlQueue;
        this.player = player;
    }

    @Override
    public void run() {
        String url;
        while ((url = urlQueue.takeUrl()) != null) {
            player.native_setDataSource(url);
        }
    }
}
