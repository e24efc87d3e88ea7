/*
 * Checks that the download screen opens with the title 下载, a back icon and no right button, and
 * that the back button finishes it.
 */
package com.valberex.module.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ListenerDownActivityTest {
    @Test
    public void showsTheDownloadTitleAndBackFinishes() {
        ListenerDownActivity activity = Robolectric.buildActivity(ListenerDownActivity.class).setup().get();
        assertEquals("下载", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(((ImageButton) activity.findViewById(R.id.bt_left)).getDrawable());
        assertEquals(View.GONE, activity.findViewById(R.id.bt_right).getVisibility());
        activity.findViewById(R.id.bt_left).performClick();
        assertTrue(activity.isFinishing());
    }
}
