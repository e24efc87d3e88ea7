/*
 * Forwards an avatar click to the adapter's comment listener, passing the comment and its current
 * index in the adapter's list.
 */
package com.valberex.module.expound;

import android.view.View;

import com.valberex.data.CartoonComment;

/**
 * A click on a commenter's avatar.
 */
class IconClickListener implements View.OnClickListener {
    private final ExpoundDetailAdapter adapter;
    private final CartoonComment item;

    IconClickListener(ExpoundDetailAdapter adapter, CartoonComment item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (adapter.commentListener != null) {
            // The index is looked up at click time, so it follows removals. It is -1 if the
            // comment has left the list.
            adapter.commentListener.onUserClick(item, adapter.comments.indexOf(item));
        }
    }
}
