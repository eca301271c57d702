/*
 * Parsed from ServerApi.getRingListDetails answers; when the fields are absent, list is null and
 * lastPage is false.
 */
package com.music.good.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of a ring list's songs.
 */
public class MusicListBean implements Serializable {
    private ArrayList<MusicBean> list;
    private boolean lastPage;

    public ArrayList<MusicBean> getList() {
        return list;
    }

    public boolean isLastPage() {
        return lastPage;
    }
}
