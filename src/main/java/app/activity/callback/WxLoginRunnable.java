/*
 * Moves an auth code onto the UI thread. There it closes authHelper's login page and sends
 * loginByWx with type 2 and that code. WxLoginResultListener handles the reply.
 */
package app.activity.callback;

import com.music.good.activity.LoginByWxActivity;
import com.music.good.net.ServerApi;

public class WxLoginRunnable implements Runnable {
    public final LoginByWxActivity activity;
    public final String code;

    @Override
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The login page is closed before the request is sent, so it is gone whatever the
                // login result.
                activity.authHelper.quitLoginPage();
                ServerApi.loginByWx(2, code, new WxLoginResultListener(activity));
            }
        });
    }

    public WxLoginRunnable(LoginByWxActivity context, String code) {
        activity = context;
        this.code = code;
    }
}
