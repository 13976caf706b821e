/*
 * Presents each ApproveLevelBean as a group row with its name and a tick drawn from isCheck. A tap
 * anywhere on the row reports the group position to the listener. The adapter never changes
 * isCheck, so the tick moves only after the caller updates the beans (for example through getList)
 * and refreshes the list. Every group reports zero children, so the child methods are never asked
 * for real content.
 */
package com.velratro.tmc.personalcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.train.bean.ApproveLevelBean;

import java.util.List;

/**
 * The approval rules a travel application may go through, one group each with a tick on the
 * picked one; tapping a rule's tick reports its position. The groups have no children.
 */
public class ChoseApproveLevelNewAdapter extends BaseExpandableListAdapter {

    public interface OnCheckedClickListener {
        void onCheckedClick(int position);
    }

    private final Context context;
    /**
     * The list passed in, not a copy. getList returns this same object.
     */
    private final List<ApproveLevelBean> list;
    private OnCheckedClickListener listener;

    public ChoseApproveLevelNewAdapter(Context context, List<ApproveLevelBean> list) {
        this.context = context;
        this.list = list;
    }

    public List<ApproveLevelBean> getList() {
        return list;
    }

    public void setOnCheckedClickListener(OnCheckedClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getGroupCount() {
        // A null list gives no groups.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Zero children means expanding a group shows nothing under it.
        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Never reached, because every group has zero children.
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are just positions. hasStableIds returns false, so the list does not rely on them
        // across changes.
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
        // Reuses convertView when the list offers one, and inflates the row only otherwise.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_chose_approve_level, parent, false);
        ApproveLevelBean bean = list.get(groupPosition);
        ((TextView) view.findViewById(R.id.item_approve_level_name)).setText(bean.getName());
        ImageView check = view.findViewById(R.id.item_approve_level_check);
        // The tick image follows isCheck on every bind, so a reused view never keeps another
        // rule's tick.
        check.setImageResource(bean.isCheck() ? R.drawable.btn_checked_new_img : R.drawable.btn_unchecked_new_img);
        // The click listener is set again on every bind with the current groupPosition, so a
        // reused view reports the group it now shows.
        view.setOnClickListener(v -> {
            if (listener != null) listener.onCheckedClick(groupPosition);
        });
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // An empty placeholder view, because no child rows exist.
        return new View(context);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children cannot be selected. None are ever shown.
        return false;
    }
}
