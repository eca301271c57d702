/*
 * Package description whose price and right values arrive as strings and are converted on each
 * read. Empty or null strings yield 0.0. Otherwise the text goes through Double.parseDouble, which
 * throws NumberFormatException on non-numeric input.
 */
package com.music.good.bean;

import android.text.TextUtils;

import app.common.utils.AppUtils2;

public class VipPackageInfo {

    private int id;
    private String memDesc;
    private String memRight;
    private String originalPrice;
    private String todayPrice;
    private int type;

    public int getId() {
        return id;
    }

    public String getMemDesc() {
        return memDesc;
    }

    /**
     * Parsed as is, with no scaling, unlike the two price getters; for example "30" returns 30.0.
     */
    public double getMemRight() {
        if (!TextUtils.isEmpty(this.memRight)) {
            return Double.parseDouble(this.memRight);
        }
        return 0.0d;
    }

    /**
     * Parses the stored text and passes it to AppUtils2.divideAndRound with divisor 100.0 and
     * scale 2; for example "1990" is parsed to 1990.0 before that call.
     */
    public double getOriginalPrice() {
        if (!TextUtils.isEmpty(this.originalPrice)) {
            return AppUtils2.divideAndRound(Double.parseDouble(this.originalPrice), 100.0d, 2);
        }
        return 0.0d;
    }

    public double getTodayPrice() {
        if (!TextUtils.isEmpty(this.todayPrice)) {
            return AppUtils2.divideAndRound(Double.parseDouble(this.todayPrice), 100.0d, 2);
        }
        return 0.0d;
    }

    public int getType() {
        return type;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMemDesc(String memDesc) {
        this.memDesc = memDesc;
    }

    public void setMemRight(String memRight) {
        this.memRight = memRight;
    }

    public void setOriginalPrice(String originalPrice) {
        this.originalPrice = originalPrice;
    }

    public void setTodayPrice(String todayPrice) {
        this.todayPrice = todayPrice;
    }

    public void setType(int type) {
        this.type = type;
    }
}
