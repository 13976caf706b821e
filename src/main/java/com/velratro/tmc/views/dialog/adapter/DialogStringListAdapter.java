/*
 * Backs a dialog's single-choice list of strings, drawing each row as a text label plus a check
 * icon. The row whose index equals the stored checked position gets the highlight color and a
 * visible icon, and every other row gets the plain color and a hidden icon. Calling
 * setCheckedPosition moves that mark and asks the list to redraw. Rows are inflated once and then
 * reused through a ViewHolder kept in each row's tag.
 */
package com.velratro.tmc.views.dialog.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;

import java.util.List;

public class DialogStringListAdapter extends BaseAdapter {

    private List<String> lists;
    private Context context;
    /**
     * Index of the highlighted row; a value that matches no index, such as -1, leaves every row
     * unmarked.
     */
    private int mPosition;
    private LayoutInflater inflater;

    public DialogStringListAdapter(Context context, List<String> lists, int mPosition) {
        this.context = context;
        this.lists = lists;
        this.mPosition = mPosition;
        inflater = LayoutInflater.from(context);
    }

    public void setCheckedPosition(int position) {
        mPosition = position;
        notifyDataSetChanged();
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
            convertView = inflater.inflate(R.layout.item_dialog_list_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.tvContent = convertView.findViewById(R.id.item_dialog_name_tv);
            viewHolder.ivCheckedState = convertView.findViewById(R.id.item_dialog_checked_state_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String content = lists.get(position);
        viewHolder.tvContent.setText(content);


        // Both branches set the color and the icon visibility, because a recycled row may still
        // carry the state of the row it showed before.
        if (position == mPosition) {
            viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.text_color_d21478));
            viewHolder.ivCheckedState.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tvContent.setTextColor(ContextCompat.getColor(context, R.color.color_333));
            viewHolder.ivCheckedState.setVisibility(View.GONE);
        }
        return convertView;
    }

    class ViewHolder {
        TextView tvContent;
        ImageView ivCheckedState;
    }
}
