/*
 * Feeds an ExpandableListView from a caller-owned list of approval rules: each bean is a group
 * drawn with its name and a check box, and its shenpirens list gives the rows. The adapter never
 * changes the check state itself. A tap only sends the group position to OnCheckedClickListener,
 * so the caller must update isCheck on the beans and refresh, because every redraw paints the box
 * from the bean.
 */
package com.velratro.tmc.hotel.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.HotelNewApprovePsgsBean;
import com.velratro.tmc.hotel.bean.newbean.OrderApproval;
import com.velratro.tmc.utils.TimeUtils;

import java.util.List;

/**
 * The approval rules to choose from: a group per rule with its check box, its approvers (level,
 * name, phone) as children. Checking a group reports its position.
 */
public class HotelApproveLevelNewAdapter extends BaseExpandableListAdapter {

    public interface OnCheckedClickListener {
        void onChecked(int groupPosition);
    }

    private final LayoutInflater inflater;
    private final List<HotelNewApprovePsgsBean> list;
    private OnCheckedClickListener listener;

    public HotelApproveLevelNewAdapter(Context context, List<HotelNewApprovePsgsBean> list) {
        this.inflater = LayoutInflater.from(context);
        this.list = list;
    }

    public List<HotelNewApprovePsgsBean> getList() {
        return list;
    }

    public void setOnCheckedClickListener(OnCheckedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose shenpirens is null counts as having no approvers, so it shows with no rows
        // to expand.
        List<OrderApproval> s = list.get(groupPosition).getShenpirens();
        return s == null ? 0 : s.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Unlike getChildrenCount, this has no null check; it is only reached for positions that
        // getChildrenCount allowed, and that count is zero for a null list.
        return list.get(groupPosition).getShenpirens().get(childPosition);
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
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.item_hotel_approve_level_group, parent, false);
        HotelNewApprovePsgsBean bean = list.get(groupPosition);
        ((TextView) convertView.findViewById(R.id.item_approve_level_name_tv)).setText(bean.getName());
        CheckBox cb = convertView.findViewById(R.id.item_approve_level_cb);
        // The box is painted from the bean on every bind, so a recycled group view never keeps the
        // previous rule's state; a tap toggles the box on screen at once, but only a redraw after
        // the caller updates the beans makes that stick.
        cb.setChecked(bean.isCheck());
        // This is a click listener rather than a checked-change listener, so the setChecked call
        // above does not fire it while binding.
        cb.setOnClickListener(v -> {
            if (listener != null) listener.onChecked(groupPosition);
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.item_hotel_confirm_child, parent, false);
        // When level is null the prefix is left out; otherwise the level goes through
        // TimeUtils.numberUtil, gets 级 and a space appended, and the user name follows.
        OrderApproval a = (OrderApproval) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_name_tv))
                .setText((a.getLevel() == null ? "" : TimeUtils.numberUtil(a.getLevel()) + "级 ") + a.getUserName());
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_info_tv)).setText(a.getMobile());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
