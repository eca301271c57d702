/*
 * Serializable record of a ring list: its id, owner userId, name, description, photo URL and
 * ringtone count. Each value sits in a private field with a plain getter and setter and no
 * validation, so any value, null included, is stored as given.
 */
package com.music.good.bean;

import java.io.Serializable;

public class RingListDetails implements Serializable {
    private String description;
    private String id;
    private String photoUrl;
    /**
     * Stored as a long that stays 0 when never set, while every String field here stays null until
     * assigned.
     */
    private long ringtoneCount;
    private String ringtoneName;
    private String userId;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return id;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public long getRingtoneCount() {
        return ringtoneCount;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public String getUserId() {
        return userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRingtoneCount(long ringtoneCount) {
        this.ringtoneCount = ringtoneCount;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
