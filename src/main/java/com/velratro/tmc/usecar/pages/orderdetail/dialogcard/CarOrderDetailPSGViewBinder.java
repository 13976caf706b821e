/*
 * Renders the passengers card of a car order detail. Each bound row hosts a nested RecyclerView
 * that lists the order's customers, and each customer can expand to show label/value child rows.
 * onBindViewHolder wires the nested list through bindView, builds the rows with setData, and then
 * expands the first passenger. The ExpandHelper, MultiTypeAdapter and Items fields belong to the
 * binder rather than to a holder, so every holder this binder binds shares the same adapter and
 * list.
 */
package com.velratro.tmc.usecar.pages.orderdetail.dialogcard;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.approve.adapter.HotelApprovePersionStateAdapter;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.usecar.bean.TaxiOrderCustomer;
import com.velratro.tmc.usecar.bean.TaxiOrderDetail;
import com.velratro.tmc.usecar.pages.orderdetail.CarOrderDetail;
import com.velratro.tmc.usecar.pages.orderdetail.ExpendOneStringViewHolder;
import com.velratro.tmc.usecar.pages.orderdetail.ExpendUserViewHolder;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.brilero.liubo.ifunction.AnyRun;
import com.brilero.liubo.niceutil.NiceUtil;

import java.util.ArrayList;

import me.drakeet.multitype.ExpandHelper;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CarOrderDetailPSGViewBinder extends BaseClickItemViewBinder<CarOrderDetail, CarOrderDetailPSGViewBinder.ViewHolder> {

    private ExpandHelper expandHelper = new ExpandHelper();
    private HotelApprovePersionStateAdapter approveAdapter;
    private MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter();
    private Items items = new Items();

    public CarOrderDetailPSGViewBinder(OnItemAllClickListener<CarOrderDetail> clicker) {
        super(clicker);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_car_order_detail_psg_bottom_dialog, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull CarOrderDetail item) {
        // The order matters: bindView registers the row types and attaches items to the adapter
        // before setData refills items and calls notifyDataSetChanged. Each bind registers the
        // types again on the shared adapter.
        bindView(holder, multiTypeAdapter, items, expandHelper);
        setData(item.getDetailBean(), items, multiTypeAdapter);
        // Position 0 is the first passenger. The size check stops an order with no customers from
        // expanding a row that does not exist.
        if (items.size() > 0) expandHelper.expand(0);
    }

    public static void bindView(ViewHolder holder, MultiTypeAdapter multiTypeAdapter, Items items, ExpandHelper expandHelper) {
        // Tapping a passenger row toggles expansion at the position p handed to onSet.
        multiTypeAdapter.register(TaxiOrderCustomer.class, new ExpendUserViewHolder(new OnItemClick<TaxiOrderCustomer>() {
            @Override
            public void onSet(TaxiOrderCustomer item, int p) {
                super.onSet(item, p);
                expandHelper.toggle(p);
            }
        }));

        multiTypeAdapter.register(ExpendOneStringViewHolder.OneString.class, new ExpendOneStringViewHolder(new OnItemClick<>()));
        // The adapter and expandHelper get the same Items instance, so later changes that setData
        // makes to items are seen by both.
        multiTypeAdapter.setItems(items);
        expandHelper.setmAdapter(multiTypeAdapter);
        expandHelper.setItems(items);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(holder.itemView.getContext());
        linearLayoutManager.setItemPrefetchEnabled(true);
        holder.recyclerViewExpend.setLayoutManager(linearLayoutManager);
        holder.recyclerViewExpend.setAdapter(multiTypeAdapter);
    }

    /**
     * The cast requires getCustomers to return an ArrayList at runtime; otherwise a
     * ClassCastException is thrown. Each customer gets a fresh children list and is then returned
     * unchanged as the mapped element.
     */
    public static void setData(TaxiOrderDetail taxiOrderDetail, Items items, MultiTypeAdapter multiTypeAdapter) {

        // each passenger gets expandable child rows (cost center, project center, show code)
        taxiOrderDetail.setCustomers(ExpandHelper.changeDatas((ArrayList<TaxiOrderCustomer>) taxiOrderDetail.getCustomers(), u -> {
            // The anonymous ArrayList subclass runs its initializer block at construction, so each
            // add call below appends to this child list. Rows always come in the same order: cost
            // center, project center, show code.
            u.setChildren(new ArrayList<ExpendOneStringViewHolder.OneString>() {{

                // A setting value of "2" hides the row. Otherwise the row is added only when the
                // value is non-null and not empty per NiceUtil.isEmpty. Example: with costcenter
                // "1", projectinfo "2", getCostName "A" and isBiKeCom false, the customer ends up
                // with the single child ("成本中心", "A").
                if (!(AdminViewRuleUtil.INS.getSettings().get("costcenter").equals("2")))
                    AnyRun.ins(u.getCostName())
                            .whenNotNull(s -> {
                                if (!NiceUtil.isEmpty(s)) {
                                    add(new ExpendOneStringViewHolder.OneString("成本中心", s));
                                }
                            });

                if (!(AdminViewRuleUtil.INS.getSettings().get("projectinfo").equals("2")))
                    AnyRun.ins(u.getCostDeptName())
                            .whenNotNull(s -> {
                                if (!NiceUtil.isEmpty(s)) {
                                    // The same cost-dept value gets a different label depending on
                                    // AppUtils.isBiKeCom.
                                    add(new ExpendOneStringViewHolder.OneString(AppUtils.isBiKeCom(Utils.getContext()) ? "SHOWNAME" : "项目中心", s));
                                }
                            });
                // The show-code row depends only on isBiKeCom, not on any admin setting.
                if(AppUtils.isBiKeCom(Utils.getContext()))  AnyRun.ins(u.getShowCode())
                        .whenNotNull(s -> {
                            if (!NiceUtil.isEmpty(s)) {
                                add(new ExpendOneStringViewHolder.OneString("SHOWCODE", s));
                            }
                        });
            }});
            return u;
        }));
        // items is cleared and refilled in place rather than replaced, because the adapter and
        // expandHelper hold this exact instance. Only the customers go into items; their child
        // rows stay attached to each customer.
        items.clear();
        items.addAll(taxiOrderDetail.getCustomers());
        multiTypeAdapter.notifyDataSetChanged();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_view_expend)
        RecyclerView recyclerViewExpend;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

        }
    }
}
