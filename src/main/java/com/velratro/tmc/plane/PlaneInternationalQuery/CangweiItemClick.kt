/*
 * Handles a tap on an IdCardType item: stores it as the outer activity's cangwei, shows its name
 * in plane_home_cangwei_tv, then dismisses that activity's dialog, which must already exist.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.common.dialog.IdCardType
import com.velratro.tmc.utils.interfaces.OnItemClick

class CangweiItemClick(private val outer: CangweiClick) : OnItemClick<IdCardType>() {

    override fun onClick(idCardType: IdCardType) {
        outer.activity.cangwei = idCardType
        (outer.activity.findViewById<TextView>(R.id.plane_home_cangwei_tv)).text = outer.activity.cangwei?.name
        outer.activity.dialog!!.dismiss()
    }
}
