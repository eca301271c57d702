package app.activity.callback;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfig;
import com.bytedance.sdk.openadsdk.mediation.init.MediationConfigUserInfoForSegment;
import com.music.good.MyApplication;
import com.music.good.R;
import com.music.good.activity.HomeSplashActivity;
import com.music.good.bean.ADConfigInfo;
import com.music.good.bean.MyAppServerConfigInfo;
import com.music.good.net.ServerApi;
import com.svkj.lib_trackx.TrackManager;

import adsdk.core.AdInitState;
import app.helper.AdSdkInitCallback;
import app.common.utils.AppUtils2;
import app.net.AppDataUtils;

import java.util.HashMap;

public final class SplashConfigCallback implements TrackManager.OnTrackConfigCallback {
    public final HomeSplashActivity activity;

    public SplashConfigCallback(HomeSplashActivity activity) {
        this.activity = activity;
    }

    /**
     * Handles the end of TrackManager's config fetch on the splash screen. It copies the ad
     * switches into a new MyAppServerConfigInfo on the activity and saves the ad unit ids as JSON
     * in shared preferences. It initialises the ad SDK with mediation when the config value reads
     * 0. It then always requests the system config, handled by SplashSystemConfigListener.
     * AdInitState.initialized is the process-wide flag that keeps SDK init to a single call.
     */
    @Override
    public final void onFinish(boolean isSuccess) {
        // isSuccess is only logged; the code below takes the same path either way.
        Log.d("TAG", "广告信息:isSuccess: " + isSuccess);
        TrackManager trackManager = TrackManager.getInstance();
        // With no TrackManager instance, no new config is built and no ad ids are saved in this
        // call.
        if (trackManager != null) {
            Log.d("TAG", "广告信息:trackManager.getSplashStatus(): " + trackManager.getSplashStatus());
            Log.d("TAG", "广告信息:trackManager.isInterstitialEnable(): " + trackManager.isInterstitialEnable());
            Log.d("TAG", "广告信息:trackManager.isNativeEnable(): " + trackManager.isNativeEnable());
            Log.d("TAG", "广告信息:trackManager.isRewardEnable(): " + trackManager.isRewardEnable());
            Log.d("TAG", "广告信息:trackManager.isAllEnable(): " + trackManager.isAllEnable());
            // Each onFinish replaces the activity's config object with a new one.
            activity.serverConfigInfo = new MyAppServerConfigInfo();
            activity.serverConfigInfo.setSplashStatus(trackManager.getSplashStatus());
            // The encodings run in opposite directions. Open-screen is "1" when the splash status
            // is the string "0". The three switches below store "0" when enabled and "1" when
            // disabled.
            activity.serverConfigInfo.setOpenScreenAd("0".equals(trackManager.getSplashStatus()) ? "1" : "0");
            activity.serverConfigInfo.setInsertScreenAd(trackManager.isInterstitialEnable() ? "0" : "1");
            activity.serverConfigInfo.setInfoStreamAd(trackManager.isNativeEnable() ? "0" : "1");
            activity.serverConfigInfo.setVideoAd(trackManager.isRewardEnable() ? "0" : "1");
            // Value is "1" unless every ad type is enabled; getValue() further down compares it
            // with 0.
            activity.serverConfigInfo.setValue(!trackManager.isAllEnable() ? "1" : "0");
            // Ad ids are saved only when TrackManager has an ad bean; otherwise the previously
            // stored ADConfigInfo is left as it was.
            if (trackManager.getAdBean() != null) {
                Log.d("TAG", "广告信息:getAdBean().appId: " + trackManager.getAdBean().appId);
                Log.d("TAG", "广告信息:getAdBean().splashId: " + trackManager.getAdBean().splashId);
                Log.d("TAG", "广告信息:getAdBean().interstitialId: " + trackManager.getAdBean().interstitialId);
                Log.d("TAG", "广告信息:getAdBean().nativeId: " + trackManager.getAdBean().nativeId);
                Log.d("TAG", "广告信息:getAdBean().rewardId: " + trackManager.getAdBean().rewardId);
                // The bean's splash, interstitial, native and reward ids map onto the screen,
                // insert, info stream and encourage fields.
                ADConfigInfo info = new ADConfigInfo();
                info.setAppId(trackManager.getAdBean().appId);
                info.setScreenId(trackManager.getAdBean().splashId);
                info.setInsertId(trackManager.getAdBean().interstitialId);
                info.setInfoStreamId(trackManager.getAdBean().nativeId);
                info.setEncourageId(trackManager.getAdBean().rewardId);
                // commit writes synchronously before the SDK setup below runs.
                SharedPreferences.Editor editor = activity.getSharedPreferences("JUZHEN_WALLPAPER_NEW_DATA", Context.MODE_PRIVATE).edit();
                editor.putString("ADConfigInfo", AppUtils2.toJson(info));
                editor.commit();
            }
        }
        // For example, isAllEnable true gives value "0", so the SDK setup runs. Any disabled type
        // gives "1", and the setup is skipped.
        if (activity.serverConfigInfo.getValue() == 0) {
            Context context = MyApplication.getContext();
            // The ad SDK is initialised only once per process
            if (!AdInitState.initialized) {
                // The app id comes from AppDataUtils.getAdConfig, not from the bean logged
                // above.
                TTAdConfig.Builder builder = new TTAdConfig.Builder().appId(AppDataUtils.getAdConfig(MyApplication.getContext()).getAppId())
                        .appName(context.getResources().getString(R.string.app_name)).debug(false).useMediation(true);
                // The mediation config carries only the user segment built below.
                MediationConfig.Builder mediationBuilder = new MediationConfig.Builder();
                MediationConfigUserInfoForSegment segment = new MediationConfigUserInfoForSegment();
                // These segment values are fixed and the same on every launch.
                segment.setUserId("msdk-demo");
                segment.setGender("male");
                segment.setChannel("xiaomi");
                segment.setSubChannel("sub-channel-xiaomi");
                segment.setAge(999);
                segment.setUserValueGroup("msdk-demo-user-value-group");
                HashMap<String, String> customInfos = new HashMap<>();
                customInfos.put("aaaa", "test111");
                customInfos.put("bbbb", "test222");
                segment.setCustomInfos(customInfos);
                // AdSdkInitCallback receives the result of init.
                TTAdSdk.init(context,
                        builder.setMediationConfig(mediationBuilder.setMediationConfigUserInfoForSegment(segment).build())
                        .build(), new AdSdkInitCallback());
                // The flag is set right after init is called, not in the callback, so a second
                // onFinish does not call init again even while the first call is still pending.
                AdInitState.initialized = true;
            }
        }
        // Runs whatever the success flag or the ad state.
        ServerApi.getSystemConfig(new SplashSystemConfigListener(activity));
    }
}
