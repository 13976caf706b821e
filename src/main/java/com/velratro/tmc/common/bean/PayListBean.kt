/*
 * Holds the three text labels and hotel flag for one payment list row.
 */
package com.velratro.tmc.common.bean

class PayListBean(var name:String,var startName:String,var endName:String,var isHotel:Boolean?=false)
