/*
 * Stand-in for the analytics SDK's event call (an outside service that can't be had here): it
 * takes the event and sends it nowhere.
 */
package com.umeng.a;

import android.content.Context;

import java.util.Map;

public class b_2 {
    public static void a(Context context, String eventId, Map<String, String> attributes) {
    }
}
