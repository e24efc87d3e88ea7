package com.valberex.http;

/**
 * Addresses of the app's backend.
 */
public class StaticField {
    public static final String API = "http://app.example/";
    public static final String URL_QMAN_LIST = API + "api/bangai/list";
    public static final String URL_PARSE_LIST = API + "api/expound/list";
    public static final String URL_DEL_COMMENT = API + "api/comment/delete";
}
