/*
 * Mutable holder whose eleven properties, including lists of UserBean passengers and Route routes,
 * are all nullable and stay null until a caller sets them.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import com.velratro.tmc.train.bean.UserBean

class Param {
    var voyage: String? = null
    var freightSpace: Int? = null
    var passengers: List<UserBean>? = null
    var routes: List<Route>? = null
    var closingDate: String? = null
    var isLine: Int? = null
    var name: String? = null
    var email: String? = null
    var phone: String? = null
    var landline: String? = null
    var remark: String? = null
}
