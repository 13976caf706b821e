/*
 * Binds order rows for the gift-record lists, such as the month's orders in
 * LMonthlyBillDetailActivity. Each row shows the order number, time, city, total with two decimals
 * and state name; the details view is registered as the child click the owner listens for.
 */
package net.my.lib.ui.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.my.lib.R;
import net.my.lib.model.LMyOrdersBean;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Order rows of the gift records: number, time, city, total and state; "查看详情" is the child click
 * (lib_item_record_details).
 */
public class LMindRecordListAdapter extends BaseQuickAdapter<LMyOrdersBean.Rows, BaseViewHolder> {

    public LMindRecordListAdapter(Context context, List<LMyOrdersBean.Rows> data) {
        super(R.layout.lib_item_mind_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LMyOrdersBean.Rows item) {
        // A null state shows an empty state text instead of failing.
        helper.setText(R.id.lib_item_record_ddbh, "订单号：" + item.getDingDanBH())
                .setText(R.id.lib_item_record_date, item.getXiaDanSJ())
                .setText(R.id.lib_item_record_city, item.getChengShiMC())
                .setText(R.id.lib_item_record_sum, "¥" + new DecimalFormat("0.00").format(item.getZongJinE()))
                .setText(R.id.lib_item_record_status, item.getDingDanZT() == null ? "" : item.getDingDanZT().getMingCheng())
                .addOnClickListener(R.id.lib_item_record_details);
    }
}
