/*
 * Prefills the phone field from the current UserInfo. On tv_login it sends the trimmed number to
 * MemberRepo.loginByPhone and observes the result with a LoginSuccessObserver, tied to this
 * activity's lifecycle.
 */
package com.music.good.activity;

import android.view.View;
import android.widget.EditText;

import com.music.good.MyApplication;
import com.music.good.R;
import com.music.good.base.BaseActivity;
import com.music.good.net.Repositories.MemberRepo;

import app.activity.callback.LoginSuccessObserver;

/**
 * Login by phone. Its only opener, jumpToLogin, comes from 开通会员, so PayActivity follows a login.
 */
public class LoginActivity extends BaseActivity {
    /**
     * Starts true and is never changed in this class.
     */
    public boolean startPayOnLogin = true;
    public EditText phoneView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initViews() {
        setTitleText("手机号登录");
        phoneView = findViewById(R.id.et_phone);
        phoneView.setText(MyApplication.getUser().getPhoneNum());
        findViewById(R.id.tv_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // trim removes only surrounding whitespace; an empty field is still sent as an
                // empty string.
                String phone = phoneView.getText().toString().trim();
                MemberRepo.loginByPhone(LoginActivity.this, phone).observe(LoginActivity.this, new LoginSuccessObserver(LoginActivity.this));
            }
        });
    }
}
