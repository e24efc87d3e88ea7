/*
 * Shows a paged, sortable chapter list. onCreate wires the views and loads page 1; loadCatalog
 * posts page, page size, order and the user's mobile to the catalog endpoint and hands the parsed
 * NovelCatlog to the adapter. Page 1 replaces the adapter's data and later pages append to it. The
 * endless view's listener is set only while more pages remain, and onLoadMore loads the index it
 * is given. Tapping the sort label flips orderType and restarts from page 1, and since orderType
 * is read on each request, every later page uses the current order.
 */
package com.valberex.module.cartoon;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.xuanjiezhimen.R;

import cndroid.com.smoothendlesslibrary.EndLessListener;
import cndroid.com.smoothendlesslibrary.EndLessRecyclerView;
import cndroid.com.smoothendlesslibrary.ListUtils;

import com.alibaba.fastjson.JSON;
import com.valberex.CartoonApp;
import com.valberex.data.NovelCatlog;
import com.valberex.data.UserInfo;
import com.valberex.http.BaseCallBack;
import com.valberex.http.BuilderInstance;
import com.valberex.module.BaseActivity;
import com.valberex.module.tab.adapter.NovelCatlogAdapter;

/**
 * Chapter list screen. Pages of 20 entries load on demand, and the endless recycler view calls
 * back through onLoadMore(int).
 */
public class CatalogActivity extends BaseActivity implements EndLessListener {

    @BindView(R.id.bt_left)
    ImageButton mBtLeft;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.rl_title)
    RelativeLayout mRlTitle;
    @BindView(R.id.tv_desc)
    TextView mTvDesc;
    @BindView(R.id.tv_download)
    TextView mTvDownload;
    @BindView(R.id.tv_anthology)
    TextView mTvAnthology;
    @BindView(R.id.tv_sort)
    TextView mTvSort;
    @BindView(R.id.fg_toolsbar)
    RelativeLayout mFgToolsbar;
    @BindView(R.id.recycle_view)
    EndLessRecyclerView mRecycleView;
    @BindView(R.id.ll_expound_detail)
    LinearLayout mLlExpoundDetail;

    /**
     * Sent as the orderType parameter on every request; only "0" and "1" are ever assigned.
     */
    private String orderType = "0";
    private NovelCatlogAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_catalog;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding must come before the view calls below, which dereference the bound fields.
        ButterKnife.bind(this);
        mTvSort.setVisibility(View.VISIBLE);
        mTvAnthology.setVisibility(View.GONE);
        mTvTitle.setVisibility(View.VISIBLE);
        mBtLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        mTvTitle.setText("目录");
        adapter = new NovelCatlogAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        // The first load runs with the adapter already attached, so showCatalog can fill it
        // directly.
        loadCatalog(1);
    }

    @OnClick(R.id.tv_sort)
    public void onClick() {
        toggleSortOrder();
    }

    private void toggleSortOrder() {
        // The label is read before the flip, so it names the order about to load: with orderType
        // "0" it shows the reverse label, then orderType becomes "1".
        mTvSort.setText(getSortLabel());
        if (orderType.equals("0")) {
            orderType = "1";
        } else {
            orderType = "0";
        }
        // Resets the view's page counter so load-more after this reload asks for page 2 instead of
        // continuing the old order's count.
        mRecycleView.setStartPageIndex(1);
        // Page 1 makes showCatalog replace the list rather than append to it.
        loadCatalog(1);
    }

    private void loadCatalog(final int page) {
        UserInfo userInfo = CartoonApp.getInstance().getUserInfo();
        BuilderInstance.getInstance().getPostBuilderInstance("https://books.example/book/book/api/novel/findCatalog")
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", "20")
                .addParams("orderType", orderType)
                .addParams("mobile", userInfo == null ? "" : userInfo.getMobile()).build().execute(new BaseCallBack() {

            @Override
            public Object parseNetworkResponse(String response) throws Exception {
                return parseCatalog(response);
            }

            @Override
            public void onLoadFail() {
            }

            @Override
            public void onLoadSuccess(Object data) {
                showCatalog((NovelCatlog) data);
            }

            @Override
            public void onContentNull() {
            }

            public void showCatalog(NovelCatlog data) {
                // Ends the view's loading state before the data is applied, whether this was the
                // first page or a load-more.
                mRecycleView.finishLoading();
                // The header shows the total chapter count from the response, e.g. totalRow 120
                // gives 共120章.
                mTvDesc.setText("共" + data.getTotalRow() + "章");
                // Runs before the data is applied, so a last or empty page removes the listener
                // and no further onLoadMore fires.
                updateEndlessListener(data);
                // page is the final parameter captured by this callback, so each reply is replaced
                // or appended by its own page number.
                if (page == 1) {
                    adapter.setData(data.getList());
                } else {
                    adapter.addData(data.getList());
                }
            }

            public NovelCatlog parseCatalog(String response) throws Exception {
                return JSON.parseObject(response, NovelCatlog.class);
            }
        });
    }

    private void updateEndlessListener(NovelCatlog data) {
        // An empty list also stops paging, so a page with no entries ends loading even when
        // isLastPage is false.
        if (ListUtils.isEmpty(data.getList()) || data.isLastPage()) {
            mRecycleView.setEndLessListener(null);
        } else {
            mRecycleView.setEndLessListener(this);
        }
    }

    @Override
    public void onLoadMore(int pageIndex) {
        // pageIndex comes from the endless view and counts up from the start index set in
        // toggleSortOrder.
        loadCatalog(pageIndex);
    }

    /**
     * The label for the order the list is about to show: orderType "0" turns into "1", the
     * reversed order.
     */
    private String getSortLabel() {
        return "0".equals(orderType) ? "倒序" : "正序";
    }
}
