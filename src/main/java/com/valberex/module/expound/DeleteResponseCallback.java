/*
 * Handles the server's answer to a comment delete. Success drops the row at the stored position
 * and passes the list back to the adapter with the total lowered by one. An empty or failed answer
 * only closes the loading dialog and shows a toast. In every case the adapter's context must be a
 * LoadingHost.
 */
package com.valberex.module.expound;

import android.widget.Toast;

import com.valberex.http.BaseCallBack;
import com.valberex.module.LoadingHost;

/**
 * Removes the deleted comment once the server confirms, lowers the total and redraws the rows, so
 * each row's floor and its delete and like actions match the list again.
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
        // The body is passed on unparsed, because success alone decides what happens and its
        // content is never read.
        return response;
    }

    @Override
    public void onLoadSuccess(Object data) {
        adapter.comments.remove(position);
        // totalCount must hold a decimal integer: a total of "12" is passed on as "11".
        adapter.setData(adapter.comments, String.valueOf(Integer.parseInt(adapter.totalCount) - 1));
        ((LoadingHost) adapter.context).dismissLoadingDialog();
    }

    @Override
    public void onContentNull() {
        // An empty answer is treated exactly like a failure.
        onLoadFail();
    }

    @Override
    public void onLoadFail() {
        ((LoadingHost) adapter.context).dismissLoadingDialog();
        Toast.makeText(adapter.context, "删除失败", Toast.LENGTH_SHORT).show();
    }
}
