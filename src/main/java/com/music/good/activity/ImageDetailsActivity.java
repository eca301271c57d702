/*
 * Reads a serialized MediaDetailsInfo list and an index from the launching intent and loads that
 * entry's URL into iv_image. Tapping 预览锁屏 passes the same URL as path, with mediaType 1, to
 * FloatActivity.
 */
package com.music.good.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.music.good.R;
import com.music.good.base.BaseActivity;
import com.music.good.bean.MediaDetailsInfo;

import java.util.ArrayList;

import app.common.utils.AppUtils2;

/**
 * Shows the image at `position` of `images`; 预览锁屏 opens it on the lock-screen page.
 */
public class ImageDetailsActivity extends BaseActivity {
    public ArrayList<MediaDetailsInfo> images;
    public int position;
    public ImageView imageView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_image_details;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void initViews() {
        setTitleText("图片详情");
        // The unchecked cast relies on the sender putting an ArrayList of MediaDetailsInfo under
        // images.
        images = (ArrayList<MediaDetailsInfo>) getIntent().getSerializableExtra("images");
        // Defaults to 0 when the intent has no position. It must lie within the list, or get
        // throws IndexOutOfBoundsException.
        position = getIntent().getIntExtra("position", 0);
        imageView = findViewById(R.id.iv_image);
        AppUtils2.loadImage(this, images.get(position).getUrl(), imageView);
        findViewById(R.id.tv_preview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ImageDetailsActivity.this, FloatActivity.class)
                        .putExtra("mediaType", 1).putExtra("path", images.get(position).getUrl()));
            }
        });
    }
}
