/*
 * Turns each kind of order or request bean (international request, travel application, car, train,
 * hotel, plane) into one OrderBean list row. Each row gets fixed Chinese titles, content read from
 * nullable fields with "" fallbacks, a type icon and a status icon. Most mappers first turn a
 * numeric status into a Chinese label, then look the label up in getStatusDrawableForString. Plane
 * orders can instead map the numeric code straight to an icon through
 * getPlaneOrderListStatusDrawableID. The functions share no state and can be called in any order.
 */
package com.velratro.tmc.personalcenter.orderlist

import com.velratro.tmc.R
import com.velratro.tmc.bean.OrderListBean
import com.velratro.tmc.hotel.bean.newbean.HotelOrderDetail
import com.velratro.tmc.personalcenter.bean.PlaneInternetSheetBean
import com.velratro.tmc.personalcenter.bean.trip.CrmAppform
import com.velratro.tmc.plane.bean.PlaneOrderListBean
import com.velratro.tmc.usecar.bean.TaxiOrderDetail
import com.velratro.tmc.utils.AppUtils
import com.velratro.tmc.utils.MUtils
import com.velratro.tmc.utils.blankj.TimeUtils
import com.brilero.liubo.kt.isTure

/**
 * One row of an order list (plane, train, hotel, car, travel application, international request),
 * built by the orderBeanFrom mappers below and drawn by OrderBeanViewBinder.
 * Generated equals and hashCode use every var, including origin, so changing an instance kept as a
 * hash key breaks lookup.
 */
data class OrderBean(
        var orderTypeIcRes: Int,//标题的图标
        var orderNoTitle: String,//标题1
        var orderNo: String,//标题1的内容
        var departureCityTitle: String,//标题2
        var departureCity: String,//标题2的内容
        var destinationCity: String,//标题2的内容2
        var betweenDateTitle: String,//标题3
        var betweenDate: String,//标题3的内容
        var leftBottomTitle: String,//标题4
        var leftBottomContent: String,//标题4的内容
        var rightBottomTitle: String,//标题5
        var rightBottomContent: String,//标题5的内容
        var statusIconRes: Int,//状态的图标
        var status: Int,//状态
        var money: String,//费用
        var isSelect: Boolean,//是否可退改签
        var origin: Any//具体数据
) {
    /** The row's data (origin), under the name the list screens read. */
    val t: Any
        get() = origin
}

/**
 * Maps an international request. Status codes 0 to 3 become labels, and any other code falls back
 * to "待处理". The original number is still stored in the row's status, so code 7 shows the pending
 * icon but keeps status 7.
 */
fun orderBeanFrom(it: PlaneInternetSheetBean.ListBean): OrderBean {
    val orderNo = it.orderno ?: ""
    val orgName = it.orgname ?: ""
    val arriveName = it.arrivename ?: ""
    // If both days are null the result is " — ", never an empty string.
    val betweenDate = "${it.fromday ?: ""} — ${it.arriveday ?: ""}"
    val name = it.linkman ?: ""
    val statusStr = when (it.status) {
        0 -> "待处理"
        1 -> "处理中"
        2 -> "已完成"
        3 -> "已取消"
        else -> "待处理"
    }
    // The icon is picked here, not by getStatusDrawableForString, because "待处理" is not a key in
    // that table and would get the invalid icon there. The else branch cannot be reached, since
    // statusStr is always one of the four labels.
    val statusIconId = when (statusStr) {
        "待处理" -> R.drawable.order_list_status_pending_disposal
        "处理中" -> R.drawable.order_list_status_0_ic
        "已完成" -> R.drawable.order_list_status_complete_ic
        "已取消" -> R.drawable.order_list_status_4_ic
        else -> R.drawable.order_list_status_pending_disposal
    }
    return OrderBean(
            orderTypeIcRes = R.drawable.order_list_type_international_ic,
            orderNoTitle = "订单号",
            orderNo = orderNo,
            departureCityTitle = "始发/目的地",
            departureCity = orgName,
            destinationCity = arriveName,
            betweenDateTitle = "时间",
            betweenDate = betweenDate,
            leftBottomTitle = "",
            leftBottomContent = "",
            rightBottomTitle = "联系人",
            rightBottomContent = name,
            statusIconRes = statusIconId,
            status = it.status,
            money = "",
            isSelect = false,
            origin = it
    )
}

