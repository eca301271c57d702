/*
 * Robolectric tests for CallActivity and its PhoneCallController. With a default ringtone
 * registered and the ring volume up, the call screen shows and rings. Pick-up stops the ringtone
 * and starts a call timer that ticks once a second. Hang-up finishes the page, resets the seconds
 * count and cancels the timer. A second test checks that the screen still opens and hangs up when
 * no default ringtone is set.
 */
package com.music.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import com.music.good.activity.CallActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.TimerTask;

import app.call.control.PhoneCallController;

@RunWith(RobolectricTestRunner.class)
public class CallActivityTest {

    @Test
    public void ringsThenCountsTheCallAfterPickUpAndClosesOnHangUp() {
        Application app = RuntimeEnvironment.getApplication();
        Uri tone = Uri.parse("file:///system/media/audio/ringtones/ring.ogg");
        // Robolectric's media player needs media info registered for a source before it can
        // prepare and play it; here the tone lasts 3000 ms.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(3000, 0));
        RingtoneManager.setActualDefaultRingtoneUri(app, RingtoneManager.TYPE_RINGTONE, tone);
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_RING, 5, 0);

        CallActivity page = Robolectric.buildActivity(CallActivity.class).setup().get();
        PhoneCallController call = page.controller;
        assertTrue(call.isShowing());
        assertTrue(page.ringtone.isPlaying());
        assertEquals(View.GONE, call.tvCallTime.getVisibility());

        call.tvPhonePickUp.performClick();
        assertEquals(View.GONE, call.tvPhonePickUp.getVisibility());
        assertEquals(View.VISIBLE, call.tvCallTime.getVisibility());
        assertFalse(page.ringtone.isPlaying());
        // waitFor polls in real time, so the timer's real ticks move the label to 00:01 and then
        // to 00:02.
        TestSupport.waitFor(() -> "通话中：00:01".contentEquals(call.tvCallTime.getText()));
        long first = System.currentTimeMillis();
        TestSupport.waitFor(() -> "通话中：00:02".contentEquals(call.tvCallTime.getText()));
        // Consecutive ticks must be more than 800 ms apart, so the timer counts roughly once a
        // second rather than firing early.
        assertTrue(System.currentTimeMillis() - first > 800);

        call.findViewById(R.id.tv_phone_hang_up).performClick();
        assertTrue(page.isFinishing());
        assertFalse(call.isShowing());
        assertEquals(0, call.callSeconds);
        // A cancelled java.util.Timer rejects new tasks with IllegalStateException, which shows
        // that hang-up cancelled it.
        assertThrows(IllegalStateException.class, () -> call.timer.schedule(new TimerTask() {
            @Override
            public void run() {
            }
        }, 0));
    }

    @Test
    public void withoutADefaultRingtoneTheCallScreenStillOpensAndHangsUp() {
        CallActivity page = Robolectric.buildActivity(CallActivity.class).setup().get();
        assertTrue(page.controller.isShowing());
        page.controller.findViewById(R.id.tv_phone_hang_up).performClick();
        assertTrue(page.isFinishing());
    }
}
