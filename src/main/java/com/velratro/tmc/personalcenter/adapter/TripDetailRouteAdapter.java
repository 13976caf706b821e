/*
 * Each TripRouteMergeBean is treated as a hotel stay when sleepby is non-empty, and as a transport
 * leg otherwise. getView fills the kind, place and date text from that choice. The action button
 * depends on two constructor values shared by all rows (approvestatus, listApprove) and on each
 * leg's book and businessOrderNo. Taps only report the position, so the listener decides whether
 * to book or to open the order.
 */
package com.velratro.tmc.personalcenter.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.personalcenter.bean.trip.TripRouteMergeBean;
import com.velratro.tmc.utils.TimeUtils;

import java.util.List;

/**
 * The legs of a travel application on its detail page: kind, places and dates. When the
 * application may be used (approved, or no approval needed) and the page is the applicant's view,
 * each leg offers "预订" (book "1") or "查看订单" (already booked).
 */
public class TripDetailRouteAdapter extends BaseAdapter {

    public interface TripRouteListener {
        void bookRouteClick(int position);
    }

    private final List<TripRouteMergeBean> list;
    /**
     * Only the values 1 and 3 let the action button appear.
     */
    private final int approvestatus;
    /**
     * When false, no row ever shows the action button, whatever approvestatus is.
     */
    private final boolean listApprove;
    private TripRouteListener listener;

    public TripDetailRouteAdapter(List<TripRouteMergeBean> list, int approvestatus, boolean listApprove) {
        this.list = list;
        this.approvestatus = approvestatus;
        this.listApprove = listApprove;
    }

    public void setTripRouteListener(TripRouteListener listener) {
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
        // Reuses convertView when given. The views are found again on every call.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trip_detail_route, parent, false);
        TripRouteMergeBean bean = list.get(position);
        TextView type = view.findViewById(R.id.item_trip_route_type);
        TextView place = view.findViewById(R.id.item_trip_route_place);
        TextView date = view.findViewById(R.id.item_trip_route_date);
        TextView book = view.findViewById(R.id.item_trip_route_book);
        // A non-empty sleepby marks a hotel stay: its city and a start-to-end range are shown
        // instead of a departure-arrival pair.
        if (!TextUtils.isEmpty(bean.getSleepby())) {
            type.setText("酒店");
            place.setText(bean.getCityname());
            date.setText(day(bean.getStarttime()) + " 至 " + day(bean.getEndtime()));
        } else {
            // Only travelby "air" shows 机票. Any other value, null included, shows 火车票.
            type.setText("air".equals(bean.getTravelby()) ? "机票" : "火车票");
            place.setText(bean.getBegincityname() + " - " + bean.getStopcityname());
            date.setText(day(bean.getBegintime()));
        }
        // Example: with listApprove true and approvestatus 3, a leg with book "1" shows 预订. A leg
        // with book "0" and an order number shows 查看订单. A leg with book "0" and no order number
        // hides the button. With approvestatus 2, every button is hidden.
        boolean usable = listApprove && (approvestatus == 1 || approvestatus == 3);
        boolean canBook = "1".equals(bean.getBook());
        book.setVisibility(usable && (canBook || !TextUtils.isEmpty(bean.getBusinessOrderNo())) ? View.VISIBLE : View.GONE);
        // The label is set even when the button is hidden, so a reused view never shows a stale
        // label.
        book.setText(canBook ? "预订" : "查看订单");
        // The listener is set again on every bind with the current position, so a reused view
        // reports the leg it now shows.
        book.setOnClickListener(v -> {
            if (listener != null) listener.bookRouteClick(position);
        });
        return view;
    }

    /** yyyy-MM-dd of a millisecond time given as text. */
    private static String day(String millis) {
        // Empty or null input gives an empty string, so a missing end date shows as a blank after
        // 至.
        if (TextUtils.isEmpty(millis)) return "";
        try {
            return TimeUtils.getdetailTime(Long.parseLong(millis));
        } catch (NumberFormatException e) {
            return millis;
        }
    }
}
