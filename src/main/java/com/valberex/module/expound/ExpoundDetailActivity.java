/*
 * Shows one expound's comments and lets the user post a comment or a reply. onCreate reads the
 * target id, comment type and optional title from the intent, wires the adapter with this activity
 * as its comment listener, and loads page 1. The endless list then calls onLoadMore for later
 * pages, but only while the last page came back full. Clicking a comment stores it in replyTo,
 * which sendComment sends as reply_id and clears after a successful post. After that post the list
 * reloads from page 1.
 */
package com.valberex.module.expound;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import cndroid.com.smoothendlesslibrary.EndLessListener;
import cndroid.com.smoothendlesslibrary.EndLessRecyclerView;

import com.alibaba.fastjson.JSON;
import com.valberex.CartoonApp;
import com.valberex.data.CartoonComment;
import com.valberex.data.Expound;
import com.valberex.data.response.CommentListResp;
import com.valberex.http.BaseCallBack;
import com.valberex.http.BuilderInstance;
import com.valberex.http.StaticField;
import com.valberex.module.BaseActivity;

import java.util.ArrayList;

/**
 * One expound: its page as the list header, then its comments, pages of 20 loading on demand, and
 * a comment box that also answers a chosen comment.
 */
public class ExpoundDetailActivity extends BaseActivity implements View.OnClickListener,
        ExpoundDetailAdapter.CommentActionListener, EndLessListener {
    /**
     * Rows asked for per request; a page shorter than this ends the endless loading.
     */
    private static final int PAGE_SIZE = 20;
    private String targetId;
    /**
     * Sent with every list and post request; it is 3 when the intent carries no comment_type.
     */
    private int commentType;
    private EndLessRecyclerView recycleView;
    private ExpoundDetailAdapter adapter;
    private EditText etComment;
    /**
     * The comment the next post answers, or null for a plain comment. It is set by onCommentClick
     * and cleared only after a successful post.
     */
    private CartoonComment replyTo;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_expound_detail;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetId = getIntent().getStringExtra("target_id");
        commentType = getIntent().getIntExtra("comment_type", 3);
        Expound expound = (Expound) getIntent().getSerializableExtra("target_object");
        // The title is set only when the intent carries the expound; otherwise the layout's own
        // text stays.
        if (expound != null) {
            ((TextView) findViewById(R.id.tv_title)).setText(expound.getTitle());
        }
        etComment = (EditText) findViewById(R.id.et_comment);
        findViewById(R.id.bt_left).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        recycleView = (EndLessRecyclerView) findViewById(R.id.recycle_view);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ExpoundDetailAdapter(this, this, targetId);
        // Routes the adapter's comment and avatar clicks back to onCommentClick and onUserClick
        // below.
        adapter.setCommentListener(this);
        recycleView.setAdapter(adapter);
        // With show_keyboard set, the comment box takes focus and the soft keyboard is asked for
        // before the first page loads.
        if (getIntent().getBooleanExtra("show_keyboard", false)) {
            raiseKeyboard();
        }
        loadComments(1);
    }

    /**
     * Focus must come first, because showSoftInput acts on the given view, which should be the
     * focused one. SHOW_IMPLICIT marks the request as not coming directly from the user.
     */
    private void raiseKeyboard() {
        etComment.requestFocus();
        ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                .showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Fetches one page of comments for this target and type. Page 1 replaces the adapter's list
     * and total; any other page appends.
     */
    private void loadComments(final int page) {
        if (page == 1) {
            // Reloading from page 1, as after a post, also resets the endless view's page index to
            // 1.
            recycleView.setStartPageIndex(1);
        }
        BuilderInstance.getInstance().getGetBuilderInstance(StaticField.URL_COMMENT_LIST)
                .addParams("target_id", targetId)
                .addParams("comment_type", String.valueOf(commentType))
                .addParams("page", String.valueOf(page))
                .addParams("pageSize", String.valueOf(PAGE_SIZE)).build().execute(new BaseCallBack() {
            @Override
            public Object parseNetworkResponse(String response) throws Exception {
                return JSON.parseObject(response, CommentListResp.class);
            }

            @Override
            public void onLoadSuccess(Object data) {
                CommentListResp response = (CommentListResp) data;
                // A fresh list is built so that a null list in the response becomes an empty page
                // rather than a null handed to the adapter.
                ArrayList<CartoonComment> list = new ArrayList<>();
                if (response.getList() != null) {
                    list.addAll(response.getList());
                }
                if (page == 1) {
                    // Only page 1 updates the total, taken from the response count.
                    adapter.setData(list, response.getCount());
                } else {
                    adapter.appendComments(list);
                }
                recycleView.finishLoading();
                // A full page keeps this activity as the listener for the next one. A short page,
                // such as 7 of 20, removes it so no more pages are asked for. An exact multiple of
                // 20 costs one more request, which comes back short or empty.
                recycleView.setEndLessListener(list.size() < PAGE_SIZE ? null : ExpoundDetailActivity.this);
            }

            @Override
            public void onContentNull() {
                // An empty or failed answer only stops the loading indicator and leaves the
                // endless listener unchanged.
                recycleView.finishLoading();
            }

            @Override
            public void onLoadFail() {
                recycleView.finishLoading();
            }
        });
    }

    @Override
    public void onLoadMore(int page) {
        // The page number comes from the endless view.
        loadComments(page);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                finish();
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    /**
     * The next comment sent answers this one.
     */
    @Override
    public void onCommentClick(CartoonComment comment, int position) {
        replyTo = comment;
        // The hint names the user being answered; it goes back to the plain prompt after a
        // successful post.
        etComment.setHint("回复 " + comment.getNickname());
        raiseKeyboard();
    }

    @Override
    public void onUserClick(CartoonComment comment, int position) {
    }

    /**
     * Posts the trimmed text for this target, together with replyTo's id as reply_id (or an empty
     * string when there is none) and the current uid.
     */
    private void sendComment() {
        String content = etComment.getText().toString().trim();
        // Blank or whitespace-only text sends nothing.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // checkLogin receives this activity. When it reports no login, nothing is sent and the
        // text stays in the box.
        if (!CartoonApp.getInstance().checkLogin(this)) {
            return;
        }
        BuilderInstance.getInstance().getPostBuilderInstance(StaticField.URL_ADD_COMMENT)
                .addParams("target_id", targetId)
                .addParams("comment_type", String.valueOf(commentType))
                .addParams("content", content)
                .addParams("reply_id", replyTo == null ? "" : replyTo.getId())
                .addParams("uid", CartoonApp.getInstance().getUid()).build().execute(new BaseCallBack() {
            @Override
            public Object parseNetworkResponse(String response) throws Exception {
                return response;
            }

            @Override
            public void onLoadSuccess(Object data) {
                // Clearing the text, hint and replyTo before reloading page 1 makes the next post
                // a plain comment, and the new comment appears through the fresh first page.
                etComment.setText("");
                etComment.setHint("写评论");
                replyTo = null;
                loadComments(1);
            }

            // A failure or an empty answer keeps the text and reply target, so the user can send
            // again.
            @Override
            public void onContentNull() {
            }

            @Override
            public void onLoadFail() {
            }
        });
    }
}
