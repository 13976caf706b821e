/*
 * Flattens the first ListBean of a directory page into one ListView with two row types: department
 * rows first, then employee rows. A position below deptCount is a department index; any other
 * position minus deptCount is an employee index. getCount, getItem, getItemViewType and getView
 * all use this same split. Entries after lists[0] are never shown, and a null or empty list gives
 * no rows.
 */
package com.velratro.tmc.common.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.common.bean.PassengerNewBean;
import com.velratro.tmc.train.bean.UserBean;

import java.util.List;

/**
 * Rows of the traveller picker: the departments of lists[0] (name and staff count), then its
 * employees (check box, name, department and grade, edit icon). The edit icon reports the
 * employee's index in lists[0].employee.
 */
public class PassengerNewAdapter extends BaseAdapter {

    public interface OnPassengerEditListener {
        void onEditInfo(int position);
    }

    /**
     * With two view types, the ListView recycles a department row only as a department row, and an
     * employee row only as an employee row, which matches getViewTypeCount.
     */
    private static final int TYPE_DEPT = 0;
    private static final int TYPE_EMP = 1;

    private final LayoutInflater inflater;
    private List<PassengerNewBean.ListBean> lists;
    private OnPassengerEditListener listener;

    public PassengerNewAdapter(Context context, List<PassengerNewBean.ListBean> lists) {
        this.inflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    public void refreshDatas(List<PassengerNewBean.ListBean> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    public void setOnPassengerEditListener(OnPassengerEditListener listener) {
        this.listener = listener;
    }

    private int deptCount() {
        // getDepartment and getEmployee never return null, so only lists itself is checked.
        return lists == null || lists.isEmpty() ? 0 : lists.get(0).getDepartment().size();
    }

    private int empCount() {
        return lists == null || lists.isEmpty() ? 0 : lists.get(0).getEmployee().size();
    }

    @Override
    public int getCount() {
        return deptCount() + empCount();
    }

    @Override
    public Object getItem(int position) {
        int depts = deptCount();
        // With 3 departments and 5 employees, position 2 is the third department and position 3 is
        // employee 0.
        return position < depts ? lists.get(0).getDepartment().get(position)
                : lists.get(0).getEmployee().get(position - depts);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position < deptCount() ? TYPE_DEPT : TYPE_EMP;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_DEPT) {
            if (convertView == null) convertView = inflater.inflate(R.layout.item_passenger_new_dept, parent, false);
            PassengerNewBean.ListBean.DepartmentBean dept = (PassengerNewBean.ListBean.DepartmentBean) getItem(position);
            ((TextView) convertView.findViewById(R.id.item_dept_name)).setText(dept.getName());
            ((TextView) convertView.findViewById(R.id.item_dept_num)).setText("(" + dept.getStaffNum() + "人)");
            // The arrow shows when the department has sub-departments or staff. Otherwise it is
            // INVISIBLE rather than GONE, so it keeps its space in the row.
            convertView.findViewById(R.id.item_dept_arrow).setVisibility(
                    dept.isHasChildDept() || dept.getStaffNum() > 0 ? View.VISIBLE : View.INVISIBLE);
            return convertView;
        }
        if (convertView == null) convertView = inflater.inflate(R.layout.item_passenger_new_emp, parent, false);
        // This is an index into lists[0].employee, not a list position. The edit listener receives
        // this index, so the caller must look it up in the employee list, not through getItem.
        final int empIndex = position - deptCount();
        // The check box only shows isChecked; this adapter sets no listener on it.
        UserBean user = lists.get(0).getEmployee().get(empIndex);
        ((CheckBox) convertView.findViewById(R.id.item_emp_check)).setChecked(user.isChecked());
        ((TextView) convertView.findViewById(R.id.item_emp_name)).setText(user.getName());
        StringBuilder desc = new StringBuilder();
        if (!TextUtils.isEmpty(user.getDeptname())) desc.append(user.getDeptname());
        // Department and grade are joined with " | " only when both are present. Sales and Manager
        // give "Sales | Manager"; Sales alone gives "Sales".
        if (!TextUtils.isEmpty(user.getZhiweiname())) desc.append(desc.length() > 0 ? " | " : "").append(user.getZhiweiname());
        ((TextView) convertView.findViewById(R.id.item_emp_desc)).setText(desc.toString());
        ImageView edit = convertView.findViewById(R.id.item_emp_edit);
        // A new listener is set on every bind, so a recycled row reports the index of the employee
        // it now shows.
        edit.setOnClickListener(v -> {
            if (listener != null) listener.onEditInfo(empIndex);
        });
        return convertView;
    }
}
