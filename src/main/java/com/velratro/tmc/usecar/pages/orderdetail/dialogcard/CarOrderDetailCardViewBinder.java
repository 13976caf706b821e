/*
 * Fills the trip card of a car order shown in a bottom dialog. onBindViewHolder passes the item's
 * detail bean to setCardInfo and, when a listener was given, attaches that listener's click
 * handler for the item. setCardInfo is public and static, so any holder of this type can be filled
 * without the binder. It picks one of two forms: service type 3 with routes shows the flight code,
 * the arrival time and a pickup-delay line, and every other order shows a formatted departure time
 * with those rows hidden. The set and visible helpers skip null views, so a layout that lacks some
 * of the IDs still binds.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetail;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.SpanUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.blankj.TimeUtils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.brilero.liubo.niceutil.NiceUtil;

/**
 * The trip card of a car order: order number, platform and car type (for an airport pickup the
 * flight), time, and the two places. A tap reports the order (温馨提示, call the driver).
 */
public class CarOrderDetailCardViewBinder extends BaseClickItemViewBinder<CarOrderDetail, CarOrderDetailCardViewBinder.ViewHolder> {

    public CarOrderDetailCardViewBinder(OnItemAllClickListener<CarOrderDetail> listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The base call's result is ignored; the holder returned wraps the card layout, inflated
        // with attach false because RecyclerView adds the view itself.
        super.onCreateViewHolder(inflater, parent);
        return new ViewHolder(inflater.inflate(R.layout.item_car_order_detail_card_bottom_dialog, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CarOrderDetail item) {
        setCardInfo(holder, item.getDetailBean());
        // The handler is built for this item on each bind, so a recycled row reports the order it
        // now shows; with no listener the row's handler is left unchanged.
        if (clickListener != null) {
            holder.itemView.setOnClickListener(clickListener.onItemClick(item));
        }
    }

    /**
     * The platform's name ("" for none).
     */
    public static String getPlatform(String platform) {
        // Null or empty codes stop here; otherwise getChannelType maps SZ, SQ and DD to names and
        // returns any other code as it is, so "XX" gives "XX".
        if (NiceUtil.isEmpty(platform)) {
            return "";
        }
        CharSequence name = AppUtils.getChannelType(platform);
        // A null name is turned into "" so the caller can concatenate it safely.
        return name == null ? "" : name.toString();
    }

    /**
     * Fills the card; views the holder's layout lacks are skipped.
     */
    public static void setCardInfo(ViewHolder holder, TaxiOrderDetail detail) {
        set(holder.carOrderTitleTv, detail.getOrderNo());
        String platform = getPlatform(detail.getPlatform());
        // Comparing the string form also covers a null service type: String.valueOf(null) is
        // "null", which is not "3", so that order takes the generic branch.
        boolean pickup = "3".equals(String.valueOf(detail.getServiceType()));
        // The flight fields all come from routes, so a pickup order without routes falls to the
        // generic branch.
        if (pickup && detail.getRoutes() != null) {
            set(holder.carTypeNameTv, platform + "（" + NiceUtil.defaultString(detail.getCarTypeName()) + "）");
            set(holder.taxiPlaneNoTv, NiceUtil.defaultString(detail.getRoutes().getRouteCode()));
            // Visibility is set again in each branch because a recycled holder may still carry the
            // state from a previous bind.
            visible(holder.taxiPlaneNoTv, true);
            set(holder.dateTimeTv, NiceUtil.defaultString(detail.getRoutes().getFlightArrive()) + "  到达");
            // The delay may be null; the text is then built as "航班到达后null分钟", but the row is
            // hidden below. A delay of 30 gives "航班到达后30分钟上车".
            Integer delay = detail.getRoutes().getFlightDelay();
            SpannableStringBuilder sub = new SpanUtils().append("航班到达后" + delay + "分钟")
                    .setForegroundColor(Utils.getColor(R.color.color_666)).append("上车")
                    .setForegroundColor(Utils.getColor(R.color.color_666)).create();
            set(holder.carDateTimeTv, sub);
            visible(holder.carDateTimeTv, delay != null);
        } else {
            set(holder.carTypeNameTv, NiceUtil.isEmpty(detail.getCarTypeName()) ? platform
                    : platform + "(" + detail.getCarTypeName() + ")");
            visible(holder.taxiPlaneNoTv, false);
            // Routes with departDate 0, or no routes at all, fall back to tripDate; for example,
            // routes with departDate 0 show tripDate formatted as yyyy-MM-dd HH:mm.
            long time = detail.getRoutes() == null || detail.getRoutes().getDepartDate() == 0
                    ? detail.getTripDate() : detail.getRoutes().getDepartDate();
            set(holder.dateTimeTv, TimeUtils.longToString(time, "yyyy-MM-dd HH:mm"));
            set(holder.carDateTimeTv, "");
            // The delay text is cleared and its row hidden, so pickup text from an earlier bind
            // cannot show through.
            visible(holder.carDateTimeTv, false);
        }
        set(holder.carLocationStartTv, NiceUtil.defaultString(detail.getDepart()));
        set(holder.carLocationEndTv, NiceUtil.defaultString(detail.getArrive()));
    }

    /**
     * Null-safe setText, for layouts that lack a view.
     */
    private static void set(TextView view, CharSequence text) {
        if (view != null) {
            view.setText(text);
        }
    }

    /**
     * GONE rather than INVISIBLE, so a hidden row takes no space.
     */
    private static void visible(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * The fields are not final and may be null when the inflated layout has no view with that ID;
     * setCardInfo tolerates this.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView carOrderTitleTv;
        TextView carTypeNameTv;
        TextView taxiPlaneNoTv;
        TextView dateTimeTv;
        TextView carDateTimeTv;
        TextView carLocationStartTv;
        TextView carLocationEndTv;

        public ViewHolder(View itemView) {
            super(itemView);
            carOrderTitleTv = itemView.findViewById(R.id.carOrderTitleTv);
            carTypeNameTv = itemView.findViewById(R.id.car_type_name_tv);
            taxiPlaneNoTv = itemView.findViewById(R.id.taxi_plane_no_tv);
            dateTimeTv = itemView.findViewById(R.id.date_time_tv);
            carDateTimeTv = itemView.findViewById(R.id.car_date_time_tv);
            carLocationStartTv = itemView.findViewById(R.id.car_location_start_tv);
            carLocationEndTv = itemView.findViewById(R.id.car_location_end_tv);
        }
    }
}
