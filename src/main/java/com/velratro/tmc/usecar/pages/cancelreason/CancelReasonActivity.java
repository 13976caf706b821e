/*
 * Cancels one car order chosen by its number. It loads that order's cancel reasons from the server
 * and shows them as a list in which tapping a row makes it the only one chosen. On submit it sends
 * the chosen reason; on success the screen closes, and on failure the server's message is shown
 * and the screen stays. getData needs orderNo, which initData reads from the launch intent, so it
 * must run after initData.
 */
package com.velratro.tmc.usecar.pages.cancelreason;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.usecar.DialogObserver;
import com.velratro.tmc.usecar.bean.StaticCancelReasonDTO;
import com.velratro.tmc.usecar.bean.StaticCancelReasonDTOViewBinder;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Cancels a car order: the user picks one of the server's reasons and confirms; the order's state
 * changes on the server and the screen closes (the detail reloads on return).
 */
public class CancelReasonActivity extends BaseActivity {

    /**
     * Extra key shared by launch and initData; both must use it for the order number to arrive.
     */
    private static final String ORDER_NO = "orderNo";

    private String orderNo;
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private final Items items = new Items();
    /**
     * The row last tapped. It is null until a tap, and while null, submit shows a prompt instead
     * of sending.
     */
    private StaticCancelReasonDTO chosen;

    /**
     * Only puts the order number into the intent; a null number leaves orderNo null for both the
     * reason request and the cancel request.
     */
    public static void launch(Context context, String orderNo) {
        Intent intent = new Intent(context, CancelReasonActivity.class);
        intent.putExtra(ORDER_NO, orderNo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cancel_reason;
    }

    @Override
    protected void initData() {
        orderNo = getIntent().getStringExtra(ORDER_NO);
    }

    @Override
    protected void initView() {
        ((TextView) findViewById(R.id.title_tv)).setText("取消订单");
        adapter.register(StaticCancelReasonDTO.class, new StaticCancelReasonDTOViewBinder(new OnItemClick<StaticCancelReasonDTO>() {
            @Override
            public void onClick(StaticCancelReasonDTO item, int position) {
                super.onClick(item, position);
                // Rows are compared by identity, so exactly the tapped row is expanded and every
                // other row folded, even when two rows hold equal data.
                for (Object o : items) {
                    ((StaticCancelReasonDTO) o).setExpand(o == item);
                }
                chosen = item;
                // Redraws all rows, since the previously expanded row may be anywhere in the list.
                adapter.notifyDataSetChanged();
            }
        }));
        // The adapter is given this same Items object, so getData can refill it in place and then
        // just notify.
        adapter.setItems(items);
        RecyclerView list = findViewById(R.id.reason_rv);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    @Override
    protected void setViews() {
        findViewById(R.id.back_btn).setOnClickListener(v -> finish());
        findViewById(R.id.submit_btn).setOnClickListener(v -> cancel());
    }

    @Override
    protected void getData() {
        DataManager.getCancelReasons(orderNo).subscribe(new DialogObserver<BaseResponseBean<List<StaticCancelReasonDTO>>>(this) {
            @Override
            public void onNext(BaseResponseBean<List<StaticCancelReasonDTO>> bean) {
                // On a failed status or missing data the old rows stay and only the message is
                // shown.
                if (bean.getStatus() != 200 || bean.getData() == null) {
                    Utils.toast(bean.getMsg());
                    return;
                }
                items.clear();
                items.addAll(bean.getData());
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void cancel() {
        if (chosen == null) {
            Utils.toast("请选择取消原因");
            return;
        }
        // Sends the reason text of the chosen row. On a non-200 status the screen stays open, so
        // the user can pick again and resubmit.
        DataManager.cancelTaxiOrder(orderNo, chosen.getReason()).subscribe(new DialogObserver<BaseResponseBean<String>>(this) {
            @Override
            public void onNext(BaseResponseBean<String> bean) {
                if (bean.getStatus() == 200) {
                    Utils.toast("订单已取消");
                    finish();
                } else {
                    Utils.toast(bean.getMsg());
                }
            }
        });
    }
}
