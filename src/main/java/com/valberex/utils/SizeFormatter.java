/*
 * Formats bytes below 1024 as whole bytes, below 1024 * 1024 as kilobytes and otherwise as
 * megabytes with one decimal: 1023 gives "1023B", 1536 gives "1.5K".
 */
package com.valberex.utils;

import java.util.Locale;

/**
 * A size in bytes as B, K or M.
 */
public class SizeFormatter {
    public static String format(long size) {
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.US, "%.1fK", size / 1024f);
        }
        return String.format(Locale.US, "%.1fM", size / (1024f * 1024f));
    }
}
