/*
 * Holds the comment, its view holder and its index from binding time, and on click hands them to
 * the adapter's deleteComment.
 */
package com.valberex.module.expound;

import android.view.View;

import com.valberex.data.CartoonComment;

/**
 * The delete text on the user's own comment.
 */
class DeleteClickListener implements View.OnClickListener {
    private final ExpoundDetailAdapter adapter;
    private final CartoonComment item;
    private final ExpoundDetailAdapter.CMViewHolder holder;
    private final int index;

    /**
     * The index is fixed when the row is bound; rows added or removed later do not update it.
     */
    DeleteClickListener(ExpoundDetailAdapter adapter, CartoonComment item, ExpoundDetailAdapter.CMViewHolder holder, int index) {
        this.adapter = adapter;
        this.item = item;
        this.holder = holder;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        adapter.deleteComment(item.getId(), holder, index);
    }
}
