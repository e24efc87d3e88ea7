/*
 * Parses one page of expounds and merges it into ExpoundFragment. Page 1 clears the fragment's
 * items and gives the adapter a fresh copy, while later pages append to both. Every outcome hides
 * the fragment's progress bar and stops load-more. Success then passes the response to
 * ExpoundFragment.deliverList, whereas failure or an empty answer also stops the pull-to-refresh
 * spinner.
 */
package com.valberex.module.home;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.valberex.data.Expound;
import com.valberex.data.response.ExpoundListResp;
import com.valberex.http.BaseCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Puts one page of the expound list into the fragment, as BangaiListCallback does, and hides the
 * progress bar.
 */
class ExpoundListCallback extends BaseCallBack {
    private final ExpoundFragment fragment;
    private final int page;

    ExpoundListCallback(ExpoundFragment fragment, int page) {
        this.fragment = fragment;
        this.page = page;
    }

    @Override
    public Object parseNetworkResponse(String response) throws Exception {
        return JSON.parseObject(response, ExpoundListResp.class);
    }

    @Override
    public void onLoadSuccess(Object data) {
        ExpoundListResp response = (ExpoundListResp) data;
        // A null list is treated as an empty page.
        List<Expound> list = response.getList() == null ? new ArrayList<Expound>() : response.getList();
        if (page == 1) {
            fragment.items.clear();
            // The copy keeps the adapter's rows and fragment.items as separate lists, so the
            // addAll below does not add page 1 twice.
            fragment.adapter.setItems(new ArrayList<>(list));
        } else {
            fragment.adapter.addItems(list);
        }
        // Runs for every page; after page 1's clear, it rebuilds the fragment's full list.
        fragment.items.addAll(list);
        fragment.progressBar.setVisibility(View.GONE);
        fragment.recycleView.finishLoading();
        ExpoundFragment.deliverList(fragment, response);
    }

    @Override
    public void onContentNull() {
        onLoadFail();
    }

    @Override
    public void onLoadFail() {
        fragment.progressBar.setVisibility(View.GONE);
        fragment.swipeRefreshLayout.setRefreshing(false);
        fragment.recycleView.finishLoading();
    }
}
