/*
 * One mutable data holder of fourteen properties, which include contact fields, a passengers list
 * and a routes list; each defaults to null except orderFrom, which defaults to "3".
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import com.velratro.tmc.train.bean.UserBean

/**
 * Generated equals and hashCode read every var, so changing a property after using an instance as
 * a map key changes its hash.
 */
data class PlaneInterNationalCreateParam(
        var orderFrom: String = "3",
        var voyage: String? = null,
        var freightSpace: Int? = null,
        var isLine: Int? = null,
        var closingDate: String? = null,
        var name: String? = null,
        var phone: String? = null,
        var landline: String? = null,
        var email: String? = null,
        var remark: String? = null,
        var cid: String? = null,
        var loginuserid: String? = null,
        var passengers: List<UserBean>? = null,
        var routes: List<Route>? = null
)
