/*
 * Shows a three-column grid of episode ranges and returns the page that the user taps to the
 * calling activity. onCreate reads the episode total and the page size from the starting intent,
 * sets up the title bar and the grid, and then has the adapter build one range label per page.
 * Tapping the sort label rebuilds the ranges, and binding reads sortOrder to show them in list
 * order or reversed. A tapped row turns its range into a page number, returns it as pageNum with
 * result code 2 and finishes.
 */
package com.valberex.module.listener;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.xuanjiezhimen.R;

import cndroid.com.smoothendlesslibrary.EndLessRecyclerView;

import com.valberex.module.BaseActivity;
import com.valberex.view.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class AnthologyActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.bt_left)
    ImageButton mBtLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.bt_right)
    ImageButton mBtRight;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.collect_list)
    EndLessRecyclerView collectList;

    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_sort)
    TextView tvSort;

    /**
     * Total episode count from the Total extra, or 0 when the intent lacks it.
     */
    private int totalEpisodes;
    /**
     * Page size from the Limit extra; every range boundary and page number in the adapter is
     * computed from it.
     */
    private int episodesPerPage;
    private AnthologyPageAdapter  adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_anthology;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Has to run before the lines below, which all dereference bound view fields.
        ButterKnife.bind(this);
        totalEpisodes = getIntent().getIntExtra("Total",0);
        episodesPerPage = getIntent().getIntExtra("Limit",0);

        mTvTitle.setText(R.string.menu_anthology);
        mBtLeft.setImageResource(R.mipmap.icon_back_black);
        mBtLeft.setOnClickListener(this);
        mBtRight.setVisibility(View.GONE);

        tvDesc.setText(String.format(Locale.getDefault(),"共%d集",totalEpisodes));
        tvSort.setText("正序");
        tvSort.setOnClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        collectList.setLayoutManager(gridLayoutManager);
        // Passes the same column count, 3, as the layout manager above, with the spacing taken
        // from the divider dimension.
        collectList.addItemDecoration(new GridSpacingItemDecoration((int) getResources().getDimension(R.dimen.divider), 3));
        collectList.setItemAnimator(new DefaultItemAnimator());

        adapter = new AnthologyPageAdapter();
        collectList.setAdapter(adapter);
        adapter.buildRanges();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.bt_left:
                onBackPressed();
                break;
            case R.id.tv_sort:
                toggleSortOrder();
                break;
        }
    }

    /**
     * buildRanges ends with notifyDataSetChanged, so every row rebinds and reads sortOrder again
     * after the label has changed.
     */
    private void toggleSortOrder() {
        tvSort.setText(switchSortOrder());
        adapter.buildRanges();
    }

    class AnthologyPageAdapter extends RecyclerView.Adapter<ViewHolder>{
        private int pageSize = 30;
        private List<String> pageNums = new ArrayList<>();
        private int currentPage = 1;

        /**
         * Range labels in ascending page order, rebuilt from scratch by each buildRanges call.
         */
        private List<String> ranges = new ArrayList<>();

        public AnthologyPageAdapter() {}

        /**
         * Example: 25 episodes at 10 per page gives count 2, so the loop adds 0-10 and 10-20, and
         * the remainder of 5 adds 20-25. 30 at 10 gives exactly 0-10, 10-20 and 20-30, and 0
         * episodes gives an empty list.
         */
        public void buildRanges()
        {
            if(ranges != null)
            {
                ranges.clear();
            }
            // Number of full pages; a shorter last page is added after the loop.
            int count = totalEpisodes / episodesPerPage;

            String range = null;

            for(int i = 0;i<count;i++)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(i*episodesPerPage).append("-").append((i+1)*episodesPerPage);
                range = sb.toString();
                ranges.add(range);
            }

            if(totalEpisodes % episodesPerPage != 0)
            {
                StringBuffer sb = new StringBuffer();
                sb.append(count * episodesPerPage).append("-").append(totalEpisodes);
                range = sb.toString();
                ranges.add(range);
            }
            notifyDataSetChanged();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(AnthologyActivity.this).inflate(R.layout.item_cartoon_down, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // When sortOrder equals desc, rows follow ranges as built. Any other value shows the
            // list back to front, so with three ranges, position 0 shows the last one.
            if(TextUtils.equals(sortOrder,"desc")){
                holder.tvCollect.setText(ranges.get(position));
            }else {
                holder.tvCollect.setText(ranges.get(ranges.size() - position - 1));
            }
            holder.tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The start number of the range at this position, divided by the page size,
                    // gives a zero-based page that the + 1 makes one-based: 20-25 at 10 per page
                    // gives 20 / 10 + 1 = 3.
                    int i = Integer.parseInt((ranges.get(position)).split("-")[0], 10) / episodesPerPage + 1;
                    pageSize = episodesPerPage;
                    currentPage = i;
                    if (TextUtils.equals(sortOrder, "desc")) {
                        // in descending order the page is looked up in the reversed page list
                        if(totalEpisodes >= 0 && episodesPerPage > 0) {
                            // Appends the page numbers from the highest down to 1; ceil(25 / 10) =
                            // 3 gives 3, 2, 1.
                            for (int d = (int) Math.ceil((double) totalEpisodes / episodesPerPage); d >= 1; d--) {
                                pageNums.add(String.valueOf(d));
                            }
                        }
                        // indexOf takes the first match, so in 3, 2, 1 page 3 maps to 1 and page 1
                        // maps to 3.
                        int pageNum = pageNums.indexOf("" + i) + 1;
                        intent.putExtra("pageNum", pageNum);
                    }else {
                        intent.putExtra("pageNum",i);
                    }
                    // The caller receives result code 2 and the pageNum extra once finish closes
                    // this screen.
                    setResult(2,intent);
                    finish();
                }
            });
        }

        @Override
        public int getItemCount() {
            return ranges.size();
        }
    }

    /**
     * Row holder for one range label; its constructor binds tvCollect from the inflated item view.
     */
    class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.tv_collect)
        TextView tvCollect;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
