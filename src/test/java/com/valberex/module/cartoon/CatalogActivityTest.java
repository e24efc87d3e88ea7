/*
 * Drives the chapter catalog screen against the test backend, which holds 45 chapters served in
 * pages of 20. setUp starts the backend, signs a user in through CartoonApp, builds the activity
 * and waits until the first page is bound, so every test starts with 20 rows. The tests page by
 * scrolling to the last row, then check the sort toggle and that a failed request changes nothing.
 */
package com.valberex.module.cartoon;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

@RunWith(RobolectricTestRunner.class)
public class CatalogActivityTest {
    private BackendServer server;
    private CatalogActivity activity;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        CartoonApp.getInstance().setUserInfo(new UserInfo("7", "token", "13700000000"));
        activity = Robolectric.buildActivity(CatalogActivity.class).setup().get();
        list = (RecyclerView) activity.findViewById(R.id.recycle_view);
        idleUntil(() -> rows() == 20);
    }

    private int rows() {
        return list.getAdapter().getItemCount();
    }

    private String firstRow() {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        return ((TextView) holder.itemView.findViewById(R.id.tv_title)).getText().toString();
    }

    private void scrollToEnd() {
        list.scrollToPosition(rows() - 1);
    }

    @Test
    public void pagesUntilTheLastChapterThenReloadsReversedOnSort() {
        assertEquals("目录", text(R.id.tv_title));
        assertEquals("共45章", text(R.id.tv_desc));
        assertEquals("第1章", firstRow());

        // Each scroll to the last row asks for the next page. The count goes from 20 to 20 + 20 =
        // 40, then to 40 + 5 = 45.
        scrollToEnd();
        idleUntil(() -> rows() == 40);
        scrollToEnd();
        idleUntil(() -> rows() == 45);
        // At 45 rows a further scroll must load nothing. Waiting for the last visible position to
        // reach 44 makes sure the scroll was handled before the backend settles and the count is
        // checked again.
        scrollToEnd();
        idleUntil(() -> ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() == 44);
        TestBackend.settle();
        assertEquals(45, rows());

        // The sort toggle reloads from the first page in reverse, so row 0 becomes chapter 45. One
        // scroll then pages on to 40 again.
        activity.findViewById(R.id.tv_sort).performClick();
        assertEquals("倒序", text(R.id.tv_sort));
        idleUntil(() -> rows() == 20 && list.findViewHolderForAdapterPosition(0) != null && "第45章".equals(firstRow()));
        scrollToEnd();
        idleUntil(() -> rows() == 40);
        // the signed-in user's mobile number goes only over TLS
        assertTrue(server.requests().contains("https /book/book/api/novel/findCatalog"));
        assertFalse(server.requests().contains("http /book/book/api/novel/findCatalog"));
    }

    @Test
    public void aServerErrorLeavesTheScreenAsItWas() {
        // With the catalog removed from the backend data, the reverse-order request fails. The
        // shown page, its first row and the chapter total must stay as they were.
        server.data().remove("catalog");
        activity.findViewById(R.id.tv_sort).performClick();
        TestBackend.settle();
        assertEquals(20, rows());
        assertEquals("第1章", firstRow());
        assertEquals("共45章", text(R.id.tv_desc));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
