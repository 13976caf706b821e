/*
 * Shows a centered prompt dialog whose body text can have one or two substrings drawn bold in an
 * accent color, with up to two buttons that each call their own callback. The nested Builder
 * collects the title, body, highlight list, highlight mode, button labels, icon visibility and a
 * style, and build() passes it to newInstance, which packs everything into the fragment arguments.
 * onCreate unpacks those arguments into fields. findViews binds and labels the views and buttons
 * from those fields, and setViews turns the body and highlight list into styled text with
 * SpanUtils. Click listeners are plain fields set through chained setters and read only when a
 * button is clicked.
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

/**
 * Extends BaseDialog and supplies the layout id, view binding and text setup; the bundle from
 * getArgumentsBundle carries the base builder's settings alongside the keys below.
 */
public class PlaneOneColorDialog extends BaseDialog {
    private Button tvConfirm, ivCancle;
    private TextView tvTitle, contentTv;
    private ImageView dialog_icon_tv;
    private DialogListCenterAdapter adapter;
    private List<DialogListBean> mDatas;

    /**
     * Argument keys; newInstance writes each one and onCreate reads it back, so renaming a key
     * means changing both sides.
     */
    private static final String DIALOG_TITLE = "dialog_title"; // 标题
    private static final String DIALOG_CONFIRM = "dialog_confirm"; // 确定
    private static final String DIALOG_QITA = "dialog_qita"; // 其他
    private static final String DIALOG_content = "dialog_content"; // 列表主体
    private static final String DIALOG_SPAN_CONTENT = "dialog_span_content";
    private static final String DIALOG_SPAN_CONTENT_TYPE = "dialog_span_content_type";
    private static final String DIALOG_SPAN_NEWCONTENTS = "DIALOG_SPAN_NEWCONTENTS";
    private static final String DIALOG_ISSHOWIMAGE = "isShowImage";
    private String titleText, confirmText, qitaText,content;
    private ArrayList<String> newContents;
    /**
     * Defaults to true, which matches the default passed to getBoolean in onCreate, so the icon
     * shows when the flag is absent.
     */
    private boolean isShowImage = true;

    /**
     * Called by the confirm button; when it is null, clicking confirm neither calls anything nor
     * closes the dialog.
     */
    private OnViewsClickListener listener;

    /**
     * Called by the second button, which is labelled from qitaText; the same null rule as listener
     * applies.
     */
    private OnViewsClickListener qitaListener;

    /**
     * Highlight mode for setViews: 0 highlights only the first entry of newContents and 1
     * highlights up to two; with a non-empty highlight list, any other value leaves the body text
     * unset.
     */
    private int type = 0;

