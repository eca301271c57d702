/*
 * Builds the list of device images in two steps. initData queries MediaStore on a new thread for
 * each image's id and path. When the list is complete, it posts a LocalImageListInitTask holding
 * this activity to the main thread. recyclerView is bound earlier, in initViews, and the adapter
 * field is not set anywhere in this class.
 */
package com.music.good.activity;

import android.database.Cursor;
import android.provider.MediaStore;

import androidx.recyclerview.widget.RecyclerView;

import com.music.good.R;
import com.music.good.adapter.LocalImageListAdapter;
import com.music.good.base.BaseActivity;
import com.music.good.bean.MediaDetailsInfo;

import java.util.ArrayList;

import app.activity.callback.LocalImageListInitTask;

/**
 * 本地图片: reads the device's images from MediaStore off the main thread, then builds the grid
 * with LocalImageListInitTask.
 */
public class LocalImageListActivity extends BaseActivity {
    public RecyclerView recyclerView;
    public LocalImageListAdapter adapter;
    public ArrayList<MediaDetailsInfo> images = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_local_image_list;
    }

    @Override
    public void initViews() {
        setTitleText("本地图片");
        recyclerView = findViewById(R.id.recycler_view);
    }

    @Override
    public void initData() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ArrayList<MediaDetailsInfo> list = new ArrayList<>();
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                        null, null, null);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        MediaDetailsInfo info = new MediaDetailsInfo();
                        info.setId(cursor.getString(0));
                        info.setUrl(cursor.getString(1));
                        list.add(info);
                    }
                    cursor.close();
                }
                // The field is replaced only after the loop ends, so the UI task gets a finished
                // list. The list is empty when the query returned null or no rows.
                images = list;
                runOnUiThread(new LocalImageListInitTask(LocalImageListActivity.this));
            }
        }).start();
    }
}
