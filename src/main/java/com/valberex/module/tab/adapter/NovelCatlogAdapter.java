/*
 * Shows one title row per chapter from a list the adapter owns. setData replaces its contents and
 * redraws all rows, while addData appends and notifies only the inserted range.
 */
package com.valberex.module.tab.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import com.valberex.data.NovelCatlog;

import java.util.ArrayList;
import java.util.List;

/**
 * One row per chapter of the novel catalog.
 */
public class NovelCatlogAdapter extends RecyclerView.Adapter<NovelCatlogAdapter.ViewHolder> {
    private final Context context;
    /**
     * Filled and emptied but never replaced, so the adapter holds no list belonging to a caller.
     */
    private final List<NovelCatlog.Chapter> chapters = new ArrayList<>();

    public NovelCatlogAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list clears all rows.
     */
    public void setData(List<NovelCatlog.Chapter> list) {
        chapters.clear();
        if (list != null) {
            chapters.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<NovelCatlog.Chapter> list) {
        // A null or empty list returns early, so no zero-length insert is sent.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The start is the old size: 30 chapters plus 10 new ones inserts at 30 with a count of
        // 10.
        int start = chapters.size();
        chapters.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_novel_catalog, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.tvTitle.setText(chapters.get(position).getTitle());
    }

    @Override
    public int getItemCount() {
        return chapters.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;

        ViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
