/*
 * Adapts a list of UserBean passengers to an expandable list in which each passenger is one group
 * headed by the name, with exactly one child row holding certificate, phone and cost centre. Group
 * and child both resolve to the same list entry by group position, so the child index never picks
 * data. Row views are reused through convertView and only their texts are reset.
 */
package com.velratro.tmc.hotel.viewbinder.plane;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.train.bean.UserBean;

import java.util.List;

/**
 * The passengers of a flight booking on its confirmation: a group per passenger (name), with
 * the certificate, phone and cost centre below.
 */
public class PlaneConfirmPsgAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final List<UserBean> list;

    public PlaneConfirmPsgAdapter(Context context, List<UserBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups; the other methods index the list directly and do not
        // check for null.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Every passenger has exactly one detail row, whatever its fields hold.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // IDs are plain positions, so they do not stay with a passenger when the list changes.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.item_hotel_confirm_group, parent, false);
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_group_tv)).setText(list.get(groupPosition).getName());
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.item_hotel_confirm_child, parent, false);
        UserBean u = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_name_tv))
                .setText((u.getCerttypeName() == null ? "" : u.getCerttypeName() + " ") + (u.getCertno() == null ? "" : u.getCertno()));
        String info = u.getMobile() == null ? "" : u.getMobile();
        // The cost centre goes on only when non-empty, after two spaces; with a null mobile the
        // text then starts with those spaces.
        if (!TextUtils.isEmpty(u.getCostName())) info += "  成本中心: " + u.getCostName();
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_info_tv)).setText(info);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Detail rows are display-only and take no taps.
        return false;
    }
}
