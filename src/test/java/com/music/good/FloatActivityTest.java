/*
 * Checks FloatActivity in video mode. The cover image is hidden, and the video starts only once
 * its TextureView surface exists. It plays muted and looping. The page closes on a 300 px left
 * fling, but not on a right, up or down fling, nor on a shorter 150 px left fling.
 */
package com.music.good;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.music.good.activity.FloatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class FloatActivityTest {
    private static final String VIDEO = "/sdcard/DCIM/clip.mp4";

    /**
     * Sends a down, a midway move and an up 10 ms apart, starting at (500, 800), so dx and dy set
     * the fling's direction and length.
     */
    private static void fling(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 800, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 500 + dx / 2, 800 + dy / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 500 + dx, 800 + dy, 0));
    }

    @Test
    public void playsTheVideoMutedAndLoopingAndClosesOnlyOnALeftFling() {
        // The player needs media info registered for this path before it will play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(VIDEO), new ShadowMediaPlayer.MediaInfo(5000, 0));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FloatActivity.class)
                .putExtra("mediaType", 0).putExtra("path", VIDEO);
        FloatActivity page = Robolectric.buildActivity(FloatActivity.class, intent).setup().get();
        assertEquals(View.GONE, page.coverImage.getVisibility());

        // Robolectric creates no real surface, so the listener is called by hand to start
        // playback.
        page.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        TestSupport.waitFor(() -> page.mediaPlayer != null && page.mediaPlayer.isPlaying());
        ShadowMediaPlayer player = shadowOf(page.mediaPlayer);
        assertEquals(0f, player.getLeftVolume(), 0f);
        assertEquals(0f, player.getRightVolume(), 0f);
        assertTrue(page.mediaPlayer.isLooping());

        fling(page.textureView, 300, 0);
        fling(page.textureView, 0, -300);
        fling(page.textureView, 0, 300);
        // A 150 px left move is too short to close the page.
        fling(page.textureView, -150, 0);
        assertFalse(page.isFinishing());
        fling(page.textureView, -300, 0);
        assertTrue(page.isFinishing());
    }
}
