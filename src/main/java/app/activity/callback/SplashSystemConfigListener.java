/*
 * Takes the server's config answer on the splash page and copies into it the ad switches the
 * activity already holds in serverConfigInfo, so the saved config always carries the splash's ad
 * settings. Both the success and the error path end by opening MainActivity and finishing the
 * splash.
 */
package app.activity.callback;

import android.content.Intent;

import com.music.good.activity.HomeSplashActivity;
import com.music.good.activity.MainActivity;
import com.music.good.bean.MyAppServerConfigInfo;
import com.music.good.net.interceptors.OnResponseListener;

import app.net.AppDataUtils;

/**
 * Saves the server's system configuration with the splash's ad switches, then opens the home page.
 * When the server fails, the ad switches alone are saved and the home page opens all the same.
 */
public final class SplashSystemConfigListener implements OnResponseListener {
    public final HomeSplashActivity activity;

    public SplashSystemConfigListener(HomeSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object bean) {
        // The bean must be a MyAppServerConfigInfo, or this cast throws ClassCastException.
        MyAppServerConfigInfo info = (MyAppServerConfigInfo) bean;
        MyAppServerConfigInfo ads = activity.serverConfigInfo;
        info.setSplashStatus(ads.getSplashStatus());
        info.setOpenScreenAd(ads.getOpenScreenAd());
        info.setInsertScreenAd(ads.getInsertScreenAd());
        info.setInfoStreamAd(ads.getInfoStreamAd());
        info.setVideoAd(ads.getVideoAd());
        info.setValue(String.valueOf(ads.getValue()));
        AppDataUtils.saveAppConfig(activity, info);
        openHome();
    }

    @Override
    public void onError(String code, String message, String path) {
        // With no server data, the activity's own config, ad switches included, is saved
        // unchanged.
        AppDataUtils.saveAppConfig(activity, activity.serverConfigInfo);
        openHome();
    }

    private void openHome() {
        activity.startActivity(new Intent(activity, MainActivity.class));
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return to it.
        activity.finish();
    }
}
