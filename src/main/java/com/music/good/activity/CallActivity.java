/*
 * Simulates an incoming call. initViews starts the device's default ringtone and shows a
 * PhoneCallController that reports back to this activity as its CallEventListener. Both call
 * events silence the ringtone.
 */
package com.music.good.activity;

import android.media.Ringtone;
import android.media.RingtoneManager;

import com.music.good.call.middle.BaseActivity;

import app.call.control.PhoneCallController;
import app.call.event.CallEventListener;

/**
 * 来电预览: rings with the default ringtone under the call controller; pick-up stops the ringing,
 * hang-up stops it and closes the page.
 */
public class CallActivity extends BaseActivity implements CallEventListener {
    public Ringtone ringtone;
    public PhoneCallController controller;

    @Override
    public void initViews() {
        ringtone = RingtoneManager.getRingtone(this,
                RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE));
        // getRingtone may return null, for example when no default ringtone is set, so play and
        // stop are both guarded.
        if (ringtone != null) {
            ringtone.play();
        }
        controller = new PhoneCallController(this);
        // Set before show(), so events raised as soon as the controller appears still reach this
        // page.
        controller.callListener = this;
        controller.show();
    }

    public void stopRing() {
        if (ringtone != null) {
            ringtone.stop();
        }
    }

    @Override
    public void onPickUp() {
        stopRing();
    }

    @Override
    public void onDisconnect() {
        stopRing();
        finish();
    }
}