/**
 * Maps a travel application, with content placed in slots whose variable names do not match them.
 * approvalempname goes under the "出差人" title, travelreason under "原因" in the middle slot, and the
 * date range goes bottom-left.
 */
fun orderBeanFrom(it: CrmAppform.ItemsModel): OrderBean {
    val orderNo = it.approvalno ?: ""
    val departureCityTitle = it.approvalempname ?: ""
    val departureCity = it.travelreason ?: ""
    // Every '-' becomes '.', so "yyyy-MM-dd" start and end values appear as "yyyy.MM.dd -
    // yyyy.MM.dd". startTime and endTime are read with no null fallback.
    val betweenDate = "${it.startTime.replace("-", ".")} - ${it.endTime.replace("-", ".")}"
    val name = it.empname ?: ""
    // Approval codes 0 to 4 give labels that are all keys of getStatusDrawableForString, and
    // unknown codes show as "未审批".
    val status = when (it.approvestatus) {
        0 -> "未审批"
        1 -> "审批通过"
        2 -> "审批否决"
        3 -> "无需审批"
        4 -> "审批中"
        else -> "未审批"
    }
    return OrderBean(
            orderTypeIcRes = R.drawable.order_list_type_dan_ic,
            orderNoTitle = "订单号",
            orderNo = orderNo,
            departureCityTitle = "出差人",
            departureCity = departureCityTitle,
            destinationCity = "",
            betweenDateTitle = "原因",
            betweenDate = departureCity,
            leftBottomTitle = "出差时间",
            leftBottomContent = betweenDate,
            rightBottomTitle = "申请人",
            rightBottomContent = name,
            statusIconRes = getStatusDrawableForString(status),
            status = it.approvestatus,
            money = it.budgetfee,
            isSelect = false,
            origin = it
    )
}

/**
 * Maps a car order. The destination is shown in the middle slot under the "目的地" title, and
 * destinationCity stays empty.
 */
fun orderBeanFrom(it: TaxiOrderDetail): OrderBean {
    val orderNo = it.orderNo ?: ""
    // Prefers the actual route point, then the planned one, then "". routes itself is dereferenced
    // directly.
    val depart = it.routes.realDepart ?: it.depart ?: ""
    val arrive = it.routes.realArrive ?: it.arrive ?: ""
    // tripDate is formatted with the "yyyy.MM.dd" pattern by TimeUtils.longToString.
    val time = TimeUtils.longToString(it.tripDate, "yyyy.MM.dd")

    val price = it.showPrice
    val name = it.names ?: ""
    // The status label from AppUtils decides the icon through getCarOrderListStatusDrawableID.
    val statusStr = AppUtils.getTaxiOrderStatusName(it.showStatus)
    return OrderBean(R.drawable.order_list_type_car_ic,
            "订单号",
            orderNo,
            departureCityTitle = "出发地",
            departureCity = depart,
            destinationCity = "",
            betweenDateTitle = "目的地",
            betweenDate = arrive,
            leftBottomTitle = "出发时间",
            leftBottomContent = time,
            rightBottomTitle = "乘车人",
            rightBottomContent = name,
            statusIconRes = getCarOrderListStatusDrawableID(statusStr),
            status = it.showStatus,
            money = price,
            isSelect = false,
            origin = it)
}

/**
 * Maps a train order. The train number fills the middle slot under "车次".
 */
fun orderBeanFrom(it: OrderListBean.ListBean): OrderBean {
    val orderNo = it.orderno ?: ""
    val fromStation = it.fromStation ?: ""
    val arriveStation = it.arriveStation ?: ""
    val fromStationCode = it.traincode ?: ""
    // Date and time are joined with a space, so two nulls give " ".
    val betweenFromString = "${it.travelTime ?: ""} ${it.fromTime ?: ""}"
    val name = it.chencheRen ?: ""

    // The orderType label picks which MUtils table decodes showStatus, because the same number
    // means different states for refund, change and normal orders. The decoded label then picks
    // the icon.
    val status = when (it.orderType) {
        "退票单" -> MUtils.getTrainReturnOnlyStateByCode(it.showStatus)
        "改签单" -> MUtils.getTrainAlterOnlyStateByCode(it.showStatus)
        else -> MUtils.getTrainOrderStateByCode(it.showStatus)

    }
    return OrderBean(
            orderTypeIcRes = R.drawable.order_list_type_train_ic,
            orderNoTitle = "订单号",
            orderNo = orderNo,
            departureCityTitle = "始发/目的地",
            departureCity = fromStation,
            destinationCity = arriveStation,
            betweenDateTitle = "车次",
            betweenDate = fromStationCode,
            leftBottomTitle = "出发时间",
            leftBottomContent = betweenFromString,
            rightBottomTitle = "乘车人",
            rightBottomContent = name,
            statusIconRes = getStatusDrawableForString(status),
            status = it.showStatus,
            money = "${it.totalPriceTure}",
            isSelect = false,
            origin = it
    )
}

