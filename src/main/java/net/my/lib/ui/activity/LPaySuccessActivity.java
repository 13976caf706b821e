/*
 * Builds the paid gift's card only from string extras, read through text so a missing extra
 * becomes "". The slogan "csxcy" becomes one TextView per non-empty line, the greeting prefers
 * "input_zfy" and falls back to "zfy", and the picture loads only when "cstp" is non-empty. The
 * layout calls onItemClick through the binding's self reference.
 */
package net.my.lib.ui.activity;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import net.my.lib.R;
import net.my.lib.base.LibBaseActivity;
import net.my.lib.databinding.ActivityLpaySuccessBinding;
import net.my.lib.util.IntentUtil;
import net.my.lib.util.StringUtil;

/**
 * The paid gift's card: the city picture, name and slogan, and the greeting. Clicks: 0 send the
 * gift to a friend, 1 done.
 */
public class LPaySuccessActivity extends LibBaseActivity {

    private ActivityLpaySuccessBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_lpay_success);
        mBinding.setSelf(this);
        initToolbar("支付成功");

        String csmc = text("csmc");
        String csxcy = text("csxcy");
        String zfy = text("input_zfy");
        mBinding.libTvCsmc.setText(csmc);
        // one line of the slogan per row
        for (String line : csxcy.split("\n")) {
            if (!StringUtil.isNullOrEmpty(line)) {
                TextView tv = new TextView(this);
                tv.setText(line);
                mBinding.libLlTopText.addView(tv);
            }
        }
        mBinding.libTvZfy.setText(StringUtil.isNullOrEmpty(zfy) ? text("zfy") : zfy);
        String cstp = text("cstp");
        if (!StringUtil.isNullOrEmpty(cstp)) {
            Glide.with(this).load(cstp).into(mBinding.libImgFx);
        }
    }

    private String text(String key) {
        String s = getIntent().getStringExtra(key);
        // Turning null into "" keeps split and the string concatenations from ever seeing null.
        return s == null ? "" : s;
    }

    public void onItemClick(int position) {
        switch (position) {
            case 0:
                // The greeting is read from the view, so the "zfy" fallback is shared when
                // "input_zfy" was empty.
                IntentUtil.share(this, text("slr") + "从" + text("csmc") + "送你一份心意（订单 " + text("ddbh") + "）："
                        + mBinding.libTvZfy.getText());
                break;
            case 1:
                finish();
                break;
            default:
                break;
        }
    }
}
