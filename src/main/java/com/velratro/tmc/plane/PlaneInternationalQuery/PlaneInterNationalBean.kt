/*
 * Holds one application record as a mutable data container: identifiers and company details,
 * contact fields, flight segment and timing strings, assignment and operator fields, plus nested
 * lists of passengers, routes, prices and past quotations. It has no behaviour of its own, and
 * every property is a var with a default, so callers can create it empty and fill fields in any
 * order.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import com.velratro.tmc.train.bean.UserBean

/**
 * Because every constructor parameter has a default, Kotlin on the JVM also emits a no-argument
 * constructor. As a data class, equals, hashCode, toString and copy use all these properties, so
 * equality compares nested list contents, while copy is shallow and shares the same lists and
 * UserBean. isLine is the only non-nullable field and reads 0 when unset; the rest read null.
 * Times such as depttimes stay plain strings and are not parsed here.
 */
data class PlaneInterNationalBean(var id: Long? = null,//申请表id

                                  var orderno: String? = null,//申请单号

                                  var companyid: Long? = null,//公司ID

                                  var companyName: String? = null,//公司名称

                                  var companyNo: String? = null,//公司访问号

                                  var voyage: String? = null,//航段

                                  var freightSpace: Int? = null,//吨位（KG）

                                  var isLine: Int = 0,//是否定期

                                  var closingDate: String? = null,//截货时间

                                  var name: String? = null,//联系人

                                  var phone: String? = null,//联系人手机号

                                  var landline: String? = null,

                                  var email: String? = null,//邮箱

                                  var fax: String? = null,

                                  var remark: String? = null,//备注

                                  var type: Int? = null,//0待分配，1已分配

                                  var status: Int? = null,
                                  var serverNo: String? = null,//分配的客服访问号

                                  var supplierNo: String? = null,//分配的供应商访问号

                                  var segmentname: String? = null,//航线 UA857(SHA-LAX)
                                  var course: String? = null,//航程 上海浦东 SHA-美国洛杉矶 LAX ~ 2017-08-11T10:25 20:25
                                  var depttimes: String? = null,//出发时间2017-08-11T10:25
                                  var arritimes: String? = null,//到达时间

                                  var opuserId: Long? = null,
                                  var opuserName: String? = null,
                                  var opuserDept: String? = null,
                                  var opuserRemark: String? = null,

                                  var passengers: List<UserBean>? = null,
                                  var routes: List<Route>? = null,
                                  var prices: List<AirQuotationPrice>? = null,

                                  var quotations: List<AirQuotation>? = null,//历史报价

                                  var quotationOrderno: String? = null,
                                  var payMoney: String? = null,
                                  var airOrderno: String? = null,
                                  var orderBook: UserBean? = null

) {}
