/*
 * Posts the pay callback's errCode extra as an EB_PayResult event on the default EventBus and then
 * closes immediately.
 */
package com.music.good.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.music.good.bean.EB_PayResult;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a pay request: posts its errCode (0 paid, -2 cancelled) to the pay page and closes.
 */
public class WXPayEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the errCode extra is missing, the event carries -1, which differs from both 0 and -2.
        EventBus.getDefault().post(new EB_PayResult(getIntent().getIntExtra("errCode", -1)));
        finish();
    }
}
