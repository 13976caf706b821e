/*
 * Groups the booking's CustomerReqModel guests by their mappring value and shows each group as a
 * room in an ExpandableListView. The grouping is done once in the constructor into a TreeMap, so
 * rooms are ordered by ascending mappring, and rooms holds those keys so that a group position
 * maps to its guests. Later changes to the passed list are not reflected.
 */
package com.velratro.tmc.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.common.bean.newModel.CustomerReqModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * The guests of a booking by room: a group per room (mappring), a row per guest.
 */
public class HotelConfirmPsgAdapter extends BaseExpandableListAdapter {
    private final LayoutInflater inflater;
    private final List<Integer> rooms = new ArrayList<>();
    /**
     * Keyed by mappring; guests that share a value land in one list in their input order.
     */
    private final Map<Integer, List<CustomerReqModel>> guests = new TreeMap<>();

    public HotelConfirmPsgAdapter(Context context, List<CustomerReqModel> customers) {
        inflater = LayoutInflater.from(context);
        // A null customer list gives zero rooms rather than an error.
        if (customers != null) {
            for (CustomerReqModel c : customers) {
                List<CustomerReqModel> list = guests.get(c.getMappring());
                if (list == null) {
                    list = new ArrayList<>();
                    guests.put(c.getMappring(), list);
                }
                list.add(c);
            }
        }
        // This is filled only after grouping, from the sorted keys, so rooms.get(i) is the i-th
        // smallest mappring.
        rooms.addAll(guests.keySet());
    }

    @Override
    public int getGroupCount() {
        return rooms.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return guests.get(rooms.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return guests.get(rooms.get(groupPosition));
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return guests.get(rooms.get(groupPosition)).get(childPosition);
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
        // Rooms are numbered by position, not by mappring: guests with mappring 3 and 7 show as
        // 房间1 and 房间2.
        if (convertView == null) convertView = inflater.inflate(R.layout.item_hotel_confirm_group, parent, false);
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_group_tv)).setText("房间" + (groupPosition + 1));
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) convertView = inflater.inflate(R.layout.item_hotel_confirm_child, parent, false);
        CustomerReqModel c = (CustomerReqModel) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_name_tv)).setText(c.getName());
        // The info line starts with the mobile (empty when null) and then adds each non-empty
        // label; for example, cost name A and no project gives the mobile followed by two spaces
        // and 成本中心: A.
        StringBuilder info = new StringBuilder(c.getMobile() == null ? "" : c.getMobile());
        if (!TextUtils.isEmpty(c.getCostName())) info.append("  成本中心: ").append(c.getCostName());
        if (!TextUtils.isEmpty(c.getProjectName())) info.append("  项目: ").append(c.getProjectName());
        ((TextView) convertView.findViewById(R.id.item_hotel_confirm_info_tv)).setText(info.toString());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }
}
