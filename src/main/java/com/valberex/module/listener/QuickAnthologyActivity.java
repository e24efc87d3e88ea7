/*
 * Lists episode ranges in a three-column grid and hands the page that the user taps back to the
 * caller. onCreate takes the episode total and the page size from the starting intent, configures
 * the title bar and the grid, and then asks the adapter to build one range label per page. The
 * sort label rebuilds the ranges, and binding checks sortOrder to choose list order or reversed
 * order. A tapped row converts its range into a page number, sets it as pageNum with result code 2
 * and finishes.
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

/**
 * 可以快速跳转到所要的章节
 */
public class QuickAnthologyActivity extends BaseActivity implements View.OnClickListener{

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
     * Episode total from the Total extra, or 0 when the intent does not carry it.
     */
    private int totalEpisodes;
    /**
     * Page size from the Limit extra; the adapter derives every range boundary and page number
     * from it.
     */
    private int episodesPerPage;
    private QuickAnthologyPageAdapter adapter;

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
        // Must run before the lines below, which all use bound view fields.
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
        // Uses the same column count, 3, as the layout manager above, with spacing from the
        // divider dimension.
        collectList.addItemDecoration(new GridSpacingItemDecoration((int) getResources().getDimension(R.dimen.divider), 3));
        collectList.setItemAnimator(new DefaultItemAnimator());

        adapter = new QuickAnthologyPageAdapter();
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
     * buildRanges finishes with notifyDataSetChanged, so all rows rebind and read sortOrder afresh
     * after the label update.
     */
    private void toggleSortOrder() {
        tvSort.setText(switchSortOrder());
        adapter.buildRanges();
    }

    class QuickAnthologyPageAdapter extends RecyclerView.Adapter<ViewHolder>{
        private int pageSize = 30;
        private List<String> pageNums = new ArrayList<>();
        private int currentPage = 1;

        /**
         * Range labels in ascending page order, cleared and refilled by every buildRanges call.
         */
        private List<String> ranges = new ArrayList<>();

        public QuickAnthologyPageAdapter() {}

        /**
         * Example: 25 episodes at 10 per page gives count 2, so the loop adds 0-10 and 10-20, and
         * the remainder of 5 adds 20-25. 30 at 10 yields exactly 0-10, 10-20 and 20-30, while 0
         * episodes yields no entries.
         */
        public void buildRanges()
        {
            if(ranges != null)
            {
                ranges.clear();
            }
            // Count of full pages; a shorter final page is appended after the loop.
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
            View view = LayoutInflater.from(QuickAnthologyActivity.this).inflate(R.layout.item_cartoon_down, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            // With sortOrder equal to desc, rows show ranges as built. Otherwise the list is shown
            // reversed, so with three ranges, position 0 displays the last one.
            if(TextUtils.equals(sortOrder,"desc")){
                holder.tvCollect.setText(ranges.get(position));
            }else {
                holder.tvCollect.setText(ranges.get(ranges.size() - position - 1));
            }
            holder.tvCollect.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    // The start number of the range at this position, divided by the page size and
                    // plus 1, gives a one-based page: 10-20 at 10 per page gives 10 / 10 + 1 = 2.
                    int i = Integer.parseInt((ranges.get(position)).split("-")[0], 10) / episodesPerPage + 1;
                    pageSize = episodesPerPage;
                    currentPage = i;
                    if (TextUtils.equals(sortOrder, "desc")) {
                        // in descending order the page is looked up in the reversed page list
                        if(totalEpisodes >= 0 && episodesPerPage > 0) {
                            // Appends the page numbers in descending order; ceil(25 / 10) = 3
                            // gives 3, 2, 1.
                            for (int d = (int) Math.ceil((double) totalEpisodes / episodesPerPage); d >= 1; d--) {
                                pageNums.add(String.valueOf(d));
                            }
                        }
                        // indexOf uses the first match, so in 3, 2, 1 page 3 becomes 1, page 2
                        // stays 2 and page 1 becomes 3.
                        int pageNum = pageNums.indexOf("" + i) + 1;
                        intent.putExtra("pageNum", pageNum);
                    }else {
                        intent.putExtra("pageNum",i);
                    }
                    // Result code 2 and the pageNum extra reach the calling activity once finish
                    // closes this screen.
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
     * Holder for one range label; its constructor binds tvCollect from the inflated row view.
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
