/*
 * Shows an order's payment choice in a dialog without a title. The caller fills it with setData
 * and sets a listener, both returning the dialog for chaining. Tapping an option closes the dialog
 * and passes the option's type to the listener; cancel only closes it.
 */
package net.my.lib.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import net.my.lib.R;

import java.text.DecimalFormat;

/**
 * Asks how to pay an order: WeChat (type 0) or the quota balance (type 2). The balance can be
 * chosen only when it covers the total.
 */
public class PayDialog extends Dialog {

    /**
     * Values passed to OnPayClickListener.onPayClick to tell the two options apart.
     */
    public static final int TYPE_WECHAT = 0;
    public static final int TYPE_BALANCE = 2;

    private final TextView tvTotal;
    private final TextView tvWechat;
    private final TextView tvBalance;
    private OnPayClickListener listener;

    public PayDialog(Context context) {
        super(context);
        // Must come before setContentView; Android refuses a window feature request once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.lib_dialog_pay);
        tvTotal = findViewById(R.id.lib_pay_total);
        tvWechat = findViewById(R.id.lib_pay_wechat);
        tvBalance = findViewById(R.id.lib_pay_balance);
        tvWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(TYPE_WECHAT);
            }
        });
        tvBalance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pay(TYPE_BALANCE);
            }
        });
        findViewById(R.id.lib_pay_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /** Shows the order total and the balance; a balance below the total cannot be chosen. */
    public PayDialog setData(double total, double balance) {
        DecimalFormat df = new DecimalFormat("0.00");
        tvTotal.setText("¥" + df.format(total));
        // Equal amounts count as enough: a total of 50 with a balance of 50 enables the option,
        // while a balance of 49.99 disables it and adds the shortfall note.
        boolean enough = balance >= total;
        // A disabled view ignores taps, so the balance option cannot reach pay when the balance is
        // short.
        tvBalance.setEnabled(enough);
        tvBalance.setText("余额支付（可用 ¥" + df.format(balance) + (enough ? "）" : "，余额不足）"));
        return this;
    }

    public PayDialog setListener(OnPayClickListener listener) {
        this.listener = listener;
        return this;
    }

    private void pay(int type) {
        // The dialog is closed before the listener runs; with no listener a tap only closes it.
        dismiss();
        if (listener != null) {
            listener.onPayClick(type);
        }
    }

    public interface OnPayClickListener {
        void onPayClick(int type);
    }
}
