/*
 * Answers a click on a comment's delete icon with a short toast on the adapter's context, and
 * changes no data.
 */
package com.valberex.module.expound;

import android.view.View;
import android.widget.Toast;

import com.valberex.data.CartoonComment;

/**
 * The icon on others' comments: only one's own comments can be deleted.
 */
class DeleteIconClickListener implements View.OnClickListener {
    /**
     * Both fields are set in the constructor; onClick reads only the adapter's context.
     */
    private final ExpoundDetailAdapter adapter;
    private final CartoonComment item;

    DeleteIconClickListener(ExpoundDetailAdapter adapter, CartoonComment item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "只能删除自己的评论", Toast.LENGTH_SHORT).show();
    }
}
