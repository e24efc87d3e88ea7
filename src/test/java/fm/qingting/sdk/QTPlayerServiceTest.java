/*
 * Drives QTPlayerService through the AIDL interface a client gets from onBind, checking that calls
 * reach the player engine and that events come back through the registered listener. It then
 * follows the binding lifecycle through the url consumer thread, which stops when the player is
 * released or the last client unbinds, and runs again once a new service is created.
 */
package fm.qingting.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import fm.qingting.sdk.player.QTPlayerRulesTest;
import fm.qingting.sdk.player.aidl.IPlayerService;
import fm.qingting.sdk.player.aidl.PlayerListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class QTPlayerServiceTest {
    @Test
    public void aBoundClientControlsPlaybackThroughTheEngine() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QTPlayerService.class);
        QTPlayerService service = Robolectric.buildService(QTPlayerService.class, intent).create().get();
        // asInterface on the service's own binder gives back the in-process object, so these calls
        // run on the test thread.
        IPlayerService player = IPlayerService.Stub.asInterface(service.onBind(intent));
        // Events may arrive from the player's own threads, hence a thread-safe list that waitFor
        // polls.
        List<String> events = new CopyOnWriteArrayList<>();
        player.setListener(new PlayerListener.Stub() {
            @Override
            public void onEvent(int msgId, int errorCode) {
                events.add(msgId + ":" + errorCode);
            }
        });
        player.setup();
        player.setDataSource("http://radio.example/live.aac");
        // The event may come later, so the test polls until exactly one has arrived, expecting
        // message 1 with error code 0.
        QTPlayerRulesTest.waitFor(() -> events.size() == 1);
        assertEquals("1:0", events.get(0));

        player.start();
        assertTrue(player.isPlaying());
        assertEquals(1f, QTPlayerRulesTest.volume(), 0.001);
        // lowerVolume drops the track gain to 0.3, and raiseVolume brings it back to 1.
        player.lowerVolume();
        assertEquals(0.3f, QTPlayerRulesTest.volume(), 0.001);
        player.raiseVolume();
        assertEquals(1f, QTPlayerRulesTest.volume(), 0.001);
        player.seekTo(5000);
        assertEquals(5000, player.getCurrentPosition());
        player.pause();
        assertFalse(player.isPlaying());

        player.release();
        QTPlayerRulesTest.waitFor(() -> !QTPlayerRulesTest.urlThreadAlive());
        // after a release, and after all clients unbound and one binds again, calls reach a new player
        player.setup();
        player.seekTo(100);
        assertEquals(100, player.getCurrentPosition());
        // Returning true from onUnbind is what makes Android call onRebind, not onBind, for the
        // next client.
        assertTrue(service.onUnbind(intent));
        service.onRebind(intent);
        player.seekTo(200);
        assertEquals(200, player.getCurrentPosition());
        assertTrue(service.onUnbind(intent));
        // With no client bound, the url consumer thread has to end.
        QTPlayerRulesTest.waitFor(() -> !QTPlayerRulesTest.urlThreadAlive());

        // A newly created service starts a url consumer thread, and unbinding ends it again.
        QTPlayerService next = Robolectric.buildService(QTPlayerService.class, intent).create().get();
        QTPlayerRulesTest.waitFor(QTPlayerRulesTest::urlThreadAlive);
        next.onUnbind(intent);
        QTPlayerRulesTest.waitFor(() -> !QTPlayerRulesTest.urlThreadAlive());
    }
}
