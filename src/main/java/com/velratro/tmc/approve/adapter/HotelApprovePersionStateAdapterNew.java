package com.velratro.tmc.approve.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.newbean.OrderApproval;

import java.util.List;
import java.util.Map;

/**
 * The approval levels of an order with their approvers (as HotelApprovePersionStateAdapter), each
 * level headed also by the name of the approval rule that applied.
 */
public class HotelApprovePersionStateAdapterNew extends HotelApprovePersionStateAdapter {

    private final String appRuleName;

    public HotelApprovePersionStateAdapterNew(Context context, Map<Integer, List<OrderApproval>> groupList, String appRuleName) {
        super(context, groupList);
        this.appRuleName = appRuleName;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        View view = super.getGroupView(groupPosition, isExpanded, convertView, parent);
        TextView rule = view.findViewById(R.id.item_group_deptname);
        if (rule != null && !TextUtils.isEmpty(appRuleName)) {
            rule.setText(appRuleName);
        }
        return view;
    }
}
