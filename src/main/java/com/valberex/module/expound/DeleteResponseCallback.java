package com.valberex.module.expound;

import android.widget.Toast;

import com.valberex.http.BaseCallBack;
import com.valberex.module.LoadingHost;

/**
 * Removes the deleted comment and its row (the header is row 0) once the server confirms.
 */
class DeleteResponseCallback extends BaseCallBack {
    private final ExpoundDetailAdapter adapter;
    private final int position;

    DeleteResponseCallback(ExpoundDetailAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public Object parseNetworkResponse(String response) throws Exception {
        return response;
    }

    @Override
    public void onLoadSuccess(Object data) {
        adapter.comments.remove(position);
        adapter.notifyItemRemoved(position + 1);
        ((LoadingHost) adapter.context).dismissLoadingDialog();
    }

    @Override
    public void onContentNull() {
        onLoadFail();
    }

    @Override
    public void onLoadFail() {
        ((LoadingHost) adapter.context).dismissLoadingDialog();
        Toast.makeText(adapter.context, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
