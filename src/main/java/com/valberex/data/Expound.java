/*
 * Carries one expound list entry as parsed from ExpoundListResp. Being Serializable lets the whole
 * object travel in an Intent extra to its detail screen.
 */
package com.valberex.data;

import java.io.Serializable;

/**
 * An expound entry of the home list; handed whole to its detail screen.
 */
public class Expound implements Serializable {
    private int id;
    private String title;
    private String create_time;
    /**
     * The counts are strings as sent, so they are shown as they come and must be parsed before any
     * change.
     */
    private String comment_num;
    private String approve_num;
    private String cover_pic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getComment_num() {
        return comment_num;
    }

    public void setComment_num(String comment_num) {
        this.comment_num = comment_num;
    }

    public String getApprove_num() {
        return approve_num;
    }

    public void setApprove_num(String approve_num) {
        this.approve_num = approve_num;
    }

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }
}
