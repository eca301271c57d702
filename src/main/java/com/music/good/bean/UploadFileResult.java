/*
 * Serializable result carrying a single public url string, null until assigned.
 */
package com.music.good.bean;

import java.io.Serializable;

public class UploadFileResult implements Serializable {
    public String url;
}
