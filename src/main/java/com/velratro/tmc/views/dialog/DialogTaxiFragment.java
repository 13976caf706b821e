/*
 * Builds a message dialog whose settings travel two ways. Plain values (title, button texts, rows,
 * text segments, icon flag) go into the fragment arguments and are read back in onCreate. The two
 * content callbacks and the click listeners are held only in fields. findViews binds the title,
 * buttons and icon from those fields. setViews, which uses the views bound there, then picks one
 * body and shows it in either the TextView or the ListView, never both. lowerFareText turns the
 * lower-fare data into styled text with SpanUtils.
 */
package com.velratro.tmc.views.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.plane.bean.AirPatInfo;
import com.velratro.tmc.plane.bean.MustLowCangWei;
import com.velratro.tmc.utils.SpanUtils;
import com.velratro.tmc.views.dialog.bean.DialogListBean;
import com.velratro.tmc.views.dialog.dialog.DialogListCenterAdapter;
import com.brilero.liubo.ifunction.IFunction;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Message dialog with a title, a body and up to two buttons (confirm and "qita"). The body is, in
 * this order of preference: the lower-fare comparison from setContentSpanCallBack, the text from
 * setContentCallBack, the segments of setNewContents (every second segment highlighted), or the
 * rows of setDialogDatas. A button without text is hidden; a tap runs its listener and closes.
 */
public class DialogTaxiFragment extends BaseDialog {

    private static final String DIALOG_TITLE = "dialog_title";
    private static final String DIALOG_CONFIRM = "dialog_confirm";
    private static final String DIALOG_QITA = "dialog_qita";
    private static final String DIALOG_DATAS = "dialog_datas";
    private static final String DIALOG_NEW_CONTENTS = "dialog_new_contents";
    private static final String DIALOG_ISSHOWIMAGE = "isShowImage";
    private static final String PLAIN = "#383F4F";
    private static final String ACCENT = "#D21478";

    private String titleText, confirmText, qitaText;
    private List<DialogListBean> mDatas;
    private ArrayList<String> newContents;
    private boolean isShowImage = true;
    /** Not kept in the arguments: they are read once, when the body is built. */
    private IFunction.NullRunR<String> contentCallBack;
    private IFunction.NullRunR<ArrayList<MustLowCangWei>> contentSpanCallBack;
    /**
     * Both listeners are optional; a null one means its button only closes the dialog.
     */
    private OnViewsClickListener listener, qitaListener;

    private TextView tvTitle, contentTv;
    private ListView listView;
    private Button tvConfirm, ivCancle;

