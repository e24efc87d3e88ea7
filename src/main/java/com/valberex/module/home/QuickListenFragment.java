/*
 * Lists the quick-listen tracks and opens the player activity for the clicked one. initView builds
 * the adapter, then fetches the track list once and stores it in QuickListenListAdapter's static
 * quickListeners field. onResume redraws every row so the playing mark matches the player. Clicks
 * come back through onItemClick, which passes the chosen track in the intent.
 */
package com.valberex.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.com.xuanjiezhimen.R;

import com.alibaba.fastjson.JSON;
import com.valberex.QuickListener.QuickListenerActivity;
import com.valberex.bean.QuickListener;
import com.valberex.http.BaseCallBack;
import com.valberex.http.BuilderInstance;
import com.valberex.http.StaticField;
import com.valberex.module.BaseFragment;

import java.util.List;

/**
 * The quick-listen tab: the tracks, which are also the player's playlist.
 */
public class QuickListenFragment extends BaseFragment implements QuickListenListAdapter.OnItemClickListener {
    private QuickListenListAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_quick_listen;
    }

    @Override
    protected void initView(View v, Bundle savedInstanceState) {
        RecyclerView list = (RecyclerView) v.findViewById(R.id.recycle_view);
        list.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new QuickListenListAdapter(activity);
        adapter.setClickListener(this);
        list.setAdapter(adapter);
        BuilderInstance.getInstance().getGetBuilderInstance(StaticField.URL_LISTEN_LIST).build().execute(new BaseCallBack() {
            @Override
            public Object parseNetworkResponse(String response) throws Exception {
                // The tracks come from the response's top-level list array, converted to
                // QuickListener objects.
                return JSON.parseObject(response).getJSONArray("list").toJavaList(QuickListener.class);
            }

            @Override
            public void onLoadSuccess(Object data) {
                // The list goes into a static field, so it outlives this fragment and is shared by
                // every QuickListenListAdapter. The unchecked cast relies on parseNetworkResponse
                // above returning a list.
                QuickListenListAdapter.quickListeners = (List<QuickListener>) data;
                adapter.notifyDataSetChanged();
            }

            // A failure or an empty answer leaves the rows as they were.
            @Override
            public void onContentNull() {
            }

            @Override
            public void onLoadFail() {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // the playing mark follows the player
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(View v, QuickListener quickListener) {
        // The clicked track travels in the intent under the quicklistener key.
        startActivity(new Intent(activity, QuickListenerActivity.class).putExtra("quicklistener", quickListener));
    }
}
