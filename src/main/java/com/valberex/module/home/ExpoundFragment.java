/*
 * Shows a paged, pull-to-refresh list of Expound items and opens ExpoundDetailActivity for a
 * tapped row. initView registers the refresh listener, shows the progress bar and requests page 1,
 * then installs the layout manager, endless listener and adapter. Pages of 30 are fetched with a
 * POST. ExpoundListCallback passes the reply through deliverList to onListLoaded, which ends the
 * refresh animation and keeps or removes the endless listener. Refresh and load-more both reuse
 * loadPage.
 */
package com.valberex.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import cn.com.xuanjiezhimen.R;

import cndroid.com.smoothendlesslibrary.EndLessListener;
import cndroid.com.smoothendlesslibrary.EndLessRecyclerView;
import cndroid.com.smoothendlesslibrary.ListUtils;

import com.valberex.data.Expound;
import com.valberex.data.response.ExpoundListResp;
import com.valberex.http.BuilderInstance;
import com.valberex.http.StaticField;
import com.valberex.listener.ItemClickListener;
import com.valberex.module.BaseFragment;
import com.valberex.module.expound.ExpoundDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class ExpoundFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
                                                             EndLessListener, ItemClickListener {
    @BindView(R.id.recycle_view)
    EndLessRecyclerView recycleView;
    ExpoundListAdapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Read by position in onItemClick; created empty in initView.
     */
    List<Expound> items;

    // Lets the page request callback hand its response to the private handler.
    static void deliverList(ExpoundFragment fragment, ExpoundListResp response) {
        fragment.onListLoaded(response);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_expound;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        items = new ArrayList<>();
        swipeRefreshLayout.setOnRefreshListener(this);
        progressBar.setVisibility(View.VISIBLE);
        loadPage(1);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(llm);
        recycleView.setEndLessListener(this);
        adapter = new ExpoundListAdapter(activity);
        recycleView.setAdapter(adapter);
        adapter.setItemClickListener(this);
    }

    private void loadPage(final int page) {
        // Sends a POST to the parse list URL, where the bangai list uses GET. The page size of 30
        // must match the check in onListLoaded.
        BuilderInstance.getInstance().getPostBuilderInstance(StaticField.URL_PARSE_LIST)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(30))
                .addParams("sort_order", sortOrder).build().execute(new ExpoundListCallback(this, page));
    }

        private void onListLoaded(ExpoundListResp response) {
            swipeRefreshLayout.setRefreshing(false);
            // With pageSize 30, a reply of 30 items keeps load-more on, while 29 or fewer turns it
            // off because a short page is taken as the last.
            if (ListUtils.isEmpty(response.getList()) || response.getList().size() < 30) {
                recycleView.setEndLessListener(null);
            } else {
                recycleView.setEndLessListener(this);
            }
        }

    @Override
    public void onItemClick(View itemView, int position) {
        String viewName = (String) itemView.getTag();
        Expound item = items.get(position);
        Intent it = new Intent(activity, ExpoundDetailActivity.class);
        it.putExtra("target_id", String.valueOf(item.getId()));
        it.putExtra("target_object", item);
        it.putExtra("comment_type", 3);
        if ("comment".equals(viewName)) {
            it.putExtra("show_keyboard", true);
        }
        startActivity(it);
    }

    @Override
    public void onLoadMore(int page) {
        loadPage(page);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onRefresh() {
        // Resets the recycler view's start page before reloading page 1, so later load-more pages
        // count on from the fresh first page.
        recycleView.setStartPageIndex(1);
        loadPage(1);
    }
}
