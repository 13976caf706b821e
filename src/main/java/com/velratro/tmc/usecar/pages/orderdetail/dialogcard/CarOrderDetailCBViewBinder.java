/*
 * Renders one card of the car order detail bottom dialog as a multi-type list item.
 * onCreateViewHolder inflates the card layout and wraps it in a ViewHolder, whose constructor
 * binds the view fields through ButterKnife. onBindViewHolder passes the item's TaxiOrderDetail to
 * setData. setData fills four label rows and then shows or hides the whole card from the rows'
 * resulting visibility.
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
import com.liubo.allforoneiolllkit.iolllviewx.ViewUtils;

import me.drakeet.multitype.ExpandHelper;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CarOrderDetailCBViewBinder extends BaseClickItemViewBinder<CarOrderDetail, CarOrderDetailCBViewBinder.ViewHolder> {
    private ExpandHelper expandHelper = new ExpandHelper();
    private MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
    private Items items = new Items();
    private HotelApprovePersionStateAdapter approveAdapter;

    public CarOrderDetailCBViewBinder(OnItemAllClickListener<CarOrderDetail> listener) {
        super(listener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View root = inflater.inflate(R.layout.item_car_order_detail_cb_bottom_dialog, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CarOrderDetail item) {
        // The item's detail bean must be non-null, since setData calls its getters directly.
        setData(holder, item.getDetailBean());
    }

    /**
     * setData is static and reads only the holder and the bean, so it can fill a holder outside
     * onBindViewHolder.
     */
    public static void setData(ViewHolder holder, TaxiOrderDetail bean) {

        // Each call pairs a text view with its enclosing row layout, so the four layouts carry
        // their visibility before the card check below reads them. That check must stay after
        // these calls.
        ViewUtils.setTextAutoVisibility(holder.applyNoTv, holder.applyNoLayout, bean.getTravelNo());
        ViewUtils.setTextAutoVisibility(holder.applyNoReasonTv, holder.applyNoReasonLayout, bean.getTravelReason());
        ViewUtils.setTextAutoVisibility(holder.overproofReasonTv, holder.overproofReasonLayout, bean.getOverItem());
        ViewUtils.setTextAutoVisibility(holder.overproofTv, holder.overproofLayout, bean.getBookPolicy());
        // the card is shown only when any of its rows is visible
        holder.card4.setVisibility(ViewUtils.getAllViewVisible(view -> view.getVisibility() == View.VISIBLE, holder.applyNoReasonLayout, holder.applyNoLayout, holder.overproofLayout, holder.overproofReasonLayout));

    }

    /**
     * The fields are package-private so the generated ViewHolder_ViewBinding in this package can
     * assign and null them.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.applyNo_tv)
        TextView applyNoTv;
        @BindView(R.id.applyNoLayout)
        LinearLayout applyNoLayout;
        @BindView(R.id.applyNoReason_tv)
        TextView applyNoReasonTv;
        @BindView(R.id.applyNoReasonLayout)
        LinearLayout applyNoReasonLayout;
        @BindView(R.id.overproof_tv)
        TextView overproofTv;
        @BindView(R.id.overproofLayout)
        LinearLayout overproofLayout;
        @BindView(R.id.wei_reason_title)
        TextView weiReasonTitle;
        @BindView(R.id.overproofReason_tv)
        TextView overproofReasonTv;
        @BindView(R.id.overproofReasonLayout)
        LinearLayout overproofReasonLayout;
        @BindView(R.id.card4)
        CardView card4;

        public ViewHolder(View itemView) {
            super(itemView);
            // Bind fills the annotated fields through the matching ViewBinding class. The Unbinder
            // it returns is not kept here.
            ButterKnife.bind(this, itemView);
        }
    }


}
