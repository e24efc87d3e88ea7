/*
 * Checks the quick-listen tab of the home screen: its three track rows, which row marks the track
 * QuickListenerPlayer is playing, and that a row opens the player screen. openTab is public and
 * static so other tests can reach the same list. The player is cleared through
 * QuickListenerActivityTest first, so no track from an earlier test shows as playing.
 */
package com.valberex.module.home;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import com.valberex.QuickListener.QuickListenerActivity;
import com.valberex.QuickListener.QuickListenerActivityTest;
import com.valberex.QuickListener.QuickListenerPlayer;
import com.valberex.TestBackend;
import com.valberex.bean.QuickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeQuickListenTest {
    /**
     * Opens the start on the quick-listen tab and waits for its three tracks.
     */
    public static RecyclerView openTab(HomeActivity home) {
        // Switching tabs means clicking, running pending transactions, then waiting until all
        // three rows exist and the last is bound.
        home.findViewById(R.id.tab_listen).performClick();
        home.getFragmentManager().executePendingTransactions();
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycle_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 3 && list.findViewHolderForAdapterPosition(2) != null);
        return list;
    }

    /**
     * Joins the title, count, length and size, each followed by '|', to match the expected strings
     * below.
     */
    private static String texts(View row) {
        StringBuilder all = new StringBuilder();
        for (int id : new int[] {R.id.tv_title, R.id.tv_num, R.id.tv_length, R.id.tv_size}) {
            all.append(((TextView) row.findViewById(id)).getText()).append('|');
        }
        return all.toString();
    }

    @Test
    public void showsTheTracksAndOpensThePlayer() throws Exception {
        TestBackend.start();
        QuickListenerActivityTest.resetPlayer();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        RecyclerView list = openTab(home);
        View[] rows = new View[3];
        for (int i = 0; i < 3; i++) {
            rows[i] = list.findViewHolderForAdapterPosition(i).itemView;
            assertFalse(rows[i].findViewById(R.id.iv_play).isSelected());
        }
        // Lengths show as minutes and seconds and sizes carry a unit. Only the first row shows
        // line_room.
        assertEquals("开篇|12|02:00|1.5M|", texts(rows[0]));
        assertEquals("第二回|0|03:05|2.3M|", texts(rows[1]));
        assertEquals("终章|0|00:45|900B|", texts(rows[2]));
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.line_room).getVisibility());
        assertEquals(View.GONE, rows[1].findViewById(R.id.line_room).getVisibility());

        QuickListenerPlayer player = QuickListenerPlayer.getInstance();
        // The listener calls play on the player when invoked. After refresh and a rebind, only row
        // 1, which holds the loaded track, is selected.
        player.load(QuickListenListAdapter.quickListeners.get(1));
        player.setPlayerListener(QuickListenerPlayer::play);
        player.refresh();
        idleUntil(player::isPlaying);
        list.getAdapter().notifyDataSetChanged();
        idleUntil(() -> list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_play).isSelected());
        assertFalse(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_play).isSelected());

        // rows[1] was captured before the rebind. Clicking it still opens the player screen with
        // track id 2.
        rows[1].performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        assertEquals(QuickListenerActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(2, ((QuickListener) open.getSerializableExtra("quicklistener")).getId());
    }
}
