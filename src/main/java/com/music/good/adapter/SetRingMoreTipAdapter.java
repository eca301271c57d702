/*
 * Shows one title string per row and marks the row whose layout position equals selectedPosition;
 * the mark only moves after the rows are bound again, e.g. by notifyDataSetChanged.
 */
package com.music.good.adapter;

import com.music.good.R;
import com.music.good.base.recyclerviewbase.BaseQuickAdapter;

import java.util.List;

/**
 * One row a title; the row at selectedPosition is shown selected.
 */
public class SetRingMoreTipAdapter extends BaseQuickAdapter<String> {
    public int selectedPosition = 0;

    public SetRingMoreTipAdapter(List<String> data) {
        super(R.layout.item_set_ring_more_tip, data);
    }

    @Override
    protected void convert(ViewHolder holder, String item) {
        holder.setText(R.id.tv_title, item);
        holder.itemView.setSelected(holder.getLayoutPosition() == selectedPosition);
    }
}
