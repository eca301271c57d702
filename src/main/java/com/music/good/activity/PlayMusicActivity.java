/*
 * Plays one MusicBean taken from the intent. initData reads the bean and list, sets the title and
 * collect state, and starts async preparation of a MediaPlayer. clickMenu, wired by the view
 * binding, sends the like toggle to the server or opens RingtoneDialog or SleepTimerPopup with
 * listeners that hold this activity. setSleepTimer schedules the pause task on the main handler,
 * and onDestroy cancels it and releases the player.
 */
package com.music.good.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.music.good.R;
import com.music.good.base.BaseActivity;
import com.music.good.bean.MusicBean;
import com.music.good.net.ServerApi;

import java.io.IOException;
import java.util.ArrayList;

import app.activity.callback.PlayMusicCollectListener;
import app.activity.callback.PlayMusicPauseTask;
import app.activity.callback.PlayMusicPreparedListener;
import app.common.utils.AppUtils2;
import app.dialog.RingtoneDialog;
import app.dialog.SleepTimerPopup;
import app.helper.RingtoneHelper;

/**
 * Plays one song and offers 收藏, 设铃声 and a sleep timer (定时).
 */
public class PlayMusicActivity extends BaseActivity {
    /**
     * The whole array is requested at once whenever any entry is missing.
     */
    public static String[] storagePermissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public MusicBean musicBean;
    public ArrayList<MusicBean> musicList;
    public ImageView img_collect;
    public RingtoneHelper musicApi;
    public MediaPlayer mediaPlayer;
    /**
     * Bound to the main looper, so the pause task runs on the UI thread.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One shared instance, so removeCallbacks in setSleepTimer and onDestroy can find any pending
     * pause.
     */
    public Runnable sleepTask = new PlayMusicPauseTask(this);

    /**
     * Both extras travel as Serializable. A null musicList arrives as null in initData.
     */
    public static void start(Context context, MusicBean musicBean, ArrayList<MusicBean> musicList) {
        Intent intent = new Intent(context, PlayMusicActivity.class);
        intent.putExtra("musicBean", musicBean);
        intent.putExtra("musicList", musicList);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_player;
    }

    @Override
    public void initData() {
        musicBean = (MusicBean) getIntent().getSerializableExtra("musicBean");
        musicList = (ArrayList<MusicBean>) getIntent().getSerializableExtra("musicList");
        musicApi = new RingtoneHelper(this);
        setTitleText(musicBean.getName());
        // img_collect must already be set by PlayMusicActivity_ViewBinding before initData runs,
        // or this line throws NullPointerException.
        img_collect.setSelected(musicBean.isLike());

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new PlayMusicPreparedListener());
        try {
            mediaPlayer.setDataSource(musicBean.getAudioUrl());
            // prepareAsync returns at once, and the prepared player goes to
            // PlayMusicPreparedListener. Only an IOException from setDataSource reaches the catch.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            AppUtils2.showToast(this, "播放失败！");
        }
    }

    public void clickMenu(View view) {
        switch (view.getId()) {
            case R.id.ll_collect:
                // Sends the opposite of the current like state, with 2 passed as given. The local
                // isLike is not changed here.
                ServerApi.addOperation(musicBean.getId(), !musicBean.isLike(), 2, new PlayMusicCollectListener(this));
                break;
            case R.id.tv_set_ring:
                new RingtoneDialog(this, new RingtoneListener(this));
                break;
            case R.id.tv_timer:
                new SleepTimerPopup(this, view, new SleepTimerListener(this));
                break;
        }
    }

    /**
     * Pauses the player duration ms from now; 0 only cancels a pending pause.
     */
    public void setSleepTimer(long duration) {
        // Removing first means a new choice replaces the pending pause instead of adding another.
        // For example, choosing 30 min after 10 min leaves one pause, 30 min from now.
        handler.removeCallbacks(sleepTask);
        if (duration > 0) {
            handler.postDelayed(sleepTask, duration);
        }
    }

    /**
     * True when the app may write system settings; otherwise opens that settings page for this
     * app and returns false.
     */
    public boolean canSetRing() {
        // Below API 23 there is no runtime grant for writing settings, so true is returned without
        // a check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(this)) {
            return true;
        }
        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + getPackageName()));
        startActivity(intent);
        return false;
    }

    /**
     * True when the storage permissions are granted; otherwise requests them and returns false.
     */
    public static boolean checkPermission(Activity activity) {
        for (String permission : storagePermissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                // On the first missing permission, requests the whole array with request code 1
                // and returns at once. The user's answer arrives later through the activity's
                // permission result callback.
                ActivityCompat.requestPermissions(activity, storagePermissions, 1);
                return false;
            }
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacks(sleepTask);
        // The pending pause was removed on the line above, so no posted pause can run on the
        // released player.
        mediaPlayer.release();
        super.onDestroy();
    }

    /**
     * The player's RingtoneDialog listener; RingtoneTypeClickListener acts on its activity.
     */
    public static class RingtoneListener implements RingtoneDialog.Listener {
        public final PlayMusicActivity activity;

        public RingtoneListener(PlayMusicActivity activity) {
            this.activity = activity;
        }
    }

    /**
     * The player's SleepTimerPopup callback; SleepTimerItemClickListener hands the chosen duration
     * to its activity.
     */
    public static class SleepTimerListener implements SleepTimerPopup.Callback {
        public final PlayMusicActivity activity;

        public SleepTimerListener(PlayMusicActivity activity) {
            this.activity = activity;
        }
    }
}
