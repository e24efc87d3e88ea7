/*
 * Writes debug and warning lines through android.util.Log only while the process-wide flag is on,
 * which it isn't until setEnabled(true); the tag is the simple name of a passed Class, or of the
 * passed object's class.
 */
package fm.qingting;

import android.util.Log;

/**
 * The player's log, written to android.util.Log while enabled, tagged with the caller's class.
 */
public class Logger {
    /**
     * volatile makes a change made on one thread visible to logging calls on the others.
     */
    private static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        Logger.enabled = enabled;
    }

    public static void debug(Object from, String message) {
        if (enabled) {
            Log.d(tag(from), message);
        }
    }

    public static void warn(Object from, String message) {
        if (enabled) {
            Log.w(tag(from), message);
        }
    }

    private static String tag(Object from) {
        return (from instanceof Class ? (Class<?>) from : from.getClass()).getSimpleName();
    }
}
