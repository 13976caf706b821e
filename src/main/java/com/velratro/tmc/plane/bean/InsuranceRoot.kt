/*
 * Insurance options split into basic and recommended lists, plus a mandatory flag.
 */
package com.velratro.tmc.plane.bean

import java.io.Serializable
import java.util.ArrayList

class InsuranceRoot(
        var isMust: Boolean,
        var basics: ArrayList<InsuranceBean>,
        var recommend: ArrayList<InsuranceBean>
) : Serializable
