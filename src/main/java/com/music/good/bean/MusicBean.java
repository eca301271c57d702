/*
 * One song, read by RingListAdapter for the name and the like icon; like is false when it is
 * absent from parsed data.
 */
package com.music.good.bean;

import java.io.Serializable;

public class MusicBean implements Serializable {
    private String id;
    private String name;
    private String audioUrl;
    private boolean like;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }
}
