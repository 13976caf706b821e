/*
 * Fills the bottom card of the car order detail dialog from a CarOrderDetail's TaxiOrderDetail: an
 * optional cancel reason card and the price rows. Every bind goes through setData. It uses a
 * single-price layout when the order has no OrderPrice, and a sale, fuwufee and total breakdown
 * when it has one.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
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

public class CarOrderDetailBottomViewBinder extends BaseClickItemViewBinder<CarOrderDetail, CarOrderDetailBottomViewBinder.ViewHolder> {


    private HotelApprovePersionStateAdapter approveAdapter;
    private ExpandHelper expandHelper;
    private MultiTypeAdapter multiTypeAdapter;
    private Items items;

    public CarOrderDetailBottomViewBinder(OnItemAllClickListener<CarOrderDetail> onItemAllClickListener) {
        super(onItemAllClickListener);
        expandHelper = new ExpandHelper();
        multiTypeAdapter = new MultiTypeAdapter();
        items = new Items();
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_car_order_detail_bottom_bottom_dialog, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CarOrderDetail carOrderDetail) {
        setData(holder, carOrderDetail.getDetailBean());
    }


    /**
     * Both price branches set the selling title from getPriceDes and the total from getShowPrice.
     * They differ only in the selling figure and in how the fuwufee row is handled.
     */
    private void setData(ViewHolder holder, TaxiOrderDetail taxiOrderDetail) {

        // The cancel card shows only for a non-empty remark. Hiding it otherwise keeps a recycled
        // holder from showing an earlier row's text.
        if(NiceUtil.isEmpty(taxiOrderDetail.getRemark())) {
            holder.cancelReasonLayout.setVisibility(View.GONE);
        }else {
            holder.cancelReasonLayout.setVisibility(View.VISIBLE);
            holder.cancelReasonTv.setText(taxiOrderDetail.getRemark());
        }


        // Without an OrderPrice, the fuwufee row is hidden and the selling row and the total both
        // show getShowPrice after "¥". For example, a show price of 35 appears as "¥35" twice.
        if (taxiOrderDetail.getOrderPrice() == null) {
            holder.fuwufeePriceLayout.setVisibility(View.GONE);
            holder.sellingPriceTitleTv.setText(taxiOrderDetail.getPriceDes());
            holder.sellingPriceTv.setText("¥" + taxiOrderDetail.getShowPrice());
            holder.totalPriceTv.setText("¥" + taxiOrderDetail.getShowPrice());
        } else {
            // With an OrderPrice, the selling row shows getShowSalePrice. The fuwufee row appears
            // only when getShowServiceCharge is true, and the total still comes from getShowPrice.
            // For example, a sale price of 30, a charge of 5 and a show price of 35 display as
            // ¥30, ¥5 and ¥35.
            holder.totalPriceLayout.setVisibility(View.VISIBLE);
            holder.sellingPriceTitleTv.setText(taxiOrderDetail.getPriceDes());
            holder.sellingPriceTv.setText("¥" + taxiOrderDetail.getShowSalePrice());
            holder.fuwufeePriceLayout.setVisibility(taxiOrderDetail.getOrderPrice().getShowServiceCharge() ? View.VISIBLE : View.GONE);
            holder.fuwufeePriceTv.setText("¥" + taxiOrderDetail.getChargePrice());
            holder.totalPriceTv.setText("¥" + taxiOrderDetail.getShowPrice());
        }
    }

    /**
     * Maps an order state to a price label: 6 gives the cancellation fee label, 10 gives the final
     * payment label, and any other state gives the estimate label. A null Integer throws when the
     * switch unboxes it.
     */
    private String getShowPriceTitle(Integer orderState) {
        String des;
        switch (orderState) {
            case 6:
                des = "取消费";
                break;
            case 10:
                des = "最终支付价";
                break;
            default:
                des = "预估价";
        }
        return des;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.cancel_reason_tv)
        TextView cancelReasonTv;
        @BindView(R.id.cancel_ResLayout)
        LinearLayout cancelResLayout;
        @BindView(R.id.cancel_reason_layout)
        CardView cancelReasonLayout;
        @BindView(R.id.selling_price_title_tv)
        TextView sellingPriceTitleTv;
        @BindView(R.id.selling_price_tv)
        TextView sellingPriceTv;
        @BindView(R.id.selling_price_layout)
        LinearLayout sellingPriceLayout;
        @BindView(R.id.fuwufee_price_title_tv)
        TextView fuwufeePriceTitleTv;
        @BindView(R.id.fuwufee_price_tv)
        TextView fuwufeePriceTv;
        @BindView(R.id.fuwufee_price_layout)
        LinearLayout fuwufeePriceLayout;
        @BindView(R.id.total_price_title_tv)
        TextView totalPriceTitleTv;
        @BindView(R.id.total_price_tv)
        TextView totalPriceTv;
        @BindView(R.id.total_price_layout)
        LinearLayout totalPriceLayout;
        @BindView(R.id.price_layout)
        LinearLayout priceLayout;
        @BindView(R.id.content_scroll_layout)
        LinearLayout contentScrollLayout;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
