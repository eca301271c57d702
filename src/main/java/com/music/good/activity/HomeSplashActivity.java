/*
 * Chooses how start-up begins. If AppDataUtils reports an earlier agreement, loadConfig runs at
 * once. Otherwise a PermissionCheckDialog is shown, with a SplashAgreeCallback holding this
 * activity as its listener. loadConfig passes the activity to SplashConfigCallback as the handler
 * of TrackManager's config request.
 */
package com.music.good.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.music.good.R;
import com.music.good.bean.MyAppServerConfigInfo;
import com.music.good.dialog.PermissionCheckDialog;
import com.svkj.lib_trackx.TrackManager;

import app.activity.callback.SplashAgreeCallback;
import app.activity.callback.SplashConfigCallback;
import app.net.AppDataUtils;

/**
 * Launcher. Asks for the agreement on a first start, then loads the tracking configuration
 * (SplashConfigCallback), which goes on to the system configuration and the home page.
 */
public class HomeSplashActivity extends AppCompatActivity {
    public MyAppServerConfigInfo serverConfigInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a_splash);
        // Checked on every launch, so the dialog appears only while AppDataUtils reports no
        // agreement.
        if (AppDataUtils.isAgreed(this)) {
            loadConfig();
        } else {
            PermissionCheckDialog dialog = new PermissionCheckDialog();
            dialog.listener = new SplashAgreeCallback(this);
            dialog.show(getSupportFragmentManager(), "permission");
        }
    }

    public void loadConfig() {
        TrackManager.getInstance().requestConfig(this, new SplashConfigCallback(this));
    }
}
