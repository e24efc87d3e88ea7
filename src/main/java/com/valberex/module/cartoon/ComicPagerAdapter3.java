/*
 * ListView-style adapter for comic pages that does the same per-page work as ComicPagerAdapter,
 * but through getView. It inflates the reader page layout once per row, keeps the bound holder in
 * the row's tag, and has Picasso load the page image for the position. Positions double as ids,
 * and a null image list counts as zero pages.
 */
package com.valberex.module.cartoon;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class ComicPagerAdapter3 extends BaseAdapter {

    private Activity activity;
    private ImageViewConfig.ViewMode viewMode;
    private boolean leftAligned;

    private List<ComicsImg> images;

    private Picasso picasso;

    public ComicPagerAdapter3(Activity activity, List<ComicsImg> images, ImageViewConfig.ViewMode viewMode,
            boolean leftAligned, Picasso picasso) {
        this.activity = activity;
        this.images = images;
        this.viewMode = viewMode;
        this.leftAligned = leftAligned;
        this.picasso = picasso;
    }

    @Override
    public Object getItem(int position) {
        return getImage(position);
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    public ComicsImg getImage(int position) {
        // The list is indexed directly, so position must lie between 0 and getCount() minus 1.
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an id names the same page only while the list keeps its
        // order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored as the tag; a recycled row gets its holder
        // back from the tag without new view lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.fg_cartoon_reader_page, parent, false);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The edge is set only in ASPECT_FILL; with leftAligned false the image moves to its right
        // edge.
        if (viewMode == ImageViewConfig.ViewMode.ASPECT_FILL) {
            viewHolder.pageImageView.setTranslateToRightEdge(!leftAligned);
        }
        viewHolder.pageImageView.setViewMode(viewMode);
        ComicsImg img = images.get(position);
        // Loading into a recycled image view makes Picasso cancel that view's earlier request, so
        // a fast scroll does not leave a stale page. The settings match ComicPagerAdapter:
        // RGB_565, tagged by activity, scaled down to fit 2000 by 1600.
        picasso.load("http://" + img.getRemote_connect())
                .config(Bitmap.Config.RGB_565)
                .tag(activity)
                .resize(2000, 1600).centerInside().onlyScaleDown()
                .into(viewHolder.pageImageView);
        // A recycled row is returned as the same view that was passed in, now showing this
        // position's page.
        return convertView;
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
            ButterKnife.bind(this, view);
        }
    }
}
