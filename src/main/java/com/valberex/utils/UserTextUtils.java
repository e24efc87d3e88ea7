/*
 * Colours a user name orange when uid is non-empty and equals the signed-in uid from the
 * application instance, and grey otherwise, so an empty uid never counts as the user's own.
 */
package com.valberex.utils;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.valberex.CartoonApp;

/**
 * Shows the signed-in user's own name in the highlight colour, others' names in grey.
 */
public class UserTextUtils {
    public static void styleUserName(TextView tv, String uid) {
        boolean own = !TextUtils.isEmpty(uid) && TextUtils.equals(uid, CartoonApp.getInstance().getUid());
        tv.setTextColor(Color.parseColor(own ? "#ef5f11" : "#5b5c5e"));
    }
}
