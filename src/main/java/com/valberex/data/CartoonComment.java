/*
 * Holds one comment row as parsed from the comment list response. Every count arrives as a string,
 * and the item is passed to the click listeners that open its replies or delete it.
 */
package com.valberex.data;

/**
 * A comment under an expound.
 */
public class CartoonComment {
    /**
     * Sent as the comment's identity when the delete text is clicked.
     */
    private String id;
    private String uid;
    private String nickname;
    private String avatar;
    private String create_time;
    private String content;
    /**
     * comment_num and approve_num are strings, so any arithmetic on them needs parsing first, and
     * parsing fails on non-numeric text.
     */
    private String comment_num;
    private String approve_num;
    /**
     * The one int among the counts and flags here; the others keep the server's string form.
     */
    private int is_approve;
    /**
     * honorName and lvName are plain display strings; nothing here checks or formats them.
     */
    private String honorName;
    private String lvName;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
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

    public int getIs_approve() {
        return is_approve;
    }

    public void setIs_approve(int is_approve) {
        this.is_approve = is_approve;
    }

    public String getHonorName() {
        return honorName;
    }

    public void setHonorName(String honorName) {
        this.honorName = honorName;
    }

    public String getLvName() {
        return lvName;
    }

    public void setLvName(String lvName) {
        this.lvName = lvName;
    }
}
