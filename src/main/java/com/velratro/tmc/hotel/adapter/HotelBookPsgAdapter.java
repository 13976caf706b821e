/*
 * Shows a caller-owned list of UserBean travellers in a list view and forwards taps on the cost
 * centre, the project and the whole row to OnPsgClickListener with the row position. Deleting is
 * the one change the adapter makes itself: it removes the traveller from the shared list, redraws,
 * then notifies the listener without a position.
 */
package com.velratro.tmc.hotel.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.train.bean.UserBean;

import java.util.List;

/**
 * The travellers of a form (a trip application): name and certificate, cost centre and project
 * (tap to choose), delete. The first traveller (the applicant) cannot be deleted.
 */
public class HotelBookPsgAdapter extends BaseAdapter {

    public interface OnPsgClickListener {
        void onPsgDelClick();

        void onCostCenterClick(int position);

        void onProjectCenterClick(int position);

        void onTotalItemClick(int position);
    }

    private final Context context;
    private final List<UserBean> list;
    private OnPsgClickListener listener;

    public HotelBookPsgAdapter(Context context, List<UserBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setListener(OnPsgClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_hotel_book_psg_simple, parent, false);
        }
        // A null entry is still drawn, with empty name and certificate text and the two choose
        // prompts.
        UserBean u = list.get(position);
        ((TextView) convertView.findViewById(R.id.item_psg_simple_name)).setText(u == null ? "" : u.getName());
        ((TextView) convertView.findViewById(R.id.item_psg_simple_cert)).setText(u == null ? ""
                : (u.getCerttypeName() == null ? "" : u.getCerttypeName() + " ") + (u.getCertno() == null ? "" : u.getCertno()));
        // The prompt 选择成本中心 shows until the traveller has a non-empty cost name; the project
        // prompt below works the same way with itemNumber.
        TextView cost = convertView.findViewById(R.id.item_psg_simple_cost);
        cost.setText(u == null || TextUtils.isEmpty(u.getCostName()) ? "选择成本中心" : u.getCostName());
        cost.setOnClickListener(v -> {
            if (listener != null) listener.onCostCenterClick(position);
        });
        TextView project = convertView.findViewById(R.id.item_psg_simple_project);
        project.setText(u == null || TextUtils.isEmpty(u.getItemNumber()) ? "选择项目" : u.getItemNumber());
        project.setOnClickListener(v -> {
            if (listener != null) listener.onProjectCenterClick(position);
        });
        View del = convertView.findViewById(R.id.item_psg_simple_del);
        // Row 0 never shows a delete control, so the first traveller stays in the list.
        del.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        // The traveller is removed by the position captured when this row was bound.
        // notifyDataSetChanged then rebinds every row, so the remaining rows capture their new
        // positions. onPsgDelClick comes last, so the listener sees the list already shortened.
        del.setOnClickListener(v -> {
            list.remove(position);
            notifyDataSetChanged();
            if (listener != null) listener.onPsgDelClick();
        });
        convertView.setOnClickListener(v -> {
            if (listener != null) listener.onTotalItemClick(position);
        });
        return convertView;
    }
}
