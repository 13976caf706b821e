/*
 * Shows approvers grouped by level in an ExpandableListView. The caller's map from level to
 * ApprovedReq list supplies the data, and levels, a copy of its key set taken once in the
 * constructor, fixes which levels appear and in what order. Group order is the map's own key
 * iteration order, so a TreeMap gives the lowest level first; levels added to the map later never
 * appear as groups.
 */
package com.velratro.tmc.hotel.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.common.bean.newModel.BookModel;
import com.velratro.tmc.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The approvers of a booking by level: a group per level ("一级审批"), a row per approver.
 */
public class HotelConfirmPersionStateAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final List<Integer> levels;
    private final Map<Integer, List<BookModel.ApprovedReq>> groups;

    /**
     * groups must be non-null, and every key must map to a non-null list, since the count and
     * child lookups call size and get on it without checks.
     */
    public HotelConfirmPersionStateAdapter(Activity activity, Map<Integer, List<BookModel.ApprovedReq>> groups) {
        this.inflater = LayoutInflater.from(activity);
        this.groups = groups;
        this.levels = new ArrayList<>(groups.keySet());
    }

    @Override
    public int getGroupCount() {
        return levels.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(levels.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(levels.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return groups.get(levels.get(groupPosition)).get(childPosition);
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
        // The group title is the level value, not the group position, passed through
        // TimeUtils.numberUtil with 级审批 appended.
        if (convertView == null) convertView = inflater.inflate(R.layout.item_hotel_confirm_group, parent, false);
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_group_tv))
                .setText(TimeUtils.numberUtil(levels.get(groupPosition)) + "级审批");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.item_hotel_confirm_child, parent, false);
        BookModel.ApprovedReq a = (BookModel.ApprovedReq) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_name_tv)).setText(a.getUserName());
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_info_tv)).setText(a.getMobile());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Rows are for display only, so tapping an approver does nothing.
        return false;
    }
}
