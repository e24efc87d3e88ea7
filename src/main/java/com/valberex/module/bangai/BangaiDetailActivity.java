/*
 * Shows one bangai chapter and lets the reader switch chapters and post a comment. onCreate reads
 * target_id and the comment type from the Intent, wires the back, catalog and send buttons, then
 * fetches the chapter list. When the list arrives, the popup gets a copy and showChapter picks the
 * chapter that CollectStore marks as chosen. Picking a row in the popup marks it in CollectStore
 * and calls onHide, which hides the popup and redraws the chosen chapter.
 */
package com.valberex.module.bangai;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import cn.com.xuanjiezhimen.R;

import com.alibaba.fastjson.JSON;
import com.valberex.CartoonApp;
import com.valberex.data.NewBase;
import com.valberex.data.response.NewBaseListResp;
import com.valberex.http.BaseCallBack;
import com.valberex.http.BuilderInstance;
import com.valberex.http.StaticField;
import com.valberex.module.BaseActivity;
import com.valberex.utils.CollectStore;

import java.util.ArrayList;
import java.util.List;

/**
 * One bangai item: the chapter being read, a popup to pick another chapter, and a comment box.
 */
public class BangaiDetailActivity extends BaseActivity implements View.OnClickListener, PopupListeners.HideListener {
    private String targetId;
    private int commentType;
    /**
     * Null until the chapter request succeeds, and the catalog button does nothing before then.
     */
    private List<NewBase> chapters;
    private TextView tvTitle;
    private TextView tvChapter;
    private EditText etComment;
    private BangaiPopView popView;

    @Override
    protected int getLayoutId() {
        return R.layout.ac_bangai_detail;
    }

    @Override
    protected int getContainerId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        targetId = getIntent().getStringExtra("target_id");
        // Sent as comment_type with each comment; it is 8 when the Intent has no such extra.
        commentType = getIntent().getIntExtra("comment_type", 8);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvChapter = (TextView) findViewById(R.id.tv_chapter);
        etComment = (EditText) findViewById(R.id.et_comment);
        popView = (BangaiPopView) findViewById(R.id.pop_view);
        popView.setOnHideListener(this);
        findViewById(R.id.bt_left).setOnClickListener(this);
        findViewById(R.id.tv_catalog).setOnClickListener(this);
        findViewById(R.id.tv_send).setOnClickListener(this);
        // When opened with show_keyboard set, the screen focuses the comment box and asks for the
        // soft keyboard at once.
        if (getIntent().getBooleanExtra("show_keyboard", false)) {
            etComment.requestFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE))
                    .showSoftInput(etComment, InputMethodManager.SHOW_IMPLICIT);
        }
        loadChapters();
    }

    private void loadChapters() {
        BuilderInstance.getInstance().getGetBuilderInstance(StaticField.URL_BANGAI_CHAPTERS)
                .addParams("target_id", targetId).build().execute(new BaseCallBack() {
            @Override
            public Object parseNetworkResponse(String response) throws Exception {
                // If the parse yields null, getList throws and the request ends in onLoadFail. A
                // null or empty list ends in onContentNull, so onLoadSuccess always gets at least
                // one chapter.
                return JSON.parseObject(response, NewBaseListResp.class).getList();
            }

            @Override
            public void onLoadSuccess(Object data) {
                chapters = (List<NewBase>) data;
                // the popup sorts its own copy
                popView.setData(new ArrayList<>(chapters), BangaiDetailActivity.this);
                showChapter();
            }

            @Override
            public void onContentNull() {
            }

            @Override
            public void onLoadFail() {
            }
        });
    }

    /**
     * Shows the chosen chapter, or the first one while none of these is chosen.
     */
    private void showChapter() {
        // get(0) cannot fail because onLoadSuccess only runs with a non-empty list; the first
        // chapter is the fallback.
        NewBase current = chapters.get(0);
        for (NewBase chapter : chapters) {
            // No break, so if several chapters are marked, the last one in list order wins. For
            // example, with chapters 3, 5 and 9 and only 5 marked, chapter 5 is shown.
            if (CollectStore.getInstance().isSelected(String.valueOf(chapter.getId()))) {
                current = chapter;
            }
        }
        tvTitle.setText(current.getTitle());
        tvChapter.setText(current.getCatalog());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_left:
                finish();
                break;
            case R.id.tv_catalog:
                // Taps are ignored until chapters load, so the popup is never opened without data.
                if (chapters != null) {
                    popView.setVisibility(View.VISIBLE);
                    popView.showAnimation();
                }
                break;
            case R.id.tv_send:
                sendComment();
                break;
        }
    }

    @Override
    public void onHide() {
        // The popup stays visible while its hide animation plays and is set to GONE only when the
        // animation ends.
        popView.hideAnimation(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                popView.setVisibility(View.GONE);
            }
        });
        // Runs right away, not after the animation, so the new chapter shows while the popup is
        // still closing.
        showChapter();
    }

    private void sendComment() {
        String content = etComment.getText().toString().trim();
        // Blank or whitespace-only text is dropped before any sign-in check.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        // checkLogin shows its own toast, so a signed-out user sees a prompt and nothing is sent.
        if (!CartoonApp.getInstance().checkLogin(this)) {
            return;
        }
        BuilderInstance.getInstance().getPostBuilderInstance(StaticField.URL_ADD_COMMENT)
                .addParams("target_id", targetId)
                .addParams("comment_type", String.valueOf(commentType))
                .addParams("content", content)
                .addParams("uid", CartoonApp.getInstance().getUid()).build().execute(new BaseCallBack() {
            @Override
            public Object parseNetworkResponse(String response) throws Exception {
                // The body is passed through as is. An empty string is not a Collection, so any
                // successful response clears the box.
                return response;
            }

            @Override
            public void onLoadSuccess(Object data) {
                etComment.setText("");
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
