/*
 * Switches the home screen to the commentary tab and checks its loading, paging, refresh and row
 * clicks against the backend's 35 entries, listed newest first. The progress bar shows until the
 * first page of 30 arrives. The fragment is fetched from the container so that onRefresh can be
 * called on it directly.
 */
package com.valberex.module.home;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import com.valberex.TestBackend;
import com.valberex.data.Expound;
import com.valberex.module.expound.ExpoundDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeExpoundTest {
    @Test
    public void theSecondTabPagesOpensAndRefreshes() throws Exception {
        TestBackend.start();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_expound).performClick();
        // The tab click commits a fragment transaction that runs later. Running pending
        // transactions puts ExpoundFragment in the container before it is looked up.
        home.getFragmentManager().executePendingTransactions();
        ExpoundFragment fragment = (ExpoundFragment) home.getFragmentManager().findFragmentById(R.id.fg_container);
        View progress = home.findViewById(R.id.progressBar);
        assertEquals(View.VISIBLE, progress.getVisibility());
        RecyclerView list = (RecyclerView) home.findViewById(R.id.recycle_view);
        idleUntil(() -> list.getAdapter().getItemCount() == 30 && list.findViewHolderForAdapterPosition(0) != null);
        assertEquals(View.GONE, progress.getVisibility());
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("解说35", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // Paging goes from 30 to 35 with a short page, and scrolling to row 34 afterwards loads
        // nothing more.
        list.scrollToPosition(29);
        idleUntil(() -> list.getAdapter().getItemCount() == 35);
        list.scrollToPosition(34);
        TestBackend.settle();
        assertEquals(35, list.getAdapter().getItemCount());
        // Refresh reloads only the first page, so the count drops back to 30.
        fragment.onRefresh();
        idleUntil(() -> list.getAdapter().getItemCount() == 30);

        // The detail intent carries the id, the Expound object itself and comment type 3.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_expound).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(ExpoundDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("35", detail.getStringExtra("target_id"));
        assertEquals("解说35", ((Expound) detail.getSerializableExtra("target_object")).getTitle());
        assertEquals(3, detail.getIntExtra("comment_type", 0));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_comment).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("show_keyboard", false));
        // Paging must resume after the refresh, again reaching 35.
        list.scrollToPosition(29);
        idleUntil(() -> list.getAdapter().getItemCount() == 35);
    }
}
