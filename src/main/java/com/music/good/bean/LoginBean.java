/*
 * Member data with getters. Only memberId and v_t have setters, so openId and phone are filled
 * only when Gson parses the loginByPhone answer.
 */
package com.music.good.bean;

import java.io.Serializable;

/**
 * The signed-in member: from the phone login, or only its id after a WeChat login. v_t is the
 * end of the VIP time in milliseconds.
 */
public class LoginBean implements Serializable {
    private String memberId;
    private String openId;
    private String phone;
    /**
     * Stays 0 when the field is absent from the parsed answer.
     */
    private long v_t;

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOpenId() {
        return openId;
    }

    public String getPhone() {
        return phone;
    }

    public long getV_t() {
        return v_t;
    }

    public void setV_t(long v_t) {
        this.v_t = v_t;
    }
}
