/*
 * Picker choice for buying no insurance; InsuranceEmptyVB uses both fields to decide clickability.
 */
package com.velratro.tmc.plane.bean

import com.velratro.tmc.views.MyPickerView

import java.io.Serializable

class InsuranceEmpty(
        var recommendSet: Int = 0,
        var isMust: Boolean? = false) : MyPickerView.Selection(), Serializable {

    override fun getName(): String {
        return "不购买保险"
    }
}
