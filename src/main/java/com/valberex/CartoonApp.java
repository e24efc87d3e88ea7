/*
 * Holds the one application instance, set in onCreate, and the signed-in user. getUid and getToken
 * read through the stored UserInfo and give null while signed out.
 */
package com.valberex;

import android.app.Activity;
import android.app.Application;
import android.widget.Toast;

import com.valberex.data.UserInfo;

/**
 * The application object. Sign-in is a service of its own: the signed-in user is what was stored
 * with setUserInfo, and null while signed out.
 */
public class CartoonApp extends Application {
    /**
     * Null until the platform calls onCreate, so getInstance must not be used before the
     * application is created.
     */
    private static CartoonApp instance;
    private UserInfo userInfo;

    public static CartoonApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public String getUid() {
        // Null when signed out; a caller that passes it to BuilderInstance.addParams ends up
        // sending an empty value.
        return userInfo == null ? null : userInfo.getUid();
    }

    public String getToken() {
        return userInfo == null ? null : userInfo.getToken();
    }

    /**
     * True when a user is signed in; otherwise asks for sign-in with a toast.
     */
    public boolean checkLogin(Activity activity) {
        if (userInfo != null) {
            return true;
        }
        // The toast appears over the given activity, and the caller must stop its action on a
        // false result.
        Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        return false;
    }
}