    public static DialogTaxiFragment newInstance(Builder builder) {
        DialogTaxiFragment dialog = new DialogTaxiFragment();
        Bundle args = getArgumentsBundle(builder);
        args.putString(DIALOG_TITLE, builder.title);
        args.putString(DIALOG_CONFIRM, builder.confirm);
        args.putString(DIALOG_QITA, builder.qita);
        // The cast requires the caller's list to be Serializable, for example an ArrayList; any
        // other list fails here with ClassCastException. A null list passes.
        args.putSerializable(DIALOG_DATAS, (Serializable) builder.lists);
        args.putStringArrayList(DIALOG_NEW_CONTENTS, builder.newContents);
        args.putBoolean(DIALOG_ISSHOWIMAGE, builder.isShowImage);
        dialog.setArguments(args);
        // If the system recreates the fragment from saved state, only the arguments come back.
        // These fields and the listeners are then null, so setViews falls back to newContents or
        // the rows.
        dialog.contentCallBack = builder.contentCallBack;
        dialog.contentSpanCallBack = builder.contentSpanCallBack;
        return dialog;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleText = getArguments().getString(DIALOG_TITLE);
            confirmText = getArguments().getString(DIALOG_CONFIRM);
            qitaText = getArguments().getString(DIALOG_QITA);
            mDatas = (List<DialogListBean>) getArguments().getSerializable(DIALOG_DATAS);
            newContents = getArguments().getStringArrayList(DIALOG_NEW_CONTENTS);
            // The true fallback applies only when the bundle lacks the key, because newInstance
            // always writes it.
            isShowImage = getArguments().getBoolean(DIALOG_ISSHOWIMAGE, true);
        }
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.fragment_taxi_dialog;
    }

    @Override
    protected void findViews(View view) {
        tvTitle = view.findViewById(R.id.title_tv);
        contentTv = view.findViewById(R.id.content_tv);
        listView = view.findViewById(R.id.dialog_list);
        tvConfirm = view.findViewById(R.id.btn_submit);
        ivCancle = view.findViewById(R.id.btn_cancel);
        view.findViewById(R.id.dialog_icon_tv).setVisibility(isShowImage ? View.VISIBLE : View.GONE);

        tvTitle.setText(titleText);
        tvConfirm.setText(confirmText);
        // A null or empty text hides the button, so the dialog can show none, one or both buttons.
        tvConfirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirmListener();
            closeDialogWithAnimation();
        });
        ivCancle.setText(qitaText);
        ivCancle.setVisibility(TextUtils.isEmpty(qitaText) ? View.GONE : View.VISIBLE);
        ivCancle.setOnClickListener(v -> {
            // The second button runs its own listener, not the confirm one. Each button closes the
            // dialog whatever its listener does.
            if (qitaListener != null) qitaListener.onConfirmListener();
            closeDialogWithAnimation();
        });
    }

    @Override
    protected void setViews() {
        // The span callback runs first, each time setViews runs. A null or empty result falls
        // through to the plain text callback, even though a span callback was set.
        ArrayList<MustLowCangWei> cangWeis = contentSpanCallBack == null ? null : contentSpanCallBack.run();
        if (cangWeis != null && !cangWeis.isEmpty()) {
            showText(true);
            contentTv.setText(lowerFareText(cangWeis));
        } else if (contentCallBack != null) {
            showText(true);
            contentTv.setText(contentCallBack.run());
        } else if (newContents != null && !newContents.isEmpty()) {
            showText(true);
            SpanUtils sp = new SpanUtils();
            for (int i = 0; i < newContents.size(); i++) {
                // Odd indexes are accented and bold. For ["Only ", "2", " left"], the "2" is
                // highlighted between two plain segments.
                sp.append(newContents.get(i)).setForegroundColor(Color.parseColor(i % 2 == 1 ? ACCENT : PLAIN));
                if (i % 2 == 1) sp.setBold();
            }
            contentTv.setText(sp.create());
        } else {
            showText(false);
            // Null rows become an empty list, so the title and buttons show over an empty body.
            listView.setAdapter(new DialogListCenterAdapter(getContext(), mDatas == null ? new ArrayList<>() : mDatas));
        }
    }

    /**
     * Keeps exactly one body view visible, so a body from an earlier setViews call can't show
     * through.
     */
    private void showText(boolean text) {
        contentTv.setVisibility(text ? View.VISIBLE : View.GONE);
        listView.setVisibility(text ? View.GONE : View.VISIBLE);
    }

    /** For each leg: the route (round trip only), the current fare with tax and the lower one. */
    private CharSequence lowerFareText(ArrayList<MustLowCangWei> cangWeis) {
        DecimalFormat f = new DecimalFormat("0.00");
        SpanUtils sp = new SpanUtils();
        // cangWeis is non-empty here because setViews checks it first. The first leg's flag
        // decides the layout for all legs. A one-way list shows only element 0, without a route
        // line. A round trip shows every leg with its route: route, notice, current fare and lower
        // fare, then a blank line before the next leg.
        boolean wf = cangWeis.get(0).isWF();
        int n = wf ? cangWeis.size() : 1;
        for (int i = 0; i < n; i++) {
            MustLowCangWei c = cangWeis.get(i);
            if (i > 0) sp.appendLine().appendLine();
            if (wf) sp.appendLine(c.getOrgcityname() + " — " + c.getDstcityname()).setForegroundColor(Color.parseColor(PLAIN));
            sp.appendLine("当前航班此舱位还有更低价格").setForegroundColor(Color.parseColor(PLAIN));
            // The current fare is yPrice plus the tax field, e.g. 1200 + 50 gives "¥1250.00". The
            // 1e-6 pushes a value on a half cent upward, so 10.125 shows as 10.13 rather than the
            // half-even 10.12 that DecimalFormat gives by default.
            sp.append("当前价格：¥" + f.format(c.getyPrice() + c.getJijianfei() + 1e-6) + "(含税)/人").setForegroundColor(Color.parseColor(PLAIN));
            sp.appendLine();
            // Only the first entry of prices is shown. A leg with no prices, or with no sale
            // price, gets no lower-fare line.
            AirPatInfo lower = c.getPrices() == null || c.getPrices().isEmpty() ? null : c.getPrices().get(0);
            if (lower != null && lower.getSalePrice() != null) {
                sp.append("更低价格：").setForegroundColor(Color.parseColor(PLAIN));
                sp.append("¥" + f.format(lower.getSalePrice().doubleValue() + 1e-6)).setForegroundColor(Color.parseColor(ACCENT)).setBold();
                sp.append("(含税)/人").setForegroundColor(Color.parseColor(PLAIN));
            }
        }
        return sp.create();
    }

    public DialogTaxiFragment setViewsClickListener(OnViewsClickListener listener) {
        this.listener = listener;
        return this;
    }

    public DialogTaxiFragment setQitaListener(OnViewsClickListener qitaListener) {
        this.qitaListener = qitaListener;
        return this;
    }

    public interface OnViewsClickListener {
        void onConfirmListener();
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private String title, confirm, qita;
        private List<DialogListBean> lists;
        private ArrayList<String> newContents;
        /**
         * Defaults to true, so the icon shows unless setIsShowImage(false) is called.
         */
        private boolean isShowImage = true;
        private IFunction.NullRunR<String> contentCallBack;
        private IFunction.NullRunR<ArrayList<MustLowCangWei>> contentSpanCallBack;

        public Builder setDialogTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDialogConfirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }

        public Builder setDialogQita(String qita) {
            this.qita = qita;
            return this;
        }

        public Builder setDialogDatas(List<DialogListBean> lists) {
            this.lists = lists;
            return this;
        }

        public Builder setNewContents(ArrayList<String> newContents) {
            this.newContents = newContents;
            return this;
        }

        public Builder setIsShowImage(boolean isShowImage) {
            this.isShowImage = isShowImage;
            return this;
        }

        public Builder setContentCallBack(IFunction.NullRunR<String> contentCallBack) {
            this.contentCallBack = contentCallBack;
            return this;
        }

        public Builder setContentSpanCallBack(IFunction.NullRunR<ArrayList<MustLowCangWei>> contentSpanCallBack) {
            this.contentSpanCallBack = contentSpanCallBack;
            return this;
        }

        public DialogTaxiFragment build() {
            return newInstance(this);
        }
    }
}
