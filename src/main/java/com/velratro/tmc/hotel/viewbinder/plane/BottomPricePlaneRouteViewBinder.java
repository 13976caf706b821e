/*
 * Renders one route as a price breakdown row: fare, insurance, airport and fuel taxes, and an
 * optional service fee. Each line shows a per-passenger amount times the passenger count, plus a
 * total. onCreateViewHolder inflates the row and the holder binds its views through ButterKnife.
 * onBindViewHolder then fills them from a PlaneRouteBeanWF, sending every line through setValue.
 * The insurance and service-fee blocks are shown or hidden on every bind because rows are reused,
 * and AdminViewRuleUtil decides the fee's visibility through a callback.
 */
package com.velratro.tmc.hotel.viewbinder.plane;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.math.BigDecimal;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.plane.bean.PlaneRouteBeanWF;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.brilero.liubo.ifunction.IFunction;

class BottomPricePlaneRouteViewBinder extends BaseClickItemViewBinder<PlaneRouteBeanWF, BottomPricePlaneRouteViewBinder.ViewHolder> {


    /**
     * The listener is passed to the base class, which handles item clicks.
     */
    public BottomPricePlaneRouteViewBinder(OnItemAllClickListener<PlaneRouteBeanWF> listener) {
        super(listener);
    }


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated against the parent with attachToRoot false, so the row gets the list's layout
        // params while the RecyclerView does the attaching.
        View root = inflater.inflate(R.layout.item_filter_plane_route_view, parent, false);
        return new ViewHolder(root);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PlaneRouteBeanWF item) {
        holder.routeTypeTv.setText(item.getRouteType());
        setValue(holder.priceTitleTv, holder.priceSizeTv, holder.priceCountTv, "票价", item.getCangweiBean().getPrice(), item.getPsgSize());

        // If both insurance amounts are zero, the whole block is hidden. Otherwise the size text
        // lists only the nonzero parts.
        if (item.getBaoxian() == 0 && item.getReBaoxian() == 0) {
            holder.bxLayout.setVisibility(View.GONE);
        } else {
            if (item.getBaoxian() != 0 && item.getReBaoxian() != 0) {
                // Example: baoxian 30.0, reBaoxian 20.0 and two passengers give the size text
                // "30.0x2+20.0x2" and the total 50.0 x 2 = "100.0".
                setValue(holder.baoxianTitleTv, holder.baoxianSizeTv, holder.baoxianCountTv, "保险", item.getBaoxian() + item.getReBaoxian(), item.getPsgSize(), item.getBaoxian() + "x" + item.getPsgSize() + "+" + item.getReBaoxian() + "x" + item.getPsgSize());
            } else if (item.getReBaoxian() != 0) {
                setValue(holder.baoxianTitleTv, holder.baoxianSizeTv, holder.baoxianCountTv, "保险", item.getReBaoxian(), item.getPsgSize(), item.getReBaoxian() + "x" + item.getPsgSize());
            } else {
                setValue(holder.baoxianTitleTv, holder.baoxianSizeTv, holder.baoxianCountTv, "保险", item.getBaoxian(), item.getPsgSize(), item.getBaoxian() + "x" + item.getPsgSize());
            }
            // Visibility is set in both branches, since a recycled row may still be GONE from an
            // earlier item.
            holder.bxLayout.setVisibility(View.VISIBLE);
        }

        // The two taxes are summed and cast to double, so the total is (airport tax + fuel tax) x
        // passengers. The size text lists each tax per passenger.
        setValue(holder.jijianTitleTv, holder.jijianSizeTv, holder.jijianCountTv, "机建/燃油", (double) (item.getBean().getAirporttax() + item.getBean().getFueltax()), item.getPsgSize(), item.getBean().getAirporttax() + "x" + item.getPsgSize() + "+" + item.getBean().getFueltax() + "x" + item.getPsgSize());

        // the callback reports whether the service fee should be shown
        final boolean[] isShow = {false};
        // The one-element array lets the anonymous callback write a flag that this method reads
        // back. The fee base is one passenger's fare plus both taxes plus baoxian, without
        // reBaoxian. Only a callback made before getFuwufei returns counts. Without one, the flag
        // stays false and the fee block is hidden.
        Double fuwufee = AdminViewRuleUtil.INS.getFuwufei(
                AdminViewRuleUtil.INS.getPlaneFuWuFei(),
                item.getCangweiBean().getPrice() + (item.getBean().getAirporttax() + item.getBean().getFueltax()) + item.getBaoxian(),
                0,
                0,
                new IFunction.Apply<Boolean>() {
                    @Override
                    public Boolean apply(Boolean o) {
                        // Stores the flag and returns it in one step.
                        return isShow[0] = o;
                    }
                });
        if (isShow[0]) {
            holder.fuwufeeLayout.setVisibility(View.VISIBLE);
            setValue(holder.fuwufeeTitleTv, holder.fuwufeeSizeTv, holder.fuwufeeCountTv, "服务费", fuwufee, item.getPsgSize());
        } else {
            holder.fuwufeeLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Used for lines with no custom size text. The empty string makes the full overload build
     * "price x count" itself.
     */
    private void setValue(TextView priceTitleTv, TextView prictSizeTv, TextView priceCountTv, String title, Double price, int psgSize) {
        setValue(priceTitleTv, prictSizeTv, priceCountTv, title, price, psgSize, "");
    }

    @SuppressLint("SetTextI18n")
    private void setValue(TextView priceTitleTv, TextView prictSizeTv, TextView priceCountTv, String title, Double price, int psgSize, String sizeText) {
        priceTitleTv.setText(title);
        // Example: price 1200.0 and psgSize 2 with no sizeText show "1200.0x2".
        prictSizeTv.setText(TextUtils.isEmpty(sizeText) ? price + "x" + psgSize : sizeText);
        // BigDecimal.valueOf uses the double's string form, so 0.1 x 3 prints "0.3" rather than
        // the 0.30000000000000004 that double arithmetic gives. 1200.0 x 2 prints "2400.0".
        // toPlainString keeps exponent notation out of the text.
        priceCountTv.setText(BigDecimal.valueOf(price).multiply(BigDecimal.valueOf(psgSize)).toPlainString());
    }

    /**
     * Holds the row's text views and the two blocks that are toggled: bxLayout for insurance and
     * fuwufeeLayout for the service fee.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.route_type_tv)
        TextView routeTypeTv;
        @BindView(R.id.priceTitleTv)
        TextView priceTitleTv;
        @BindView(R.id.item_plane_recomment_seatnum)
        TextView itemPlaneRecommentSeatnum;
        @BindView(R.id.priceCountTv)
        TextView priceCountTv;
        /**
         * Uses com.haijing.tmc.R and must name the same id as the lookup in the binding class.
         */
        @BindView(com.haijing.tmc.R.id.priceSizeTv)
        TextView priceSizeTv;

        @BindView(R.id.jijianTitleTv)
        TextView jijianTitleTv;
        @BindView(R.id.jijianCountTv)
        TextView jijianCountTv;
        @BindView(R.id.jijianSizeTv)
        TextView jijianSizeTv;

        @BindView(R.id.baoxianTitleTv)
        TextView baoxianTitleTv;
        @BindView(R.id.baoxianCountTv)
        TextView baoxianCountTv;
        @BindView(R.id.baoxianSizeTv)
        TextView baoxianSizeTv;

        @BindView(R.id.fuwufeeTitleTv)
        TextView fuwufeeTitleTv;
        @BindView(R.id.fuwufeeCountTv)
        TextView fuwufeeCountTv;
        @BindView(R.id.fuwufeeSizeTv)
        TextView fuwufeeSizeTv;
        @BindView(R.id.fuwufee_layout)
        ConstraintLayout fuwufeeLayout;
        @BindView(R.id.bx_layout)
        ConstraintLayout bxLayout;

        ViewHolder(View root) {
            super(root);
            // Fills every @BindView field here, so the fields are ready before the first
            // onBindViewHolder.
            ButterKnife.bind(this, root);
        }
    }

}
