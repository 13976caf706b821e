/*
 * Feeds an ExpandableListView with refunded passengers. Each passenger is one group row showing
 * the train, the seat and the refund. It always has four child rows, and childText builds those
 * rows from the same passenger bean. Both getChild and getChildView go through childText, so the
 * data and the view text stay the same.
 */
package com.velratro.tmc.train.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.train.bean.ReturnOrderDetailBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The refunded passengers of a refund order: a passenger's row (train and seat) opens the refund
 * amounts (refund, insurance refund, fee) and the certificate type.
 */
public class TrainReturnOrderPsgsAdapter extends BaseExpandableListAdapter {

    private final LayoutInflater inflater;
    private final List<ReturnOrderDetailBean.TuipiaoUserBean> list;

    public TrainReturnOrderPsgsAdapter(Activity activity, List<ReturnOrderDetailBean.TuipiaoUserBean> list) {
        this.inflater = LayoutInflater.from(activity);
        // A null list becomes an empty one, so getGroupCount gives 0 instead of throwing. The
        // given list itself is kept, not a copy.
        this.list = list == null ? new ArrayList<>() : list;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This fixed count must match the four cases in childText. Adding a row means changing
        // both.
        return 4;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // The child item is the same text that the row displays.
        return childText(list.get(groupPosition), childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds reports false.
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
        // A recycled row is reused as it is. Both texts are always set again, so no old values are
        // left behind.
        View v = convertView != null ? convertView : inflater.inflate(R.layout.item_train_return_psg_group, parent, false);
        // For example, train G101 with seat 二等座 and refund 120.5 shows "G101  二等座" and "¥120.5".
        ReturnOrderDetailBean.TuipiaoUserBean u = list.get(groupPosition);
        ((TextView) v.findViewById(R.id.item_train_return_psg_name)).setText(u.getTrainCode() + "  " + u.getSeattype());
        ((TextView) v.findViewById(R.id.item_train_return_psg_price)).setText(String.format("¥%s", u.getKhTuikuan()));
        return v;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        View v = convertView != null ? convertView : inflater.inflate(R.layout.item_train_return_psg_child, parent, false);
        ((TextView) v.findViewById(R.id.item_train_return_psg_child_tv)).setText(childText(list.get(groupPosition), childPosition));
        return v;
    }

    private static String childText(ReturnOrderDetailBean.TuipiaoUserBean u, int i) {
        switch (i) {
            // A null certificate type shows as an empty value.
            case 0: return "证件类型：" + (u.getIdsType() == null ? "" : u.getIdsType());
            case 1: return "退款金额：¥" + u.getKhTuikuan();
            case 2: return "退保险费：¥" + u.getKhBxTuikuan();
            // Index 3 and any index beyond it give the fee row.
            default: return "退票手续费：¥" + u.getKhShouxufei();
        }
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // The child rows only show values, so a tap on them does nothing.
        return false;
    }
}
