/*
 * List dialog that reuses the taxi dialog layout with the text line and icon hidden and the
 * ListView shown. The Builder's values, including the rows, go into the arguments, and onCreate
 * reads them back after the base class. findViews fills in the title, hands the rows to
 * DialogListCenterAdapter and sets up the confirm button and the layout's cancel button, which
 * here carries the qita text and listener. A button is hidden when its text is null or empty; a
 * tap calls its listener, if one is set, and then closes with the base animation.
 */
package com.velratro.tmc.views.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.views.dialog.bean.DialogListBean;
import com.velratro.tmc.views.dialog.dialog.DialogListCenterAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Centred dialog with a title, rows of text (DialogListBean) and up to two buttons (confirm and
 * "qita"). A button without text is hidden; a tap runs its listener and closes.
 */
public class DialogListCenterFragment extends BaseDialog {

    private static final String DIALOG_TITLE = "dialog_title";
    private static final String DIALOG_CONFIRM = "dialog_confirm";
    private static final String DIALOG_QITA = "dialog_qita";
    private static final String DIALOG_DATAS = "dialog_datas";

    private String titleText, confirmText, qitaText;
    private List<DialogListBean> mDatas;
    /**
     * Both listeners are called through onConfirmListener, and neither one is kept in the
     * arguments.
     */
    private DialogTaxiFragment.OnViewsClickListener listener, qitaListener;

    public static DialogListCenterFragment newInstance(Builder builder) {
        DialogListCenterFragment dialog = new DialogListCenterFragment();
        Bundle args = getArgumentsBundle(builder);
        args.putString(DIALOG_TITLE, builder.title);
        args.putString(DIALOG_CONFIRM, builder.confirm);
        args.putString(DIALOG_QITA, builder.qita);
        // The rows are stored as a Serializable, so the list must be a Serializable List such as
        // ArrayList or this cast throws ClassCastException; a null list is stored as null.
        args.putSerializable(DIALOG_DATAS, (Serializable) builder.lists);
        dialog.setArguments(args);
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
            // An unchecked cast: whatever list was stored comes back typed as
            // List<DialogListBean>.
            mDatas = (List<DialogListBean>) getArguments().getSerializable(DIALOG_DATAS);
        }
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.fragment_taxi_dialog;
    }

    @Override
    protected void findViews(View view) {
        ((TextView) view.findViewById(R.id.title_tv)).setText(titleText);
        view.findViewById(R.id.content_tv).setVisibility(View.GONE);
        view.findViewById(R.id.dialog_icon_tv).setVisibility(View.GONE);
        ListView listView = view.findViewById(R.id.dialog_list);
        listView.setVisibility(View.VISIBLE);
        // A null list, as when no rows were set, reaches the adapter as an empty list instead.
        listView.setAdapter(new DialogListCenterAdapter(getContext(), mDatas == null ? new ArrayList<>() : mDatas));
        Button confirm = view.findViewById(R.id.btn_submit);
        confirm.setText(confirmText);
        // TextUtils.isEmpty hides the button for both a null label and an empty one.
        confirm.setVisibility(TextUtils.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        confirm.setOnClickListener(v -> {
            if (listener != null) listener.onConfirmListener();
            closeDialogWithAnimation();
        });
        // The layout's cancel button serves here as the second action button.
        Button qita = view.findViewById(R.id.btn_cancel);
        qita.setText(qitaText);
        qita.setVisibility(TextUtils.isEmpty(qitaText) ? View.GONE : View.VISIBLE);
        qita.setOnClickListener(v -> {
            // qitaListener is separate from listener, so the two buttons can do different things
            // while both close the dialog.
            if (qitaListener != null) qitaListener.onConfirmListener();
            closeDialogWithAnimation();
        });
    }

    /**
     * Everything is bound in findViews, so setViews has nothing left to do.
     */
    @Override
    protected void setViews() {
    }

    public DialogListCenterFragment setViewsClickListener(DialogTaxiFragment.OnViewsClickListener listener) {
        this.listener = listener;
        return this;
    }

    public DialogListCenterFragment setQitaListener(DialogTaxiFragment.OnViewsClickListener qitaListener) {
        this.qitaListener = qitaListener;
        return this;
    }

    public static class Builder extends BaseDialog.Builder<Builder> {
        private String title, confirm, qita;
        private List<DialogListBean> lists;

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

        public DialogListCenterFragment build() {
            return newInstance(this);
        }
    }
}
