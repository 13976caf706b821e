package com.velratro.tmc.diy;

import android.widget.TextView;

import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.ItemViewCorner;

/**
 * The company's own name for the over-standard reason ("超标原因" unless its settings name it
 * otherwise, setting "chaobiaoname"), for the booking and detail rows that show it.
 */
public class NameByCardNumUtil {

    private NameByCardNumUtil() {
    }

    public static String chaobiaoName() {
        String name = AdminViewRuleUtil.INS.getSettings().get("chaobiaoname");
        return name == null || name.trim().isEmpty() ? "超标原因" : name.trim();
    }

    public static void chaobiaoName(ItemView view) {
        view.setTitle(chaobiaoName());
    }

    public static void chaobiaoName(ItemViewCorner view) {
        view.setTitle(chaobiaoName());
    }

    public static void chaobiaoName(TextView view) {
        view.setText(chaobiaoName());
    }
}
