package com.velratro.tmc.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import java.util.List;

/**
 * Choice list of the pick dialogs (DialogUtil.showExpandablePickDialog). Its entries are
 * Selections, shown by getName(); the choice is reported through OnPickerViewSure.
 */
public class MyPickerView extends ListView {

    public MyPickerView(Context context) {
        super(context);
    }

    public MyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** An entry of a picker. */
    public static class Selection {
        protected boolean isChecked;

        public String getName() {
            return "";
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }
    }

    public interface OnPickerViewSure {
        /** Single choice: the index picked. */
        void onSingleSureClick(int position);

        /** Multiple choice: the indexes picked. */
        void onMultiSureClick(List<Integer> positions);
    }
}
