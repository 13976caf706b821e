/*
 * A full-screen DialogFragment that shows an editable text field, which can carry one or two
 * highlighted words, plus a confirm button and a second button. A Builder collects the settings,
 * newInstance packs them into an arguments Bundle, and onCreate unpacks them into fields. The
 * lifecycle then inflates the layout, binds the views and plays the open animation, fills the
 * field's text in onActivityCreated, and sizes the window in onStart. Confirm copies the field's
 * text into the public editContent before it calls the registered listener, and then the dialog
 * closes through the shared animation guard.
 */
package com.velratro.tmc.views.dialog;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.plane.bean.AirPatInfo;
import com.velratro.tmc.plane.bean.MustLowCangWei;
import com.velratro.tmc.utils.AnimationUtil;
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

public class EditViewDialog extends DialogFragment {

    /**
     * Keys for the arguments Bundle. newInstance writes under these keys and onCreate reads under
     * them, so a key changed in one place must be changed in the other.
     */
    private static final   String  DIALOG_CONFIRM          = "dialog_confirm";
    private static final   String  DIALOG_QITA             = "dialog_qita";
    private static final   String  DIALOG_SPAN_NEWCONTENTS = "DIALOG_SPAN_NEWCONTENTS";
    private static final   String  DIALOG_SPAN_CONTENT     = "dialog_span_content";
    private static final   String  DIALOG_SPAN_CONTENT_TYPE= "dialog_span_content_type";
    private static final   String  DIALOG_TITLE            = "dialog_title";
    private static final   String  DIALOG_content          = "dialog_content";
    private static final   String  DIALOG_ISSHOWIMAGE      = "isShowImage";
    private                int     animationType;
    private                int     gravityType;
    /**
     * Holds the field's text as it was when confirm was tapped. It is set just before the confirm
     * listener runs, so the listener can read it, and it stays empty until then.
     */
    public                 String  editContent            = "";
    /**
     * Blocks a second close while a close animation is still running. closeDialogWithAnimation
     * sets it and the animation-end callback clears it.
     */
    private                boolean isAnimation            = false;
    private boolean isShowImage = true;
    private DialogListCenterAdapter adapter;

    private List<DialogListBean> mDatas;
    /**
     * Called by the confirm button. While it is null, tapping confirm does nothing, and the dialog
     * stays open.
     */
    private OnViewsClickListener listener;
    private View        view;
    private String      titleText;
    private String      confirmText;
    private String      qitaText;
    private EditText    contentTv;
    private TextView    tvTitle;
    private Button      tvConfirm, ivCancle;
    /**
     * Substrings of content that setViews draws in the highlight colour and in bold. Each one must
     * occur in content.
     */
    private ArrayList<String> newContents;//需要改变颜色的文字
    /**
     * Full text placed in the field. The highlighting in setViews locates each highlighted word
     * inside this text.
     */
    private String            content;
    /**
     * Chooses the highlight mode in setViews: 0 highlights one word, and 1 highlights up to two
     * words in the order they appear in the text.
     */
    private int               type             = 0;
    /**
     * When true, setDialogStyle stops both the back key and a touch outside from closing the
     * dialog.
     */
    private boolean           noCloseDialog    = false;
    private ContentStyle      style;
    /**
     * Called by the second button. While it is null, that button does nothing when tapped.
     */
    private OnViewsClickListener qitaListener;

    public EditViewDialog() {
    }

