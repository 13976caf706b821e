package com.velratro.tmc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.views.MyPickerView;

import java.util.List;

/**
 * Rows of a pick list, one Selection each: its name (TextView item_picker_name in the row
 * layout) and, when the list marks choices, its checked state (View item_picker_check shown for
 * the checked entries, and the name in the accent colour).
 */
public class PickerListAdapter2 extends BaseAdapter {

    private final LayoutInflater inflater;
    private final List<? extends MyPickerView.Selection> list;
    private final int layoutId;
    private final boolean showChecked;

    public PickerListAdapter2(Context context, List<? extends MyPickerView.Selection> list, int layoutId, boolean showChecked) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
        this.layoutId = layoutId;
        this.showChecked = showChecked;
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
        if (convertView == null) convertView = inflater.inflate(layoutId, parent, false);
        MyPickerView.Selection item = list.get(position);
        boolean checked = showChecked && item.isChecked();
        TextView name = convertView.findViewById(R.id.item_picker_name);
        if (name != null) {
            name.setText(item.getName());
            name.setTextColor(Color.parseColor(checked ? "#D21478" : "#333333"));
        }
        View check = convertView.findViewById(R.id.item_picker_check);
        if (check != null) check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