/**
 * Delegates straight to the shared label table with no extra mapping.
 */
fun getCarOrderListStatusDrawableID(taxiOrderStatusName: String): Int {
    return getStatusDrawableForString(taxiOrderStatusName)
}

/**
 * Same delegation as the car helper, with no train-specific handling.
 */
fun getTrainOrderListStatusDrawableID(trainOrderStateByCode: String): Int {
    return getStatusDrawableForString(trainOrderStateByCode)
}

/**
 * Maps a hotel order. Stay dates, a night count and the order time are formatted into display
 * strings.
 */
fun orderBeanFrom(bean: HotelOrderDetail): OrderBean {
    val orderNo = bean.orderNo ?: ""
    val hotelName = bean.hotelName ?: ""

    // substring(5) drops the first five characters, so "yyyy-MM-dd" becomes "MM-dd" and then
    // "MM.dd". A value shorter than five characters throws StringIndexOutOfBoundsException.
    val checkInDate = bean.checkIn.substring(5).replace("-", ".")
    val checkOutDate = bean.checkOut.substring(5).replace("-", ".")
    // compareDay's result is shown as the number of nights, for example 2 gives "MM.dd — MM.dd
    // 共2晚".
    val countDay = com.velratro.tmc.utils.TimeUtils.compareDay(bean.checkIn ?: "", bean.checkOut ?: "")
    val betweenDate = "$checkInDate — $checkOutDate    共${countDay}晚"

    // createTime is turned into text before formatting, and the returned value fills the "下单时间"
    // slot.
    val orderTime = com.velratro.tmc.utils.TimeUtils.SimpleDateFormatToLong2(bean.createTime.toString())
    val name = bean.guests ?: ""

    // This holds a drawable id, not a status code. The row's numeric status is the constant 1
    // below, so only the icon reflects the hotel status.
    val status = getHotelOrderListStatusDrawableID(bean.orderStatus)
    val price = "${bean.totalPriceTure}"
    return OrderBean(R.drawable.order_list_type_hotel_ic,
            "订单号",
            orderNo,
            departureCityTitle = "酒店名称",
            departureCity = hotelName,
            destinationCity = "",
            betweenDateTitle = "住/离日期",
            betweenDate = betweenDate,
            leftBottomTitle = "下单时间",
            leftBottomContent = orderTime,
            rightBottomTitle = "入住人",
            rightBottomContent = name,
            statusIconRes = status,
            status = 1,
            money = price,
            isSelect = false,
            origin = bean)
}

/**
 * MUtils.checkOrderStatus turns the raw hotel status text into a label before the icon lookup.
 */
private fun getHotelOrderListStatusDrawableID(showStatus: String): Int {
    return getStatusDrawableForString(MUtils.checkOrderStatus(showStatus))
}

/**
 * Maps a plane order. When isTure(isUse) holds, the row shows airline, take-off time and validity,
 * with isSelect true. Otherwise the row shows the order number and its middle fields depend on
 * orderType.
 */
