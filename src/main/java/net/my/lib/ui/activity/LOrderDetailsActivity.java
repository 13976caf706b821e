/*
 * Shows one order read from the "rows" extra and closes at once when it is missing. show fills the
 * text views and builds two lists on the same row layout, one for products and one for receivers.
 * When the order state's pinyin key is "zengsongzhong" it also shows the progress area and the
 * share button and starts a countdown to the receive deadline. countDown is cancelled in onDestroy
 * before the superclass call.
 */
package net.my.lib.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;
import net.my.lib.constant.CountDownUtil;
import net.my.lib.databinding.ActivityOrderDetailBinding;
import net.my.lib.model.LMyOrdersBean;
import net.my.lib.util.IntentUtil;
import net.my.lib.util.StringUtil;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * One order (extra "rows", an LMyOrdersBean.Rows): city, state, number, time, total, greeting, its
 * products and who received it. While the gift is being given the time left to receive it counts
 * down and the order can be sent again.
 */
public class LOrderDetailsActivity extends LibBaseActivity {

    private ActivityOrderDetailBinding mBinding;
    /**
     * One timer per activity: started at most once, from show, and cancelled in onDestroy.
     */
    private final CountDownUtil countDown = new CountDownUtil();
    private LMyOrdersBean.Rows rows;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_order_detail);
        mBinding.setSelf(this);
        initToolbar("订单详情");
        rows = (LMyOrdersBean.Rows) getIntent().getSerializableExtra("rows");
        // Without the row nothing can be shown; the return keeps show from running on null.
        if (rows == null) {
            finish();
            return;
        }
        show();
    }

    private void show() {
        // A null order state gives "", which never equals "zengsongzhong", so the gifting views
        // stay hidden.
        String state = rows.getDingDanZT() == null ? "" : rows.getDingDanZT().getPinYinQM();
        mBinding.libActivityOrderDetailCity.setText(rows.getChengShiMC());
        mBinding.libActivityOrderDetailStatus.setText(rows.getDingDanZT() == null ? "" : rows.getDingDanZT().getMingCheng());
        mBinding.libActivityOrderDetailId.setText(rows.getDingDanBH());
        mBinding.libActivityOrderDetailDate.setText(rows.getXiaDanSJ());
        mBinding.libActivityOrderDetailSum.setText("¥" + new DecimalFormat("0.00").format(rows.getZongJinE()));
        mBinding.libActivityOrderDetailPast.setText(rows.getZhuFuYu());
        mBinding.libActivityOrderDetailShuoming.setText("好友在截止时间前填写地址即可收到心意。");

        mBinding.linbOrderDetailsRv.setLayoutManager(new LinearLayoutManager(this));
        mBinding.linbOrderDetailsRv.setAdapter(new BaseQuickAdapter<LMyOrdersBean.MingXi, BaseViewHolder>(R.layout.lib_item_order_goods,
                rows.getMingXi() == null ? new ArrayList<LMyOrdersBean.MingXi>() : rows.getMingXi()) {
            @Override
            protected void convert(BaseViewHolder helper, LMyOrdersBean.MingXi item) {
                helper.setText(R.id.lib_item_goods_name, item.getShangPinMC())
                        .setText(R.id.lib_item_goods_num, "x" + item.getShuLiang())
                        .setText(R.id.lib_item_goods_price, "¥" + new DecimalFormat("0.00").format(item.getShangPinJG()));
            }
        });

        // Both a null and an empty receiver list count as not received and hide the receiving
        // section.
        boolean received = !StringUtil.isNullOrEmpty(rows.getLingQuRen());
        mBinding.libActivityOrderDetailReceiving.setVisibility(received ? View.VISIBLE : View.GONE);
        mBinding.reveiveRv.setLayoutManager(new LinearLayoutManager(this));
        // Reuses the product row layout: the receiver's name in the name slot, "已领取" in the
        // quantity slot and the receive time in the price slot.
        mBinding.reveiveRv.setAdapter(new BaseQuickAdapter<LMyOrdersBean.LingQu, BaseViewHolder>(R.layout.lib_item_order_goods,
                received ? rows.getLingQuRen() : new ArrayList<LMyOrdersBean.LingQu>()) {
            @Override
            protected void convert(BaseViewHolder helper, LMyOrdersBean.LingQu item) {
                helper.setText(R.id.lib_item_goods_name, item.getXingMing())
                        .setText(R.id.lib_item_goods_num, "已领取")
                        .setText(R.id.lib_item_goods_price, item.getLingQuSJ());
            }
        });

        // The same flag drives the progress area, the share button and whether a countdown may
        // start.
        boolean giving = "zengsongzhong".equals(state);
        mBinding.jinduLayout.setVisibility(giving ? View.VISIBLE : View.GONE);
        mBinding.libBtnDdxqScxy.setVisibility(giving ? View.VISIBLE : View.GONE);
        // The share text is built when tapped, from the order's city, number and greeting.
        mBinding.libBtnDdxqScxy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentUtil.share(LOrderDetailsActivity.this, "我从" + rows.getChengShiMC() + "送你一份心意（订单 "
                        + rows.getDingDanBH() + "）：" + rows.getZhuFuYu());
            }
        });
        // left is 0 for orders not being gifted and for a missing or unparseable deadline, and
        // negative once the deadline has passed; e.g. a deadline 90 minutes ahead gives 5,400,000
        // ms.
        long left = giving ? millisUntil(rows.getLingQuJZSJ()) : 0;
        mBinding.libActivityOrderDetailClock.setVisibility(left > 0 ? View.VISIBLE : View.GONE);
        // With no time left the clock stays hidden and no timer starts, while a gifting order
        // still shows its share button.
        if (left > 0) {
            mBinding.libTvSysj.setText("剩余领取时间");
            countDown.start(left, new CountDownUtil.OnCountDownCallBack() {
                @Override
                public void onProcess(int day, int hour, int minute, int second) {
                    mBinding.libTvSysjDay.setText(String.valueOf(day));
                    mBinding.libTvSysjHour.setText(String.valueOf(hour));
                    mBinding.libTvSysjMin.setText(String.valueOf(minute));
                    mBinding.libTvSysjSec.setText(String.valueOf(second));
                }

                @Override
                public void onFinish() {
                    // When the timer ends the label changes and the share button is hidden, so the
                    // order can no longer be sent from here.
                    mBinding.libTvSysj.setText("领取已截止");
                    mBinding.libBtnDdxqScxy.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone and subtracts the current
     * time; null, empty or non-matching text gives 0, and a past time gives a negative value.
     */
    private static long millisUntil(String time) {
        if (StringUtil.isNullOrEmpty(time)) {
            return 0;
        }
        try {
            Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
            return end.getTime() - System.currentTimeMillis();
        } catch (ParseException e) {
            return 0;
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the timer before the superclass tears the activity down.
        countDown.cancel();
        super.onDestroy();
    }
}
