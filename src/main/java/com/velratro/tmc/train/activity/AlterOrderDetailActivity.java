package com.velratro.tmc.train.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.velratro.tmc.train.bean.TrainOrderDetailBean;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.RetrofitUtil;

/**
 * 改签详情 (extra "orderNo" = the change order): the new train of a changed ticket, its state and
 * price difference; a refund of the changed ticket links to TrainAlterReturnDetailActivity.
 */
public class AlterOrderDetailActivity extends TrainOrderDetailActivity {

    @Override
    protected void setViews() {
        super.setViews();
        titleTv.setText("改签详情");
    }

    @Override
    protected void load(String json, RetrofitUtil.OnResponse callback) {
        RetrofitUtil.getTrainAlterOrderDetail(context, json, TrainOrderDetailBean.class, callback);
    }

    @Override
    protected String stateText(int code) {
        return MUtils.getTrainAlterOnlyStateByCode(code);
    }

    @Override
    protected void show(TrainOrderDetailBean b) {
        super.show(b);
        linkTv.setText("改签后退票详情");
        linkTv.setVisibility(TextUtils.isEmpty(b.getTpOrderno()) ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void openLink() {
        if (bean != null && !TextUtils.isEmpty(bean.getTpOrderno())) {
            // by name: TrainAlterReturnDetailActivity (Kotlin) joins the build with the common approval-reason views
            Intent intent = new Intent().setClassName(this, "com.velratro.tmc.train.activity.TrainAlterReturnDetailActivity");
            intent.putExtra("orderNo", bean.getTpOrderno());
            startActivity(intent);
        }
    }
}
