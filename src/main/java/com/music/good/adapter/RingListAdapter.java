/*
 * Binds each MusicBean to a row of item_ring_list_music and registers the more button, so taps on
 * it reach the adapter's OnItemChildClickListener with the row position.
 */
package com.music.good.adapter;

import com.music.good.R;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;
import com.music.good.bean.MusicBean;

import java.util.ArrayList;

/**
 * Songs of a ring list: name, like mark and the options view (R.id.iv_more).
 */
public class RingListAdapter extends BaseQuickAdapter<MusicBean> {
    public ArrayList<MusicBean> musicList;

    public RingListAdapter(ArrayList<MusicBean> musicList) {
        super(R.layout.item_ring_list_music, musicList);
        this.musicList = musicList;
    }

    @Override
    protected void convert(ViewHolder holder, MusicBean item) {
        holder.setText(R.id.tv_name, item.getName());
        // The selected state drives the like icon, so it follows isLike on every bind, recycled
        // rows included.
        holder.getView(R.id.iv_like).setSelected(item.isLike());
        holder.addOnClickListener(R.id.iv_more);
    }
}
