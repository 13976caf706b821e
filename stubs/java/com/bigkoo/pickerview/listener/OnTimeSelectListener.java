// Stand-in for Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview), which no registry serves.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Told the picked date when the user confirms the picker.
 */
public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
