/*
 * Receives the verification SDK's token results for one OneKeyLoginHelper. When the token request
 * fails, it starts LoginByWxActivity.
 */
package app.net;

import android.content.Intent;

import com.music.good.activity.LoginByWxActivity;
import com.umeng.umverify.listener.UMTokenResultListener;

public class OneKeyLoginTokenListener implements UMTokenResultListener {
    public final OneKeyLoginHelper helper;

    public OneKeyLoginTokenListener(OneKeyLoginHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onTokenSuccess(String ret) {
    }

    /**
     * The number can't be verified (no carrier, no mobile data): WeChat login instead.
     */
    @Override
    public void onTokenFailed(String ret) {
        // Starts the activity from the helper's stored context, so the page opens from whatever
        // context the helper was built with.
        helper.context.startActivity(new Intent(helper.context, LoginByWxActivity.class));
    }
}
