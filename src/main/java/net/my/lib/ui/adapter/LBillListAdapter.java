/*
 * Binds one row per month: the month, the amount with two decimals, the order count and a repaid
 * or to-repay label. The row container is registered as a child click, so the owner's
 * OnItemChildClickListener receives the tapped position.
 */
package net.my.lib.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.my.lib.R;
import net.my.lib.model.LBillBean;

import java.text.DecimalFormat;
import java.util.List;

/** Monthly bill rows: month, total, order count and repayment state; the row (lib_ll_bill) is the child click. */
public class LBillListAdapter extends BaseQuickAdapter<LBillBean.Month, BaseViewHolder> {

    public LBillListAdapter(List<LBillBean.Month> data) {
        super(R.layout.lib_item_bill, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LBillBean.Month item) {
        // Unlike the bill screen, the to-repay label here carries no repayment day.
        helper.setText(R.id.lib_item_bill_month, item.getYue())
                .setText(R.id.lib_item_bill_sum, "¥" + new DecimalFormat("0.00").format(item.getZje()))
                .setText(R.id.lib_item_bill_count, "共" + item.getBs() + "笔")
                .setText(R.id.lib_item_bill_state, item.isYhk() ? "已还款" : "待还款")
                .addOnClickListener(R.id.lib_ll_bill);
    }
}
