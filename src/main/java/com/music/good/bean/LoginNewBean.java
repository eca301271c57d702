/*
 * Read-only: both fields come only from Gson parsing the answer that ServerApi.loginByWx requests
 * into this class.
 */
package com.music.good.bean;

import java.io.Serializable;

/**
 * The answer to a WeChat login: the token to send and the user's id.
 */
public class LoginNewBean implements Serializable {
    private String authorization;
    private String userId;

    public String getAuthorization() {
        return authorization;
    }

    public String getUserId() {
        return userId;
    }
}
