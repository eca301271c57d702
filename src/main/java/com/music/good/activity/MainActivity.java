/*
 * Registers itself as the click listener of five home entries and dispatches on view id.
 * tvRingList opens a RingListDialog, and tvVip goes through AppDataUtils.jumpToLogin with 0. The
 * other three start PersonActivity, LocalImageListActivity or CallActivity.
 */
package com.music.good.activity;

import android.content.Intent;
import android.view.View;

import com.music.good.R;
import com.music.good.base.BaseActivity;

import app.dialog.RingListDialog;
import app.net.AppDataUtils;

/**
 * The home page: one entry per screen.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void initViews() {
        setTitleText(getString(R.string.app_name));
        findViewById(R.id.tvRingList).setOnClickListener(this);
        findViewById(R.id.tvPerson).setOnClickListener(this);
        findViewById(R.id.tvVip).setOnClickListener(this);
        findViewById(R.id.tvLocalImage).setOnClickListener(this);
        findViewById(R.id.tvCallPreview).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Ids not matched below are ignored, so a new entry needs both a setOnClickListener call
        // above and a branch here.
        int id = view.getId();
        if (id == R.id.tvRingList) {
            new RingListDialog(this);
        } else if (id == R.id.tvPerson) {
            startActivity(new Intent(this, PersonActivity.class));
        } else if (id == R.id.tvVip) {
            AppDataUtils.jumpToLogin(this, 0);
        } else if (id == R.id.tvLocalImage) {
            startActivity(new Intent(this, LocalImageListActivity.class));
        } else if (id == R.id.tvCallPreview) {
            startActivity(new Intent(this, CallActivity.class));
        }
    }
}
