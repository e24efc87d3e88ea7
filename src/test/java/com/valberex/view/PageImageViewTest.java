/*
 * Builds a PageImageView around a 200x100 bitmap laid out at 300x300, sets the right-edge flag and
 * a view mode, and reads the scale and offsets back from its image matrix to check fit and fill
 * placement.
 */
package com.valberex.view;

import static org.junit.Assert.assertArrayEquals;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.valberex.ImageViewConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PageImageViewTest {
    /**
     * Scale, left and top of a 200x100 page in a 300x300 view.
     */
    private static float[] place(ImageViewConfig.ViewMode mode, boolean rightEdge) {
        PageImageView page = new PageImageView(RuntimeEnvironment.getApplication(), null);
        page.setImageBitmap(Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888));
        page.layout(0, 0, 300, 300);
        page.setTranslateToRightEdge(rightEdge);
        page.setViewMode(mode);
        float[] values = new float[9];
        page.getImageMatrix().getValues(values);
        return new float[] {values[Matrix.MSCALE_X], values[Matrix.MTRANS_X], values[Matrix.MTRANS_Y]};
    }

    @Test
    public void fitCentresTheWholePageAndFillPinsItToAnEdge() {
        // Fit takes the smaller ratio, min(300/200, 300/100) = 1.5, so the page is 300x150 and is
        // centred vertically at (300 - 150) / 2 = 75.
        assertArrayEquals(new float[] {1.5f, 0, 75}, place(ImageViewConfig.ViewMode.ASPECT_FIT, true), 0.01f);
        // Fill takes the larger ratio, 3, so the page is 600 wide; pinned to the right edge its
        // left is 300 - 600 = -300, and otherwise it is 0.
        assertArrayEquals(new float[] {3, -300, 0}, place(ImageViewConfig.ViewMode.ASPECT_FILL, true), 0.01f);
        assertArrayEquals(new float[] {3, 0, 0}, place(ImageViewConfig.ViewMode.ASPECT_FILL, false), 0.01f);
    }
}
