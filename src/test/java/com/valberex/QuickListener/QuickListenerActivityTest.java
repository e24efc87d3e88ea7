/*
 * Walks the quick-listen screen against the local BackendServer and the shadow media player: a
 * track opened from the home tab plays, pauses, won't resume offline, seeks, records its play,
 * skips both ways, moves on by itself at a track's end and shares; a screen opened without a track
 * ignores its controls.
 */
package com.valberex.QuickListener;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import backend.BackendServer;
import com.valberex.CartoonApp;
import com.valberex.TestBackend;
import com.valberex.data.UserInfo;
import com.valberex.module.home.HomeActivity;
import com.valberex.module.home.HomeQuickListenTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class QuickListenerActivityTest {
    private BackendServer server;
    private QuickListenerActivity activity;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        resetPlayer();
    }

    /**
     * A new player, and the device's decoder told the tracks' durations.
     */
    public static void resetPlayer() throws ReflectiveOperationException {
        // Durations of 120, 185 and 45 s for tracks 1 to 3, each preparing after 300 ms.
        int[] seconds = {120, 185, 45};
        for (int i = 0; i < 3; i++) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://audio.example/" + (i + 1) + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(seconds[i] * 1000, 300));
        }
        // Setting the private static instance to null drops any player a former test left behind.
        Field instance = QuickListenerPlayer.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The disc's angle moves over a second of play.
     */
    private boolean discTurning() {
        View disc = activity.findViewById(R.id.discview);
        float angle = disc.getRotation();
        // At 1.8 degrees per 100 ms step, one second of looper time moves a turning disc about 18
        // degrees; a stopped one stays put.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return disc.getRotation() != angle;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling after the click runs whatever the click posted before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void playsSeeksSkipsAndShares() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Clicking adapter position 1 only records the start of QuickListenerActivity on the home
        // shadow; the screen is then built from that intent by hand.
        HomeQuickListenTest.openTab(home).findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        ActivityController<QuickListenerActivity> screen = Robolectric.buildActivity(QuickListenerActivity.class, open).setup();
        activity = screen.get();
        // The loading bar is checked right after setup, before any backend answer has been idled
        // in.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.progressBarLoading).getVisibility());
        idleUntil(() -> text(R.id.tv_tip).equals("第二回"));
        // 185 s shows as 03:05, and the seek bar counts milliseconds, 185000 for the same track.
        assertEquals("03:05", text(R.id.tv_total_time));
        assertTrue(activity.findViewById(R.id.iv_play).isSelected());
        SeekBar seek = (SeekBar) activity.findViewById(R.id.sb_progress);
        assertEquals(185000, seek.getMax());
        assertTrue(discTurning());
        // The current time leaving 00:00 shows that the position timer runs.
        idleUntil(() -> !text(R.id.tv_cur_time).equals("00:00"));
        QuickListenerPlayer player = QuickListenerPlayer.getInstance();

        click(R.id.iv_play);
        // One click pauses, and the player, the button's selected state and the disc all stop.
        assertFalse(player.isPlaying() || activity.findViewById(R.id.iv_play).isSelected() || discTurning());
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        android.net.NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the play click must not resume; restoring the saved NetworkInfo
        // lets the next click resume.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(R.id.iv_play);
        assertFalse(player.isPlaying());
        shadowOf(cm).setActiveNetworkInfo(network);
        click(R.id.iv_play);
        assertTrue(player.isPlaying());

        // The listener is called by hand around setProgress, as a drag would call it, and ending
        // the drag seeks the player to at least 60000 ms.
        shadowOf(seek).getOnSeekBarChangeListener().onStartTrackingTouch(seek);
        seek.setProgress(60000);
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(player.mediaPlayer.getCurrentPosition() >= 60000);

        // Waits until the backend's stored click_num of the second track reads 0, then checks that
        // the title reached the listen_history preferences written by RecordUtils.
        idleUntil(() -> server.data().getJSONArray("tracks").getJSONObject(1).getIntValue("click_num") == 0);
        assertTrue(activity.getSharedPreferences("listen_history", 0).getString("tracks", "").contains("第二回"));

        // Next from the last track and previous from the first each leave a toast, checked by its
        // text, instead of moving.
        click(R.id.iv_next);
        idleUntil(() -> text(R.id.tv_tip).equals("终章") && text(R.id.tv_total_time).equals("00:45"));
        click(R.id.iv_next);
        assertEquals("没有下一首", ShadowToast.getTextOfLatestToast());
        click(R.id.iv_pre);
        idleUntil(() -> text(R.id.tv_tip).equals("第二回"));
        click(R.id.iv_pre);
        idleUntil(() -> text(R.id.tv_tip).equals("开篇"));
        click(R.id.iv_pre);
        assertEquals("没有上一首", ShadowToast.getTextOfLatestToast());
        // The first track lasts 120 s plus 300 ms of preparation, so 121 s of looper time reach
        // its end, and playback moves on to the second track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(121));
        idleUntil(() -> text(R.id.tv_tip).equals("第二回"));

        // Without a signed-in user sharing only shows a toast; after setUserInfo the click starts
        // the chooser, whose EXTRA_INTENT is the send intent carrying the title and the track's
        // address.
        click(R.id.bt_right);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        CartoonApp.getInstance().setUserInfo(new UserInfo("7", "token", "13700000000"));
        click(R.id.bt_right);
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("第二回", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("http://audio.example/2.mp3"));

        // once the screen is closed its timer stops, and the end of the track no longer reaches it
        screen.pause().stop().destroy();
        // Each settle runs the looper for a real second, and the shown time must stay the same
        // across two more of them.
        TestBackend.settle();
        String shown = text(R.id.tv_cur_time);
        TestBackend.settle();
        TestBackend.settle();
        assertEquals(shown, text(R.id.tv_cur_time));
        // 190 s of looper time cover the whole 185 s track, yet player.current still holds the
        // second track.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(190));
        assertEquals("第二回", player.current.getTitle());
    }

    @Test
    public void withNoTrackTheControlsStayInert() {
        // An intent without track extras leaves the screen on its loading tip.
        activity = Robolectric.buildActivity(QuickListenerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuickListenerActivity.class)).setup().get();
        assertEquals("正在加载中", text(R.id.tv_tip));
        click(R.id.iv_play);
        click(R.id.iv_next);
        assertFalse(QuickListenerPlayer.getInstance().isPlaying());
        // No toast was shown and the player never started.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
