/*
 * Covers the bangai tab, which HomeActivity shows first. setUp starts the backend, builds the home
 * screen and waits for the first 30 of 65 entries, listed newest first. One test pages to the end
 * and refreshes. The other checks what each row control starts or changes, signed out and signed
 * in, and compares against the backend's stored entry.
 */
package com.valberex.module.home;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import backend.BackendServer;
import com.valberex.CartoonApp;
import com.valberex.TestBackend;
import com.valberex.data.UserInfo;
import com.valberex.module.bangai.BangaiDetailActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeBangaiTest {
    private BackendServer server;
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        list = (RecyclerView) home.findViewById(R.id.recycle_view);
        idleUntil(() -> rows() == 30 && row(0) != null);
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    /**
     * Returns null for a position that is not bound, so idleUntil conditions can wait on it.
     */
    private View row(int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void scrollToEnd() {
        list.scrollToPosition(rows() - 1);
    }

    @Test
    public void pagesUntilAShortPageAndRefreshesFromTheFirst() {
        assertEquals("番外", text(home.getWindow().getDecorView(), R.id.tab_bangai));
        assertEquals("番外65", text(row(0), R.id.tv_title));
        assertEquals("2026-12-10", text(row(0), R.id.tv_create_time));
        assertEquals("2", text(row(0), R.id.tv_comment));
        assertEquals("10", text(row(0), R.id.tv_focus));

        // The count grows 30, 60, then 65, with a short last page of 5. A further scroll after the
        // short page adds nothing.
        scrollToEnd();
        idleUntil(() -> rows() == 60);
        scrollToEnd();
        idleUntil(() -> rows() == 65);
        scrollToEnd();
        TestBackend.settle();
        assertEquals(65, rows());
        assertEquals("番外1", text(row(64), R.id.tv_title));

        ((BangaiFragment) home.getFragmentManager().findFragmentById(R.id.fg_container)).onRefresh();
        idleUntil(() -> rows() == 30);
        scrollToEnd();
        idleUntil(() -> rows() == 60);
    }

    @Test
    public void rowsOpenTheDetailLikeAndShare() {
        // Row 1 holds entry 64. Its body opens the detail with comment type 8 and no keyboard
        // flag, while its comment area sets show_keyboard.
        row(1).findViewById(R.id.ll_expound).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(BangaiDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("64", detail.getStringExtra("target_id"));
        assertEquals(8, detail.getIntExtra("comment_type", 0));
        assertTrue(!detail.hasExtra("show_keyboard"));
        row(1).findViewById(R.id.ll_comment).performClick();
        assertTrue(shadowOf(home).getNextStartedActivity().getBooleanExtra("show_keyboard", false));

        // Signed out, a like only toasts, and the backend entry at index 64 keeps is_approve 0.
        row(0).findViewById(R.id.ll_like).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        TestBackend.settle();
        assertEquals(0, server.data().getJSONArray("bangai").getJSONObject(64).getIntValue("is_approve"));

        // Signed in, the first click adds a like (10 to 11) in the highlight colour and sets
        // is_approve on the backend. The second click removes it and restores the grey.
        CartoonApp.getInstance().setUserInfo(new UserInfo("7", "token", "13800000000"));
        row(0).findViewById(R.id.ll_like).performClick();
        idleUntil(() -> text(row(0), R.id.tv_focus).equals("11"));
        assertEquals(Color.parseColor("#ef5f11"), ((TextView) row(0).findViewById(R.id.tv_focus)).getCurrentTextColor());
        assertEquals(1, server.data().getJSONArray("bangai").getJSONObject(64).getIntValue("is_approve"));
        row(0).findViewById(R.id.ll_like).performClick();
        idleUntil(() -> text(row(0), R.id.tv_focus).equals("10"));
        assertEquals(Color.parseColor("#5b5c5e"), ((TextView) row(0).findViewById(R.id.tv_focus)).getCurrentTextColor());

        // Share starts a chooser wrapping a send intent whose subject is the row's title.
        row(0).findViewById(R.id.iv_share).performClick();
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("番外65", send.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
