/*
 * Supplies rows for a centered dialog list of DialogListBean entries, each row showing the bean's
 * value as its title and its name as its content, below a divider line. Rows are inflated once and
 * then reused through a ViewHolder stored in the view's tag.
 */
package com.velratro.tmc.views.dialog.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.views.dialog.bean.DialogListBean;

import java.util.List;

public class HotelDialogListCenterAdapter extends BaseAdapter {

    private List<DialogListBean> lists;
    private Context context;

    private LayoutInflater inflater;

    public HotelDialogListCenterAdapter(Context context, List<DialogListBean> lists) {
        this.context = context;
        this.lists = lists;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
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
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.hotel_dialog_center_list_item, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvTitle = convertView.findViewById(R.id.dialog_list_item_title);
            viewHolder.tvContent = convertView.findViewById(R.id.dialog_list_item_content);
            viewHolder.topLine = convertView.findViewById(R.id.topLine);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }


        // The first row hides its top divider with INVISIBLE rather than GONE, so it keeps the
        // same height as the other rows. The visibility is set on every bind because recycled rows
        // move between positions.
        viewHolder.topLine.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        viewHolder.tvTitle.setText(lists.get(position).getValue());
        viewHolder.tvContent.setText(lists.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tvTitle, tvContent;
        View topLine;
    }
}
