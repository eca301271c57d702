/*
 * Shows a full-screen page over the lock screen for one media file given by the "path" extra. With
 * mediaType 0 it waits for the TextureView's surface, and then PlayerThread builds a muted,
 * looping MediaPlayer that draws into that surface. Any other type loads the path as an image with
 * Glide. A left fling on the TextureView finishes the activity, and destroying the surface
 * releases both the Surface and the player.
 */
package com.music.good.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.music.good.R;

import java.io.File;

/**
 * 锁屏页面
 */
public class FloatActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener {

    public TextureView textureView;
    public Surface surface;
    public MediaPlayer mediaPlayer;
    public ImageView coverImage;
    public Context context;

    /**
     * Both keep these defaults if the intent has no extras. A missing "mediaType" key also reads
     * as 0, which selects video.
     */
    public String mediaPath = null;
    public int mediaType = 0;// 0：视频， 1：图片

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.out.println("锁屏界面打开");

        // Together with the transparent status bar color below, these flags let the layout extend
        // under the status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);

        //去除标题
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.hide();
        }

        //在锁屏上显示。
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        //解除锁屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        setContentView(R.layout.a_float);
        context = this;
        textureView = findViewById(R.id.texture_view);
        coverImage = findViewById(R.id.iv_music_cover);

        if (getIntent().getExtras() != null) {
            mediaType = getIntent().getExtras().getInt("mediaType");
            mediaPath = getIntent().getExtras().getString("path");
        }
        // Both branches need both views: if either one is missing, no listener is set and no image
        // loads. Any mediaType other than 0, not just 1, takes the image branch.
        if (mediaType == 0 && coverImage != null && textureView != null) {
            coverImage.setVisibility(View.GONE);
            textureView.setSurfaceTextureListener(this);
        }else {
            // 展示图片
            if (coverImage != null && textureView != null) {
                coverImage.setVisibility(View.VISIBLE);
                Glide.with(context).load(mediaPath).into(coverImage);
            }
        }

        System.out.println("锁屏界面打开==mediaType="+mediaType+"path="+mediaPath);

        gestureDetector = new GestureDetector(FloatActivity.this, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

                // Distances use raw screen coordinates with a 200-pixel threshold, and vertical
                // moves are tested first. Example: a fling from (600, 800) to (300, 550) moves 250
                // up and 300 left. The upward test matches first, so the activity stays open. Up,
                // down and right flings are consumed without any action.
                if ((e1.getRawY() - e2.getRawY()) > 200) {
                    //向上滑动
                    return true;
                }
                if (e2.getRawY() - e1.getRawY() > 200) {
                    //向下滑动
                    return true;
                }
                if (e1.getRawX() - e2.getRawX() > 200) {
                    //向左滑动
                    finish();
                    return true;
                }
                if (e2.getRawX() - e1.getRawX() > 200) {
                    //向右滑动
                    return true;
                }
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });
        // Only touches on the TextureView reach the detector, in image mode as well.
        textureView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, android.view.MotionEvent event) {
                return gestureDetector.onTouchEvent(event);
            }
        });
    }

    /**
     * Created in onCreate before the touch listener that reads it is attached.
     */
    public GestureDetector gestureDetector;


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // The field is set before the thread starts, so PlayerThread gives the player this
        // Surface.
        this.surface = new Surface(surface);
        new PlayerThread().start();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        System.out.println("onSurfaceTextureDestroyed onSurfaceTextureDestroyed");
        // Returning true lets the TextureView release the SurfaceTexture. The Surface made on it
        // is released here, and the player stopped so it no longer renders into it.
        this.surface.release();
        this.surface = null;
        if (null != mediaPlayer) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Sets up the player off the main thread. A null mediaPath makes new File throw. That
     * exception, like a bad data source or a failed prepare, is caught and printed, and playback
     * never starts.
     */
    public class PlayerThread extends Thread {

        @Override
        public void run() {
            try {
                File file = new File(mediaPath);
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(file.getAbsolutePath());
                mediaPlayer.setSurface(surface);
                mediaPlayer.setLooping(true);

                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                // Zero on both channels mutes the sound, so only the picture plays, in a loop.
                mediaPlayer.setVolume(0, 0);
                mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        // Playback starts only from this listener, once the player reports that it
                        // is prepared.
                        mediaPlayer.start();
                    }
                });
                mediaPlayer.prepare();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
