/*
 * Profile fields are all kept as strings, sex and birth included, behind setters that do no
 * checks. Getters return text rather than null until a setter stores null, which the setters
 * accept.
 */
package com.music.good.bean;

import java.io.Serializable;

/**
 * The local profile. Every value starts as "".
 */
public class Person implements Serializable {
    private String avatarUrl = "";
    private String nickName = "";
    private String sex = "";
    private String phoneNum = "";
    /**
     * Free text; no date format is enforced here.
     */
    private String birth = "";
    private String constellation = "";

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getBirth() {
        return birth;
    }

    public void setBirth(String birth) {
        this.birth = birth;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }
}