fun orderBeanFrom(listBean: PlaneOrderListBean.ListBean, isUse: Boolean? = false): OrderBean {


    // isUse: show the airline and the ticket's validity instead of the order number
    if (isTure(isUse)) {
        // Uses carriername if it is non-null, else a space plus airline. A null airline is
        // rendered as " null" by the string template.
        val orderNo = listBean.carriername ?: " ${listBean.airline}"
        // City name and airport name are joined with no separator. Each part becomes "" when null.
        val departureCityTitle = "${listBean.departCityName ?: ""}${listBean.orgname ?: ""}"
        val departureCity = "${listBean.arriveCityName ?: ""}${listBean.arriname ?: ""}"

        // betweenDateTitle holds the take-off time shown in the middle slot, and betweenDate holds
        // the validity shown bottom-left.
        val betweenDateTitle = "${listBean.depttimes ?: ""}"
        val betweenDate = "${listBean.validity ?: ""}"
        val name = "${listBean.chencheRen ?: ""}"
        // In this branch the icon always comes from the numeric table, whatever the orderType.
        return OrderBean(R.drawable.order_list_type_plane_ic,
                "航空公司",
                orderNo,
                departureCityTitle = "始发/目的地",
                departureCity = departureCityTitle,
                destinationCity = departureCity,
                betweenDateTitle = "起飞时间",
                betweenDate = betweenDateTitle,
                leftBottomTitle = "有效日期",
                leftBottomContent = betweenDate,
                rightBottomTitle = "乘机人",
                rightBottomContent = name,
                statusIconRes = getPlaneOrderListStatusDrawableID(listBean.showStatus),
                status = listBean.showStatus,
                money = "",
                isSelect = true,
                origin = listBean)
    }


    // From here on the row is for the normal, refund, change and expired order types built from
    // getOrderType labels.
    val orderNo = "${listBean.orderno ?: ""}"
    val departureCityTitle = "${listBean.departCityName ?: ""}${listBean.orgname ?: ""}"
    val departureCity = "${listBean.arriveCityName ?: ""}${listBean.arriname ?: ""}"

    // Expired orders ("已过期单") show take-off time in the middle and validity bottom-left. Every
    // other type shows the flight number in the middle and take-off time bottom-left.
    val betweenDateTitle = if (listBean.orderType == "已过期单") "起飞时间" else "航班号"
    val betweenDate = when {
        listBean.orderType != "已过期单" -> listBean.airline ?: ""
        // Take-off time is "deptdate depttime" when deptdate is not blank, otherwise the
        // preformatted depttimes.
        listBean.deptdate.isNullOrBlank() -> listBean.depttimes
        else -> "${listBean.deptdate} ${listBean.depttime ?: ""}"
    }
    val leftBottomTitle = if (listBean.orderType == "已过期单") "有效日期" else "起飞时间"
    val leftBottomContent = when {
        // Same take-off-time rule as the expired branch above, applied to the bottom-left slot.
        listBean.orderType != "已过期单" -> listBean.deptdate.isNullOrBlank().let {
            if (it) listBean.depttimes
            else "${listBean.deptdate} ${listBean.depttime ?: ""}"
        }
        else -> listBean.validity ?: ""
    }
    val name = "${listBean.chencheRen ?: ""}"
    // Refund and change orders decode showStatus to a label first, and other types use the numeric
    // icon table. So code 1 shows "退票成功" for a refund but the status_1 icon for a normal order.
    val status: Int = when (listBean.orderType) {
        "退票单" -> getPlaneReturnOrderListStatusDrawableID(listBean.showStatus)
        "改签单" -> getPlaneAlterOrderListStatusDrawableID(listBean.showStatus)
        else -> getPlaneOrderListStatusDrawableID(listBean.showStatus)
    }
    // Refund orders show an amount only when statu is 2 or 5. For example, statu 3 shows "--".
    val money = when (listBean.orderType) {
        "退票单" -> when (listBean.statu) {
            2, 5 -> "${listBean.totalPriceTure}"
            else -> "--"
        }
        else -> "${listBean.totalPriceTure}"
    }
    // The raw showStatus is stored even though the icon above depends on orderType.
    val orderStatus = listBean.showStatus
    return OrderBean(R.drawable.order_list_type_plane_ic,
            "订单号",
            orderNo,
            departureCityTitle = "始发/目的地",
            departureCity = departureCityTitle,
            destinationCity = departureCity,
            betweenDateTitle = betweenDateTitle,
            betweenDate = betweenDate,
            leftBottomTitle = leftBottomTitle,
            leftBottomContent = leftBottomContent,
            rightBottomTitle = "乘机人",
            rightBottomContent = name,
            statusIconRes = status,
            status = orderStatus,
            money = money,
            isSelect = false,
            origin = listBean)
}

/**
 * Decodes refund-order status. Code 3 gives "退款中" and unknown codes give "未匹配", and neither is a
 * key in the label table, so both get the invalid icon.
 */
fun getPlaneReturnOrderListStatusDrawableID(showStatus: Int): Int {
    val status = when (showStatus) {
        0 -> "处理中"
        1 -> "退票成功"
        2 -> "已取消"
        3 -> "退款中"
        4 -> "审批中"
        5 -> "待退票"
        6 -> "退票中"
        else -> "未匹配"
    }
    return getStatusDrawableForString(status)
}

