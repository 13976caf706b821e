/*
 * Renders the driver card of a car order detail as a RecyclerView row. onCreateViewHolder inflates
 * the driver layout, and the ViewHolder binds its views through ButterKnife. onBindViewHolder then
 * wires both phone text views to the click listener and fills the card from the order's
 * TaxiOrderDetail. When the order has no driver, the whole card is hidden.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.approve.adapter.HotelApprovePersionStateAdapter;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetail;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.brilero.liubo.niceutil.NiceUtil;

import me.drakeet.multitype.ExpandHelper;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 司机信息卡片
 */

public class CarOrderDetailDriverViewBinder extends BaseClickItemViewBinder<CarOrderDetail, CarOrderDetailDriverViewBinder.ViewHolder> {

    private ExpandHelper expandHelper = new ExpandHelper();
    private HotelApprovePersionStateAdapter approveAdapter;
    private MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
    private Items items = new Items();

    public CarOrderDetailDriverViewBinder(OnItemAllClickListener<CarOrderDetail> clicker) {
        super(clicker);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_car_order_detail_driver_bottom_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CarOrderDetail item) {
        // Both phone views get a listener built from the same order item, so a tap on either
        // reports the same CarOrderDetail.
        holder.carUserPhoneTv.setOnClickListener(clickListener.onItemClick(item));
        holder.carPhoneTv.setOnClickListener(clickListener.onItemClick(item));
        setData(holder, item.getDetailBean());
    }

    /**
     * Driver fields pass through NiceUtil.defaultString before display. carUserPhoneTv gets no
     * text here, only the click listener set in onBindViewHolder.
     */
    private void setData(ViewHolder holder, TaxiOrderDetail item) {

        // Visibility is set on both branches because holders are recycled. Without that, a holder
        // that last showed a driver would stay visible for an order that has none.
        if (item.getDriver() != null) {
            holder.carPlaneNoTv.setText(NiceUtil.defaultString(item.getDriver().getPlateNo()));
            holder.carModelTv.setText(NiceUtil.defaultString(item.getDriver().getCarModel()));
            holder.carUserNameTv.setText(NiceUtil.defaultString(item.getDriver().getDriverName()));
            holder.carPhoneTv.setText(NiceUtil.defaultString(item.getDriver().getDriverMobile()));
            holder.card3.setVisibility(View.VISIBLE);
        } else {
            holder.card3.setVisibility(View.GONE);
        }
    }

    /**
     * Each field's R.id must exist in the inflated layout with a matching view type.
     * ButterKnife.bind fills all six in the constructor, so they are set once the holder exists.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.car_plane_no_tv)
        TextView carPlaneNoTv;
        @BindView(R.id.car_model_tv)
        TextView carModelTv;
        @BindView(R.id.car_user_name_tv)
        TextView carUserNameTv;
        @BindView(R.id.car_user_phone_tv)
        TextView carUserPhoneTv;
        @BindView(R.id.car_phone_tv)
        TextView carPhoneTv;
        @BindView(R.id.card3)
        CardView card3;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
