/*
 * Builds a dialog fragment that shows a title, a message with one or two bold phrases (one of them
 * in #D21478), an optional icon, and up to two buttons. Builder collects the settings and
 * newInstance copies them into the arguments Bundle; onCreate reads them back into fields.
 * findViews and setViews use those fields, so they depend on onCreate having run first. The click
 * listeners are set on the instance through chained setters, and each is read only when its button
 * is tapped. getSp builds a separate price-comparison text from fare objects.
 */
package com.velratro.tmc.views.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.plane.bean.AirPatInfo;
import com.velratro.tmc.plane.bean.MustLowCangWei;
import com.velratro.tmc.utils.SpanUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.dialog.bean.DialogListBean;
import com.velratro.tmc.views.dialog.dialog.DialogListCenterAdapter;
import com.brilero.liubo.niceutil.NiceUtil;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class PlaneMulitColorDialog extends BaseDialog {

    private String titleText;
    private List<DialogListBean> mDatas;
    private String confirmText, qitaText;
    /**
     * Bundle keys that pair each builder value written by newInstance with the read in onCreate; a
     * key changed on one side only makes that value read back as null, 0 or its default.
     */
    private static final String DIALOG_TITLE = "dialog_title";
    private static final String DIALOG_CONFIRM = "dialog_confirm", DIALOG_QITA = "dialog_qita";
    private static final String DIALOG_content = "dialog_content";
    private static final String DIALOG_SPAN_NEWCONTENTS = "DIALOG_SPAN_NEWCONTENTS";
    private static final String DIALOG_SPAN_CONTENT_TYPE = "dialog_span_content_type";
    private static final String DIALOG_SPAN_CONTENT = "dialog_span_content";
    private static final String DIALOG_ISSHOWIMAGE = "isShowImage";
    private Button ivCancle;
    private TextView tvTitle, contentTv;
    private Button tvConfirm;
    private DialogListCenterAdapter adapter;
    private ImageView dialog_icon_tv;

    private boolean isShowImage = true;

    private ArrayList<String> newContents;
    private ContentStyle style;
    private String content;
    private int type = 0;

    /**
     * Starts from the Bundle returned by getArgumentsBundle and adds this dialog's own values to
     * it. The list cast requires the list passed to setDialogDatas to be Serializable or null; an
     * ArrayList meets this.
     */
    public static PlaneMulitColorDialog newInstance(Builder builder) {
        PlaneMulitColorDialog taxiDialog = new PlaneMulitColorDialog();
        Bundle argumentsBundle = getArgumentsBundle(builder);
        argumentsBundle.putString(DIALOG_TITLE, builder.title);
        argumentsBundle.putSerializable(DIALOG_content, (Serializable) builder.lists);
        argumentsBundle.putString(DIALOG_CONFIRM, builder.confirm);
        argumentsBundle.putString(DIALOG_QITA, builder.qita);
        argumentsBundle.putBoolean(DIALOG_ISSHOWIMAGE, builder.isShowImage);
        argumentsBundle.putSerializable(DIALOG_SPAN_NEWCONTENTS, builder.newContents);
        argumentsBundle.putString(DIALOG_SPAN_CONTENT, builder.content);
        argumentsBundle.putInt(DIALOG_SPAN_CONTENT_TYPE, builder.type);
        // The style is stored under the enum's class name rather than one of the constants above.
        argumentsBundle.putSerializable(ContentStyle.class.getName(), builder.style);
        taxiDialog.setArguments(argumentsBundle);
        return taxiDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without arguments the fields keep their initial values: type 0, isShowImage true, and
        // null text, so setViews then shows no message.
        if (getArguments() != null) {
            titleText = getArguments().getString(DIALOG_TITLE);
            mDatas = (List<DialogListBean>) getArguments().getSerializable(DIALOG_content);
            confirmText = getArguments().getString(DIALOG_CONFIRM);
            qitaText = getArguments().getString(DIALOG_QITA);
            newContents = getArguments().getStringArrayList(DIALOG_SPAN_NEWCONTENTS);
            content = getArguments().getString(DIALOG_SPAN_CONTENT);
            type = getArguments().getInt(DIALOG_SPAN_CONTENT_TYPE);
            // The true default only applies when the key is absent, because newInstance always
            // writes it.
            isShowImage = getArguments().getBoolean(DIALOG_ISSHOWIMAGE, true);
            style = (ContentStyle) getArguments().getSerializable(ContentStyle.class.getName());
            // A builder that never called setContentStyle stores null, which is turned into MAX
            // here.
            if (style == null) {
                style = ContentStyle.MAX;
            }
        }
    }

    @Override
    protected void findViews(View view) {
        tvTitle = view.findViewById(R.id.title_tv);
        tvConfirm = view.findViewById(R.id.btn_submit);
        ivCancle = view.findViewById(R.id.btn_cancel);
        contentTv = view.findViewById(R.id.content_tv);
        dialog_icon_tv = view.findViewById(R.id.dialog_icon_tv);
        // Visibility and texts are applied here from the fields filled in onCreate.
        dialog_icon_tv.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        tvTitle.setText(titleText);
        tvConfirm.setText(confirmText);
        // The confirm button is hidden when NiceUtil.isEmpty reports the confirm text empty.
        tvConfirm.setVisibility(NiceUtil.isEmpty(confirmText) ? View.GONE : View.VISIBLE);

        // The listener is read at tap time, so it may be set after the dialog is shown. If none is
        // set, the tap does nothing and the dialog stays open.
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirmListener();
                closeDialogWithAnimation();
            }
        });
        // The second button appears only when its text is given, and it reports to qitaListener
        // instead of listener. Like confirm, it closes the dialog only when that listener exists.
        ivCancle.setVisibility(NiceUtil.isEmpty(qitaText) ? View.GONE : View.VISIBLE);
        ivCancle.setText(qitaText);
        ivCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (qitaListener != null) {
                    qitaListener.onConfirmListener();
                    closeDialogWithAnimation();
                }
            }
        });
    }

    @Override
    protected void setViews() {

        // Makes sure mDatas is non-null, even when the builder passed no list.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        SpanUtils spanUtils = new SpanUtils();
        // Highlighting is used only when phrases were given. Otherwise the message is set as plain
        // text further down.
        if (newContents != null && newContents.size() > 0) {
            // Type 0 marks only the first phrase, even if more were passed. For content "Pay 120
            // now" with phrase "120", i is 4 and the three segments are "Pay ", "120" in bold
            // #D21478, and " now". The phrase must occur in content: indexOf returns -1 otherwise,
            // and substring(0, -1) throws.
            if (type == 0) {
                int i = content.indexOf(newContents.get(0));
                spanUtils.append(content.substring(0, i))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                spanUtils.append(content.substring(i, i + newContents.get(0).length()))
                        .setForegroundColor(Color.parseColor("#D21478"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                        .setBold();
                spanUtils.append(content.substring(i + newContents.get(0).length()))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                contentTv.setText(spanUtils.create());
            } else if (type == 1) {
                int i, j;
                // With two phrases, the one found earlier in content becomes bold #383F4F and the
                // one found later becomes bold #D21478, whatever their order in the list. For
                // "From A to B" with phrases ["B", "A"], i is 10 and j is 5, so the segments are
                // "From ", "A", " to ", "B" and "". The phrases must both occur and must not
                // overlap. If both start at the same index, the else branch runs and substring(i +
                // length, j) throws.
                if (newContents.size() > 1) {
                    i = content.indexOf(newContents.get(0));
                    j = content.indexOf(newContents.get(1));
                    // The first phrase lies after the second, so the text is cut at j first.
                    if (i > j) {
                        spanUtils.append(content.substring(0, j))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));

                        spanUtils.append(content.substring(j, j + newContents.get(1).length()))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                                .setBold();
                        spanUtils.append(content.substring((j + newContents.get(1).length()), i))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));

                        spanUtils.append(content.substring(i, i + newContents.get(0).length()))
                                .setForegroundColor(Color.parseColor("#D21478"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                                .setBold();
                        spanUtils.append(content.substring(i + newContents.get(0).length()))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                    } else {
                        spanUtils.append(content.substring(0, i))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));

                        spanUtils.append(content.substring(i, i + newContents.get(0).length()))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                                .setBold();
                        spanUtils.append(content.substring((i + newContents.get(0).length()), j))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));

                        spanUtils.append(content.substring(j, j + newContents.get(1).length()))
                                .setForegroundColor(Color.parseColor("#D21478"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                                .setBold();
                        spanUtils.append(content.substring(j + newContents.get(1).length()))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                    }

                } else if (newContents.size() == 1) {
                    // A single phrase under type 1 is styled exactly as under type 0.
                    i = content.indexOf(newContents.get(0));
                    spanUtils.append(content.substring(0, i))
                            .setForegroundColor(Color.parseColor("#383F4F"))
                            .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                    spanUtils.append(content.substring(i, i + newContents.get(0).length()))
                            .setForegroundColor(Color.parseColor("#D21478"))
                            .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                            .setBold();
                    spanUtils.append(content.substring(i + newContents.get(0).length()))
                            .setForegroundColor(Color.parseColor("#383F4F"))
                            .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                }
                contentTv.setText(spanUtils.create());
            }

        } else {
            // No phrases were given, so content is shown as is, and null leaves the view empty.
            contentTv.setText(content);
        }

    }

    /**
     * Writes "current price" and "lower price" lines, each price with a "(tax included)/person"
     * suffix. The list must not be empty, and every fare used must have at least one entry in
     * getPrices. The first element's isWF decides whether every element gets its own route block
     * or only the first element is shown.
     */
    private SpannableStringBuilder getSp(ArrayList<MustLowCangWei> mustLowCangWeis) {
        SpanUtils spanUtils = new SpanUtils();
        if (mustLowCangWeis.get(0).isWF()) {
            // Each element gets a block that opens with its route line. From the second block on,
            // two line breaks come before the route.
            for (int i = 0; i < mustLowCangWeis.size(); i++) {
                if (i > 0) {
                    spanUtils.appendLine();
                    spanUtils.appendLine();
                }
                // Route line: origin and destination city names joined by an em dash.
                spanUtils.appendLine(mustLowCangWeis.get(i).getOrgcityname() + " — " + mustLowCangWeis.get(i).getDstcityname())
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 32));
                spanUtils.appendLine("当前航班此舱位还有更低价格")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 32));
                spanUtils.append("当前价格：")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                // The current price is yPrice plus jijianfei. The 0.000001 nudge matters because
                // DecimalFormat rounds half-even by default. A total of exactly 100.125 would
                // print as 100.12, while 100.125001 prints as 100.13. The nudge also lifts sums
                // stored slightly below a half cent.
                spanUtils.append("¥" + new DecimalFormat("0.00").format(mustLowCangWeis.get(i).getyPrice() + mustLowCangWeis.get(i).getJijianfei() + 0.000001))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                spanUtils.append("(含税)/人")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                spanUtils.appendLine();
                spanUtils.append("更低价格：")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                // The lower price is the first entry's sale price, converted to double and nudged
                // the same way before formatting.
                spanUtils.append("¥" + new DecimalFormat("0.00").format(mustLowCangWeis.get(i).getPrices().get(0).getSalePrice().doubleValue() + 0.000001))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                spanUtils.append("(含税)/人")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            }
        } else {
            // Without isWF only the first element is used, with no route line, and any further
            // elements are ignored.
            spanUtils.appendLine("当前航班此舱位还有更低价格")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 32));
            spanUtils.append("当前价格：")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            spanUtils.append("¥" + new DecimalFormat("0.00").format(mustLowCangWeis.get(0).getyPrice() + mustLowCangWeis.get(0).getJijianfei() + 0.000001))
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            spanUtils.append("(含税)/人")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            spanUtils.appendLine();
            spanUtils.append("更低价格：")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            spanUtils.append("¥" + new DecimalFormat("0.00").format(mustLowCangWeis.get(0).getPrices().get(0).getSalePrice().doubleValue() + 0.000001))
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            spanUtils.append("(含税)/人")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));

        }
        return spanUtils.create();
    }

    /**
     * Stored in the arguments and defaulted to MAX in onCreate.
     */
    public enum ContentStyle {
        MIN, MAX
    }

    @Override
    protected int getDialogLayoutId() {
        // The layout inflated for this dialog must contain every view id looked up in findViews.
        return R.layout.fragment_taxi_dialog;
    }


    /**
     * One callback type serves both buttons; which button fired depends on whether it was set
     * through setViewsClickListener or setQitaListener.
     */
    public interface OnViewsClickListener {
        void onConfirmListener();
    }

    /**
     * Returns this for chaining after build(). The listener is kept only in this instance, not in
     * the arguments Bundle.
     */
    public PlaneMulitColorDialog setViewsClickListener(OnViewsClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OnViewsClickListener getQitaListener() {
        return qitaListener;
    }

    public PlaneMulitColorDialog setQitaListener(OnViewsClickListener qitaListener) {
        this.qitaListener = qitaListener;
        return this;
    }

    /**
     * Both stay null until their setters run, and a tap on a button whose listener is null has no
     * effect.
     */
    private OnViewsClickListener listener, qitaListener;

    /**
     * Collects the dialog settings, returns itself from every setter for chaining, and hands
     * everything to newInstance in build. isShowImage starts as true and type as 0.
     */
    public static class Builder extends BaseDialog.Builder<Builder> {
        private String title, confirm, qita;
        private List<DialogListBean> lists;
        private boolean isShowImage = true;
        private ArrayList<String> newContents;
        private ContentStyle style;
        private String content;
        private int type;

        /**
         * 0 marks one phrase and 1 marks up to two; with phrases set, other values leave the
         * message blank.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Despite the name, this overload sets the full message text, while the list overload sets
         * the phrases to mark inside it. Every phrase must be a substring of this text.
         */
        public Builder setNewContents(String content) {
            this.content = content;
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

        public Builder setContentStyle(ContentStyle style) {
            this.style = style;
            return this;
        }

        public Builder setDialogQita(String qita) {
            this.qita = qita;
            return this;
        }

        public Builder setDialogTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The list ends up in mDatas through the arguments and must be Serializable if not null.
         */
        public Builder setDialogDatas(List<DialogListBean> lists) {
            this.lists = lists;
            return this;
        }

        public Builder setDialogConfirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }

        /**
         * Every call makes a new dialog from the builder's current values, so one builder can
         * produce several dialogs.
         */
        public PlaneMulitColorDialog build() {
            return PlaneMulitColorDialog.newInstance(this);
        }

    }
}
