/*
 * Extra serializable order data holding insurance names as a single string.
 */
package com.velratro.tmc.plane.bean

import java.io.Serializable

class OrderDetailExtendData(
        //机票订单保险数据
        var insuranceNames: String

) : Serializable
