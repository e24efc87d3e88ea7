/*
 * Handles a tap on one row of the chapter popup, identified by its position in the adapter's
 * items.
 */
package com.valberex.module.bangai;

import android.view.View;

import com.valberex.utils.CollectStore;

/**
 * Picks the chapter of a popup row: marks it chosen, redraws the rows and hides the popup, whose
 * host then shows the chosen chapter.
 */
class CollectClickListener implements View.OnClickListener {
    private final BangaiCollectAdapter adapter;
    private final int position;

    CollectClickListener(BangaiCollectAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // select runs before notifyDataSetChanged so the redrawn rows reflect the new choice, and
        // before onHide so the host's showChapter reads it.
        CollectStore.getInstance().select(String.valueOf(adapter.items.get(position).getId()));
        adapter.notifyDataSetChanged();
        if (adapter.listener != null) {
            adapter.listener.onHide();
        }
    }
}
