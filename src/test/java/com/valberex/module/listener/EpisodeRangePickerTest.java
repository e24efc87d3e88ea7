/*
 * Runs AnthologyActivity and QuickAnthologyActivity through one set of checks. Each screen gets a
 * Total and a Limit, splits the total into ranges of Limit, can flip their order, and returns a
 * chosen page with result code 2. open builds a screen from the two extras, and cells reads the
 * labels of the attached grid cells in order. pick clicks one cell, checks the screen finished
 * with that result, and returns its pageNum, or -1 when none is set.
 */
package com.valberex.module.listener;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Both pickers (AnthologyActivity and QuickAnthologyActivity) are the same screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EpisodeRangePickerTest {

    private static Activity open(Class<? extends Activity> screen, int total, int limit) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("Total", total).putExtra("Limit", limit);
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(screen, intent).setup();
        return controller.get();
    }

    /**
     * Only attached children are read, so the labels come out in display order. All cells fit on
     * screen here.
     */
    private static List<String> cells(Activity activity) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.collect_list);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            cells.add(((TextView) grid.getChildAt(i).findViewById(R.id.tv_collect)).getText().toString());
        }
        return cells;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int pick(Activity activity, int position) {
        RecyclerView grid = (RecyclerView) activity.findViewById(R.id.collect_list);
        grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_collect).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent().getIntExtra("pageNum", -1);
    }

    @Test
    public void showsRangesFlipsTheOrderAndReturnsThePage() {
        for (Class<? extends Activity> screen : Arrays.asList(AnthologyActivity.class, QuickAnthologyActivity.class)) {
            // Splitting 65 in steps of 30 gives 0-30, 30-60 and a short 60-65.
            Activity activity = open(screen, 65, 30);
            assertEquals("选集", text(activity, R.id.tv_title));
            assertEquals("共65集", text(activity, R.id.tv_desc));
            assertEquals("正序", text(activity, R.id.tv_sort));
            assertEquals(Arrays.asList("0-30", "30-60", "60-65"), cells(activity));

            activity.findViewById(R.id.tv_sort).performClick();
            idleUntil(() -> cells(activity).get(0).equals("60-65"));
            assertEquals("倒序", text(activity, R.id.tv_sort));
            assertEquals(Arrays.asList("60-65", "30-60", "0-30"), cells(activity));
            // the page comes from the range stored at the position, 0-30
            assertEquals(1, pick(activity, 0));

            // On a fresh screen, the back button finishes the screen without a pick.
            Activity back = open(screen, 65, 30);
            back.findViewById(R.id.bt_left).performClick();
            assertTrue(back.isFinishing());
        }
    }

    @Test
    public void storedOrderMapsPagesThroughTheReversedPageList() {
        // Unflipped, positions 0, 1 and 2 return pages 3, 2 and 1, the reverse of the displayed
        // order, in both screens.
        assertEquals(3, pick(open(AnthologyActivity.class, 65, 30), 0));
        assertEquals(2, pick(open(QuickAnthologyActivity.class, 65, 30), 1));
        assertEquals(1, pick(open(AnthologyActivity.class, 65, 30), 2));
    }

    @Test
    public void anExactMultipleHasNoShortRange() {
        // 60 splits into two full ranges of 30 with no empty third. A total of 20, below the
        // limit, gives a single range 0-20.
        assertEquals(Arrays.asList("0-30", "30-60"), cells(open(AnthologyActivity.class, 60, 30)));
        assertEquals(Arrays.asList("0-20"), cells(open(QuickAnthologyActivity.class, 20, 30)));
    }
}
