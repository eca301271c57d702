/*
 * Config values with getters and setters. The ad settings are strings, while value, provinceStatus
 * and forceLogin are ints that default to 0.
 */
package com.music.good.bean;

import java.io.Serializable;

/**
 * The system configuration from the server together with the ad switches from the tracking
 * configuration.
 */
public class MyAppServerConfigInfo implements Serializable {
    private String splashStatus;
    private String openScreenAd;
    private String insertScreenAd;
    private String infoStreamAd;
    private String videoAd;
    /**
     * Gson fills fields directly, so a JSON number reaches this field without the parsing setter
     * below.
     */
    private int value;
    private int provinceStatus;
    private int forceLogin;

    public String getSplashStatus() {
        return splashStatus;
    }

    public void setSplashStatus(String splashStatus) {
        this.splashStatus = splashStatus;
    }

    public String getOpenScreenAd() {
        return openScreenAd;
    }

    public void setOpenScreenAd(String openScreenAd) {
        this.openScreenAd = openScreenAd;
    }

    public String getInsertScreenAd() {
        return insertScreenAd;
    }

    public void setInsertScreenAd(String insertScreenAd) {
        this.insertScreenAd = insertScreenAd;
    }

    public String getInfoStreamAd() {
        return infoStreamAd;
    }

    public void setInfoStreamAd(String infoStreamAd) {
        this.infoStreamAd = infoStreamAd;
    }

    public String getVideoAd() {
        return videoAd;
    }

    public void setVideoAd(String videoAd) {
        this.videoAd = videoAd;
    }

    public int getValue() {
        return value;
    }

    /**
     * The setter parses the string, so "12" stores 12; a non-numeric or null string throws
     * NumberFormatException and leaves value unchanged.
     */
    public void setValue(String value) {
        this.value = Integer.parseInt(value);
    }

    public int getProvinceStatus() {
        return provinceStatus;
    }

    public void setProvinceStatus(int provinceStatus) {
        this.provinceStatus = provinceStatus;
    }

    public int getForceLogin() {
        return forceLogin;
    }

    public void setForceLogin(int forceLogin) {
        this.forceLogin = forceLogin;
    }
}
