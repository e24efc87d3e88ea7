/*
 * Shows a paged, pull-to-refresh list of NewBase items in an EndLessRecyclerView and opens a
 * detail screen when a row is tapped. onCreateView binds the annotated views, initView sets up the
 * adapter and layout manager, and onViewCreated registers the refresh listener and requests page
 * 1. Pages of 30 are fetched with a GET. BangaiListCallback returns the response through
 * deliverList to onListLoaded, which stops the refresh spinner and turns endless loading on or
 * off. Pull-to-refresh and scroll-to-end both go through loadPage.
 */
package com.valberex.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.xuanjiezhimen.R;

import cndroid.com.smoothendlesslibrary.EndLessListener;
import cndroid.com.smoothendlesslibrary.EndLessRecyclerView;
import cndroid.com.smoothendlesslibrary.ListUtils;

import com.umeng.analytics.MobclickAgent;
import com.valberex.data.NewBase;
import com.valberex.data.response.NewBaseListResp;
import com.valberex.http.BuilderInstance;
import com.valberex.http.StaticField;
import com.valberex.listener.ItemClickListener;
import com.valberex.module.BaseFragment;
import com.valberex.module.bangai.BangaiDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BangaiFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        View.OnClickListener,
        EndLessListener,
        ItemClickListener {
    @BindView(R.id.recycle_view)
    EndLessRecyclerView recycleView;
    BangaiListAdapter adapter;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Rows that onItemClick reads by position; created empty in initView.
     */
    public List<NewBase> items;

    // Lets the page request callback hand its response to the private handler.
    static void deliverList(BangaiFragment fragment, NewBaseListResp response) {
        // Forwards the response unchanged; the callback gets this fragment from the constructor
        // call in loadPage.
        fragment.onListLoaded(response);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fg_bangai;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        items = new ArrayList<>();
        adapter = new BangaiListAdapter(activity);
        adapter.setItemClickListener(this);
        LinearLayoutManager llm = new LinearLayoutManager(activity);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(llm);
        recycleView.setAdapter(adapter);
        recycleView.setEndLessListener(this);
    }

    /**
     * Refresh and the first load pass page 1, and onLoadMore passes the page number the recycler
     * view supplies. The page size of 30 must match the threshold in onListLoaded.
     */
    private void loadPage(final int page) {
        BuilderInstance.getInstance().getGetBuilderInstance(StaticField.URL_QMAN_LIST)
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(30))
                .addParams("sort_order", sortOrder).build().execute(new BangaiListCallback(this, page));
    }

    private void onListLoaded(NewBaseListResp response) {
        swipeRefreshLayout.setRefreshing(false);
        // A short page is taken as the last one. With pageSize 30, a reply of 12 items removes the
        // endless listener so no further page is requested, while exactly 30 items keeps it. An
        // empty list also stops it.
        if (ListUtils.isEmpty(response.getList()) || response.getList().size() < 30) {
            recycleView.setEndLessListener(null);
        } else {
            recycleView.setEndLessListener(this);
        }
    }

    @Override
    public void onItemClick(View itemView, int position) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("type", "click");
        map.put("id", "" + items.get(position).getId());
        map.put("title", items.get(position).getTitle());
        MobclickAgent.onEvent(getActivity(), "bangai", map);
        String viewName = (String) itemView.getTag();
        Intent it = new Intent(getActivity(), BangaiDetailActivity.class);
        it.putExtra("target_id", String.valueOf(items.get(position).getId()));
        it.putExtra("comment_type", 8);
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
        swipeRefreshLayout.setOnRefreshListener(this);
        loadPage(1);
    }

    @Override
    public void onRefresh() {
        // Resets the recycler view's start page to 1 before reloading the first page, so later
        // load-more calls follow from it.
        recycleView.setStartPageIndex(1);
        loadPage(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding here fills recycleView and swipeRefreshLayout, which onViewCreated then uses,
        // since it runs after onCreateView returns.
        View v =  super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }


    @Override
    public void onClick(View v) {
        v.getId();
    }
}
