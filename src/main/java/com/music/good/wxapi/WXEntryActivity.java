/*
 * Takes the "code" extra from the incoming intent and posts it as message 1 to the static handler
 * on LoginByWxActivity, then finishes at once.
 */
package com.music.good.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.music.good.activity.LoginByWxActivity;

/**
 * WeChat's answer to a login request: hands the code to the login page's handler and closes.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String code = getIntent().getStringExtra("code");
        // If no handler is set at that moment, the code is dropped without any notice.
        if (LoginByWxActivity.handler != null) {
            LoginByWxActivity.handler.obtainMessage(1, code).sendToTarget();
        }
        finish();
    }
}
