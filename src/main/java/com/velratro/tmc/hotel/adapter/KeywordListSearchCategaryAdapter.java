/*
 * Lists HotelLocationBean categories in an adapter view, one text row each. Which category is
 * chosen lives in the beans' selected flag, which the caller sets and each bind reads.
 */
package com.velratro.tmc.hotel.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.HotelLocationBean;

import java.util.List;

/**
 * The landmark categories of the keyword search; the chosen one is highlighted.
 */
public class KeywordListSearchCategaryAdapter extends BaseAdapter {
    private final Context context;
    private final List<HotelLocationBean> list;

    public KeywordListSearchCategaryAdapter(Context context, List<HotelLocationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_keyword_category, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.item_keyword_category_tv);
        HotelLocationBean bean = list.get(position);
        tv.setText(bean.getName());
        // Both background and text colour are set for either state, so a recycled row drops any
        // earlier highlight: the chosen row is white with #D21478 text, and the others are #F2F2F2
        // with #383F4F text.
        tv.setBackgroundColor(bean.isSelected() ? Color.WHITE : Color.parseColor("#F2F2F2"));
        tv.setTextColor(Color.parseColor(bean.isSelected() ? "#D21478" : "#383F4F"));
        return convertView;
    }
}
