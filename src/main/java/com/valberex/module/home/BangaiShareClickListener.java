/*
 * Opens sharing for one bangai row through ShareUtils, passing the row's title, cover, catalog and
 * id.
 */
package com.valberex.module.home;

import android.view.View;

import com.valberex.data.NewBase;
import com.valberex.http.StaticField;
import com.valberex.utils.ShareUtils;

class BangaiShareClickListener implements View.OnClickListener {
    private final BangaiListAdapter adapter;
    private final NewBase item;

    BangaiShareClickListener(BangaiListAdapter adapter, NewBase item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // The id is passed twice: once as text and once appended to the share base URL to form the
        // link.
        ShareUtils.share(adapter.activity, item.getTitle(), item.getCover_pic(), item.getCatalog(),
                String.valueOf(item.getId()), StaticField.URL_BANGAI_SHARE + item.getId());
    }
}
