/*
 * Renders the approval card of the car order detail dialog from a CarOrderDetail's
 * TaxiOrderDetail. onBindViewHolder hides the card when there are no approvals. setData then fills
 * an expandable approver list, built from MUtils.getApproveMapUtils(approvals), and a separate
 * approval reason list. When setData returns an adapter, bindView installs a listener that
 * collapses every other group whenever one expands. Both static methods work on any ViewHolder of
 * this type, but bindView needs the adapter that setData returned.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.approve.adapter.HotelApprovePersionStateAdapterNew;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.common.dialog.ApproveReasonDialogUtil;
import com.velratro.tmc.common.viewbinder.ApproveReasonViewBinder;
import com.velratro.tmc.common.viewbinder.OrderApprovalViewBinder;
import com.velratro.tmc.hotel.bean.newbean.OrderApproval;
import com.velratro.tmc.train.bean.ApprovesBean;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetail;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.velratro.tmc.views.MyExpandableListView;
import com.brilero.liubo.niceutil.ValueUtils;

import me.drakeet.multitype.ExpandHelper;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CarOrderDetailApprovalViewBinder extends BaseClickItemViewBinder<CarOrderDetail, CarOrderDetailApprovalViewBinder.ViewHolder> {

    private ExpandHelper expandHelper;

    /**
     * Overwritten on every bind and shared by all holders, so it only ever refers to the adapter
     * built for the most recently bound holder.
     */
    private HotelApprovePersionStateAdapterNew approveAdap;

    public CarOrderDetailApprovalViewBinder(OnItemAllClickListener<CarOrderDetail> onItemAllClickListener) {
        super(onItemAllClickListener);
        expandHelper = new ExpandHelper();
    }

    @NonNull
    @Override
    protected CarOrderDetailApprovalViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_car_order_detail_approval_bottom_dialog, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull CarOrderDetailApprovalViewBinder.ViewHolder holder, @NonNull CarOrderDetail carOrderDetail) {

        // The card visibility is decided before setData runs, so an order without approvals shows
        // no card even though setData then returns null.
        if (ValueUtils.isEmpty(carOrderDetail.getDetailBean().getApprovals())) {
            holder.cardView.setVisibility(View.GONE);
        } else {
            holder.cardView.setVisibility(View.VISIBLE);
        }
       approveAdap = setData(holder, carOrderDetail.getDetailBean());

        if (approveAdap != null) {
            bindView(holder, approveAdap);
        }
    }

    /**
     * On each expansion, every other group index below the adapter's current group count is
     * collapsed. For example, with groups 0 to 2, expanding group 2 collapses groups 0 and 1.
     * Setting the listener replaces any one set on this list by an earlier bind.
     */
    public static void bindView(ViewHolder holder, HotelApprovePersionStateAdapterNew approveAdapter) {
        // Keep only one approval group expanded at a time
        holder.hotelApproveOrderDetailLv.setOnGroupExpandListener(groupPosition -> {
            for (int i = 0; i < approveAdapter.getGroupCount(); i++) {
                if (groupPosition != i) {
                    holder.hotelApproveOrderDetailLv.collapseGroup(i);
                }
            }
        });
    }

    /**
     * Returns null and leaves the list and reason views as they were when approvals are null or
     * empty. Otherwise it builds the approver adapter, opens group 0, refreshes the reason list
     * and returns the adapter for bindView.
     */
    public static HotelApprovePersionStateAdapterNew setData(ViewHolder holder, TaxiOrderDetail taxiOrderDetail) {
        if(taxiOrderDetail.getApprovals()!=null && taxiOrderDetail.getApprovals().size()>0) {
            HotelApprovePersionStateAdapterNew approveAdapter = new HotelApprovePersionStateAdapterNew(holder.itemView.getContext(), MUtils.getApproveMapUtils(taxiOrderDetail.getApprovals()), taxiOrderDetail.getAppRuleName());
            holder.hotelApproveOrderDetailLv.setAdapter(approveAdapter);
            holder.hotelApproveOrderDetailLv.expandGroup(0);
            {
                // A fresh MultiTypeAdapter and Items list are built on every bind. ApprovesBean
                // and OrderApproval entries are each drawn by the binder registered for their
                // class, and both registrations happen before any item can be shown.
                MultiTypeAdapter adap = new MultiTypeAdapter();
                Items items = new Items();
                adap.register(ApprovesBean.class, new ApproveReasonViewBinder(null));
                adap.register(OrderApproval.class, new OrderApprovalViewBinder(null));
                adap.setItems(items);
                holder.approveReasonRv.setLayoutManager(new LinearLayoutManager(holder.approveReasonRv.getContext()));
                holder.approveReasonRv.setAdapter(adap);
                // The items are added only after the adapter is attached, so the
                // notifyDataSetChanged call below is what makes them appear.
                items.clear();
                items.addAll(ApproveReasonDialogUtil.getApprovalsed(taxiOrderDetail.getApprovals()));
                // The helper's result is passed straight to setVisibility, so it must be one of
                // the View visibility constants.
                holder.approveReasonLayout.setVisibility(ApproveReasonDialogUtil.isShowApproveReasonForOrderApproval(taxiOrderDetail.getApprovals()));
                adap.notifyDataSetChanged();

            }
            return  approveAdapter;
        }
        return null;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.hotel_approve_order_detail_lv)
        MyExpandableListView hotelApproveOrderDetailLv;
        @BindView(R.id.approveReasonRv)
        RecyclerView approveReasonRv;
        @BindView(R.id.approveReasonLayout)
        LinearLayout approveReasonLayout;
        @BindView(R.id.card5)
        CardView cardView;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
