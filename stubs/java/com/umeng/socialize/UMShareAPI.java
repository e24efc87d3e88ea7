/*
 * Stand-in for the share SDK (an outside service that can't be had here). Sharing itself goes
 * through the system's share chooser; this object only takes the results handed back to it.
 */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

public class UMShareAPI {
    private static UMShareAPI instance;

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /**
     * The empty body drops every result, where the SDK's own method hands it to the pending share
     * or login callback.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
