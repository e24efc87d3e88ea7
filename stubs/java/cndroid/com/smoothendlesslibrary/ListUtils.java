/*
 * Stand-in for the endless-list library's list helper (the library is not served by any registry).
 */
package cndroid.com.smoothendlesslibrary;

import java.util.List;

public class ListUtils {
    /**
     * True for a null or empty list.
     */
    public static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }
}
