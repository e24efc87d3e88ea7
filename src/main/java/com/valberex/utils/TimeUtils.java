/*
 * format splits seconds into minutes and seconds, so 185 gives "03:05" and 3723 gives "62:03";
 * parseTime folds the colon-separated parts left to right, so "1:02:03" gives 3723.
 */
package com.valberex.utils;

import java.util.Locale;

/**
 * Play times: seconds shown as "mm:ss", and "mm:ss", "hh:mm:ss" or plain seconds read back.
 */
public class TimeUtils {
    public static String format(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static int parseTime(String time) {
        int seconds = 0;
        if (time == null || time.trim().isEmpty()) {
            return 0;
        }
        for (String part : time.trim().split(":")) {
            // A part that isn't a number makes Integer.parseInt throw NumberFormatException.
            seconds = seconds * 60 + Integer.parseInt(part.trim());
        }
        return seconds;
    }
}