/**
 * Decodes change-order status. Every label here is a key in the label table, and unknown codes
 * share the "处理中" icon with code 0.
 */
fun getPlaneAlterOrderListStatusDrawableID(showStatus: Int): Int {
    val status = when (showStatus) {
        0 -> "处理中"
        1 -> "审批中"
        2 -> "审批否决"
        3 -> "已取消"
        4 -> "待改签"
        5 -> "改签中"
        6 -> "已改签"
        7 -> "待支付"
        else -> "处理中"
    }
    return getStatusDrawableForString(status)
}

/**
 * Exact string match of a status label to its icon. Labels not listed, including "", "待处理", "退款中"
 * and "未匹配", fall to the invalid icon. "待支付" and "等待支付" share one icon.
 */
fun getStatusDrawableForString(type: String): Int {
    return when (type) {
        "处理中" -> R.drawable.order_list_status_0_ic
        "已出票" -> R.drawable.order_list_status_6_ic
        "已取消" -> R.drawable.order_list_status_4_ic
        "已完成" -> R.drawable.order_list_status_complete_ic
        "待支付" -> R.drawable.hotel_order_status_wait_pay_ic
        "等待支付" -> R.drawable.hotel_order_status_wait_pay_ic
        "已确认" -> R.drawable.hotel_order_status_confirm_ic
        "已入住" -> R.drawable.yiruzhu_ic
        "已离店" -> R.drawable.hotel_order_status_check_out_ic
        "未入住" -> R.drawable.hotel_order_status_no_show_ic
        "等待确认" -> R.drawable.hotel_order_status_wait_confirm_ic
        "待出票" -> R.drawable.order_list_status_wait_tickets_ic
        "退票中" -> R.drawable.order_status_returning_a_ticket_ic
        "退票成功" -> R.drawable.order_status_return_a_ticket_success_ic
        "已退票" -> R.drawable.order_status_returned_ticket_ic
        "待退票" -> R.drawable.order_status_return_a_ticket_ic
        "待改签" -> R.drawable.order_status_rebook_ic
        "已改签" -> R.drawable.order_status_rebooked_ic
        "改签中" -> R.drawable.order_status_rebooking_ic
        "未审批" -> R.drawable.order_list_status_no_appro_ic
        "审批通过" -> R.drawable.order_list_status_approval_and_approval_ic
        "无需审批" -> R.drawable.order_list_status_dont_need_appro_ic
        "审批中" -> R.drawable.order_list_status_approing_ic
        "审批否决" -> R.drawable.order_list_status_vetoed_ic
        "服务中" -> R.drawable.order_list_status_in_setvice_ic
        "派单中" -> R.drawable.order_list_status_pie_list_ic
        "待结算" -> R.drawable.order_list_status_settlement_ic
        "已派单" -> R.drawable.order_list_status_send_list_ic
        "订座中" -> R.drawable.order_list_status_reservation_ic
        "出票中" -> R.drawable.order_list_status_in_tickets_ic
        "已到达" -> R.drawable.order_list_status_arrived_ic
        "已出发" -> R.drawable.order_list_status_already_set_out_ic
        else -> R.drawable.hotel_order_status_invalid_ic
    }
}

/**
 * Produces the orderType labels that the train and plane mappers compare against. Unknown codes
 * give "", and no branch returns null despite the nullable type.
 */
fun getOrderType(ticketType: Int): String? {
    return when (ticketType) {
        0 -> "正常单"
        1 -> "退票单"
        2 -> "改签单"
        3 -> "未使用单"
        4 -> "已过期单"
        else -> ""
    }
}

/**
 * Maps a plane status code straight to an icon. 999 gives the overdue icon, and 0 and any unlisted
 * code give the processing icon.
 */
private fun getPlaneOrderListStatusDrawableID(statusIcID: Int): Int {
    return when (statusIcID) {
        999 -> R.drawable.order_ticket_be_overbue_ic
        1 -> R.drawable.order_list_status_1_ic
        2 -> R.drawable.order_list_status_2_ic
        3 -> R.drawable.order_list_status_wait_tickets_ic
        4 -> R.drawable.order_list_status_4_ic
        5 -> R.drawable.order_list_status_in_tickets_ic
        6 -> R.drawable.order_list_status_6_ic
        7 -> R.drawable.hotel_order_status_wait_pay_ic
        else -> R.drawable.order_list_status_0_ic
    }
}
