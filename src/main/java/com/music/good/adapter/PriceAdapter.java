/*
 * Fills a list or grid of VIP packages from priceList, reusing row views: each row shows the
 * package description, today's price and the original price struck through, both prefixed with ¥.
 * To move the mark, the caller changes selectedPosition and refreshes the adapter, and then only
 * that row is activated.
 */
package com.music.good.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.music.good.R;
import com.music.good.bean.VipPackageInfo;

import java.util.ArrayList;

/**
 * 会员套餐的格子: name, today's price and the struck-through original price, in yuan; the package at
 * selectedPosition is marked.
 */
public class PriceAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<VipPackageInfo> priceList;
    /**
     * Index of the activated row. 0 marks the first package at start, and a value outside
     * 0..getCount()-1 marks no row.
     */
    public int selectedPosition = 0;

    public PriceAdapter(Context context, ArrayList<VipPackageInfo> priceList) {
        this.context = context;
        this.priceList = priceList;
    }

    @Override
    public int getCount() {
        return priceList.size();
    }

    @Override
    public VipPackageInfo getItem(int position) {
        return priceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is null only when no recycled row is offered; otherwise an old row is
        // refilled, so every view below is set again on each call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_price, parent, false);
        }
        VipPackageInfo info = priceList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_memDesc)).setText(info.getMemDesc());
        ((TextView) convertView.findViewById(R.id.tv_todayPrice)).setText("¥" + info.getTodayPrice());
        TextView originalPrice = convertView.findViewById(R.id.tv_originalPrice);
        originalPrice.setText("¥" + info.getOriginalPrice());
        // Set on every bind because rows are recycled; setFlags replaces all paint flags, so
        // anti-aliasing is added back alongside the strike-through.
        originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        convertView.setActivated(position == selectedPosition);
        return convertView;
    }
}
