/*
 * Feeds an expandable list of approval levels for a hotel order. Each group is one level and its
 * children are that level's OrderApproval entries. The map is keyed by level number from 1, so
 * group position p is always read under key p + 1, and getGroupCount takes the map size as the
 * number of levels. Group rows show the level label, a pass or refuse icon from the first
 * approver's status and an expand arrow. Child rows show the approver's user name, mobile number
 * and status text. The group icon and the child text both read the same getStatus() field.
 */
package com.velratro.tmc.approve.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.newbean.OrderApproval;
import com.velratro.tmc.utils.TimeUtils;

import java.util.List;
import java.util.Map;

public class HotelApprovePersionStateAdapter extends BaseExpandableListAdapter{

    private Context context ;
    /**
     * Maps level number to the approvals at that level. Key 1 is the first level and corresponds
     * to group position 0.
     */
    private Map<Integer, List<OrderApproval>> groupList;
    private LayoutInflater inflater;

    public HotelApprovePersionStateAdapter(Context context, Map<Integer, List<OrderApproval>> groupList) {
        this.context = context;
        this.groupList = groupList;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        return groupList != null ? groupList.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // This lookup also checks the list under the key and reports zero children when it is
        // null. For example, a map holding keys 1 and 3 has two groups; group 1 reads key 2 and
        // gets 0.
        return groupList != null && groupList.get(groupPosition + 1) != null ? groupList.get(groupPosition + 1).size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupList.get(groupPosition + 1);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Reads the list under key groupPosition + 1, then the child index inside that list.
        return groupList.get(groupPosition + 1).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The group id equals the level key, one more than the position.
        return groupPosition + 1 ;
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
        GroupViewHolder holder = null ;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_group_approve_persion_order, parent, false) ;
            holder = new GroupViewHolder();
            holder.tvGroupLevel = (TextView) convertView.findViewById(R.id.item_group_level) ;
            holder.tvGroupDeptname = (TextView) convertView.findViewById(R.id.item_group_deptname) ;
            holder.tvGroupApprove = (TextView) convertView.findViewById(R.id.item_group_approve) ;
            holder.ivApproveState = (ImageView) convertView.findViewById(R.id.item_group_approve_iv) ;
            holder.ivArrow = (ImageView) convertView.findViewById(R.id.arrow_up_down_iv) ;
            convertView.setTag(holder);
        }else{
            holder = (GroupViewHolder) convertView.getTag();
        }
        List<OrderApproval> groupDate = groupList.get(groupPosition + 1);
        // Nothing in the group row changes for an empty or missing list, so a reused row keeps the
        // label and icon it had before.
        if (groupDate != null && groupDate.size() > 0) {
            String groupName = null;
            // Only g = groupPosition + 1 sets the label. For example, position 0 gives g = 1 and
            // the text 第 + numberUtil(1) + 级审批.
            for (int g = 1; g <= groupList.size(); g++) {
                if ((groupPosition + 1) == g) {
                    groupName = "第" + TimeUtils.numberUtil(g) + "级审批";
                }
            }
            holder.tvGroupLevel.setText(groupName);
            // only the first approver of the level decides the icon
            for (OrderApproval tb : groupDate) {
                // Status 1 or 2 makes the icon visible and shows the pass or refuse image. Any
                // other status hides the icon with GONE, so once a level has approvers every
                // branch sets its visibility.
                if (tb.getStatus() == 1) {
                    holder.ivApproveState.setVisibility(View.VISIBLE);
                    holder.ivApproveState.setImageResource(R.drawable.approve_pass_status_icon);
                } else if (tb.getStatus() == 2) {
                    holder.ivApproveState.setVisibility(View.VISIBLE);
                    holder.ivApproveState.setImageResource(R.drawable.approve_refuse_status_icon);
                } else {
                    holder.ivApproveState.setVisibility(View.GONE);
                }
                break;
            }

        }

        // The arrow points up for an expanded group and down for a collapsed one.
        if (isExpanded) {
            holder.ivArrow.setImageResource(R.mipmap.public_arrow_upward_grey_icon);
        } else {
            holder.ivArrow.setImageResource(R.mipmap.public_arrow_downward_grey_icon);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder childViewHolder = null ;
        if(convertView == null){
            convertView = inflater.inflate(R.layout.item_child_approve_persion_old_order, parent, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvChildName = (TextView) convertView.findViewById(R.id.item_child_name);
            childViewHolder.tvChildApproveStatus = (TextView) convertView.findViewById(R.id.item_child_approve) ;
            childViewHolder.tvChildPhone = (TextView) convertView.findViewById(R.id.item_child_phone) ;
            convertView.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        // getChildrenCount returns 0 for a null list, so the list view only asks for children of
        // levels whose list exists.
        OrderApproval order = groupList.get(groupPosition + 1).get(childPosition);
        if(order != null){
            childViewHolder.tvChildName.setText(order.getUserName());
            childViewHolder.tvChildPhone.setText(order.getMobile());
            String state = null ;
            // Statuses 0, 1 and 2 map to pending, passed and vetoed. Other values set null, which
            // TextView displays as empty.
            if(order.getStatus() == 0){
                state  = "待审批";
            }else if(order.getStatus() == 1){
                state = "审批通过";
            }else if(order.getStatus() == 2){
                state = "审批否决";
            }
            childViewHolder.tvChildApproveStatus.setText(state);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    class GroupViewHolder{
        private TextView tvGroupLevel;
        private TextView tvGroupDeptname ;
        private TextView tvGroupApprove;
        private ImageView ivArrow ;
        private ImageView ivApproveState ;
    }

    class ChildViewHolder{
        private TextView tvChildName ;
        private TextView tvChildPhone ;
        private TextView tvChildApproveStatus ;
    }

}
