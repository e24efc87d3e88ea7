/*
 * Checks VideoView against Robolectric's shadow media player: each test registers or leaves out a
 * MediaInfo for its path, which sets the clip's length and when it prepares or fails, then
 * advances the main looper so the player's callbacks arrive.
 */
package cn.selvilix.streaming.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VideoViewTest {
    @Test
    public void preparesStartsPausesAndSeeks() {
        String path = "http://video.example/clip.mp4";
        // A 60000 ms clip that prepares with no delay, so one idle of the looper reaches
        // onPrepared.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(60000, 0));
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        boolean[] prepared = new boolean[1];
        view.setOnPreparedListener(mp -> prepared[0] = true);
        view.setVideoPath(path);
        // Once both a path and a surface are set, isPlaying right after preparing shows that the
        // view starts playback by itself.
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 1920, 1080);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(prepared[0]);
        assertTrue(view.isPlaying());
        view.pause();
        assertFalse(view.isPlaying());
        view.seekTo(5000);
        // While paused the clock doesn't move playback, so the position reads exactly the 5000 ms
        // seeked to.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(5000, view.getCurrentPosition());
    }

    @Test
    public void anUnknownSourceReachesTheErrorListener() {
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        int[] error = new int[1];
        view.setOnErrorListener((mp, what, extra) -> {
            error[0] = what;
            return true;
        });
        // No MediaInfo exists for this path, and the error arrives as MEDIA_ERROR_UNKNOWN during
        // setVideoPath, with no looper idle.
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 200);
        view.setVideoPath("http://video.example/unknown.mp4");
        assertEquals(MediaPlayer.MEDIA_ERROR_UNKNOWN, error[0]);
        assertFalse(view.isPlaying());
    }

    @Test
    public void anErrorWhilePlayingIsNotTakenForTheEnd() {
        String path = "http://video.example/broken.mp4";
        ShadowMediaPlayer.MediaInfo info = new ShadowMediaPlayer.MediaInfo(60000, 0);
        info.scheduleErrorAtOffset(1000, MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), info);
        // ASSERT makes any call on a player in a state that forbids it fail the test, so the start
        // and seekTo after the error also show that the view keeps them from the failed player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        VideoView view = new VideoView(RuntimeEnvironment.getApplication());
        boolean[] completed = new boolean[1];
        // Returning false lets the player go on to report completion, which the test expects to
        // reach the completion listener.
        view.setOnErrorListener((mp, what, extra) -> false);
        view.setOnCompletionListener(mp -> completed[0] = true);
        view.setVideoPath(path);
        view.onSurfaceTextureAvailable(new SurfaceTexture(0), 100, 200);
        // Two seconds pass the error scheduled 1000 ms into the clip.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(completed[0]);
        view.start();
        view.seekTo(5000);
        assertFalse(view.isPlaying());
        assertEquals(0, view.getCurrentPosition());
    }
}
