/*
 * Toggles the like on one bangai row. checkLogin gates the request, and then the row's id, uid and
 * token are posted. Only a successful answer flips the row's is_approve flag, moves its approve
 * count by one and redraws that row. Failures and empty answers are ignored.
 */
package com.valberex.module.home;

import android.view.View;

import com.valberex.CartoonApp;
import com.valberex.data.NewBase;
import com.valberex.http.BaseCallBack;
import com.valberex.http.BuilderInstance;
import com.valberex.http.StaticField;

/**
 * Likes a row, or takes the like back, for the signed-in user.
 */
class BangaiLikeClickListener implements View.OnClickListener {
    private final BangaiListAdapter adapter;
    private final NewBase item;
    private final int position;

    BangaiLikeClickListener(BangaiListAdapter adapter, NewBase item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // checkLogin receives the adapter's activity; when it reports no login, no request is
        // sent.
        if (!CartoonApp.getInstance().checkLogin(adapter.activity)) {
            return;
        }
        BuilderInstance.getInstance().getPostBuilderInstance(StaticField.URL_BANGAI_LIKE)
                .addParams("id", String.valueOf(item.getId()))
                .addParams("uid", CartoonApp.getInstance().getUid())
                .addParams("token", CartoonApp.getInstance().getToken()).build().execute(new BaseCallBack() {
            @Override
            public Object parseNetworkResponse(String response) throws Exception {
                return response;
            }

            @Override
            public void onLoadSuccess(Object data) {
                // The direction comes from the flag when the answer arrives: flag 1 with "10"
                // becomes 0 with "9", and flag 0 with "10" becomes 1 with "11". approve_num must
                // parse as an int.
                boolean liked = item.getIs_approve() == 1;
                item.setIs_approve(liked ? 0 : 1);
                item.setApprove_num(String.valueOf(Integer.parseInt(item.getApprove_num()) + (liked ? -1 : 1)));
                // Redraws only the position captured when the listener was bound.
                adapter.notifyItemChanged(position);
            }

            @Override
            public void onContentNull() {
            }

            @Override
            public void onLoadFail() {
            }
        });
    }
}
