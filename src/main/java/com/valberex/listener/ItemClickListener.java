/*
 * Reports a click on a list row, with the row's view and its adapter position.
 */
package com.valberex.listener;

import android.view.View;

public interface ItemClickListener {
    void onItemClick(View itemView, int position);
}
