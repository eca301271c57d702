/*
 * Carries one flag, set in the constructor, about refreshing user info.
 */
package com.music.good.bean;

public class EB_UpdateUserInfo {
    public boolean update;

    public EB_UpdateUserInfo(boolean update) {
        this.update = update;
    }
}
