/*
 * Lets request code block any screen with a dialog without knowing the screen's class.
 */
package com.valberex.module;

/**
 * A screen that can show a blocking loading dialog while a request runs.
 */
public interface LoadingHost {
    void showLoadingDialog();

    void dismissLoadingDialog();
}
