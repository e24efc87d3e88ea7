/*
 * Places a page drawable through its own image matrix, rebuilt whenever the size, the drawable,
 * the mode or the edge flag changes: ASPECT_FIT scales the whole page in and centres it, while
 * ASPECT_FILL scales until both sides are covered and lines the overflow up with the left or right
 * edge.
 */
package com.valberex.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.valberex.ImageViewConfig;

/**
 * A comic page: fitted whole and centred, or (ASPECT_FILL) filling the view and pinned to its
 * right edge, or to its left edge when told.
 */
public class PageImageView extends ImageView {
    private ImageViewConfig.ViewMode viewMode = ImageViewConfig.ViewMode.ASPECT_FIT;
    private boolean translateToRightEdge;

    public PageImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // MATRIX makes the ImageView draw with the matrix that layoutPage sets; other scale types
        // would ignore it.
        setScaleType(ScaleType.MATRIX);
    }

    public void setViewMode(ImageViewConfig.ViewMode viewMode) {
        this.viewMode = viewMode;
        layoutPage();
    }

    public void setTranslateToRightEdge(boolean translateToRightEdge) {
        this.translateToRightEdge = translateToRightEdge;
        layoutPage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        layoutPage();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        layoutPage();
        return changed;
    }

    private void layoutPage() {
        Drawable page = getDrawable();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        // Before layout, or with no drawable or one without an intrinsic size, there is nothing to
        // scale against, and the previous matrix stays.
        if (page == null || width <= 0 || height <= 0 || page.getIntrinsicWidth() <= 0 || page.getIntrinsicHeight() <= 0) {
            return;
        }
        float sx = (float) width / page.getIntrinsicWidth();
        float sy = (float) height / page.getIntrinsicHeight();
        // For a 1080 x 1920 content area and a 2000 x 1500 page, sx is 0.54 and sy 1.28: FIT takes
        // 0.54 and leaves extraY 1110, centred by 555; FILL takes 1.28 and draws 2560 x 1920.
        float scale = viewMode == ImageViewConfig.ViewMode.ASPECT_FILL ? Math.max(sx, sy) : Math.min(sx, sy);
        float extraX = width - page.getIntrinsicWidth() * scale;
        float extraY = height - page.getIntrinsicHeight() * scale;
        float dx = extraX / 2;
        if (viewMode == ImageViewConfig.ViewMode.ASPECT_FILL) {
            // In FILL the overflow is negative: with extraX -1480 from the example, dx -1480 moves
            // the page left until its right edge meets the view's, and 0 keeps its left edge at
            // the view's.
            dx = translateToRightEdge ? extraX : 0;
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        // postTranslate applies after the scale, so these offsets are in view pixels.
        matrix.postTranslate(dx, extraY / 2);
        setImageMatrix(matrix);
    }
}
