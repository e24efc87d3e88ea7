/*
 * Keeps the listen history as one JSON array of tracks in private shared preferences: record reads
 * the array, drops earlier entries matching the new track's id, puts the track first and writes
 * the whole list back.
 */
package com.valberex.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.valberex.bean.QuickListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The listen history: the tracks listened to, the latest first, each once.
 */
public class RecordUtils {
    static final String PREFS = "listen_history";
    static final String KEY = "tracks";

    public static void record(Context context, QuickListener track) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // The "[]" default gives an empty list on the first call; the ArrayList copy takes the
        // remove and add below.
        List<QuickListener> history = new ArrayList<>(JSON.parseArray(prefs.getString(KEY, "[]"), QuickListener.class));
        for (Iterator<QuickListener> it = history.iterator(); it.hasNext(); ) {
            if (it.next().getId() == track.getId()) {
                it.remove();
            }
        }
        // For history [3, 1, 2] and track 1 the result is [1, 3, 2]; the list is never trimmed.
        history.add(0, track);
        prefs.edit().putString(KEY, JSON.toJSONString(history)).apply();
    }
}
