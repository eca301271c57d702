/*
 * A Serializable pair of strings with getters and setters; neither value is checked, so url may be
 * null or empty.
 */
package com.music.good.bean;

import java.io.Serializable;

/**
 * One picture or video: its id and its path or URL.
 */
public class MediaDetailsInfo implements Serializable {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