    /**
     * Reads the values that newInstance stored. When the arguments are null, every field keeps its
     * initial value.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Bundle.getInt returns 0 for a missing key, and 0 selects the slide-from-bottom
            // animation in both the show and the close switch.
            animationType = getArguments().getInt("animationType");
            gravityType = getArguments().getInt("gravityType");
            noCloseDialog = getArguments().getBoolean("noCloseDialog", false);
            titleText = getArguments().getString(DIALOG_TITLE);
            mDatas = (List<DialogListBean>) getArguments().getSerializable(DIALOG_content);
            confirmText = getArguments().getString(DIALOG_CONFIRM);
            qitaText = getArguments().getString(DIALOG_QITA);
            newContents = getArguments().getStringArrayList(DIALOG_SPAN_NEWCONTENTS);
            content= getArguments().getString(DIALOG_SPAN_CONTENT);
            type = getArguments().getInt(DIALOG_SPAN_CONTENT_TYPE);
            // Falls back to true when the key is absent, which matches the Builder's default.
            isShowImage  = getArguments().getBoolean(DIALOG_ISSHOWIMAGE,true);
            style= (ContentStyle) getArguments().getSerializable(ContentStyle.class.getName());
            // A missing style entry comes back as null, so MAX becomes the default.
            if (style==null){
                style= ContentStyle.MAX;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A window feature has to be requested before the dialog's content view is set, so this
        // call runs here, before any view is attached.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        view = inflater.inflate(getDialogLayoutId(), container, false);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are bound first, because setViews in onActivityCreated writes into contentTv,
        // and that callback runs after this one.
        findViews(view);
        showDialogWithAnimation(view, animationType);//view执行打开对话框时候的动画
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onViewCreated, so the views from findViews already exist when the field's
        // text and highlighting are applied.
        setViews();
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window is resized in onStart because the dialog window exists by this point. Calling
        // it any earlier would find no window to adjust.
        setDialogStyle();
    }

    /**
     * Stretches the dialog window to the full screen size in pixels. The layout itself then
     * decides where its visible panel sits.
     */
    private void setDialogStyle() {

        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();

        DisplayMetrics d = getResources().getDisplayMetrics(); // 获取屏幕尺寸
        lp.width = d.widthPixels;
        lp.height = d.heightPixels;
        dialogWindow.setAttributes(lp);

        View decorView = dialogWindow.getDecorView();
        // With the padding removed and the background made transparent, the decor view adds no
        // default inset or frame. Only the inflated layout's own background shows.
        decorView.setPadding(0, 0, 0, 0);
        decorView.setBackground(new ColorDrawable(Color.TRANSPARENT));
        if (noCloseDialog) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Returns a new, empty Bundle, which newInstance then fills with the builder's values.
     */
    protected static Bundle getArgumentsBundle(Builder builder) {
        Bundle args = new Bundle();
        return args;
    }

    /**
     * The only shown path from a Builder to a configured dialog. Everything onCreate needs has to
     * pass through this Bundle, because fields set directly on the instance are not kept when the
     * fragment is recreated.
     */
    public static EditViewDialog newInstance(Builder builder) {
        EditViewDialog dialog = new EditViewDialog();
        Bundle         args   = getArgumentsBundle(builder);
        args.putString(DIALOG_TITLE, builder.title);
        // The list is cast to Serializable, so the list object passed to the Builder must itself
        // be serializable, or this cast throws ClassCastException.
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

    /**
     * Binds the views and wires them up. It also installs a watcher that enables confirm only
     * while the field holds text.
     */
    protected void findViews(View view) {
        tvTitle = view.findViewById(R.id.title_tv);
        tvConfirm = view.findViewById(R.id.btn_submit);
        ivCancle = view.findViewById(R.id.btn_cancel);
        contentTv = view.findViewById(R.id.content_tv);

        contentTv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // When the title contains the character checked here, the watcher leaves the
                // confirm button's enabled state and colour untouched. This means an empty field
                // can still be confirmed.
                if (!titleText.contains("非")) {
                    tvConfirm.setEnabled(!NiceUtil.isEmpty(s.toString()));
                    // Shows grey while the field is empty and the accent colour while it holds
                    // text, so the colour follows the enabled state above.
                    tvConfirm.setTextColor(Utils.getColor(NiceUtil.isEmpty(s.toString()) ? "#C9C9C9" : "#D21478"));
                }
            }
        });
        // The title is used as the field's hint, so it appears only while the field is empty.
        contentTv.setHint(titleText);
        tvConfirm.setText(confirmText);
        // A null or empty confirm label hides the button completely, so no confirm path is
        // available.
        tvConfirm.setVisibility(NiceUtil.isEmpty(confirmText) ? View.GONE : View.VISIBLE);
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                // The text is captured before the callback runs, so the listener reads what was in
                // the field at the moment of the tap.
                editContent = contentTv.getText().toString();
                listener.onConfirmListener();
                closeDialogWithAnimation();
            }
        });
        // The second button appears only when its label is non-empty.
        ivCancle.setVisibility(NiceUtil.isEmpty(qitaText) ? View.GONE : View.VISIBLE);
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

    /**
     * Type 0 slides the view in from the bottom and type 1 animates it from the center. Any other
     * value shows the view with no animation.
     */
    private void showDialogWithAnimation(View view, int animationType) {
        switch (animationType) {
            case 0: // from bottom
                AnimationUtil.showDialogFromBottom(view);
                break;
            case 1: // from center
                AnimationUtil.showDialogFromCenter(view);
                break;
            default:
                break;
        }
    }

    /**
     * Plays the close animation that matches animationType and calls dismiss only when that
     * animation ends. The flag makes repeated taps during the animation return at once, rather
     * than starting a second animation or a second dismiss.
     */
    protected void closeDialogWithAnimation() {
        if (isAnimation) {
            return;
        }
        isAnimation = true;
        switch (animationType) {
            case 0: // from bottom
                AnimationUtil.closeDialogFromBottom(view, new AnimationUtil.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        isAnimation = false;
                        dismiss();
                    }
                });
                break;
            case 1: // from center
                AnimationUtil.closeDialogFromCenter(view, new AnimationUtil.OnAnimationEndListener() {
                    @Override
                    public void onAnimationEnd() {
                        isAnimation = false;
                        dismiss();
                    }
                });
                break;
            // For any type other than 0 or 1, no animation runs and dismiss is never called. The
            // flag also stays set, so every later call returns early.
            default:
                break;
        }
    }

    /**
     * Builds the field's text. With no highlight list it shows content as plain text. Otherwise it
     * splits content around each highlighted word and styles every piece at size 28 through mm2px,
     * with the words bold in the accent colour.
     */
    protected void setViews() {

        if (mDatas == null) {
            mDatas = new ArrayList<>();
        }

        int start, start2;
        SpanUtils utils = new SpanUtils();
        if (newContents != null && newContents.size() > 0) {
            // One word. For example, content "abcXYZdef" with the word "XYZ" gives start 3, and
            // the text is built from the pieces "abc", "XYZ" and "def".
            if (type==0){
                start = content.indexOf(newContents.get(0));
                utils.append(content.substring(0, start))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                utils.append(content.substring(start, newContents.get(0).length() + start))
                        .setForegroundColor(Color.parseColor("#D21478"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28))
                        .setBold();
                utils.append(content.substring(start + newContents.get(0).length()))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                contentTv.setText(utils.create());
            }else if (type==1){
                // Two words, emitted in the order they appear in content. For content "aa11bb22cc"
                // with the words "22" and "11", start is 6 and start2 is 2. The second branch
                // below therefore produces "aa", "11", "bb", "22" and "cc". The two words must not
                // overlap, because the middle substring needs the end of the first word to fall at
                // or before the start of the second.
                if (newContents.size() > 1) {
                    start = content.indexOf(newContents.get(0));
                    start2 = content.indexOf(newContents.get(1));
                    if (start > start2) {
              utils.append(content.substring(0, start2))
                      .setForegroundColor(Color.parseColor("#383F4F"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
              utils.append(content.substring(start2, newContents.get(1).length() + start2))
                      .setForegroundColor(Color.parseColor("#D21478"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28))
                      .setBold();
              utils.append(content.substring(start2 + newContents.get(1).length(), start))
                      .setForegroundColor(Color.parseColor("#383F4F"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
              utils.append(content.substring(start, newContents.get(0).length() + start))
                      .setForegroundColor(Color.parseColor("#D21478"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28))
                      .setBold();
              utils.append(content.substring(start + newContents.get(0).length()))
                      .setForegroundColor(Color.parseColor("#383F4F"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                    } else {
              // Here the first listed word comes first in the text, or both words begin at the
              // same index. The pieces run in list order.
              utils.append(content.substring(0, start))
                      .setForegroundColor(Color.parseColor("#383F4F"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
              utils.append(content.substring(start, newContents.get(0).length() + start))
                      .setForegroundColor(Color.parseColor("#D21478"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28))
                      .setBold();
              utils.append(content.substring(start + newContents.get(0).length(), start2))
                      .setForegroundColor(Color.parseColor("#383F4F"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
              utils.append(content.substring(start2, newContents.get(1).length() + start2))
                      .setForegroundColor(Color.parseColor("#D21478"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28))
                      .setBold();
              utils.append(content.substring(start2 + newContents.get(1).length()))
                      .setForegroundColor(Color.parseColor("#383F4F"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                    }
                } else {
                    // With type 1 and a single word, the result is the same as the one-word split.
                    start = content.indexOf(newContents.get(0));
              utils.append(content.substring(0, start))
                      .setForegroundColor(Color.parseColor("#383F4F"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
              utils.append(content.substring(start, newContents.get(0).length() + start))
                      .setForegroundColor(Color.parseColor("#D21478"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28))
                      .setBold();
              utils.append(content.substring(start + newContents.get(0).length()))
                      .setForegroundColor(Color.parseColor("#383F4F"))
                      .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                }
                contentTv.setText(utils.create());
            }
        } else {
            // When the highlight list is empty, the field shows the raw content. For a type other
            // than 0 or 1 with a non-empty list, the field receives no text at all.
            contentTv.setText(content);
        }
    }

    /**
     * Builds a price comparison text from fare entries. The first entry's isWF flag decides the
     * layout: when it is true, every entry gets a route line, and when it is false, only entry 0
     * is used. The list, and each used entry's price list, must be non-empty.
     */
    private SpannableStringBuilder getSp(ArrayList<MustLowCangWei> mCangWeis) {
        SpanUtils utils = new SpanUtils();
        if (mCangWeis.get(0).isWF()) { //往返
            for (int i = 0; i < mCangWeis.size(); i++) {
                // Two blank lines separate each segment from the one before it. The first segment
                // has no separator above it.
                if (i > 0) {
                    utils.appendLine();
                    utils.appendLine();
                }
                utils.appendLine(mCangWeis.get(i).getOrgcityname() + " — " + mCangWeis.get(i).getDstcityname())
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),32));
                utils.appendLine("当前航班此舱位还有更低价格")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),32));
                utils.append("当前价格：")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                // The current price is yPrice plus jijianfei. The small 1e-6 is added before
                // formatting to two decimals, so a value stored just below a rounding point still
                // rounds up. For example, 12.345 held as 12.34499… becomes 12.345001 and is
                // formatted as "12.35".
                utils.append("¥" + new DecimalFormat("0.00").format(mCangWeis.get(i).getyPrice() + mCangWeis.get(i).getJijianfei()+1e-6))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                utils.append("(含税)/人")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                utils.appendLine();
                utils.append("更低价格：")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                // The lower price is taken from the first entry of this segment's price list, and
                // it gets the same 1e-6 nudge before formatting.
                utils.append("¥" + new DecimalFormat("0.00").format(mCangWeis.get(i).getPrices().get(0).getSalePrice().doubleValue()+1e-6))
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
                utils.append("(含税)/人")
                        .setForegroundColor(Color.parseColor("#383F4F"))
                        .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
            }
        } else { //单程
            // The one-way layout has no route line. It shows only entry 0's current price and its
            // first lower price.
            utils.appendLine("当前航班此舱位还有更低价格")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),32));
            utils.append("当前价格：")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
            utils.append("¥" + new DecimalFormat("0.00").format(mCangWeis.get(0).getyPrice() + mCangWeis.get(0).getJijianfei() +1e-6))
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
            utils.append( "(含税)/人")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
            utils.appendLine();
            utils.append("更低价格：")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
            utils.append("¥" + new DecimalFormat("0.00").format(mCangWeis.get(0).getPrices().get(0).getSalePrice().doubleValue()+1e-6))
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
            utils.append("(含税)/人")
                    .setForegroundColor(Color.parseColor("#383F4F"))
                    .setFontSize(AutoSizeUtils.mm2px(Utils.getContext(),28));
        }
        return utils.create();
    }

    /**
     * Returns this dialog so that calls can be chained. Set the listener before the user can tap
     * confirm, because the click handler reads the field each time it runs.
     */
    public EditViewDialog setViewsClickListener(OnViewsClickListener listener) {
        this.listener = listener;
        return this;
    }

    public OnViewsClickListener getQitaListener() {
        return qitaListener;
    }

    public EditViewDialog setQitaListener(OnViewsClickListener qitaListener) {
        this.qitaListener = qitaListener;
        return this;
    }


    /**
     * Layout inflated by onCreateView. findViews expects the ids title_tv, btn_submit, btn_cancel
     * and content_tv to exist in it.
     */
    protected int getDialogLayoutId() {
        return R.layout.fragment_edit_dialog;
    }

    /*点击事件*/
    public interface OnViewsClickListener {
        /**
         * Single callback shared by the confirm button and the second button. The dialog closes
         * itself after the callback returns.
         */
        void onConfirmListener();
    }

    /**
     * Collects the dialog settings and hands them to newInstance. Any value that is never set
     * stays null, false or 0, except isShowImage, which starts as true.
     */
    public static class Builder extends BaseDialog.Builder<Builder> {
        private List<DialogListBean> lists;
        private String               title;
        private String               confirm;
        private String               qita;
        private ArrayList<String>    newContents;
        private String               content;
        private int                  type = 0;
        private ContentStyle style;
        private boolean isShowImage = true;

        /**
         * 0 highlights one word and 1 highlights up to two. setViews gives no text to other values
         * when a highlight list is set.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        /**
         * Despite the shared name, this overload sets the full field text. The list overload below
         * sets the words to highlight.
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

        public Builder setDialogDatas(List<DialogListBean> datas) {
            this.lists = datas;
            return this;
        }

        public Builder setDialogConfirmText(String confirm) {
            this.confirm = confirm;
            return this;
        }


        /**
         * Each call creates a new dialog instance from the builder's current values.
         */
        public EditViewDialog build() {
            return newInstance(this);
        }
    }

    /**
     * Stored and restored through the arguments. onCreate picks MAX when no style was given.
     */
    public enum ContentStyle {
        MIN,
        MAX
    }
}
