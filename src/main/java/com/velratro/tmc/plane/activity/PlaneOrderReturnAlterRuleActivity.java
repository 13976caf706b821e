/*
 * Shows the refund, change and baggage rules for one flight fare passed in through the intent.
 * initData reads the RoutesBean under the "routeBean" extra, and both initView and
 * getPlaneNewRuleDatas use it without a null check, so initData has to run before them. initView
 * fills the baggage and fare lines straight from that bean. getPlaneNewRuleDatas then posts the
 * fare's fields as signed JSON. On a usable reply updateRule binds the refund and change tiers
 * into two lists, or shows a fallback text in place of any list that came back empty.
 */
package com.velratro.tmc.plane.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.adapter.CommonAdapter;
import com.velratro.tmc.adapter.CommonViewHolder;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.plane.bean.PlaneNewRuleBean;
import com.velratro.tmc.plane.bean.RoutesBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.views.MyListView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PlaneOrderReturnAlterRuleActivity extends BaseActivity {
    private MyListView refundListView;// 退票
    private MyListView changeListView;// 改签
    private TextView tvChangeDesc;// 不支持改签条件
    private TextView tvRefundDesc;// 不支持退票条件
    private TextView tvLuggage;// 免费行李
    private TextView tvLuggageDetail;// 行李额描述
    /**
     * Shows the endorsement rule text when the fare allows it, otherwise the fixed 不支持签转 message;
     * it is set only in updateRule.
     */
    private TextView tvChangeCondition;
    /**
     * Fare line built in initView from the cabin description and the ticket price.
     */
    private TextView tvDetail;
    private ImageView ivReturn;// 返回

    /**
     * Fare this page describes; it is null until initData runs, and every later step reads it
     * without checking.
     */
    private RoutesBean routesBean;

    /**
     * Built anew on each updateRule call from the response's refund list; it stays null when that
     * list is null or empty.
     */
    private CommonAdapter<PlaneNewRuleBean.RuleItem> refundAdapter;
    private CommonAdapter<PlaneNewRuleBean.RuleItem> changeAdapter;

    @Override
    protected void initData() {
        // The cast assumes the sender put a RoutesBean, or nothing, under this key; any other
        // Serializable type throws ClassCastException here.
        routesBean = (RoutesBean) getIntent().getSerializableExtra("routeBean");
    }

    @Override
    protected void findViews() {
        refundListView = (MyListView) findViewById(R.id.plane_rule_refund_lv);
        changeListView = (MyListView) findViewById(R.id.plane_rule_change_lv);
        tvRefundDesc = (TextView) findViewById(R.id.tv_refund_desc);
        tvChangeDesc = (TextView) findViewById(R.id.tv_change_desc);
        tvLuggage = (TextView) findViewById(R.id.luggage_tv);
        tvLuggageDetail = (TextView) findViewById(R.id.luggage_detail_tv);
        tvChangeCondition = (TextView) findViewById(R.id.tv_change_condition);
        tvDetail = (TextView) findViewById(R.id.tv_detail);
        ivReturn = (ImageView) findViewById(R.id.iv_return);
    }

    @Override
    protected void initView() {
        tvLuggage.setText(routesBean.getIsluggage());
        if (!TextUtils.isEmpty(routesBean.getLuggageDetail())) {// 行李额描述
            tvLuggageDetail.setText(routesBean.getLuggageDetail());
            tvLuggageDetail.setVisibility(View.VISIBLE);
        } else {
            tvLuggageDetail.setVisibility(View.GONE);
        }
        // 详细仓位说明
        if (TextUtils.isEmpty(routesBean.getCodeDes())) {
            // With no cabin description the discount description is used instead, followed by the
            // same price suffix.
            tvDetail.setText(routesBean.getDisdes() + ": 票面价¥" + routesBean.getPrice());
        } else {
            // Removes every 全价 from the description, so "经济舱全价" with price "1200" becomes "经济舱:
            // 票面价¥1200".
            tvDetail.setText(routesBean.getCodeDes().replace("全价", "") + ": 票面价¥" + routesBean.getPrice());
        }
    }

    @Override
    protected void initListener() {
        ivReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void getData() {
        getPlaneNewRuleDatas();
    }

    /**
     * 获取数据
     */
    private void getPlaneNewRuleDatas() {
        // Each field comes straight from routesBean, except the fixed language CN and tokenId,
        // which is the id of the UserBean kept by SpUtil.
        Map params = new HashMap();
        params.put("language", "CN");
        params.put("carrierCode", routesBean.getCarriecode());// 航空公司二字码
        params.put("classCode", routesBean.getCode());// 舱位码
        params.put("querydate", routesBean.getDeptdate());// 起飞日期
        params.put("flightTime", routesBean.getDepttime());// 起飞时间
        params.put("price", routesBean.getPrice());// 舱位价格
        params.put("discount", routesBean.getDiscount());// 舱位折扣
        params.put("platform", routesBean.getPfrom());// 来源
        params.put("tokenId", String.valueOf(SpUtil.getObject(context, UserBean.class).getId()));
        // An empty rule id is sent as 0L. A non-empty one must be numeric, because Long.parseLong
        // throws NumberFormatException otherwise and the request is then never sent.
        params.put("ruleId", !TextUtils.isEmpty(routesBean.getFlightRuleId()) ? Long.parseLong(routesBean.getFlightRuleId()) : 0L);
        // The same JSON string is both sent and signed, so it must not change between the two
        // uses.
        final String json = AppUtils.dataToJson(params);
        // The request runs on the IO scheduler and its result arrives on the main thread, where
        // updateRule can touch views.
        RxRetrofitManager.getInstance().getApiService()
                .getPlaneNewRule(json, "xinglvand", CommonRequestParams.getSign(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponseBean<PlaneNewRuleBean>>(this, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<PlaneNewRuleBean> responseBean) {
                        PlaneNewRuleBean newRuleBean = responseBean.getData();
                        // A reply without its inner data returns early, leaving the lists and
                        // fallback texts as the layout set them.
                        if (newRuleBean == null || newRuleBean.getData() == null)
                            return;
                        PlaneNewRuleBean.RealData data = newRuleBean.getData();
                        updateRule(data);
                    }
                });

    }

    /**
     * 填充规则
     *
     * @param data
     */
    private void updateRule(PlaneNewRuleBean.RealData data) {
        // Both lists are handled the same way: a non-empty list gets an adapter, while a null or
        // empty one is hidden and replaced by the server's text (refundCn or changeCn).
        List<PlaneNewRuleBean.RuleItem> refunds = data.getRefund();
        List<PlaneNewRuleBean.RuleItem> changes = data.getListChange();
        if (refunds != null && refunds.size() > 0) {
            refundAdapter = new CommonAdapter<PlaneNewRuleBean.RuleItem>(PlaneOrderReturnAlterRuleActivity.this, refunds, R.layout.item_plane_new_rule_layout) {
                @Override
                public void convert(CommonViewHolder holder, PlaneNewRuleBean.RuleItem item, int position) {
                    double amount = item.getAmount();
                    // Amounts are compared exactly as doubles: 0 shows 免费, 100 shows 只退税费, and
                    // anything else shows the fee. For example, 150 renders as "¥150.0/人", because
                    // a double keeps its decimal in string concatenation.
                    if (amount == 0) {
                        holder.setText(R.id.item_new_plane_rule_price_tv, "免费");
                    } else if (amount == 100) {
                        holder.setText(R.id.item_new_plane_rule_price_tv, "只退税费");
                    } else {
                        holder.setText(R.id.item_new_plane_rule_price_tv, "¥" + amount + "/人");
                    }
                    holder.setText(R.id.item_new_plane_rule_date_tv, item.getTitle());
                }
            };
            refundListView.setAdapter(refundAdapter);
        } else {
            tvRefundDesc.setVisibility(View.VISIBLE);
            refundListView.setVisibility(View.GONE);
            tvRefundDesc.setText(data.getRefundCn());
        }

        if (changes != null && changes.size() > 0) {
            changeAdapter = new CommonAdapter<PlaneNewRuleBean.RuleItem>(PlaneOrderReturnAlterRuleActivity.this, changes, R.layout.item_plane_new_rule_layout) {
                @Override
                public void convert(CommonViewHolder holder, PlaneNewRuleBean.RuleItem item, int position) {
                    // Change tiers have no 100 case, so an amount of 100 shows "¥100.0/人".
                    double amount = item.getAmount();
                    if (amount == 0) {
                        holder.setText(R.id.item_new_plane_rule_price_tv, "免费");
                    } else {
                        holder.setText(R.id.item_new_plane_rule_price_tv, "¥" + amount + "/人");
                    }
                    holder.setText(R.id.item_new_plane_rule_date_tv, item.getTitle());
                }
            };
            changeListView.setAdapter(changeAdapter);
        } else {
            tvChangeDesc.setVisibility(View.VISIBLE);
            changeListView.setVisibility(View.GONE);
            tvChangeDesc.setText(data.getChangeCn());
        }

        // The endorsement line is set from the change flag alone, whatever the two lists held.
        if (data.getChange()) {
            tvChangeCondition.setText(data.getChangeRule());
        } else {
            tvChangeCondition.setText("不支持签转");
        }

    }

    @Override
    protected void setViews() {

    }

    @Override
    protected int getLayoutId() {
        // Layout in which findViews looks up every id. A missing id leaves that field null, and
        // the first call on it fails.
        return R.layout.activity_plane_order_return_alter_rule;
    }
}
