/*
 * Holds the signed-in user's uid, token and mobile. All three are set once in the constructor and
 * have no setters.
 */
package com.valberex.data;

public class UserInfo {
    private String uid;
    private String token;
    private String mobile;

    public UserInfo(String uid, String token, String mobile) {
        this.uid = uid;
        this.token = token;
        this.mobile = mobile;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }

    public String getMobile() {
        return mobile;
    }
}
