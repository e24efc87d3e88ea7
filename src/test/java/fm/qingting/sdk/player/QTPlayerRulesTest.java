/*
 * Reaches into QTPlayer by reflection to check how it builds its output AudioTrack and how its URL
 * queue drops older entries. It also offers helpers that QTPlayerServiceTest uses: waitFor polls a
 * condition, urlThreadAlive scans the live threads, and volume reads the gain the framework stored
 * on QTPlayer's static track.
 */
package fm.qingting.sdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.media.AudioFormat;
import android.media.AudioTrack;

import fm.qingting.Logger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class QTPlayerRulesTest {
    /**
     * Checks the condition every 10 ms for up to 5 s and fails the test if it never holds; the
     * check runs before each sleep, so a condition that is already true returns at once.
     */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            if (done.getAsBoolean()) {
                return;
            }
        }
        fail("condition not reached in time");
    }

    public static boolean urlThreadAlive() {
        // Looks at every live thread in the JVM for any UrlConsumerThread.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread instanceof UrlConsumerThread && thread.isAlive()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Reads a declared field of owner, private or not; from is null for a static field.
     */
    private static Object field(Class<?> owner, Object from, String name) throws ReflectiveOperationException {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(from);
    }

    /**
     * The gain of the output track the engine asked for (the framework keeps it in PlayerBase).
     */
    public static float volume() {
        try {
            Object track = field(QTPlayer.class, null, "audioTrack");
            return (Float) field(Class.forName("android.media.PlayerBase"), track, "mLeftVolume");
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static AudioTrack track(int sampleRate, int channel, String format) throws ReflectiveOperationException {
        // getAudioTrack is private and static, so it is invoked with a null receiver.
        Method getAudioTrack = QTPlayer.class.getDeclaredMethod("getAudioTrack", int.class, int.class, String.class);
        getAudioTrack.setAccessible(true);
        return (AudioTrack) getAudioTrack.invoke(null, sampleRate, channel, format);
    }

    @Test
    public void theOutputTrackClampsTheRateAndPicksChannelsAndFormat() throws Exception {
        // 96000 Hz is clamped to 48000, six channels become stereo, and a null format gives 16-bit
        // PCM.
        AudioTrack high = track(96000, 6, null);
        assertEquals(48000, high.getSampleRate());
        assertEquals(2, high.getChannelCount());
        assertEquals(AudioFormat.ENCODING_PCM_16BIT, high.getAudioFormat());
        // 2000 Hz is raised to 4000, one channel stays mono, and "u8" selects 8-bit PCM.
        AudioTrack low = track(2000, 1, "u8");
        assertEquals(4000, low.getSampleRate());
        assertEquals(1, low.getChannelCount());
        assertEquals(AudioFormat.ENCODING_PCM_8BIT, low.getAudioFormat());
    }

    @Test
    public void theQueueKeepsOnlyTheNewestUrl() throws Exception {
        // Turns on Logger so the consumer's "consumingUrl" lines can be seen in ShadowLog; it is
        // turned off again at the end.
        Logger.setEnabled(true);
        QTPlayer player = QTPlayer.getInstance();
        QTPlayer.UrlQueue queue = (QTPlayer.UrlQueue) field(QTPlayer.class, player, "urlQueue");
        // Holding the queue's monitor across both puts keeps a consumer that locks the queue from
        // taking the first URL in between, so the second put has to replace it.
        synchronized (queue) {
            queue.putUrl("http://radio.example/a.aac");
            queue.putUrl("http://radio.example/b.aac");
        }
        waitFor(() -> logged("consumingUrl: http://radio.example/b.aac"));
        // Only b may be consumed; a was replaced before it could be taken.
        assertFalse(logged("consumingUrl: http://radio.example/a.aac"));
        player.release();
        Logger.setEnabled(false);
    }

    /**
     * Matches whole messages exactly, over every tag and level ShadowLog has kept.
     */
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.equals(message)) {
                return true;
            }
        }
        return false;
    }
}
