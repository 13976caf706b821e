/*
 * Builds and shows a bottom sheet of name-and-amount rows, and turns a car estimate into such
 * rows. showBottomDialogPrice hands a fresh Items list to the caller's function, registers
 * PriceRowViewBinder so each DialogListBean row renders into a two-text layout, and passes adapter
 * and items to RecyclerBottomDialog. getRoutePrice produces rows already formatted as "¥" plus two
 * decimals, which a caller can add to the Items it fills.
 */
package com.velratro.tmc.plane;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.common.dialog.RecyclerBottomDialog;
import com.velratro.tmc.usecar.bean.PriceDTO;
import com.velratro.tmc.views.dialog.bean.DialogListBean;
import com.brilero.liubo.ifunction.IFunction;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The price detail (费用明细) bottom sheet of a booking: one row per charge.
 */
public class BottomDialogUtil {

    /**
     * The class holds only static helpers, so it is never instantiated.
     */
    private BottomDialogUtil() {
    }

    /**
     * Shows the sheet with the rows that rows adds (DialogListBean: name and amount).
     */
    public static void showBottomDialogPrice(Context context, IFunction.Apply<Items> rows) {
        // The binder is registered before any item reaches the adapter, because MultiTypeAdapter
        // cannot bind an item whose class has no registered binder.
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(DialogListBean.class, new PriceRowViewBinder());
        // Whatever the function returns is what the sheet shows. It may fill the list it is given
        // and return it, or return a different list.
        Items items = rows.apply(new Items());
        new RecyclerBottomDialog.Builder<DialogListBean>(context)
                .setTitleName("费用明细")
                .setAdapter(adapter)
                .setItems(items)
                .build()
                .showDialog();
    }

    /**
     * The charges of a car estimate: fare, service charge and the total.
     */
    public static List<DialogListBean> getRoutePrice(PriceDTO price) {
        // "0.00" always prints two decimals, so 35 becomes "35.00".
        DecimalFormat f = new DecimalFormat("0.00");
        double sale = price.getEstimatedSalePrice();
        // A null service charge counts as 0, so the total row can still be formed.
        double charge = price.getEstimatedCharge() == null ? 0 : price.getEstimatedCharge();
        List<DialogListBean> rows = new ArrayList<>();
        // Adding 1e-6 nudges values stored just below a half-cent upward. For example, 2.675 is
        // held as 2.67499…, which DecimalFormat's default HALF_EVEN rounding prints as "2.67".
        // With the nudge it becomes 2.675001 and prints as "2.68".
        rows.add(new DialogListBean("预估车费", "¥" + f.format(sale + 1e-6)));
        rows.add(new DialogListBean("服务费", "¥" + f.format(charge + 1e-6)));
        // The total is rounded from the unrounded sum, so it can differ by a cent from the two
        // rows shown. For example, 1.004 + 1.004 shows "1.00" twice but totals "2.01".
        rows.add(new DialogListBean("合计", "¥" + f.format(sale + charge + 1e-6)));
        return rows;
    }

    static class PriceRowViewBinder extends ItemViewBinder<DialogListBean, PriceRowViewBinder.ViewHolder> {

        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return new ViewHolder(inflater.inflate(R.layout.item_expend_one_string, parent, false));
        }

        @Override
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull DialogListBean item) {
            holder.nameTv.setText(item.getName());
            holder.valueTv.setText(item.getValue());
        }

        static class ViewHolder extends RecyclerView.ViewHolder {
            final TextView nameTv;
            final TextView valueTv;

            ViewHolder(View itemView) {
                super(itemView);
                // Both ids must exist in item_expend_one_string, or onBindViewHolder has no views
                // to write to.
                nameTv = itemView.findViewById(R.id.title_tv);
                valueTv = itemView.findViewById(R.id.value_tv);
            }
        }
    }
}
