package com.velratro.tmc.personalcenter.orderlist

/**
 * Generated equals and hashCode use every var, including t, so changing an instance kept as a hash
 * key breaks lookup.
 */
data class OrderBean(
        var typeIc: Int,//标题的图标
        var title1: String,//标题1
        var line1value: String,//标题1的内容
        var title2: String,//标题2
        var line2value: String,//标题2的内容
        var line2value2: String,//标题2的内容2
        var title3: String,//标题3
        var line3value: String,//标题3的内容
        var title4: String,//标题4
        var line4value: String,//标题4的内容
        var title5: String,//标题5
        var line5value: String,//标题5的内容
        var statusIc: Int,//状态的图标
        var status: Int,//状态
        var price: String,//费用
        var isTuiGaiQian: Boolean,//是否可退改签
        var t: Any//具体数据
)
