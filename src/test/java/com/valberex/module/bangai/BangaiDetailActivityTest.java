/*
 * Opens the chapter screen for target 1 with comment type 8 and the keyboard requested, waits for
 * the first chapter name, then checks the chapter popup (count, sorting, cancel, picking,
 * highlight), the comment box (focus, blank text, sign-in, posting to the backend) and
 * CollectStore's selected and grey marks.
 */
package com.valberex.module.bangai;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import backend.BackendServer;
import com.alibaba.fastjson.JSONArray;
import com.valberex.CartoonApp;
import com.valberex.TestBackend;
import com.valberex.data.UserInfo;
import com.valberex.utils.CollectStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BangaiDetailActivityTest {
    private BackendServer server;
    private BangaiDetailActivity activity;
    private BangaiPopView pop;
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BangaiDetailActivity.class)
                .putExtra("target_id", "1").putExtra("comment_type", 8).putExtra("show_keyboard", true);
        activity = Robolectric.buildActivity(BangaiDetailActivity.class, intent).setup().get();
        pop = (BangaiPopView) activity.findViewById(R.id.pop_view);
        rows = (RecyclerView) pop.findViewById(R.id.recycle_view);
        // The chapter name fills in only after the backend answers, so every test starts from a
        // loaded screen.
        idleUntil(() -> !text(activity.findViewById(R.id.tv_chapter)).isEmpty());
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    private TextView row(int position) {
        // Rows are read through their view holders, which exist only for laid-out positions, so
        // openPopup waits for position 0.
        return (TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_collect_bang);
    }

    private void openPopup() {
        activity.findViewById(R.id.tv_catalog).performClick();
        idleUntil(() -> pop.getVisibility() == View.VISIBLE && rows.findViewHolderForAdapterPosition(0) != null);
    }

    @Test
    public void thePopupSortsCancelsAndPicksChapters() {
        assertEquals("第1话", text(activity.findViewById(R.id.tv_chapter)));
        openPopup();
        assertEquals("共12话", text(pop.findViewById(R.id.tv_desc)));
        assertEquals(12, rows.getAdapter().getItemCount());
        pop.findViewById(R.id.tv_sort).performClick();
        // Sorting reverses the list, so the twelfth chapter moves to row 0.
        idleUntil(() -> text(row(0)).equals("第12话"));
        pop.findViewById(R.id.rl_cancel).performClick();
        idleUntil(() -> pop.getVisibility() == View.GONE);

        // The reversed order survives closing the popup, so row 2 holds the tenth chapter.
        openPopup();
        ((View) row(2).getParent()).performClick();
        idleUntil(() -> pop.getVisibility() == View.GONE);
        assertEquals("第10话", text(activity.findViewById(R.id.tv_chapter)));
        openPopup();
        // The chapter just picked shows selected and in the highlight colour when the popup
        // reopens.
        assertTrue(row(2).isSelected());
        assertEquals(Color.parseColor("#ef5f11"), row(2).getCurrentTextColor());
        ((View) row(0).getParent()).performClick();
        idleUntil(() -> text(activity.findViewById(R.id.tv_chapter)).equals("第12话"));
        // After picking the tenth and then the twelfth chapter, 1010 is chosen but no longer the
        // last choice, so it reads grey and not selected.
        assertTrue(CollectStore.getInstance().isGrayed("1010"));
        assertFalse(CollectStore.getInstance().isSelected("1010"));
    }

    @Test
    public void theCommentBoxHasFocusAndPostsNonEmptyComments() {
        EditText box = (EditText) activity.findViewById(R.id.et_comment);
        // show_keyboard in the intent puts the focus in the comment box.
        assertTrue(box.hasFocus());
        box.setText("   ");
        // A blank comment is sent first; the non-blank one, sent while signed out, draws the
        // sign-in toast, and after a settle the backend still holds no list under "8:1", the
        // comment_type and target_id from the intent.
        activity.findViewById(R.id.tv_send).performClick();
        box.setText("好看");
        activity.findViewById(R.id.tv_send).performClick();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        TestBackend.settle();
        assertEquals(null, server.data().getJSONObject("comments").getJSONArray("8:1"));

        CartoonApp.getInstance().setUserInfo(new UserInfo("7", "token", "13700000000"));
        activity.findViewById(R.id.tv_send).performClick();
        // The box clearing marks the post as done; the server then holds exactly that comment,
        // with uid 7 from setUserInfo.
        idleUntil(() -> box.getText().length() == 0);
        JSONArray comments = server.data().getJSONObject("comments").getJSONArray("8:1");
        assertEquals(1, comments.size());
        assertEquals("好看", comments.getJSONObject(0).getString("content"));
        assertEquals("7", comments.getJSONObject(0).getString("uid"));
    }

    @Test
    public void onlyTheLastChosenChapterIsSelectedAndTheEarlierOnesGrey() {
        CollectStore store = CollectStore.getInstance();
        // Choosing a then b makes b selected and a grey, while c, never chosen, is neither;
        // choosing a again makes a selected and b grey, because the chosen set keeps both.
        store.select("a");
        store.select("b");
        assertTrue(store.isSelected("b") && store.isGrayed("a"));
        assertFalse(store.isGrayed("b") || store.isGrayed("c") || store.isSelected("a"));
        store.select("a");
        assertTrue(store.isSelected("a") && store.isGrayed("b") && !store.isGrayed("a"));
    }
}
