/*
 * Exercises the commentary detail screen. Row 0 is a header holding a WebView and the
 * empty-comments view, and the later rows are comments, newest first, with reply counts, likes,
 * floor numbers and badges. setUp starts the backend, and open builds the screen for a target and
 * waits for the expected rows. The tests act as a signed-out user and as signed-in users, then
 * read both the rows and the backend's stored comments to see what reached the server.
 */
package com.valberex.module.expound;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import backend.BackendServer;
import com.valberex.CartoonApp;
import com.valberex.TestBackend;
import com.valberex.data.UserInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ExpoundDetailActivityTest {
    private BackendServer server;
    private ExpoundDetailActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
    }

    /**
     * comment_type is always 3 here. rows is the full adapter count, including the header.
     */
    private void open(String targetId, int rows) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ExpoundDetailActivity.class)
                .putExtra("target_id", targetId).putExtra("comment_type", 3);
        activity = Robolectric.buildActivity(ExpoundDetailActivity.class, intent).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycle_view);
        // When only the header exists (rows == 1), position 0 is enough to wait for. Otherwise the
        // first comment row, at position 1, must be bound before the tests read it.
        idleUntil(() -> list.getAdapter().getItemCount() == rows && list.findViewHolderForAdapterPosition(rows == 1 ? 0 : 1) != null);
    }

    /**
     * When the position is not bound, this scrolls it into view and waits, so callers can read any
     * row.
     */
    private View row(int position) {
        if (list.findViewHolderForAdapterPosition(position) == null) {
            list.scrollToPosition(position);
            idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private String text(int position, int id) {
        return ((TextView) row(position).findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePageAndTheCommentsWithFloorsAndBadges() {
        open("1", 4);
        WebView web = (WebView) row(0).findViewById(R.id.webview);
        // The header loads the detail page for the target id, with mixed content never allowed.
        assertEquals("https://app.example/h5/bookevent/getDetail?dataId=1", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // Calling onPageFinished by hand simulates the page finishing. The header must then hide
        // its progress bar, and the empty view stays hidden because comments exist.
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        assertEquals(View.GONE, row(0).findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.ll_empty).getVisibility());

        // Floors count down from the number of comments, so with three comments the newest is 3楼.
        // A comment with replies shows the reply count, and one without shows 回复.
        assertEquals("小七|2026-12-03|第三条|2条回复|5|3楼", text(1, R.id.tv_name) + "|" + text(1, R.id.tv_time) + "|"
                + text(1, R.id.tv_content) + "|" + text(1, R.id.tv_comment) + "|" + text(1, R.id.tv_focus) + "|" + text(1, R.id.tv_build));
        assertEquals("回复|2楼", text(2, R.id.tv_comment) + "|" + text(2, R.id.tv_build));
        // The official badge is an image background with no text. A named title shows as text, and
        // a comment with neither hides the badge.
        assertEquals("", text(1, R.id.tv_special_name));
        assertEquals(R.mipmap.official, shadowOf(row(1).findViewById(R.id.tv_special_name).getBackground()).getCreatedFromResId());
        assertEquals("大神", text(2, R.id.tv_special_name));
        assertEquals("1楼", text(3, R.id.tv_build));
        assertEquals(View.GONE, row(3).findViewById(R.id.tv_special_name).getVisibility());

        // Target 2 has no comments, so only the header row exists, and it shows both the empty
        // view and tv_all_comment.
        open("2", 1);
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ll_empty).getVisibility());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.tv_all_comment).getVisibility());
    }

    @Test
    public void likesRepliesAndSends() {
        open("1", 4);
        // Signed out, a like only shows the login toast. Sending also only toasts, making two
        // toasts, and the backend still holds three comments.
        row(2).findViewById(R.id.tv_focus).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        EditText box = (EditText) activity.findViewById(R.id.et_comment);
        box.setText("未登录");
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        TestBackend.settle();
        assertEquals(3, server.data().getJSONObject("comments").getJSONArray("3:1").size());

        // After sign-in the like toggles: 1 goes to 2 in the highlight colour, and a second click
        // brings it back to 1.
        CartoonApp.getInstance().setUserInfo(new UserInfo("9", "token", "13900000000"));
        row(2).findViewById(R.id.tv_focus).performClick();
        idleUntil(() -> text(2, R.id.tv_focus).equals("2"));
        assertEquals(Color.parseColor("#ef5f11"), ((TextView) row(2).findViewById(R.id.tv_focus)).getCurrentTextColor());
        row(2).findViewById(R.id.tv_focus).performClick();
        idleUntil(() -> text(2, R.id.tv_focus).equals("1"));

        // Tapping a comment turns the box into a reply to that comment's author and focuses it.
        // Sending the reply raises that comment's reply count from 2 to 3 without adding a row.
        row(1).findViewById(R.id.ll_item).performClick();
        assertEquals("回复 小七", box.getHint().toString());
        assertTrue(box.hasFocus());
        box.setText("同意");
        activity.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> text(1, R.id.tv_comment).equals("3条回复"));
        assertEquals(4, list.getAdapter().getItemCount());

        // A new top-level comment is inserted at position 1 and takes the next floor, 3 + 1 = 4.
        box.setText("新评论");
        activity.findViewById(R.id.tv_send).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 5 && text(1, R.id.tv_content).equals("新评论"));
        assertEquals("4楼", text(1, R.id.tv_build));
    }

    @Test
    public void onlyOwnCommentsAreDeletedAfterTheServerConfirms() throws Exception {
        CartoonApp.getInstance().setUserInfo(new UserInfo("7", "token", "13700000000"));
        open("1", 4);
        // User 7 owns the newest comment, so its row shows the text delete control and not the
        // icon. Tapping the icon on another user's comment only toasts.
        assertEquals(View.VISIBLE, row(1).findViewById(R.id.tv_delete).getVisibility());
        assertEquals(View.GONE, row(1).findViewById(R.id.iv_delete).getVisibility());
        row(2).findViewById(R.id.iv_delete).performClick();
        assertEquals("只能删除自己的评论", ShadowToast.getTextOfLatestToast());

        // Removing that comment from the backend first makes the delete request fail. The dialog
        // opens, closes again after the failure toast, and the row count stays 4.
        server.data().getJSONObject("comments").getJSONArray("3:1").remove(0);
        row(1).findViewById(R.id.tv_delete).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        idleUntil(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(4, list.getAdapter().getItemCount());

        // After reset, the second comment is also given to user 7, so the first two rows can be
        // deleted in turn. Each delete drops a row only after the server answers. Comment 1 is
        // left as 1楼 and as the only comment on the backend.
        server.reset();
        server.data().getJSONObject("comments").getJSONArray("3:1").getJSONObject(1).put("uid", "7");
        open("1", 4);
        row(1).findViewById(R.id.tv_delete).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 3);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("第二条|2楼", text(1, R.id.tv_content) + "|" + text(1, R.id.tv_build));
        row(1).findViewById(R.id.tv_delete).performClick();
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("第一条|1楼", text(1, R.id.tv_content) + "|" + text(1, R.id.tv_build));
        assertEquals("1", server.data().getJSONObject("comments").getJSONArray("3:1").getJSONObject(0).getString("id"));
        assertEquals(1, server.data().getJSONObject("comments").getJSONArray("3:1").size());
    }
}