    /**
     * Starts from the base bundle built from the builder and adds this dialog's own keys.
     * builder.lists is cast to Serializable, so it must be a list type that implements it, such as
     * ArrayList.
     */
    public static PlaneOneColorDialog newInstance(PlaneOneColorDialog.Builder builder) {
        PlaneOneColorDialog dialog = new PlaneOneColorDialog();
        Bundle args = getArgumentsBundle(builder);
        args.putString(DIALOG_TITLE, builder.title);
        args.putSerializable(DIALOG_content, (Serializable) builder.lists);
        args.putString(DIALOG_CONFIRM, builder.confirm);
        args.putString(DIALOG_QITA, builder.qita);
        args.putBoolean(DIALOG_ISSHOWIMAGE, builder.isShowImage);
        args.putSerializable(DIALOG_SPAN_NEWCONTENTS, builder.newContents);
        args.putString(DIALOG_SPAN_CONTENT, builder.content);
        args.putInt(DIALOG_SPAN_CONTENT_TYPE, builder.type);
        args.putSerializable(ContentStyle.class.getName(),builder.style);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            titleText = getArguments().getString(DIALOG_TITLE);
            mDatas = (List<DialogListBean>) getArguments().getSerializable(DIALOG_content);
            confirmText = getArguments().getString(DIALOG_CONFIRM);
            qitaText = getArguments().getString(DIALOG_QITA);
            // newContents was stored with putSerializable; reading it back as a string ArrayList
            // matches the builder field's declared ArrayList<String> type.
            newContents = getArguments().getStringArrayList(DIALOG_SPAN_NEWCONTENTS);
            content = getArguments().getString(DIALOG_SPAN_CONTENT);
            type = getArguments().getInt(DIALOG_SPAN_CONTENT_TYPE);
            isShowImage = getArguments().getBoolean(DIALOG_ISSHOWIMAGE, true);
            style = (ContentStyle) getArguments().getSerializable(ContentStyle.class.getName());
            // A builder without setContentStyle stores null, so MAX becomes the effective default.
            if(style ==null){
                style = ContentStyle.MAX;
            }
        }
    }

    @Override
    protected int getDialogLayoutId() {
        return R.layout.fragment_taxi_dialog;
    }

    @Override
    protected void findViews(View v) {
        tvTitle = v.findViewById(R.id.title_tv);
        tvConfirm = v.findViewById(R.id.btn_submit);
        ivCancle = v.findViewById(R.id.btn_cancel);
        contentTv = v.findViewById(R.id.content_tv);
        dialog_icon_tv = v.findViewById(R.id.dialog_icon_tv);
        // GONE rather than INVISIBLE, so a hidden icon takes no layout space.
        dialog_icon_tv.setVisibility(isShowImage ? View.VISIBLE : View.GONE);
        tvTitle.setText(titleText);
        tvConfirm.setText(confirmText);
        // A null or empty confirm label removes the button entirely.
        tvConfirm.setVisibility(NiceUtil.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        // The listener field is read at click time, so setViewsClickListener may be called after
        // build; the dialog closes only after the callback has run.
        tvConfirm.setOnClickListener(v1 -> {
            if (listener != null) {
                listener.onConfirmListener();
                closeDialogWithAnimation();
            }
        });
        // Same rules as the confirm button: hidden when the label is null or empty, and it closes
        // only when qitaListener is set.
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
        // A missing list becomes an empty one, so this field is never null after setup.
        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }
        SpanUtils sp = new SpanUtils();
        // With no highlight list the body is set as plain text. Otherwise it is rebuilt as three
        // or five consecutive spans that together cover the whole string in order.
        if (newContents != null && newContents.size() > 0) {
            if (type == 0) {
                // indexOf finds the first occurrence. Example: content "Pay 300 now" with
                // newContents ["300"] gives start 4, so the spans are "Pay " plain, "300" bold in
                // the accent color, and " now" plain.
                int start = content.indexOf(newContents.get(0));
                // Every segment uses a size of 28 converted to pixels by AutoSizeUtils.mm2px, so
                // plain and highlighted text share one size and differ only in color and weight.
                sp.append(content.substring(0, start))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                sp.append(content.substring(start, start + newContents.get(0).length()))
                        .setForegroundColor(Color.parseColor("#D21478"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                        .setBold();
                sp.append(content.substring(start + newContents.get(0).length()))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                contentTv.setText(sp.create());
            } else if (type == 1) {
                // With two entries, the first is located by its first occurrence and the second by
                // its last, and the spans are emitted in text order whichever comes first.
                if (newContents.size() > 1) {
                    int start = content.indexOf(newContents.get(0));
                    int end = content.lastIndexOf(newContents.get(1));
                    // Example: content "abXcdY" with newContents ["Y","X"] gives start 5 and end
                    // 2. Because start > end, the pieces are "ab", "X" bold, "cd", "Y" bold, then
                    // an empty tail.
                    if (start > end) {
                        sp.append(content.substring(0, end))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                        sp.append(content.substring(end, end + newContents.get(1).length()))
                                .setForegroundColor(Color.parseColor("#D21478"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                                .setBold();
                        sp.append(content.substring(end + newContents.get(1).length(), start))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                        sp.append(content.substring(start, start + newContents.get(0).length()))
                                .setForegroundColor(Color.parseColor("#D21478"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                                .setBold();
                        sp.append(content.substring(start + newContents.get(0).length()))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                    } else {
                        // Here the first entry comes no later than the second. For example,
                        // ["X","Y"] on "abXcdY" gives start 2 and end 5, and the same five pieces
                        // in the same order.
                        sp.append(content.substring(0, start))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                        sp.append(content.substring(start, start + newContents.get(0).length()))
                                .setForegroundColor(Color.parseColor("#D21478"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                                .setBold();
                        sp.append(content.substring(start + newContents.get(0).length(), end))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                        sp.append(content.substring(end, end + newContents.get(1).length()))
                                .setForegroundColor(Color.parseColor("#D21478"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                                .setBold();
                        sp.append(content.substring(end + newContents.get(1).length()))
                                .setForegroundColor(Color.parseColor("#383F4F"))
                                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                    }
                } else {
                    // A single entry in mode 1 falls back to the same three-span layout as mode 0.
                    int start = content.indexOf(newContents.get(0));
                    sp.append(content.substring(0, start))
                            .setForegroundColor(Color.parseColor("#383F4F"))
                            .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                    sp.append(content.substring(start, start + newContents.get(0).length()))
                            .setForegroundColor(Color.parseColor("#D21478"))
                            .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28))
                            .setBold();
                    sp.append(content.substring(start + newContents.get(0).length()))
                            .setForegroundColor(Color.parseColor("#383F4F"))
                            .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                }
                contentTv.setText(sp.create());
            }


        } else {
            // Shown as-is, with no color or size applied, so the layout's own text style governs.
            contentTv.setText(content);
        }
    }


    /**
     * Builds a price comparison text from a list of MustLowCangWei, and the first element's isWF
     * flag picks the layout. When it is true, each element gets its own block headed by its city
     * pair; when it is false, only the first element is used. The list must be non-empty, and each
     * element used must have at least one entry in getPrices.
     */
    private SpannableStringBuilder getSp(ArrayList<MustLowCangWei> lowCangWeis) {
        SpanUtils sp = new SpanUtils();
        if (lowCangWeis.get(0).isWF()) {
            //多航段
            for (int i = 0; i < lowCangWeis.size(); i++) {
                // Two line breaks before every block after the first leave a blank line between
                // blocks.
                if (i > 0) {
                    sp.appendLine();
                    sp.appendLine();
                }
                // Header lines use size 32 and price lines use size 28, both converted by mm2px.
                sp.appendLine(lowCangWeis.get(i).getOrgcityname() + " — " + lowCangWeis.get(i).getDstcityname())
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 32));
                sp.appendLine("当前航班此舱位还有更低价格")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 32));
                sp.append("当前价格：")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                // The current price is getyPrice plus getJijianfei. The 0.000001 nudges the sum
                // before DecimalFormat, whose default HALF_EVEN rounding would turn an exact 0.125
                // into "0.12"; with the nudge it becomes 0.125001 and formats as "0.13".
                sp.append("¥" + new DecimalFormat("0.00").format(lowCangWeis.get(i).getyPrice() + lowCangWeis.get(i).getJijianfei() + 0.000001))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                sp.append("(含税)/人")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                sp.appendLine();
                sp.append("更低价格：")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                // The lower price is the sale price of the first price entry, converted with
                // doubleValue and nudged the same way before formatting.
                sp.append("¥" + new DecimalFormat("0.00").format(lowCangWeis.get(i).getPrices().get(0).getSalePrice().doubleValue() + 0.000001))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
                sp.append("(含税)/人")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            }
        } else {
            // Same lines as one block of the multi-block case, minus the city-pair header.
            sp.appendLine("当前航班此舱位还有更低价格")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 32));
            sp.append("当前价格：")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            sp.append("¥" + new DecimalFormat("0.00").format(lowCangWeis.get(0).getyPrice() + lowCangWeis.get(0).getJijianfei() + 0.000001))
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            sp.append("(含税)/人")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            sp.appendLine();
            sp.append("更低价格：")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            sp.append("¥" + new DecimalFormat("0.00").format(lowCangWeis.get(0).getPrices().get(0).getSalePrice().doubleValue() + 0.000001))
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
            sp.append("(含税)/人")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(), 28));
        }
        return sp.create();
    }


    /**
     * Single-method callback used by both buttons; which button fired is known only from which
     * setter registered the instance.
     */
    public interface OnViewsClickListener {
        void onConfirmListener();
    }

    /**
     * Returns this so the call can be chained directly after build().
     */
    public PlaneOneColorDialog setViewsClickListener(OnViewsClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OnViewsClickListener getQitaListener() {
        return qitaListener;
    }

    public PlaneOneColorDialog setQitaListener(OnViewsClickListener qitaListener) {
        this.qitaListener = qitaListener;
        return this;
    }
    /**
     * Restored in onCreate, and set to MAX when the arguments hold none.
     */
    private ContentStyle style;
    public enum ContentStyle{
        MIN,
        MAX
    }

    /**
     * Holds the settings in fields and copies them into arguments only when build runs, so setter
     * calls made after build do not reach a dialog that has already been built.
     */
    public static class Builder extends BaseDialog.Builder<PlaneOneColorDialog.Builder> {

        private String title, confirm, qita,content;
        private List<DialogListBean> lists;
        private ArrayList<String> newContents;
        private boolean isShowImage = true;

        private ContentStyle style;

        /**
         * Defaults to 0, the mode that highlights only the first entry.
         */
        private int type;
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * This overload sets the full body text, while the ArrayList overload sets the substrings
         * to highlight within it. Each substring should occur in the body, since setViews locates
         * it with indexOf and lastIndexOf.
         */
        public Builder setNewContents(String content) {
            this.content = content;
            return this;
        }

        public Builder setNewContents(ArrayList<String> newContents) {
            this.newContents = newContents;
            return this;
        }

        /**
         * Defaults to true; passing false hides the icon view.
         */
        public Builder setIsShowImage(boolean isShowImage) {
            this.isShowImage = isShowImage;
            return this;
        }

        public Builder setContentStyle(ContentStyle style) {
            this.style = style;
            return this;
        }

        /**
         * Label for the second button; leaving it null or empty hides that button.
         */
        public Builder setDialogQita(String qita) {
            this.qita = qita;
            return this;
        }

        public Builder setDialogTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setDialogDatas(List<DialogListBean> lists) {
            this.lists = lists;
            return this;
        }

        /**
         * Leaving it null or empty hides the confirm button.
         */
        public Builder setDialogConfirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }

        /**
         * Each call creates a new dialog instance from the builder's current settings.
         */
        public PlaneOneColorDialog build() {
            return PlaneOneColorDialog.newInstance(this);
        }

    }
}
