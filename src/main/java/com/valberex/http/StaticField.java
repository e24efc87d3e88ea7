/*
 * Builds every backend endpoint from the single API base, so changing API moves all of them at
 * once.
 */
package com.valberex.http;

/**
 * Addresses of the app's backend.
 */
public class StaticField {
    public static final String API = "http://app.example/";
    public static final String URL_QMAN_LIST = API + "api/bangai/list";
    public static final String URL_PARSE_LIST = API + "api/expound/list";
    public static final String URL_DEL_COMMENT = API + "api/comment/delete";
    public static final String URL_BANGAI_LIKE = API + "api/bangai/like";
    public static final String URL_BANGAI_CHAPTERS = API + "api/bangai/chapters";
    public static final String URL_ADD_COMMENT = API + "api/comment/add";
    public static final String URL_COMMENT_LIST = API + "api/comment/list";
    public static final String URL_COMMENT_LIKE = API + "api/comment/like";
    public static final String URL_LISTEN_LIST = API + "api/listen/list";
    public static final String URL_LISTEN_REPORT = API + "api/listen/report";
    /**
     * Ends with the id= query key, so the caller appends the bangai id as the final characters.
     */
    public static final String URL_BANGAI_SHARE = API + "h5/bangai?id=";
}
