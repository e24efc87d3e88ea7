/*
 * Passes a row body click and its position to the adapter's item click listener; unlike the
 * comment-count click, it sets no tag.
 */
package com.valberex.module.home;

import android.view.View;

/**
 * A click on a row's body: hands the row to the adapter's item click listener.
 */
class BangaiExpoundClickListener implements View.OnClickListener {
    private final BangaiListAdapter adapter;
    private final int position;

    BangaiExpoundClickListener(BangaiListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When no listener is set, the click does nothing.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(v, position);
        }
    }
}
