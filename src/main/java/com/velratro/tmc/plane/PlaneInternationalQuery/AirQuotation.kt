package com.velratro.tmc.plane.PlaneInternationalQuery

import java.math.BigDecimal

/**
 *
 * 机票国际询价
 */

data class AirQuotation(
        var id: Long? = null,
        var orderno: String? = null,
        var inquiryOrderno: String? = null,
        var airOrderno: String? = null,
        var changesRefunds: String? = null,
        var luggage: String? = null,
        var loseTime: String? = null,
        var status: Int? = null,
        var companyid: Long? = null,
        var companyName: String? = null,
        var companyNo: String? = null,
        var departName: String? = null,
        var arriveName: String? = null,
        var departDate: String? = null,
        var arriveDate: String? = null,
        var linkName: String? = null,
        var linkPhone: String? = null,
        var totalPrice: BigDecimal? = null,
        var serverNo: String? = null,
        var supplierNo: String? = null,
        var opuserId: Long? = null,
        var opuserName: String? = null,
        var opuserDept: String? = null,
        var opuserRemark: String? = null,
        var routes: List<AirQuotationRoute>? = null,
        var prices: List<AirQuotationPrice>? = null,
        var check:Boolean=false
)
