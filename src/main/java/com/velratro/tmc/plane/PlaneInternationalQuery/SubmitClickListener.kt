package com.velratro.tmc.plane.PlaneInternationalQuery

import android.view.View
import com.velratro.tmc.net.DataManager
import com.velratro.tmc.utils.Utils

/**
 * Confirms the checked quotation of the inquiry; SubmitObserver takes the answer. Kotlin because
 * getSelectOrderNo is internal to the module.
 */
class SubmitClickListener(val activity: PlaneInterNationalPriceListActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val quotationNo = activity.getSelectOrderNo()
        if (quotationNo.isEmpty()) {
            Utils.toast("请选择一个报价方案")
            return
        }
        DataManager.confirmAirInquiryQuotation(activity.orderNo, quotationNo).subscribe(SubmitObserver(this))
    }
}
