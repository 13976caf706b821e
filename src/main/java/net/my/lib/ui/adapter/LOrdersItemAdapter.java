/*
 * Binds cart rows into the lib_item_orders layout and, each time the whole row set is swapped,
 * sums quantities and line prices for a CartChange callback. convert fills one row from the row
 * and its optional product. replaceData lets the base adapter store the new rows, then reads them
 * back through getData, so the sums match the rows being shown. What the minus and plus buttons do
 * is decided by the owner's child-click listener.
 */
package net.my.lib.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.my.lib.R;
import net.my.lib.model.LCartBean;
import net.my.lib.model.ShangPinBean;
import net.my.lib.ui.CartChange;

import java.text.DecimalFormat;
import java.util.Collection;
import java.util.List;

/**
 * Cart rows: product picture, name, price and count, with minus and plus buttons (child clicks
 * lib_tv_orders_goods_subtract / lib_tv_orders_goods_add). When the rows are replaced the new
 * count and total go to the CartChange.
 */
public class LOrdersItemAdapter extends BaseQuickAdapter<LCartBean.RowsBean, BaseViewHolder> {

    private final Context context;
    private final CartChange cartChange;

    public LOrdersItemAdapter(Context context, List<LCartBean.RowsBean> data, CartChange cartChange) {
        super(R.layout.lib_item_orders, data);
        this.context = context;
        this.cartChange = cartChange;
    }

    @Override
    protected void convert(BaseViewHolder helper, LCartBean.RowsBean item) {
        // A row may come without its product; then name and price show empty text and no picture
        // is loaded.
        ShangPinBean sp = item.getShangPin();
        helper.setText(R.id.lib_tv_orders_goods_name, sp == null ? "" : sp.getShangPinMC())
                .setText(R.id.lib_tv_orders_goods_price, sp == null ? "" : "¥" + new DecimalFormat("0.00").format(sp.getShangPinJG()))
                .setText(R.id.lib_tv_orders_goods_num, String.valueOf(item.getShuLiang()))
                .addOnClickListener(R.id.lib_tv_orders_goods_subtract, R.id.lib_tv_orders_goods_add);
        ImageView iv = helper.getView(R.id.lib_iv_orders_goods);
        // Only the first picture URL is loaded; with no product or an empty picture list Glide is
        // not called.
        if (sp != null && sp.getTuPian() != null && !sp.getTuPian().isEmpty()) {
            Glide.with(context).load(sp.getTuPian().get(0)).into(iv);
        }
    }

    @Override
    public void replaceData(Collection<? extends LCartBean.RowsBean> data) {
        // The base class stores the rows first; the loop below reads them through getData, so it
        // sums the new rows.
        super.replaceData(data);
        int count = 0;
        double total = 0;
        for (LCartBean.RowsBean row : getData()) {
            // Rows without a product add to the count but not to the total. Example: 2 × 12.5 and
            // 1 × 3 give count 3 and total "28.00".
            count += row.getShuLiang();
            if (row.getShangPin() != null) {
                total += row.getShuLiang() * row.getShangPin().getShangPinJG();
            }
        }
        // The callback is optional; with null the sums are computed and dropped.
        if (cartChange != null) {
            cartChange.change(count, new DecimalFormat("0.00").format(total));
        }
    }
}
