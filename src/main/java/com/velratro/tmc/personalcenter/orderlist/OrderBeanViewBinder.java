/*
 * Binds an OrderBean to one order-list row. View lookups happen once per inflated row in
 * ViewHolder; onBindViewHolder then writes every view on each bind, so a recycled row shows no
 * values left from its previous item. The line helper hides a title and value pair only when both
 * are empty. The click listener comes in through the constructor and supplies a
 * View.OnClickListener built for each item and its position.
 */
package com.velratro.tmc.personalcenter.orderlist;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

/**
 * An order-list row: kind icon, number, places, dates, the person, the state icon and the amount.
 * Empty lines are hidden; a tap reports the row to the click listener.
 */
public class OrderBeanViewBinder extends BaseClickItemViewBinder<OrderBean, OrderBeanViewBinder.ViewHolder> {

    /**
     * The listener may be null; binding then sets no click handler.
     */
    public OrderBeanViewBinder(OnItemAllClickListener<OrderBean> clickListener) {
        super(clickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing true would
        // give the view a parent and make RecyclerView throw.
        return new ViewHolder(inflater.inflate(R.layout.item_order_bean, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull OrderBean item) {
        holder.typeIc.setImageResource(item.getOrderTypeIcRes());
        holder.orderNoTitle.setText(item.getOrderNoTitle());
        holder.orderNo.setText(item.getOrderNo());
        holder.departureTitle.setText(item.getDepartureCityTitle());
        // Example: departure "A" and destination "B" give "A — B"; an empty destination gives just
        // "A".
        holder.departure.setText(TextUtils.isEmpty(item.getDestinationCity())
                ? item.getDepartureCity() : item.getDepartureCity() + " — " + item.getDestinationCity());
        // The three optional lines all go through line, so each one hides or shows on its own.
        line(holder.dateLine, holder.dateTitle, holder.date, item.getBetweenDateTitle(), item.getBetweenDate());
        line(holder.leftLine, holder.leftTitle, holder.left, item.getLeftBottomTitle(), item.getLeftBottomContent());
        line(holder.rightLine, holder.rightTitle, holder.right, item.getRightBottomTitle(), item.getRightBottomContent());
        holder.statusIc.setImageResource(item.getStatusIconRes());
        // Hidden when money is null or empty; "--" is shown as is, while any other value such as
        // "12.5" shows as "¥12.5".
        holder.money.setVisibility(TextUtils.isEmpty(item.getMoney()) ? View.GONE : View.VISIBLE);
        holder.money.setText("--".equals(item.getMoney()) ? item.getMoney() : "¥" + item.getMoney());
        if (clickListener != null) {
            // The position is read at bind time, so the listener holds the index the row had then.
            holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)));
        }
    }

    /**
     * Hides the line only when both texts are null or empty; a title alone or a value alone keeps
     * it visible. Both texts are set in every case, so a hidden line can't keep stale text for
     * when it is shown again.
     */
    private static void line(View line, TextView title, TextView value, String t, String v) {
        line.setVisibility(TextUtils.isEmpty(t) && TextUtils.isEmpty(v) ? View.GONE : View.VISIBLE);
        title.setText(t);
        value.setText(v);
    }

    /**
     * Looks up each view once per inflated row, so binds touch only the cached fields.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView typeIc, statusIc;
        final TextView orderNoTitle, orderNo, departureTitle, departure, dateTitle, date, leftTitle, left,
                rightTitle, right, money;
        final View dateLine, leftLine, rightLine;

        ViewHolder(View itemView) {
            super(itemView);
            typeIc = itemView.findViewById(R.id.order_bean_type_ic);
            statusIc = itemView.findViewById(R.id.order_bean_status_ic);
            orderNoTitle = itemView.findViewById(R.id.order_bean_no_title);
            orderNo = itemView.findViewById(R.id.order_bean_no);
            departureTitle = itemView.findViewById(R.id.order_bean_departure_title);
            departure = itemView.findViewById(R.id.order_bean_departure);
            dateLine = itemView.findViewById(R.id.order_bean_date_line);
            dateTitle = itemView.findViewById(R.id.order_bean_date_title);
            date = itemView.findViewById(R.id.order_bean_date);
            leftLine = itemView.findViewById(R.id.order_bean_left_line);
            leftTitle = itemView.findViewById(R.id.order_bean_left_title);
            left = itemView.findViewById(R.id.order_bean_left);
            rightLine = itemView.findViewById(R.id.order_bean_right_line);
            rightTitle = itemView.findViewById(R.id.order_bean_right_title);
            right = itemView.findViewById(R.id.order_bean_right);
            money = itemView.findViewById(R.id.order_bean_money);
        }
    }
}
