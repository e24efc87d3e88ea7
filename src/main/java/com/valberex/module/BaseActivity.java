/*
 * Gives each screen its layout and ButterKnife view binding in onCreate, a shared sort-order
 * toggle, and one lazily made loading dialog for LoadingHost.
 */
package com.valberex.module;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Sets the screen's layout and binds its views before the subclass's onCreate goes on.
 */
public abstract class BaseActivity extends Activity implements LoadingHost {
    /**
     * "desc" shows lists in their stored order, labelled 正序; "asc" shows them reversed.
     */
    protected String sortOrder = "desc";
    private ProgressDialog loadingDialog;

    protected abstract int getLayoutId();

    protected abstract int getContainerId();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding runs after setContentView because the views must exist first; subclasses can
        // read bound fields only after calling super.onCreate.
        ButterKnife.bind(this);
    }

    /**
     * Flips sortOrder and returns the label for the order now shown.
     */
    protected String switchSortOrder() {
        // Example: from desc this sets asc and returns 倒序; calling it again restores desc and
        // returns 正序.
        sortOrder = "desc".equals(sortOrder) ? "asc" : "desc";
        return "desc".equals(sortOrder) ? "正序" : "倒序";
    }

    @Override
    public void showLoadingDialog() {
        // The dialog is made once and reused, so repeated shows do not stack dialogs.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setMessage("加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
