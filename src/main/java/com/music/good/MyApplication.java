/*
 * Keeps app-wide static state: the Application set in App.onCreate, the current UserInfo and the
 * LoginBean of the signed-in member. getInstance and getContext return null until App.onCreate has
 * run. setUserId needs that instance to reach SharedPreferences, so it must not be called earlier.
 */
package com.music.good;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.music.good.bean.LoginBean;
import com.music.good.bean.UserInfo;

/**
 * Holds the app instance and the signed-in user. Until setUserInfo is called the user is a visitor.
 * The application class itself is App: a static getUser() can't sit in a Context subclass, whose
 * getUser() is an instance method in the Android 15 classes.
 */
public class MyApplication {
    private static Application instance;
    /**
     * Starts as an empty UserInfo, and setUserInfo swaps null for a new one, so getUser never
     * returns null.
     */
    private static UserInfo userInfo = new UserInfo();

    // 登录的会员信息: set by the phone login, and by setUserId after a WeChat login
    public static LoginBean currentUser = new LoginBean();

    public static class App extends Application {
        @Override
        public void onCreate() {
            super.onCreate();
            instance = this;
        }
    }

    public static Application getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public static UserInfo getUser() {
        return userInfo;
    }

    public static void setUserInfo(UserInfo user) {
        userInfo = user == null ? new UserInfo() : user;
    }

    /**
     * Stored where AppDataUtils.getUserId reads it. The signed-in user is the member who pays.
     */
    public static void setUserId(String userId) {
        // Replaces the bean instead of editing it, so any other data held by the previous
        // LoginBean is dropped.
        currentUser = new LoginBean();
        currentUser.setMemberId(userId);
        SharedPreferences sp = instance.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE);
        // commit writes synchronously, so the id is stored before this method returns.
        sp.edit().putString("userId", userId).commit();
    }
}
