/*
 * Pairs a showReason string with the list of WbReasonBean reason entries.
 */
package com.velratro.tmc.bean

import com.velratro.tmc.train.bean.WbReasonBean

class ReasonRoot(var showReason: String,         //是否必填
                 var reasons: ArrayList<WbReasonBean>)
