package com.velratro.tmc.utils;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brilero.liubo.ifunction.IFunction;
import com.velratro.tmc.base.MyList;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.views.ItemViewCorner;

/**
 * The company's booking rules, read from the stored company settings (ComSettingBean, saved by
 * the home page). Setting values used here:
 * costcenter / projectinfo: "1" required, "2" hidden, "3" optional, "4" no default and no picker;
 * costinput / projectinput: "1" typed as free text; approvereason: "1" required, "2" optional;
 * applyreason: "1" trip reason required; applyno: "1" application number required, "2" hidden;
 * costcontrol: "1" cost control on; showservice: "1" service fee shown;
 * planefuwufei / taxifuwufei: service fee per person, a sum ("20") or a share of the price ("5%").
 */
public enum AdminViewRuleUtil {
    INS;

    /** A service fee rule: the fee setting and whether the fee is shown. */
    public static class Rule {
        public final String fee;
        public final boolean show;

        public Rule(String fee, boolean show) {
            this.fee = fee;
            this.show = show;
        }
    }

    /**
     * A void callback for getFuwufei. It is an Apply&lt;Boolean&gt;, so a lambda that fits both
     * overloads picks this one, and a block lambda without a result fits it alone.
     */
    public interface ShowFee extends IFunction.Apply<Boolean> {
        void show(Boolean show);

        @Override
        default Boolean apply(Boolean show) {
            show(show);
            return show;
        }
    }

    /** The company settings; empty when none are stored. */
    public MyList<ComSettingBean.ProductSetBean.ProconfvalueBean> getSettings() {
        ComSettingBean bean = SpUtil.getObject(Utils.getContext(), ComSettingBean.class);
        if (bean == null || bean.getProductSet() == null || bean.getProductSet().getProconfValue() == null) {
            return new MyList<>();
        }
        return bean.getProductSet().getProconfValue();
    }

    private String value(String name) {
        return getSettings().get(name);
    }

    public boolean isMustHaveCostCenter() {
        return "1".equals(value("costcenter"));
    }

    public boolean isMustHaveProjectCenter() {
        return "1".equals(value("projectinfo"));
    }

    public boolean isMustShowCostCenter() {
        return !"2".equals(value("costcenter"));
    }

    public boolean isMustShowProjectCenter() {
        return !"2".equals(value("projectinfo"));
    }

    public boolean isShowApproveReason() {
        String v = value("approvereason");
        return "1".equals(v) || "2".equals(v);
    }

    public boolean isMustHaveApproveReason() {
        return "1".equals(value("approvereason"));
    }

    public boolean isMustHaveApplyNoReason() {
        return "1".equals(value("applyreason"));
    }

    public boolean isMustHaveApplyNoCode() {
        return "1".equals(value("applyno"));
    }

    public boolean isOpenCostControll() {
        return "1".equals(value("costcontrol"));
    }

    public Rule getPlaneFuWuFei() {
        return new Rule(value("planefuwufei"), "1".equals(value("showservice")));
    }

    public Rule getTaxiFuWuFei() {
        return new Rule(value("taxifuwufei"), "1".equals(value("showservice")));
    }

    /**
     * The service fee for one person on price: a fixed sum, or a share of price when the setting
     * ends in "%"; raised to min and cut to max when those are above 0. show receives whether the
     * fee is shown at all; a fee that is not shown is 0.
     */
    public double getFuwufei(Rule rule, double price, int min, int max, IFunction.Apply<Boolean> show) {
        show.apply(rule.show);
        return fee(rule, price, min, max);
    }

    /** The same for a plain (void) callback. */
    public double getFuwufei(Rule rule, double price, int min, int max, ShowFee show) {
        return getFuwufei(rule, price, min, max, (IFunction.Apply<Boolean>) show);
    }

    private double fee(Rule rule, double price, int min, int max) {
        if (!rule.show || TextUtils.isEmpty(rule.fee)) return 0;
        double fee;
        try {
            String f = rule.fee.trim();
            fee = f.endsWith("%")
                    ? price * Double.parseDouble(f.substring(0, f.length() - 1)) / 100
                    : Double.parseDouble(f);
        } catch (NumberFormatException e) {
            return 0;
        }
        if (min > 0 && fee < min) fee = min;
        if (max > 0 && fee > max) fee = max;
        return Math.round(fee * 100) / 100.0;
    }

    /** Hides the application number row when the company hides it ("applyno" = "2"). */
    public void applyNoOnBook(ItemViewCorner item) {
        item.setVisibility("2".equals(value("applyno")) ? View.GONE : View.VISIBLE);
    }

    /**
     * Sets up a passenger's cost centre row: hidden, free text (EditText with a clear button) or
     * a picker (TextView with an arrow). Returns the view that shows the name (null when hidden).
     */
    public View costCenterOnBook(LinearLayout ll, EditText et, ImageView etDel, TextView tv, ImageView arrow) {
        return centerOnBook(value("costcenter"), value("costinput"), ll, et, etDel, tv, arrow);
    }

    /** The same for the project row. */
    public View projectCenterOnBook(LinearLayout ll, EditText et, ImageView etDel, TextView tv, ImageView arrow) {
        return centerOnBook(value("projectinfo"), value("projectinput"), ll, et, etDel, tv, arrow);
    }

    private View centerOnBook(String flag, String input, LinearLayout ll, EditText et, ImageView etDel,
                              TextView tv, ImageView arrow) {
        if ("2".equals(flag)) {
            ll.setVisibility(View.GONE);
            return null;
        }
        ll.setVisibility(View.VISIBLE);
        if ("1".equals(input)) {
            tv.setVisibility(View.GONE);
            arrow.setVisibility(View.GONE);
            et.setVisibility(View.VISIBLE);
            bindClear(et, etDel);
            return et;
        }
        et.setVisibility(View.GONE);
        etDel.setVisibility(View.GONE);
        tv.setVisibility(View.VISIBLE);
        arrow.setVisibility("4".equals(flag) ? View.GONE : View.VISIBLE);
        return tv;
    }

    /** The SHOWCODE row shows only for the companies that use it (AppUtils.isBiKeCom). */
    public void bikeShowCodeOnBook(Context context, LinearLayout ll, EditText et, ImageView etDel) {
        if (!AppUtils.isBiKeCom(context)) {
            ll.setVisibility(View.GONE);
            return;
        }
        ll.setVisibility(View.VISIBLE);
        bindClear(et, etDel);
    }

    /** The clear button shows while et has text and empties it. */
    private void bindClear(EditText et, ImageView del) {
        del.setVisibility(et.length() > 0 ? View.VISIBLE : View.GONE);
        del.setOnClickListener(v -> et.setText(""));
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                del.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
    }
}
