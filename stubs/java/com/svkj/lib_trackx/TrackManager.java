// Stand-in for the svkj tracking SDK (com.svkj.lib_trackx): serves its ad configuration from public fields and records the reported ad shows and clicks.
package com.svkj.lib_trackx;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class TrackManager {
    public static TrackManager instance;

    public String splashStatus = "0";
    public boolean interstitialEnable = true;
    public boolean nativeEnable = true;
    public boolean rewardEnable = true;
    public boolean allEnable = true;
    public AdBean adBean = new AdBean();

    /**
     * One line a report: "show|ad|slotId|platform|type|money" or "click|slotId|extra|platform|type|money".
     */
    public final List<String> events = new ArrayList<>();

    public interface OnTrackConfigCallback {
        void onFinish(boolean success);
    }

    public static class AdBean {
        public String appId = "5400001";
        public String splashId = "888000001";
        public String interstitialId = "888000002";
        public String nativeId = "888000003";
        public String rewardId = "888000004";
    }

    public static TrackManager getInstance() {
        if (instance == null) {
            instance = new TrackManager();
        }
        return instance;
    }

    /**
     * Answers with the configuration held here, on the main thread.
     */
    public void requestConfig(Context context, OnTrackConfigCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(true));
    }

    public String getSplashStatus() {
        return splashStatus;
    }

    public boolean isInterstitialEnable() {
        return interstitialEnable;
    }

    public boolean isNativeEnable() {
        return nativeEnable;
    }

    public boolean isRewardEnable() {
        return rewardEnable;
    }

    public boolean isAllEnable() {
        return allEnable;
    }

    public AdBean getAdBean() {
        return adBean;
    }

    public void showAd(Object ad, String slotId, AdPlatform platform, AdType type, String money) {
        events.add("show|" + ad + "|" + slotId + "|" + platform + "|" + type + "|" + money);
    }

    public void clickAd(String slotId, String extra, AdPlatform platform, AdType type, String money) {
        events.add("click|" + slotId + "|" + extra + "|" + platform + "|" + type + "|" + money);
    }
}
