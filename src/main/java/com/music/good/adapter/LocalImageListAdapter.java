/*
 * Binds each MediaDetailsInfo to an item_local_image row by loading its url into iv_image through
 * AppUtils2.loadImage.
 */
package com.music.good.adapter;

import com.music.good.R;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;
import com.music.good.bean.MediaDetailsInfo;

import java.util.ArrayList;

import app.common.utils.AppUtils2;

/**
 * 本地图片的格子: one square picture per row.
 */
public class LocalImageListAdapter extends BaseQuickAdapter<MediaDetailsInfo> {

    public LocalImageListAdapter(ArrayList<MediaDetailsInfo> data) {
        super(R.layout.item_local_image, data);
    }

    @Override
    protected void convert(ViewHolder holder, MediaDetailsInfo item) {
        // Uses the row view's own context, so the adapter needs no reference to an activity.
        AppUtils2.loadImage(holder.itemView.getContext(), item.getUrl(), holder.getView(R.id.iv_image));
    }
}
