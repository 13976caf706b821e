/*
 * Loads one product by the "spid" extra, shows its pictures in a banner and again as a vertical
 * list, with titles and price, and keeps the cart count on the add button current. requestProduct
 * runs once from onCreate; requestCartCount runs on every onResume and after each add-to-cart
 * request finishes, whether it succeeded or not. The pictures list is shared by the banner and
 * pictureAdapter, so show refills it in place and then refreshes both. Click 1 opens
 * LOrdersActivity and passes the "userid" extra on.
 */
package net.my.lib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.youth.banner.loader.ImageLoader;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;
import net.my.lib.constant.API;
import net.my.lib.databinding.ActivityLproductDetailsBinding;
import net.my.lib.model.LCartBean;
import net.my.lib.model.LHomeBean;
import net.my.lib.model.LRequestLimitBean;
import net.my.lib.model.ShangPinBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.util.MyJson;
import net.my.lib.util.StringUtil;
import net.my.lib.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One product (extra "spid"): pictures, price, titles and the detail pictures, with the cart count.
 * Clicks: 0 add to cart, 1 open the cart, 2 back.
 */
public class LProductDetailsActivity extends LibBaseActivity {

    private ActivityLproductDetailsBinding mBinding;
    /**
     * 0 when the extra is missing; it is still sent in the requests.
     */
    private int spid;
    /**
     * The same instance backs pictureAdapter and is given to the banner, so it must be changed in
     * place rather than replaced.
     */
    private final List<String> pictures = new ArrayList<>();
    private BaseQuickAdapter<String, BaseViewHolder> pictureAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lproduct_details);
        mBinding.setSelf(this);
        spid = getIntent().getIntExtra("spid", 0);
        mBinding.banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // The banner hands paths over as Object; String.valueOf turns each into the string
                // Glide loads.
                Glide.with(context).load(String.valueOf(path)).into(imageView);
            }
        });
        mBinding.libRcProductDetail.setLayoutManager(new LinearLayoutManager(this));
        pictureAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.lib_item_image, pictures) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                Glide.with(LProductDetailsActivity.this).load(item).into((ImageView) helper.getView(R.id.lib_iv_image));
            }
        };
        mBinding.libRcProductDetail.setAdapter(pictureAdapter);
        requestProduct();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the count is fetched on first show and again on every
        // return to this screen.
        requestCartCount();
    }

    /**
     * Body shared by the detail and add requests: a JSON object with the single key "spid", e.g.
     * spid 42 gives {"spid":42}.
     */
    private Map<String, Object> spidRows() {
        Map<String, Object> rows = new HashMap<>();
        rows.put("spid", spid);
        return rows;
    }

    private void requestProduct() {
        OkGo.<String>get(API.ESB + "gn=sp&cz=xq&token=" + LUserInfoUtils.getInstance().getToken())
                .params("rows", MyJson.toJson(spidRows()))
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LHomeBean bean = MyJson.fromJson(response.body(), LHomeBean.class);
                        // An empty or null rows list is treated like a failure and only shows a
                        // message.
                        if (bean == null || !bean.isSuccess() || StringUtil.isNullOrEmpty(bean.getRows())) {
                            ToastUtil.show("商品不存在");
                            return;
                        }
                        // Only the first product of the response is shown.
                        show(bean.getRows().get(0));
                    }
                });
    }

    private void show(ShangPinBean sp) {
        mBinding.libTvProductTitle.setText(sp.getShangPinMC());
        mBinding.libTvProductTitleSecond.setText(sp.getFuBiaoTi());
        mBinding.libTvProductPrice.setText("¥" + new DecimalFormat("0.00").format(sp.getShangPinJG()));
        // Clearing before addAll keeps a second call from appending to the old pictures; a null
        // picture list leaves it empty.
        pictures.clear();
        if (sp.getTuPian() != null) {
            pictures.addAll(sp.getTuPian());
        }
        mBinding.banner.setImages(pictures).start();
        pictureAdapter.notifyDataSetChanged();
    }

    /** The number of products in the cart, shown on the add button. */
    private void requestCartCount() {
        OkGo.<String>post(API.ESB + "gn=gwc&cz=list&token=" + LUserInfoUtils.getInstance().getToken())
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LCartBean cart = MyJson.fromJson(response.body(), LCartBean.class);
                        int count = 0;
                        if (cart != null && cart.getRows() != null) {
                            for (LCartBean.RowsBean row : cart.getRows()) {
                                // Sums quantities, not rows: rows with quantities 2 and 3 give 5.
                                // A null response or null rows give 0.
                                count += row.getShuLiang();
                            }
                        }
                        mBinding.libRcProductDetailAddTv.setText(String.valueOf(count));
                    }
                });
    }

    private void addToCart() {
        OkGo.<String>post(API.ESB + "gn=gwc&cz=tj&token=" + LUserInfoUtils.getInstance().getToken())
                .params("rows", MyJson.toJson(spidRows()))
                .execute(new DialogCallback<String>(this) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LRequestLimitBean bean = MyJson.fromJson(response.body(), LRequestLimitBean.class);
                        // Success gives the added message, a null bean "加入失败", and any other
                        // failure the server's own message.
                        ToastUtil.show(bean != null && bean.isSuccess() ? "已加入心意订单" : bean == null ? "加入失败" : bean.getMsg());
                    }

                    @Override
                    public void onFinish() {
                        // OkGo calls onFinish after success and after error alike, so the count is
                        // refreshed either way.
                        super.onFinish();
                        requestCartCount();
                    }
                });
    }

    public void onClick(int id) {
        // Ids match the layout's bindings: 0 add, 1 cart, 2 back; any other id is ignored.
        switch (id) {
            case 0:
                addToCart();
                break;
            case 1:
                Intent intent = new Intent(this, LOrdersActivity.class);
                intent.putExtra("userid", getIntent().getStringExtra("userid"));
                startActivity(intent);
                break;
            case 2:
                finish();
                break;
            default:
                break;
        }
    }
}
