/*
 * Carries one quick-listen track as parsed from the server. QuickListenerPlayer plays
 * remote_connect and tells tracks apart by id.
 */
package com.valberex.bean;

import java.io.Serializable;

/**
 * A quick-listen track. duration is "mm:ss" (or seconds), size is in bytes.
 */
public class QuickListener implements Serializable {
    /**
     * Compared by value in load and skip to decide whether a track is already current and where it
     * sits in the list.
     */
    private int id;
    private String title;
    private String cover_pic;
    /**
     * Passed unchanged to MediaPlayer.setDataSource, so it must be an address the player can open.
     */
    private String remote_connect;
    private int click_num;
    private String duration;
    private long size;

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

    public String getCover_pic() {
        return cover_pic;
    }

    public void setCover_pic(String cover_pic) {
        this.cover_pic = cover_pic;
    }

    public String getRemote_connect() {
        return remote_connect;
    }

    public void setRemote_connect(String remote_connect) {
        this.remote_connect = remote_connect;
    }

    public int getClick_num() {
        return click_num;
    }

    public void setClick_num(int click_num) {
        this.click_num = click_num;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }
}
