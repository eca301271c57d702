/*
 * v_t arrives as a string, unlike LoginBean's long, so it needs parsing before it goes into
 * LoginBean.setV_t.
 */
package com.music.good.bean;

import java.io.Serializable;

/**
 * A paid order as the server confirms it: v_t is the new end of the VIP time.
 */
public class PayRulsetBean implements Serializable {
    private String v_t;

    public String getV_t() {
        return v_t;
    }
}
