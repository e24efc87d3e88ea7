/*
 * Binds expound items into the bangai row layout, with the share and download icons hidden.
 * setItems replaces the list and redraws everything, while addItems appends and notifies only the
 * new range. Each bound row sends clicks on its body or its comment count to a single
 * ItemClickListener, together with the row position.
 */
package com.valberex.module.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.valberex.data.Expound;
import com.valberex.listener.ItemClickListener;

import java.util.List;

/**
 * Adapter for the expound rows, laid out as the bangai rows. A click on the comment count comes
 * with the view tagged "comment".
 */
public class ExpoundListAdapter extends RecyclerView.Adapter<ExpoundListAdapter.ViewHolder> {
    private final Activity activity;
    /**
     * Null until setItems is called. getItemCount treats null as empty, but addItems needs
     * setItems to have run first.
     */
    private List<Expound> items;
    private ItemClickListener itemClickListener;

    public ExpoundListAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up here.
     */
    public void setItems(List<Expound> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void addItems(List<Expound> items) {
        // The size is taken before adding, so the range starts at the first new row: 20 rows plus
        // 5 new ones inserts at 20 with a count of 5.
        int curSize = this.items.size();
        this.items.addAll(items);
        // Here items is the parameter, so the count is the number of new rows.
        notifyItemRangeInserted(curSize, items.size());
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_bangai_list, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        Expound item = items.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvCreateTime.setText(item.getCreate_time());
        holder.tvComment.setText(item.getComment_num());
        holder.tvFocus.setText(item.getApprove_num());
        // The cover is cached on disk as both source and result. The default cover shows while
        // loading and on error, and dontAnimate skips the fade.
        Glide.with(activity)
                .load(item.getCover_pic())
                .placeholder(R.mipmap.icon_cartoon_cover)
                .error(R.mipmap.icon_cartoon_cover)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.iconCover);
        // One listener serves both views of a row. position is the value at bind time, captured as
        // final.
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the comment area is tagged "comment"; the body view is passed without this
                // tag, so the receiver can tell the two apart.
                if (v.getId() == R.id.ll_comment) {
                    v.setTag("comment");
                }
                if (itemClickListener != null) {
                    // When no listener is set, clicks do nothing.
                    itemClickListener.onItemClick(v, position);
                }
            }
        };
        holder.llExpound.setOnClickListener(click);
        holder.llComment.setOnClickListener(click);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView iconCover;
        final TextView tvTitle;
        final TextView tvCreateTime;
        final TextView tvComment;
        final TextView tvFocus;
        final View llExpound;
        final View llComment;

        ViewHolder(View itemView) {
            super(itemView);
            iconCover = (ImageView) itemView.findViewById(R.id.icon_cover);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
            tvCreateTime = (TextView) itemView.findViewById(R.id.tv_create_time);
            tvComment = (TextView) itemView.findViewById(R.id.tv_comment);
            tvFocus = (TextView) itemView.findViewById(R.id.tv_focus);
            llExpound = itemView.findViewById(R.id.ll_expound);
            llComment = itemView.findViewById(R.id.ll_comment);
            // Share and download are hidden once per holder, so expound rows never show them.
            itemView.findViewById(R.id.iv_share).setVisibility(View.GONE);
            itemView.findViewById(R.id.iv_download).setVisibility(View.GONE);
        }
    }
}
