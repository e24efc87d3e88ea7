/*
 * Toggles the like on one comment. After a login check through the adapter, it posts the comment
 * id, uid and token. Only once the server accepts does it flip the comment's is_approve flag, move
 * its approve count by one and redraw that single row. A failed or empty answer changes nothing.
 */
package com.valberex.module.expound;

import android.view.View;
import android.widget.Toast;

import com.valberex.CartoonApp;
import com.valberex.data.CartoonComment;
import com.valberex.http.BaseCallBack;
import com.valberex.http.BuilderInstance;
import com.valberex.http.StaticField;

/**
 * Likes a comment, or takes the like back, for the signed-in user.
 */
class FocusClickListener implements View.OnClickListener {
    private final ExpoundDetailAdapter adapter;
    private final CartoonComment item;
    private final int position;

    FocusClickListener(ExpoundDetailAdapter adapter, CartoonComment item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // When not logged in, a toast asks the user to sign in and no request is sent.
        if (!adapter.isLoggedIn()) {
            Toast.makeText(adapter.context, "请先登录", Toast.LENGTH_SHORT).show();
            return;
        }
        BuilderInstance.getInstance().getPostBuilderInstance(StaticField.URL_COMMENT_LIKE)
                .addParams("id", item.getId())
                .addParams("uid", CartoonApp.getInstance().getUid())
                .addParams("token", CartoonApp.getInstance().getToken()).build().execute(new BaseCallBack() {
            @Override
            public Object parseNetworkResponse(String response) throws Exception {
                return response;
            }

            @Override
            public void onLoadSuccess(Object data) {
                // The local flag, read when the answer arrives, decides the direction. Flag 1 with
                // count "5" becomes flag 0 and "4"; flag 0 with "5" becomes flag 1 and "6".
                // approve_num must be a decimal string.
                boolean liked = item.getIs_approve() == 1;
                item.setIs_approve(liked ? 0 : 1);
                item.setApprove_num(String.valueOf(Integer.parseInt(item.getApprove_num()) + (liked ? -1 : 1)));
                // Redraws only the row at the position captured when this listener was made.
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
