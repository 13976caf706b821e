/*
 * Shows a List<UserBean> held by reference, one item_psg_chosed row per person. This adapter has
 * no refresh method, so the caller changes the list and calls notifyDataSetChanged itself. The
 * edit icon reports the row position to the listener from setOnEditClickListener.
 */
package com.velratro.tmc.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.train.bean.UserBean;

import java.util.List;

/**
 * The chosen travellers in the picker's popup: name and mobile, with an edit icon that reports
 * the row's position. A tap on the row itself (handled by the list) removes the person.
 */
public class PsgChosedListViewAdapter extends BaseAdapter {

    public interface OnEditClickListener {
        void editClick(int position);
    }

    private final LayoutInflater inflater;
    /**
     * The caller's list, read directly on each call; null gives zero rows.
     */
    private final List<UserBean> lists;
    private OnEditClickListener listener;

    public PsgChosedListViewAdapter(Context context, List<UserBean> lists) {
        this.inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    public void setOnEditClickListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return lists == null ? 0 : lists.size();
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.item_psg_chosed, parent, false);
        UserBean user = lists.get(position);
        ((TextView) convertView.findViewById(R.id.item_chosed_name)).setText(user.getName());
        ((TextView) convertView.findViewById(R.id.item_chosed_tel)).setText(TextUtils.isEmpty(user.getMobile()) ? "" : user.getMobile());
        // The listener is set again on every getView, so a recycled row reports the position it
        // now shows. With no listener set, the icon does nothing.
        convertView.findViewById(R.id.item_chosed_edit).setOnClickListener(v -> {
            if (listener != null) listener.editClick(position);
        });
        return convertView;
    }
}
