/*
 * RecyclerView adapter for comic pages. Each row inflates the reader page layout, and Picasso
 * loads the page image for its position into a PageImageView set to the adapter's view mode. The
 * image list, view mode, alignment and Picasso instance are fixed at construction. The list is
 * read by reference on every bind, so changes to it show once the adapter is notified.
 */
package com.valberex.module.cartoon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.xuanjiezhimen.R;

import com.squareup.picasso.Picasso;
import com.valberex.ImageViewConfig;
import com.valberex.data.ComicsImg;
import com.valberex.view.PageImageView;

import java.util.List;

public class ComicPagerAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private ImageViewConfig.ViewMode viewMode;
    private boolean leftAligned;

    /**
     * Null is allowed and counts as zero pages in getItemCount.
     */
    private List<ComicsImg> images;

    private Picasso picasso;

    public ComicPagerAdapter(Activity activity, List<ComicsImg> images, ImageViewConfig.ViewMode viewMode,
            boolean leftAligned, Picasso picasso) {
        this.activity = activity;
        this.images = images;
        this.viewMode = viewMode;
        this.leftAligned = leftAligned;
        this.picasso = picasso;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder always returns this adapter's ViewHolder.
        bindPage((ViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPageHolder(parent, viewType);
    }

    public ViewHolder createPageHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.fg_cartoon_reader_page, parent, false);
        return new ViewHolder(v);
    }

    public void bindPage(final ViewHolder holder, int position) {
        // The edge is set only in ASPECT_FILL mode; leftAligned false moves the image to its right
        // edge.
        if (viewMode == ImageViewConfig.ViewMode.ASPECT_FILL) {
            holder.pageImageView.setTranslateToRightEdge(!leftAligned);
        }
        holder.pageImageView.setViewMode(viewMode);
        ComicsImg img = images.get(position);
        picasso.load("http://" + img.getRemote_connect())
                .config(Bitmap.Config.RGB_565)
                .tag(activity)
                .resize(2000, 1600).centerInside().onlyScaleDown()
                .into(holder.pageImageView);
    }

    @Override
    public int getItemCount() {
        return images == null ? 0 : images.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.pageImageView)
        PageImageView pageImageView;
        @BindView(R.id.pageProgressBar)
        ProgressBar pageProgressBar;
        @BindView(R.id.reloadButton)
        ImageButton reloadButton;

        public ViewHolder(View view) {
            super(view);
            // Binding in the constructor fills the three fields once per inflated row, and
            // recycled holders keep them.
            ButterKnife.bind(this, view);
        }
    }
}
