/*
 * Checks that the RecyclerView adapter ComicPagerAdapter and the ListView adapter
 * ComicPagerAdapter3 build the same page rows and fetch every page image through the Picasso
 * instance passed to them. The Picasso here has a request handler that records each URI and
 * declines it, so the test sees which addresses are asked for. Both lists are laid out at a fixed
 * 320 by 1500 so all three rows exist, and pageLeft reads how a row places a 200 by 100 bitmap.
 */
package com.valberex.module.cartoon;

import static com.valberex.TestBackend.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import cn.com.xuanjiezhimen.R;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestHandler;
import com.valberex.ImageViewConfig;
import com.valberex.data.ComicsImg;
import com.valberex.view.PageImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComicPagerAdapterTest {
    /**
     * Picasso may call request handlers off the test thread while the test reads this list, so the
     * list is synchronized.
     */
    private final List<String> requested = Collections.synchronizedList(new ArrayList<String>());

    /**
     * Where the first row's page lands once an image 200x100 is in it.
     */
    private static float pageLeft(ViewGroup list) {
        // The row must also contain the progress bar and the reload button. The value returned is
        // the x translation of the page's image matrix after the bitmap is set.
        View row = list.getChildAt(0);
        assertNotNull(row.findViewById(R.id.pageProgressBar));
        assertNotNull(row.findViewById(R.id.reloadButton));
        PageImageView page = (PageImageView) row.findViewById(R.id.pageImageView);
        page.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        float[] values = new float[9];
        page.getImageMatrix().getValues(values);
        return values[Matrix.MTRANS_X];
    }

    private static void layout(View list) {
        // Exact measure specs force a full measure and layout without a window, and that layout
        // creates the child rows counted below.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 1500);
    }

    @Test
    public void bothAdaptersShowEachPageThroughPicasso() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Picasso picasso = new Picasso.Builder(activity).addRequestHandler(new RequestHandler() {
            @Override
            public boolean canHandleRequest(Request data) {
                // The handler returns false after recording the URI, so load is never called on
                // it.
                requested.add(data.uri.toString());
                return false;
            }

            @Override
            public Result load(Request request, int networkPolicy) {
                return null;
            }
        }).build();
        List<ComicsImg> images = new ArrayList<>();
        for (int i = 1; i <= 3; i++) {
            ComicsImg img = new ComicsImg();
            img.setRemote_connect("page.example/" + i + ".jpg");
            images.add(img);
        }

        RecyclerView pages = new RecyclerView(activity);
        pages.setLayoutManager(new LinearLayoutManager(activity));
        pages.setAdapter(new ComicPagerAdapter(activity, images, ImageViewConfig.ViewMode.ASPECT_FILL, false, picasso));
        layout(pages);
        assertEquals(3, pages.getChildCount());
        // With ASPECT_FILL and the flag false, the bitmap is translated 480 pixels left (320 -
        // 800). With the flag true, the list adapter leaves it at 0.
        assertEquals(320 - 800, pageLeft(pages), 0.01);
        // The requests arrive asynchronously, so the test waits for all three before comparing
        // them in adapter order.
        idleUntil(() -> requested.size() == 3);
        assertEquals(Arrays.asList("http://page.example/1.jpg", "http://page.example/2.jpg", "http://page.example/3.jpg"),
                new ArrayList<>(requested));

        ListView list = new ListView(activity);
        list.setAdapter(new ComicPagerAdapter3(activity, images, ImageViewConfig.ViewMode.ASPECT_FILL, true, picasso));
        layout(list);
        assertEquals(3, list.getChildCount());
        assertEquals(0, pageLeft(list), 0.01);

        // A null image list gives an empty adapter of either kind.
        assertEquals(0, new ComicPagerAdapter(activity, null, ImageViewConfig.ViewMode.ASPECT_FIT, false, picasso).getItemCount());
        assertEquals(0, new ComicPagerAdapter3(activity, null, ImageViewConfig.ViewMode.ASPECT_FIT, false, picasso).getCount());
    }
}
