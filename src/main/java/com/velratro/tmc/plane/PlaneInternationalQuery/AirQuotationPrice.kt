/*
 * Holds one price line of an air quotation for a single passenger type. The sale price, tax,
 * service charge and total are separate BigDecimal fields. Every field is nullable and defaults to
 * null.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import java.math.BigDecimal

data class AirQuotationPrice(var id: Long? = null,
                             var inquiryOrderno: String? = null,
                             var quotationOrderno: String? = null,
                             var passengerType: String? = null,  // 乘客类型
                             var salePrice: BigDecimal? = null,
                             var taxation: BigDecimal? = null,  // 税
                             var serviceCharge: BigDecimal? = null, // 服务费
                             var totalPrice: BigDecimal? = null, // 总价
                             var passengerNum: Int? = null)
