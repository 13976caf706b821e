/*
 * Binds a list of DialogListBean to rows inflated from one layout, reusing recycled rows.
 * DialogTaxiFragment uses it for its row body.
 */
package com.velratro.tmc.views.dialog.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.views.dialog.bean.DialogListBean;

import java.util.List;

/**
 * Rows of a message dialog: the bean's name as a label (hidden when empty) over its value.
 */
public class DialogListCenterAdapter extends BaseAdapter {

    private final List<DialogListBean> lists;
    private final LayoutInflater inflater;

    public DialogListCenterAdapter(Context context, List<DialogListBean> lists) {
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a row.
        return lists != null ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hotel_dialog_center_list_item, parent, false);
        }
        TextView title = convertView.findViewById(R.id.dialog_list_item_title);
        TextView content = convertView.findViewById(R.id.dialog_list_item_content);
        // The divider is hidden only for the first row, so lines appear between rows but not above
        // the list. It is set on every bind because a recycled first row may be reused lower down.
        convertView.findViewById(R.id.topLine).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        DialogListBean bean = lists.get(position);
        title.setText(bean.getName());
        // An empty or null name hides the label, leaving only the value.
        title.setVisibility(TextUtils.isEmpty(bean.getName()) ? View.GONE : View.VISIBLE);
        content.setText(bean.getValue());
        return convertView;
    }
}
