/*
 * Hosts the WeChat login page. initViews gets the UMVerifyHelper instance and publishes a
 * main-looper Handler driven by WxCodeHandlerCallback in the static handler field. 微信登录 opens a
 * CheckOptionDialog with a WxAuthConfirmListener. onDestroy clears the static field, so later
 * messages have no page to reach.
 */
package com.music.good.activity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.music.good.R;
import com.music.good.base.BaseActivity;
import com.umeng.umverify.UMVerifyHelper;

import app.activity.callback.WxAuthConfirmListener;
import app.activity.callback.WxCodeHandlerCallback;
import app.dialog.CheckOptionDialog;

/**
 * WeChat login: 微信登录 opens the agreement; once agreed, WeChat is asked for a code, which comes
 * back through WXEntryActivity to handler and then runs WxLoginRunnable.
 */
public class LoginByWxActivity extends BaseActivity {
    // WXEntryActivity hands the WeChat code here (what 1, obj the code) while this page is open.
    public static Handler handler;

    public Context context;
    public UMVerifyHelper authHelper;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_by_wx;
    }

    @Override
    public void initViews() {
        context = this;
        setTitleText("登录");
        authHelper = UMVerifyHelper.getInstance(this, null);
        // Replaced on every initViews, so the most recently created page is the one that receives
        // the code.
        handler = new Handler(Looper.getMainLooper(), new WxCodeHandlerCallback(this));
        findViewById(R.id.tv_wx_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CheckOptionDialog(LoginByWxActivity.this, new WxAuthConfirmListener(LoginByWxActivity.this));
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing it also drops the static path to this activity held through the handler's
        // callback.
        handler = null;
    }
}
