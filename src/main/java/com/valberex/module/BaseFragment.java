/*
 * Gives fragments their layout, ButterKnife binding and a cached host activity. Subclasses set up
 * their views in initView, which runs after binding.
 */
package com.valberex.module;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Inflates the fragment's layout, binds its views and hands them to initView.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity activity;
    /**
     * Sent to the server as sort_order.
     */
    protected String sortOrder = "desc";

    protected abstract int getLayoutId();

    protected abstract void initView(View v, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Captured here, so activity is null until the view is first created.
        activity = getActivity();
        View v = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, v);
        // Runs after bind, so bound fields are ready inside initView.
        initView(v, savedInstanceState);
        return v;
    }
}
