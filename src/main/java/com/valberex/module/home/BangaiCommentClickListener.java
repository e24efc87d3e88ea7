/*
 * Tags the clicked view with "comment", then passes it and the row position to the adapter's item
 * click listener when one is set.
 */
package com.valberex.module.home;

import android.view.View;

/**
 * A click on a row's comment count: hands the row on with the view tagged "comment", which asks
 * the detail screen to raise the keyboard.
 */
class BangaiCommentClickListener implements View.OnClickListener {
    private final BangaiListAdapter adapter;
    private final int position;

    BangaiCommentClickListener(BangaiListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tag is set before the call so the listener can tell this click apart from a click on
        // the row body.
        v.setTag("comment");
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
