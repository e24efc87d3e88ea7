/*
 * Reuses CommentClickListener unchanged for the whole row, passing the adapter, the comment and
 * its index straight through.
 */
package com.valberex.module.expound;

import com.valberex.data.CartoonComment;

/**
 * A click on a comment's row: the same as a click on its reply count.
 */
class ItemClickListener extends CommentClickListener {
    ItemClickListener(ExpoundDetailAdapter adapter, CartoonComment item, int index) {
        super(adapter, item, index);
    }
}
