/*
 * Opened through lunchActivity with an order-number extra and a type extra. onCreate chooses the
 * title and description by whether type is "2" and shows the number. It wires three buttons, each
 * of which finishes this screen, so the back stack does not return to it.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import com.velratro.tmc.R;

/**
 * Tells the user an inquiry went to the server: type "" = the inquiry was created, "2" = a
 * quotation of it was confirmed. From here the user opens the inquiry or returns to the list.
 */
public class SubmitResultActivity extends AppCompatActivity {

    /**
     * The "orderno" and "type" keys must match the ones read in onCreate. No
     * FLAG_ACTIVITY_NEW_TASK is added, so context should be an Activity.
     */
    public static void lunchActivity(String orderNo, String type, Context context) {
        Intent intent = new Intent(context, SubmitResultActivity.class);
        intent.putExtra("orderno", orderNo);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_plane_inter_submit_result);
        String orderNo = getIntent().getStringExtra("orderno");
        // "2".equals also handles a missing extra: any other value, including null, shows the
        // "inquiry created" text.
        boolean confirmed = "2".equals(getIntent().getStringExtra("type"));
        ((TextView) findViewById(R.id.resultTitleTv)).setText(confirmed ? "报价方案已确认" : "国际需求单已提交");
        ((TextView) findViewById(R.id.resultDescTv)).setText(confirmed
                ? "我们将尽快为您出票，请留意订单状态"
                : "客服将尽快为您报价，请留意需求单状态");
        ((TextView) findViewById(R.id.resultOrderNoTv)).setText("需求单号：" + orderNo);
        // Back only closes this screen.
        findViewById(R.id.resultBackTv).setOnClickListener(v -> finish());
        findViewById(R.id.resultDetailTv).setOnClickListener(v -> {
            // The detail screen receives the same order number under the same "orderno" key.
            Intent intent = new Intent(this, PlaneInterNationalDetailActivity.class);
            intent.putExtra("orderno", orderNo);
            startActivity(intent);
            finish();
        });
        findViewById(R.id.resultListTv).setOnClickListener(v -> {
            // The list opens without extras.
            startActivity(new Intent(this, PlaneInterSheetListActivity.class));
            finish();
        });
    }
}
