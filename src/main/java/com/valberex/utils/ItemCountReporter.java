/*
 * Sends one MobclickAgent event named item_count whose only attribute, count, holds the number as
 * a string, for example "12" for 12 rows.
 */
package com.valberex.utils;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Sends the number of rows a list holds as an analytics event.
 */
public class ItemCountReporter {
    public static void report(Context context, int count) {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("count", String.valueOf(count));
        MobclickAgent.onEvent(context, "item_count", map);
    }
}
