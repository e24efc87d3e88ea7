/*
 * Parses one page of the bangai list and merges it into the fragment's items and adapter. Page 1
 * clears both before filling them, while later pages append. It then stops the endless loading and
 * hands the response to BangaiFragment.deliverList.
 */
package com.valberex.module.home;

import com.alibaba.fastjson.JSON;
import com.valberex.data.NewBase;
import com.valberex.data.response.NewBaseListResp;
import com.valberex.http.BaseCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one page of the bangai list into the fragment: page 1 replaces the rows, later pages
 * append to them.
 */
class BangaiListCallback extends BaseCallBack {
    private final BangaiFragment fragment;
    private final int page;

    BangaiListCallback(BangaiFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public Object parseNetworkResponse(String response) throws Exception {
        return JSON.parseObject(response, NewBaseListResp.class);
    }

    @Override
    public void onLoadSuccess(Object data) {
        NewBaseListResp response = (NewBaseListResp) data;
        // A null list counts as an empty page.
        List<NewBase> list = response.getList() == null ? new ArrayList<NewBase>() : response.getList();
        if (page == 1) {
            fragment.items.clear();
            // The adapter gets its own copy, so it never shares a list with fragment.items;
            // otherwise the addAll below would add page 1 twice to the same list.
            fragment.adapter.setItems(new ArrayList<>(list));
        } else {
            fragment.adapter.addItems(list);
        }
        // Runs for every page, after the clear on page 1, so fragment.items holds every page
        // loaded so far.
        fragment.items.addAll(list);
        fragment.recycleView.finishLoading();
        BangaiFragment.deliverList(fragment, response);
    }

    @Override
    public void onContentNull() {
        onLoadFail();
    }

    @Override
    public void onLoadFail() {
        // Failures and empty answers stop both the refresh and the load-more indicators.
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.recycleView.finishLoading();
    }
}
