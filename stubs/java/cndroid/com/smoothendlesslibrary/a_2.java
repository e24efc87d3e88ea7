/*
 * Stand-in for the endless-list library's list helper (the library is not served by any registry).
 */
package cndroid.com.smoothendlesslibrary;

import java.util.List;

public class a_2 {
    /**
     * True for a null or empty list.
     */
    public static boolean a(List<?> list) {
        return list == null || list.isEmpty();
    }
}
