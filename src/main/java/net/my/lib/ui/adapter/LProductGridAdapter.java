/*
 * Binds one product per grid cell from lib_item_product, showing the name, the price and the first
 * picture loaded through Glide. The owner's child-click listener receives taps on the whole cell.
 */
package net.my.lib.ui.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.my.lib.R;
import net.my.lib.model.ShangPinBean;

import java.text.DecimalFormat;
import java.util.List;

/** Product cells of the shop home: cover, name and price; the cell (lib_ll_product) is the child click. */
public class LProductGridAdapter extends BaseQuickAdapter<ShangPinBean, BaseViewHolder> {

    private final Context context;

    public LProductGridAdapter(Context context, List<ShangPinBean> data) {
        super(R.layout.lib_item_product, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, ShangPinBean item) {
        // DecimalFormat "0.00" always shows two decimals, so 9.5 becomes ¥9.50 and 0 becomes
        // ¥0.00.
        helper.setText(R.id.lib_tv_product_name, item.getShangPinMC())
                .setText(R.id.lib_tv_product_price, "¥" + new DecimalFormat("0.00").format(item.getShangPinJG()))
                .addOnClickListener(R.id.lib_ll_product);
        ImageView iv = helper.getView(R.id.lib_iv_product);
        // A null or empty picture list skips loading.
        if (item.getTuPian() != null && !item.getTuPian().isEmpty()) {
            Glide.with(context).load(item.getTuPian().get(0)).into(iv);
        }
    }
}
