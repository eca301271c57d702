/*
 * Receives the ad SDK's init result and writes either success or the failure code and message to
 * the debug log under TAG.
 */
package app.helper;

import android.util.Log;

import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * The ad SDK's init answer; only logged.
 */
public final class AdSdkInitCallback implements TTAdSdk.InitCallback {
    @Override
    public void success() {
        Log.d("TAG", "广告SDK初始化成功");
    }

    @Override
    public void fail(int code, String msg) {
        Log.d("TAG", "广告SDK初始化失败: " + code + " " + msg);
    }
}
