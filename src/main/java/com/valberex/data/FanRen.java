/*
 * Holds only the context given at construction and declares no methods of its own.
 */
package com.valberex.data;

import android.content.Context;

/**
 * The object the expound page's script reaches as "FanRen".
 */
public class FanRen {
    private final Context context;

    public FanRen(Context context) {
        this.context = context;
    }
}
