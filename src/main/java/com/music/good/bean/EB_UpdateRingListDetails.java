/*
 * Pairs one RingListDetails with an int type; nothing here checks that type is 0 or 1.
 */
package com.music.good.bean;

/**
 * type 0: the ring list was changed, 1: it was deleted.
 */
public class EB_UpdateRingListDetails {
    public int type;
    public RingListDetails data;

    public EB_UpdateRingListDetails(int type, RingListDetails data) {
        this.type = type;
        this.data = data;
    }
}
