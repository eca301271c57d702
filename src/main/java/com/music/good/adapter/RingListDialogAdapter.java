/*
 * Binds each RingListDetails to a row of item_ring_list; dataList is the same list object handed
 * to BaseQuickAdapter, so a change through either field is seen by both.
 */
package com.music.good.adapter;

import com.music.good.R;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;
import com.music.good.bean.RingListDetails;

import java.util.ArrayList;

/**
 * Rows of RingListDialog: a ring list's name and song count.
 */
public class RingListDialogAdapter extends BaseQuickAdapter<RingListDetails> {
    public ArrayList<RingListDetails> dataList;

    public RingListDialogAdapter(ArrayList<RingListDetails> dataList) {
        super(R.layout.item_ring_list, dataList);
        this.dataList = dataList;
    }

    @Override
    protected void convert(ViewHolder holder, RingListDetails item) {
        holder.setText(R.id.tv_name, item.getRingtoneName());
        // The count is shown followed by 首, e.g. 12 becomes "12首".
        holder.setText(R.id.tv_count, item.getRingtoneCount() + "首");
    }
}
