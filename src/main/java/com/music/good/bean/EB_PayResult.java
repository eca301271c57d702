/*
 * Carries a payment outcome code, set once in the constructor.
 */
package com.music.good.bean;

/**
 * The WeChat pay answer: code 0 is paid.
 */
public class EB_PayResult {
    public int code;

    public EB_PayResult(int code) {
        this.code = code;
    }
}
