/*
 * Adapter for a single list of NewBase rows, each showing the item's catalog text and a point
 * icon. The icon's drawable and the row's selected look come from CollectStore lookups keyed by
 * the item id as a string. setData and setItems replace the list reference and refresh every row.
 * Each row's container gets a CollectClickListener built from this adapter and the row's position.
 */
package com.valberex.module.bangai;

import android.app.Activity;
import android.content.Context;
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

import com.valberex.data.NewBase;
import com.valberex.utils.CollectStore;

import java.util.List;

public class BangaiCollectAdapter extends RecyclerView.Adapter {

    Context context;
    List<NewBase> items;

    PopupListeners.HideListener listener;
    Activity activity;


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is passed on but createHolder ignores it, so every row uses the same layout.
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only place holders are made here, and it
        // always returns this adapter's ViewHolder.
        bindItem((ViewHolder) holder,position);
    }

    public BangaiCollectAdapter(Context context) {
        this.context = context;
    }


    public void setData(List<NewBase> items, Activity activity){
        setItems(items);
        this.activity = activity;
    }

    /**
     * Keeps the caller's list itself rather than a copy, then rebinds every row.
     */
    public void setItems(List<NewBase> items){
        this.items = items;
        notifyDataSetChanged();
    }

    public void setListener(PopupListeners.HideListener listener) {
        this.listener = listener;
    }

    public ViewHolder createHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the parent supplies layout params while RecyclerView decides
        // when to attach the row.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bangai_show, parent, false));
    }

    public void bindItem(ViewHolder holder, final int position) {
        // position indexes items directly, which works because getItemCount reports zero rows
        // while items is null.
        NewBase item = items.get(position);
        holder.tvCollect.setText(item.getCatalog());

        // The grayed check picks which selector drawable is used, and the selected check below
        // picks its state, so a grayed item that is also selected shows the gray selector in its
        // selected state.
        if (CollectStore.getInstance().isGrayed(String.valueOf(item.getId()))){
            holder.ivCollect.setImageResource(R.drawable.icon_graypoint_selector);
        }else {
            holder.ivCollect.setImageResource(R.drawable.icon_point_selector);
        }

        if (CollectStore.getInstance().isSelected(String.valueOf(item.getId()))) {
            holder.tvCollect.setSelected(true);
            holder.tvCollect.setTextColor(Color.parseColor("#ef5f11"));
            holder.ivCollect.setSelected(true);
        } else {
            holder.tvCollect.setSelected(false);
            holder.tvCollect.setTextColor(Color.parseColor("#1b1b1b"));
            holder.ivCollect.setSelected(false);
        }

        // A new listener is made on each bind and captures this position; because setItems rebinds
        // all rows, reordering the list through setItems keeps the captured positions matching the
        // rows.
        holder.llCollect.setOnClickListener(new CollectClickListener(this, position));
    }



    @Override
    public int getItemCount() {
        // items is null until the first setItems or setData call.
        return items == null ? 0 : items.size();
    }
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_collect_bang)
        TextView tvCollect;
        @BindView(R.id.ll_colect_bangai)
        LinearLayout llCollect;
        @BindView(R.id.iv_point)
        ImageView ivCollect;
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
