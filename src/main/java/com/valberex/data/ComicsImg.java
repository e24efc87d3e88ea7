/*
 * A single-field holder for one chapter page's image address, kept exactly as the server sends it.
 */
package com.valberex.data;

/**
 * One page image of a comic chapter; remote_connect is its address without the scheme.
 */
public class ComicsImg {
    private String remote_connect;

    public String getRemote_connect() {
        return remote_connect;
    }

    public void setRemote_connect(String remote_connect) {
        this.remote_connect = remote_connect;
    }
}
