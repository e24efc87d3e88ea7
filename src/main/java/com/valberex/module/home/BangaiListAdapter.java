/*
 * Adapts a list of NewBase items to RecyclerView rows inflated from item_bangai_list, each backed
 * by a ViewHolder whose fields are bound in its constructor. setItems replaces the list and
 * redraws everything, while addItems appends and announces only the new range. bindItem fills the
 * title, date, counts and cover image, and colors the like count by the item's approve flag. It
 * also attaches click listeners for the expound, like, comment and share areas. itemClickListener
 * holds whoever registers through setItemClickListener.
 */
package com.valberex.module.home;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.xuanjiezhimen.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valberex.data.NewBase;
import com.valberex.listener.ItemClickListener;
import com.valberex.utils.ItemCountReporter;

import java.util.List;

public class BangaiListAdapter extends RecyclerView.Adapter  {
    ItemClickListener itemClickListener;

    /**
     * Null until setItems is called. getItemCount then reports 0, but addItems needs the list set
     * first because it reads its size.
     */
    private List<NewBase> items;
    Activity activity;

    public BangaiListAdapter(Activity activity) {
        this.activity = activity;
    }

    public void setItems(List<NewBase> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Appends and notifies only the inserted range: with 30 rows shown and 30 added, it reports an
     * insertion at position 30 for 30 items. addAll writes into the list passed to setItems, since
     * setItems keeps that reference.
     */
    public void addItems(List<NewBase> items) {
        int curSize = this.items.size();
        this.items.addAll(items);
        notifyItemRangeInserted(curSize, items.size());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public ViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Passes parent with attachToRoot false, so the row gets the parent's layout params while
        // RecyclerView attaches it itself.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_bangai_list, parent, false);
        return new ViewHolder(v);
    }

        public void bindItem(final ViewHolder holder, final int position) {
            // The download icon is hidden on every bind but keeps its space, because an INVISIBLE
            // view still takes part in layout.
            holder.ivDownload.setVisibility(View.INVISIBLE);
            NewBase oItem = items.get(position);
            holder.tvTitle.setText(oItem.getTitle());
            holder.tvCreateTime.setText(oItem.getCreate_time());
            holder.tvComment.setText(oItem.getComment_num());
            holder.tvFocus.setText(oItem.getApprove_num());
            // Rows are recycled, so both branches set the selection and the color. An is_approve
            // of 1 shows the selected state, and any other value shows the plain one.
            if(oItem.getIs_approve() == 1){
                holder.tvFocus.setSelected(true);
                holder.tvFocus.setTextColor(Color.parseColor("#ef5f11"));
            }else{
                holder.tvFocus.setSelected(false);
                holder.tvFocus.setTextColor(Color.parseColor("#5b5c5e"));
            }
            // Placeholder and error image are the same cover drawable. dontAnimate skips the
            // transition when a recycled row gets a new image, and DiskCacheStrategy.ALL caches
            // both the source and the resized image.
            Glide.with(activity)
                    .load(oItem.getCover_pic())
                    .placeholder(R.mipmap.icon_cartoon_cover)
                    .error(R.mipmap.icon_cartoon_cover)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(holder.iconCover);
            // New listeners are made on each bind. Each gets this adapter and the position bound
            // now, so a recycled row never keeps an old position.
            holder.llExpound.setOnClickListener(new BangaiExpoundClickListener(this, position));
            holder.llLike.setOnClickListener(new BangaiLikeClickListener(this, oItem, position));
            holder.llComment.setOnClickListener(new BangaiCommentClickListener(this, position));
            holder.ivShare.setOnClickListener(new BangaiShareClickListener(this, oItem));
        }

    @Override
    public int getItemCount() {
        // ItemCountReporter receives the current size every time RecyclerView asks for the count,
        // which can happen many times per layout.
        if (items != null) {
            ItemCountReporter.report(activity, items.size());
        }
        return items == null ? 0 : items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.icon_cover)
        ImageView iconCover;
        @BindView(R.id.tv_title)
        TextView tvTitle;
        @BindView(R.id.tv_focus)
        TextView tvFocus;
        @BindView(R.id.tv_comment)
        TextView tvComment;
        @BindView(R.id.tv_create_time)
        TextView tvCreateTime;
        @BindView(R.id.iv_download)
        ImageView ivDownload;
        @BindView(R.id.iv_share)
        ImageView ivShare;
        @BindView(R.id.ll_expound)
        LinearLayout llExpound;
        @BindView(R.id.ll_like)
        LinearLayout llLike;
        @BindView(R.id.ll_comment)
        LinearLayout llComment;

        /**
         * Binding in the constructor fills the annotated fields once per holder, and recycled
         * holders reuse them.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
