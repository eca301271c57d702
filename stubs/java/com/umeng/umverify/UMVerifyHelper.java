// Stands in for the Umeng one-key login SDK (umverify), which needs a SIM carrier: the environment check always fails here.
package com.umeng.umverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.umeng.umverify.listener.UMTokenResultListener;

public class UMVerifyHelper {
    public final Context context;
    public final UMTokenResultListener listener;
    public String authSDKInfo;
    public boolean loginPageQuit;

    private UMVerifyHelper(Context context, UMTokenResultListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(context, listener);
    }

    public void setAuthSDKInfo(String info) {
        authSDKInfo = info;
    }

    /**
     * No carrier here: the listener's onTokenFailed is called on the main thread.
     */
    public void checkEnvAvailable(int type) {
        // The Umeng SDK instead checks the SIM and mobile network and can answer through
        // onTokenSuccess when one-key login is available.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onTokenFailed("{\"code\":\"600008\",\"msg\":\"移动网络未开启\"}");
            }
        });
    }

    /**
     * Only sets a flag, while the SDK closes its login page.
     */
    public void quitLoginPage() {
        loginPageQuit = true;
    }
}
