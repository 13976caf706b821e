/*
 * Feeds an expandable list of approval levels for an application form. Each group is one level and
 * its children are the approvers at that level. Groups come from a map keyed by level number
 * starting at 1, so group position i is always read under key i + 1, and the map is expected to
 * hold a list under each key from 1 to its size. A group row shows a level label, an icon picked
 * from the first approver's opstatus and an expand arrow. Each child row shows an approver's name,
 * mobile number and a status text taken from getStatus().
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
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformApprove;
import com.velratro.tmc.utils.TimeUtils;

import java.util.List;
import java.util.Map;

public class ApprovePersionChuchaiAdapter extends BaseExpandableListAdapter{

    private Context context ;
    /**
     * Maps level number to approvers. Keys start at 1, not 0, and every lookup in this class
     * relies on that.
     */
    private Map<Integer, List<CrmAppformApprove>> groupList;
    private LayoutInflater inflater;

    public ApprovePersionChuchaiAdapter(Context context, Map<Integer,List<CrmAppformApprove>> groupList){
        this.context = context ;
        this.groupList = groupList ;
        inflater = LayoutInflater.from(context);
    }
    @Override
    public int getGroupCount() {
        return groupList != null ? groupList.size() : 0;
    }

    /**
     * 每个list,有多个孩子就是有多少个View，否则无法正常显示
     */
    @Override
    public int getChildrenCount(int i) {
        // Group position 0 reads key 1, position 1 reads key 2, and so on.
        return groupList != null ? groupList.get(i + 1).size() : 0 ;
    }

    @Override
    public Object getGroup(int i) {
        return groupList.get (i + 1) ;
    }

    @Override
    public Object getChild(int i, int i1) {
        return groupList.get (i + 1).get(i1) ;
    }

    @Override
    public long getGroupId(int i) {
        // Ids are the level numbers, that is the map keys, so group 0 has id 1.
        return i + 1;
    }

    @Override
    public long getChildId(int i, int i1) {
        return i1;
    }

    @Override
    public boolean hasStableIds() {
        // Returning false tells the list view that the ids above may not identify the same item
        // after a data change.
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        return false;
    }

    @Override
    public View getGroupView(int i, boolean b, View view, ViewGroup viewGroup) {
        GroupViewHolder holder = null ;
        if(view == null){
            view = inflater.inflate(R.layout.item_group_approve_persion_order, viewGroup, false) ;
            holder = new GroupViewHolder();
            holder.tvGroupLevel = (TextView) view.findViewById(R.id.item_group_level) ;
            holder.tvGroupDeptname = (TextView) view.findViewById(R.id.item_group_deptname) ;
            holder.tvGroupApprove = (TextView) view.findViewById(R.id.item_group_approve) ;
            holder.ivArrow = (ImageView) view.findViewById(R.id.arrow_up_down_iv) ;
            holder.ivApproveState = (ImageView) view.findViewById(R.id.item_group_approve_iv);
            view.setTag(holder);
        }else{
            holder = (GroupViewHolder) view.getTag();
        }
        List<CrmAppformApprove> groupDate =  groupList.get(i + 1);
        // The label and icon are set only when the level has approvers. For an empty or missing
        // list, a reused row keeps its previous label and icon.
        if(groupDate != null && groupDate.size() > 0 ){
            String groupName = null ;
            // The loop finds the one g equal to i + 1 and builds the label from it. For example,
            // group position 1 gives g = 2 and the text 第 + numberUtil(2) + 级审批.
            for(int g = 1 ; g <= groupList.size(); g++){
                if((i+1) == g){
                    groupName =  "第" + TimeUtils.numberUtil(g) + "级审批" ;
                }
            }
            holder.tvGroupLevel.setText(groupName);
            // only the first approver of the level decides the icon
            for(CrmAppformApprove tb:groupDate){
                // opstatus 1 shows the pass icon, 2 the refuse icon, and 5 or any other value the
                // no-status icon.
                if(tb.getOpstatus() == 1){
                    holder.ivApproveState.setImageResource(R.drawable.approve_pass_status_icon);
                }else if(tb.getOpstatus() == 2){
                    holder.ivApproveState.setImageResource(R.drawable.approve_refuse_status_icon);
                }else if(tb.getOpstatus() == 5){
                    holder.ivApproveState.setImageResource(R.drawable.approve_no_status_icon);
                }else{
                    holder.ivApproveState.setImageResource(R.drawable.approve_no_status_icon);
                }
                break ;
            }

        }

        // b is true when the group is expanded; the arrow then points up, and it points down when
        // the group is collapsed.
        if (b) {
            holder.ivArrow.setImageResource(R.mipmap.public_arrow_upward_grey_icon);
        } else {
            holder.ivArrow.setImageResource(R.mipmap.public_arrow_downward_grey_icon);
        }
        return view;
    }

    class GroupViewHolder{
        private TextView tvGroupLevel;
        private TextView tvGroupDeptname ;
        private TextView tvGroupApprove;
        private ImageView ivArrow ;
        private ImageView ivApproveState ;
    }

    @Override
    public View getChildView(int i, int i1, boolean b, View view, ViewGroup viewGroup) {
        ChildViewHolder childViewHolder = null ;
        if(view == null){
            view = inflater.inflate(R.layout.item_child_approve_persion_old_order, viewGroup, false);
            childViewHolder = new ChildViewHolder();
            childViewHolder.tvChildName = (TextView) view.findViewById(R.id.item_child_name);
            childViewHolder.tvChildApproveStatus = (TextView) view.findViewById(R.id.item_child_approve) ;
            childViewHolder.tvChildPhone = (TextView) view.findViewById(R.id.item_child_phone) ;
            view.setTag(childViewHolder);
        }else {
            childViewHolder = (ChildViewHolder) view.getTag();
        }
        // Child rows read their status from getStatus(), while the group icon reads getOpstatus(),
        // so a level's icon and its approvers' texts can come from different fields.
        CrmAppformApprove order = groupList.get(i + 1).get(i1);
        if(order != null){
            childViewHolder.tvChildName.setText(order.getName());
            childViewHolder.tvChildPhone.setText(order.getMobile());
            String state = null ;
            // Only 0, 1 and 2 have a text. Any other value sets null, which TextView shows as
            // empty.
            if(order.getStatus() == 0){
                state  = "待审批";
            }else if(order.getStatus() == 1){
                state = "审批通过";
            }else if(order.getStatus() == 2){
                state = "审批否决";
            }
            childViewHolder.tvChildApproveStatus.setText(state);
        }
        return view;
    }

    class ChildViewHolder{
        private TextView tvChildName ;
        private TextView tvChildPhone ;
        private TextView tvChildApproveStatus ;
        private ImageView ivChildApproveIcon;
        private ImageView shandow ;

    }
}
