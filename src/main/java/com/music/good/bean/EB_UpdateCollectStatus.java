/*
 * Carries the like state of one item by id, with an int type passed through unchecked.
 */
package com.music.good.bean;

public class EB_UpdateCollectStatus {
    public int type;
    public String id;
    public boolean like;

    public EB_UpdateCollectStatus(int type, String id, boolean like) {
        this.type = type;
        this.id = id;
        this.like = like;
    }
}
