/*
 * Draws HotelCheckedBean options as chips in an adapter view. The caller owns the list and changes
 * checked, and each redraw reflects it. isStar only decides whether a price range can stand in for
 * missing text.
 */
package com.velratro.tmc.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.HotelCheckedBean;

import java.util.List;

/**
 * A grid of star options (isStar) or price options as checkable chips.
 */
public class HotelStarAdapter extends BaseAdapter {
    private final Context context;
    private final List<HotelCheckedBean> list;
    private final boolean isStar;

    public HotelStarAdapter(Context context, List<HotelCheckedBean> list, boolean isStar) {
        this.context = context;
        this.list = list;
        this.isStar = isStar;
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
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_star, parent, false);
        }
        TextView tv = convertView.findViewById(R.id.item_hotel_star_tv);
        HotelCheckedBean bean = list.get(position);
        String text = bean.getContent();
        // Only for price options: if the content is still null or empty, the range is written out,
        // so min 150 and max 300 gives ¥150-300.
        if (!isStar && (text == null || text.isEmpty())) {
            text = "¥" + bean.getMinValue() + "-" + bean.getMaxValue();
        }
        tv.setText(text);
        // The checked state shows three ways: selected state, background and text colour. All
        // three are reset on every bind, so a recycled chip never keeps another option's look.
        tv.setSelected(bean.isChecked());
        tv.setBackgroundResource(bean.isChecked() ? R.drawable.dialog_star_corner_checked_bg : R.drawable.dialog_star_corner_default_bg);
        tv.setTextColor(context.getResources().getColor(bean.isChecked() ? R.color.text_color_d21478 : R.color.color_333));
        return convertView;
    }
}
