package com.valberex.module.expound;

import android.view.View;

import com.valberex.data.CartoonComment;

/**
 * A click on a comment's row.
 */
class ItemClickListener implements View.OnClickListener {
    private final ExpoundDetailAdapter adapter;
    private final CartoonComment item;
    private final int index;

    ItemClickListener(ExpoundDetailAdapter adapter, CartoonComment item, int index) {
        this.adapter = adapter;
        this.item = item;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (adapter.commentListener != null) {
            adapter.commentListener.onCommentClick(item, index);
        }
    }
}
