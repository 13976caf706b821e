package com.velratro.tmc.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;

import com.velratro.tmc.hotel.viewbinder.hotel.HotelBottomBarData;
import com.velratro.tmc.views.CustomPlaneDialog;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.MyPickerView;

import java.text.DecimalFormat;
import java.util.List;

/** The app's standard dialogs. */
public class DialogUtil {

    /**
     * A message dialog with a title and two buttons (an empty text hides a button). The listener
     * may be null; the dialog closes on either button.
     */
    public static Dialog showDialog(Context context, String title, String left, String right, String msg,
                                    MyDialog.OnButtonClickListener listener) {
        MyDialog dialog = new MyDialog(context, title, left, right, msg, false, listener);
        dialog.show();
        return dialog;
    }

    /** A notice with one (or two) plain buttons and no callback. */
    public static Dialog showNoticeDialog(Context context, String title, String left, String right, String msg) {
        return showDialog(context, title, left, right, msg, null);
    }

    /** A request error message. */
    public static Dialog errorDialog(Context context, String msg) {
        return showDialog(context, "提示", "知道了", "", msg, null);
    }

    /** The notice dialog with a picture on top (booking results of the flight screens). */
    public static Dialog showDialogWithPicture(Context context, String msg, String left, String right,
                                               CustomPlaneDialog.Builder.OnBottomClickListener listener) {
        MyDialog dialog = new MyDialog(context, "", left, right, msg, true, new MyDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
                if (listener != null) listener.onLeftClick();
            }

            @Override
            public void onRightClick() {
                if (listener != null) listener.onRightClick();
            }
        });
        dialog.show();
        return dialog;
    }

    /** Shows msg and the phone number; "拨打" opens the dialer. */
    public static Dialog call(Context context, String phone, String msg) {
        return showDialog(context, "提示", "取消", "拨打", msg + "\n" + phone, new MyDialog.OnButtonClickListener() {
            @Override
            public void onLeftClick() {
            }

            @Override
            public void onRightClick() {
                AppUtils.callPhone(context, phone);
            }
        });
    }

    /**
     * A single-choice list with the entry at position checked; picking one reports its index to
     * onSingleSureClick and closes the list. Entries are shown by getName() (MyPickerView.Selection,
     * SelectionBean).
     */
    public static Dialog showExpandablePickDialog(Activity activity, String title, int position, List<?> lists,
                                                  MyPickerView.OnPickerViewSure listener) {
        String[] names = new String[lists.size()];
        for (int i = 0; i < lists.size(); i++) {
            Object o = lists.get(i);
            names[i] = o instanceof MyPickerView.Selection ? ((MyPickerView.Selection) o).getName()
                    : o instanceof com.velratro.tmc.train.bean.SelectionBean ? ((com.velratro.tmc.train.bean.SelectionBean) o).getName()
                    : String.valueOf(o);
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(names, position, (d, which) -> {
                    d.dismiss();
                    listener.onSingleSureClick(which);
                })
                .setNegativeButton("取消", null)
                .create();
        dialog.show();
        return dialog;
    }

    /** Dims the activity behind a popup; the caller sets alpha back to 1 when the popup closes. */
    public static Window dimWindows(Context context) {
        Window window = ((Activity) context).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = 0.6f;
        window.setAttributes(lp);
        return window;
    }

    /**
     * The hotel price detail: the nightly prices (per room), the room total, the service fee when
     * shown, and the guarantee when one is needed.
     */
    public static Dialog showHotelPriceDialogNew(boolean showFee, Activity activity, boolean isSelfPay, double total,
                                                 double guarantee, boolean needGuarantee, double fee, int rooms,
                                                 List<?> rates) {
        DecimalFormat df = new DecimalFormat("0.##");
        StringBuilder sb = new StringBuilder();
        if (rates != null) {
            for (Object o : rates) {
                if (o instanceof HotelBottomBarData.HotelNightData) {
                    HotelBottomBarData.HotelNightData n = (HotelBottomBarData.HotelNightData) o;
                    sb.append(n.getDate()).append("  ￥").append(df.format(n.getPrice()))
                            .append(" x ").append(rooms).append("间\n");
                }
            }
        }
        sb.append(isSelfPay ? "到店付房费：￥" : "预付房费：￥").append(df.format(total));
        if (showFee) {
            sb.append("\n服务费：￥").append(df.format(fee));
        }
        if (needGuarantee) {
            sb.append("\n担保金额：￥").append(df.format(guarantee));
        }
        return showDialog(activity, "费用明细", "", "知道了", sb.toString(), null);
    }
}
