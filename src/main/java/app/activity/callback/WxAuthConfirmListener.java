/*
 * Links the login agreement dialog to WeChat: once the user confirms with the box checked, WeChat
 * authorisation starts for LoginByWxActivity.
 */
package app.activity.callback;

import com.music.good.activity.LoginByWxActivity;

import app.dialog.CheckOptionDialog;
import wxsdk.WxApi;

public class WxAuthConfirmListener implements CheckOptionDialog.Listener {
    public final LoginByWxActivity activity;

    public WxAuthConfirmListener(LoginByWxActivity activity) {
        this.activity = activity;
    }

    /**
     * Agreed: asks WeChat for a login code, which comes back to LoginByWxActivity.handler.
     */
    @Override
    public void onConfirm() {
        WxApi.sendAuth(activity);
    }
}
