/*
 * Stand-in for the endless-list library's load-more listener (the library is not served by any
 * registry). Called with the index of the page to load next.
 */
package cndroid.com.smoothendlesslibrary;

public interface EndLessListener {
    void onLoadMore(int page);
}
