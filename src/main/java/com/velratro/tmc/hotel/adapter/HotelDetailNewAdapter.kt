/*
 * Binds hotel room types and their rate plans to an Android expandable list. Each RoomDTO in
 * groupRooms is a group row, and each entry of its rateplans list is a child row. getGroupView and
 * getChildView inflate a layout once and cache its views in a holder kept as the view's tag. On
 * every bind they re-apply the colours, backgrounds and visibilities, because recycled rows keep
 * the previous row's state. Clicks are not handled here: the two OnItemClick callbacks build
 * View.OnClickListener objects, so both must be set before the list draws its first rows.
 */
package com.velratro.tmc.hotel.adapter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velratro.tmc.R
import com.velratro.tmc.hotel.bean.newbean.RatePlanDTO
import com.velratro.tmc.hotel.bean.newbean.RoomDTO
import com.velratro.tmc.utils.AppUtils
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemClick
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.brilero.liubo.kt.asT

/**
 * groupRooms is public and read on every adapter call, so replacing it shows only after the list
 * redraws, for example after notifyDataSetChanged. weiDescLists may be null or empty, and then
 * every wei label is hidden.
 */
class HotelDetailNewAdapter(private val context: Context, var groupRooms: List<RoomDTO>? = emptyList(), private var weiDescLists:
List<String>?) : BaseExpandableListAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Supplies the click handlers for group rows. getGroupView dereferences it with !!, so it must
     * be set before any group is drawn.
     */
    private var groupListener: OnItemClick<RoomDTO>? = null

    /**
     * Supplies the click handlers for child rows. getChildView dereferences it with !!, so it must
     * be set before any group is expanded.
     */
    private var listener: OnItemClick<RoomDTO>? = null

    fun setGroupListener(groupListener: OnItemClick<RoomDTO>) {
        this.groupListener = groupListener
    }

    fun setListener(listener: OnItemClick<RoomDTO>) {
        this.listener = listener
    }

    /**
     * Only rows bound after this call use the new list; rows already on screen keep their wei
     * visibility until they are rebound.
     */
    fun setWeiDescLists(weiDescLists: List<String>) {
        this.weiDescLists = weiDescLists
    }

    override fun getGroupCount(): Int {
      return groupRooms?.size ?: 0
    }

    /**
     * Returns 0 both when groupRooms is null and when the room's rateplans is null, so such a
     * group expands to nothing. groupPosition itself is not range-checked.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        groupRooms?.let {
            it[groupPosition].rateplans?.let {
                return it.size
            }
        }
        return 0
    }

    /**
     * Unlike getGroupCount, this throws when groupRooms is null, because the list only asks for
     * positions below the count.
     */
    override fun getGroup(groupPosition: Int): Any {
        return groupRooms!![groupPosition]
    }

    override fun getChild(groupPosition: Int, childPosition: Int): Any {
        return groupRooms!![groupPosition].rateplans[childPosition]
    }

    /**
     * Ids are plain positions. That is why hasStableIds returns false: a group's id changes
     * whenever groupRooms is reordered.
     */
    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return false
    }

    /**
     * Binds one room type. A room with exactly one rate plan is treated as directly bookable: its
     * pay type, cancel rule, guarantee text and book button show on the group row itself, and the
     * arrow is hidden. With zero or two or more plans, those views are hidden and the arrow shows
     * when there are plans to expand into.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var holder: GroupViewHolder
        var convertView = convertView
        // New rows are inflated without attaching to parent, as adapters require. Their views are
        // looked up once and stored in a GroupViewHolder saved as the tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_detail_roomlist, parent, false)
            holder = GroupViewHolder()
            convertView!!.tag = holder
            holder.itemHotelRoomListIcon = convertView!!.findViewById<View>(R.id.item_hotel_room_list_icon) as ImageView
            holder.itemHotelRoomListMark = convertView!!.findViewById<View>(R.id.item_hotel_room_list_mark).asT()
            holder.itemHotelRoomListName = convertView!!.findViewById<View>(R.id.item_hotel_room_list_name).asT()
            holder.itemHotelRoomListPriceUnit = convertView!!.findViewById<View>(R.id.item_hotel_room_list_price_unit).asT()
            holder.itemHotelRoomListPrice = convertView!!.findViewById<View>(R.id.item_hotel_room_list_price).asT()
            holder.itemHotelRoomListQi = convertView!!.findViewById<View>(R.id.item_hotel_room_list_qi).asT()
            holder.itemHotelRoomListDesc = convertView!!.findViewById<View>(R.id.item_hotel_room_list_desc).asT()
            holder.itemHotelRoomInfoPay = convertView!!.findViewById<View>(R.id.item_hotel_room_info_pay).asT()
            holder.itemHotelRoomInfoZhixiao = convertView!!.findViewById<View>(R.id.item_hotel_room_info_zhixiao).asT()
            holder.itemHotelRoomListWei = convertView!!.findViewById<View>(R.id.item_hotel_room_list_wei).asT()
            holder.itemArrowIv = convertView.findViewById<View>(R.id.group_arrow_iv) as ImageView
            holder.guarantee = convertView.findViewById<View>(R.id.item_hotel_room_info_guarantee).asT()
            holder.out = convertView.findViewById<View>(R.id.item_hotel_room_info_out).asT()
            holder.paytype = convertView.findViewById<View>(R.id.item_hotel_room_info_paytype).asT()
            holder.paytype2 = convertView.findViewById<View>(R.id.item_hotel_room_info_paytype2).asT()
            holder.book = convertView.findViewById<View>(R.id.item_hotel_room_info_book_tv).asT()
            holder.tvNoTickets = convertView.findViewById<View>(R.id.item_train_detail_sub_book_tv3).asT()
            holder.itemLayout = convertView.findViewById<View>(R.id.ll_item) as LinearLayout
            holder.tvCancleType = convertView.findViewById<TextView>(R.id.hotel_detail_cancle_type)
        } else {
            holder = convertView.tag as GroupViewHolder
        }


        val roomInfo = groupRooms!![groupPosition]
        holder.itemHotelRoomListName!!.text = roomInfo.rname
        // This normalises a null windows value to "" on the shared RoomDTO itself, so the when
        // below falls through with no label.
        if (TextUtils.isEmpty(roomInfo.windows)) {
            roomInfo.windows = ""
        }

        var desc = ""

        // Only the codes "0", "1" and "2" add a window label; any other value adds nothing.
        // Example: windows "1", floor "3", area "25" and an empty bedDesc give "有窗 | 3楼层 | 25平米 |
        // ", keeping the trailing separator.
        when (roomInfo.windows) {
            "0" -> desc += "无窗 | "
            "1" -> desc += "有窗 | "
            "2" -> desc += "部分有 | "
        }

        if (!TextUtils.isEmpty(roomInfo.floor)) {
            desc += roomInfo.floor!! + "楼层 | "
        }
        if (!TextUtils.isEmpty(roomInfo.area)) {
            desc += roomInfo.area!! + "平米 | "
        }
        if (!TextUtils.isEmpty(roomInfo.bedDesc)) {
            desc += roomInfo.bedDesc
        }
        holder.itemHotelRoomListDesc!!.text = desc



        // Both branches set the same set of text colours and backgrounds. This lets a recycled row
        // flip between the grey #898989 out-of-stock style and the normal style without keeping
        // the old look.
        if (roomInfo.isOutOfStock) {
            holder.itemHotelRoomListPrice!!.setTextColor(Color.parseColor("#898989"))
            holder.itemHotelRoomListPriceUnit!!.setTextColor(Color.parseColor("#898989"))
            holder.itemHotelRoomListQi!!.setTextColor(Color.parseColor("#898989"))
            holder.itemHotelRoomListName!!.setTextColor(Color.parseColor("#898989"))
            holder.guarantee!!.setTextColor(Color.parseColor("#898989"))
            holder.paytype!!.setTextColor(Color.parseColor("#898989"))
            holder.paytype2!!.setTextColor(Color.parseColor("#898989"))
            holder.itemHotelRoomInfoPay!!.setTextColor(Color.parseColor("#898989"))
            holder.itemHotelRoomInfoPay!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_g_shape))
            holder.tvCancleType!!.setTextColor(Color.parseColor("#898989"))
            holder.paytype!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_g_shape))
            holder.paytype2!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_g_shape))
            holder.tvCancleType!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_g_shape))
            holder.itemHotelRoomInfoZhixiao!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_theme_frame_g_shape))
            holder.itemHotelRoomListWei!!.setTextColor(Color.parseColor("#898989"))
            holder.itemHotelRoomListWei!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_g_shape))
        } else {
            holder.itemHotelRoomInfoZhixiao!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_theme_frame_shape))
            holder.paytype!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_shape))
            holder.paytype2!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_shape))
            holder.paytype2!!.setTextColor(Utils.getColor(R.color.frame_color_FF4C2D))
            holder.itemHotelRoomInfoPay!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_shape))
            holder.itemHotelRoomInfoPay!!.setTextColor(Utils.getColor(R.color.frame_color_FF4C2D))
            holder.tvCancleType!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_blue_shape))
            holder.paytype!!.setTextColor(Utils.getColor(R.color.frame_color_FF4C2D))
            holder.itemHotelRoomListWei!!.setTextColor(Utils.getColor(R.color.frame_color_FF4C2D))
            holder.itemHotelRoomListWei!!.setBackground(Utils.getDrawable(R.drawable.hotel_pay_way_frame_shape))
            holder.tvCancleType!!.setTextColor(Color.parseColor("#0079FF"))
            holder.guarantee!!.setTextColor(Utils.getColor(R.color.text_color_d21478))
            holder.itemHotelRoomListPrice!!.setTextColor(Utils.getColor(R.color.price))
            holder.itemHotelRoomListPriceUnit!!.setTextColor(Utils.getColor(R.color.price))
            holder.itemHotelRoomListQi!!.setTextColor(Utils.getColor(R.color.price))
            holder.itemHotelRoomListName!!.setTextColor(Color.parseColor("#383F4F"))

        }


        val dlow = roomInfo.lowAverage
        // lowAverage must be non-null, or !! throws. It is shown rounded to a whole number, for
        // example 299.5 becomes "300".
        holder.itemHotelRoomListPrice!!.text = Math.round(dlow!!).toString()
        if (roomInfo.isEnterprise) {
            holder.itemHotelRoomInfoPay!!.setVisibility(View.VISIBLE)

        } else {
            holder.itemHotelRoomInfoPay!!.setVisibility(View.GONE)
        }
        // When both isD and isAgreement are true, the later assignment wins and the label reads
        // "协议".
        if (roomInfo.isD) {
            holder.itemHotelRoomInfoZhixiao!!.setText("直销")
        }
        if (roomInfo.isAgreement) {
            holder.itemHotelRoomInfoZhixiao!!.setText("协议")
        }
        if (roomInfo.isD || roomInfo.isAgreement) {
            holder.itemHotelRoomInfoZhixiao!!.setVisibility(View.VISIBLE)
        } else {
            holder.itemHotelRoomInfoZhixiao!!.setVisibility(View.GONE)
        }

        // The wei label shows only when weiDescLists is non-empty and AppUtils.getRules returns a
        // non-empty list for this room's lowAverage. If weiDescLists is null or empty, the elvis
        // branch hides the label.
        weiDescLists?.takeIf { it.size > 0 }?.let {
            val shows = AppUtils.getRules(it, roomInfo.lowAverage!!)
            println("oooooisShowWeiControl" + shows!!.size + " dlow " + roomInfo.lowAverage)
            if (shows != null && shows.size > 0) {
                holder.itemHotelRoomListWei!!.setVisibility(View.VISIBLE)
            } else {
                holder.itemHotelRoomListWei!!.setVisibility(View.GONE)
            }
        } ?: holder.itemHotelRoomListWei!!.setVisibility(View.GONE)


        // While the room image loads, the default room picture is shown. DiskCacheStrategy.ALL
        // keeps both the source and the transformed bitmap on disk.
        Glide.with(context)
                .load(roomInfo.getImageUrl())
                .asBitmap()
                .placeholder(R.mipmap.hoteldetails_roomtypeslist_defaultpicture)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.itemHotelRoomListIcon!!)

        // The arrow image follows the expanded state. Its visibility is set by the rate-plan count
        // just below, and the single-plan branch hides it again.
        if (isExpanded) {
            holder.itemArrowIv!!.setImageResource(R.drawable.nhotellist_next_normal)
        } else {
            holder.itemArrowIv!!.setImageResource(R.drawable.nhotellist_next_normal_arrow)

        }
        if (roomInfo.rateplans != null && roomInfo.rateplans.size > 0) {
            holder.itemArrowIv!!.setVisibility(View.VISIBLE)
        } else {
            holder.itemArrowIv!!.setVisibility(View.GONE)

        }


        // This is non-null only when the room has exactly one rate plan. That plan then drives the
        // booking views on the group row and decides which click handler the row gets.
        var roomInfoBean2: RatePlanDTO? = null
        if (roomInfo.rateplans != null && roomInfo.rateplans.size == 1) {
            roomInfoBean2 = roomInfo.rateplans.get(0) as RatePlanDTO
        }

        if (Utils.isNotNull(roomInfoBean2)) {
            // A plan with settlement "Enterprise" gets an empty guarantee text in the prepay case.
            // A plan with paymentType "SelfPay" shows the pay-at-hotel labels.
            val isProxy = "Enterprise" == roomInfoBean2!!.getSettlement()
            val isSelfPay = "SelfPay" == roomInfoBean2!!.getPaymentType()
            holder.paytype!!.setText(if (isSelfPay) "现付" else "预付")
            holder.paytype2!!.setText(if (isSelfPay) "个人到店付" else "")
            holder.paytype2!!.setVisibility(if (isSelfPay) View.VISIBLE else View.GONE)
            holder.book!!.setVisibility(View.VISIBLE)
            holder.tvNoTickets!!.setVisibility(View.GONE)
            holder.itemArrowIv!!.setVisibility(View.GONE)
            holder.tvCancleType!!.setVisibility(View.VISIBLE)
            holder.guarantee!!.setVisibility(View.VISIBLE)
            holder.tvCancleType!!.setText(AppUtils.getCancleType(roomInfoBean2!!.getRefundType()))

            // Both getters are dereferenced with !!, so a single plan must carry an allotment and
            // a status. A negative allotment or a false status swaps the book button for the
            // no-tickets label.
            val currentalloment = roomInfoBean2!!.getCurrentalloment()!!
            val status = roomInfoBean2!!.getStatus()!!
            if (currentalloment < 0 || !status) {
                holder.tvNoTickets!!.setVisibility(View.VISIBLE)
                holder.book!!.setVisibility(View.GONE)
            } else {
                holder.tvNoTickets!!.setVisibility(View.GONE)
                holder.book!!.setVisibility(View.VISIBLE)
            }

            // The guarantee text is chosen as follows. Self-pay gives "现付", with "/担保" added when
            // the plan is guaranteed. A non-self-pay plan with Enterprise settlement gives "". Any
            // other plan gives "预付".
            holder.guarantee!!.setText(if (isSelfPay) "现付" + (
                    if (roomInfoBean2!!.getIsGuarantee()) "/担保"
                    else
                        "")
            else
                if (isProxy)
                    ""
                else
                    "预付")

        } else {
            // With zero or several plans, the group row shows no booking views. The no-tickets
            // label set here can still be changed by the out-of-stock block below.
            holder.itemHotelRoomInfoPay!!.setVisibility(View.GONE)
            holder.paytype2!!.setVisibility(View.GONE)
            holder.tvNoTickets!!.setVisibility(View.VISIBLE)
            holder.book!!.setVisibility(View.GONE)
            holder.guarantee!!.setVisibility(View.GONE)
            holder.tvCancleType!!.setVisibility(View.GONE)

        }
        // This block runs last and has the final say on tvNoTickets. For an out-of-stock room with
        // a visible arrow (two or more plans), the arrow turns grey and the label is hidden;
        // otherwise the label shows. For any room in stock, tvNoTickets is hidden regardless of
        // the single-plan result above.
        if (roomInfo.isOutOfStock) {
            if (holder.itemArrowIv!!.getVisibility() == View.VISIBLE) {

                if (isExpanded) {
                    holder.itemArrowIv!!.setImageResource(R.drawable.nhotellist_next_normal_g)
                } else {
                    holder.itemArrowIv!!.setImageResource(R.drawable.nhotellist_next_normal_arrow_g)
                }
                holder.tvNoTickets!!.setVisibility(View.GONE)

            } else {
                holder.tvNoTickets!!.setVisibility(View.VISIBLE)
            }
            // For out-of-stock rooms, this replaces the #898989 set earlier on price and unit with
            // color_999.
            holder.itemHotelRoomListPrice!!.setTextColor(Utils.getColor(R.color.color_999))
            holder.itemHotelRoomListPriceUnit!!.setTextColor(Utils.getColor(R.color.color_999))

        } else {
            holder.tvNoTickets!!.setVisibility(View.GONE)
        }

        // A single-plan row gets the onSetClick handler, and every other row gets onEditClick.
        // Both receive the room and its group position.
        val onItemClick: View.OnClickListener = if (Utils.isNotNull(roomInfoBean2))
            groupListener!!.onSetClick(groupRooms!!.get(groupPosition), groupPosition)
        else
            groupListener!!.onEditClick(groupRooms!!.get(groupPosition), groupPosition)

        holder.itemLayout!!.setOnClickListener(onItemClick)

        // The arrow and the book button get their own handlers, built from onItemClick and
        // onUseClick for the same room and position. Because the book button can be hidden,
        // onUseClick only fires for rows where it is shown.
        holder.itemArrowIv!!.setOnClickListener(groupListener!!.onItemClick(groupRooms!!.get(groupPosition), groupPosition))
        holder.book!!.setOnClickListener(groupListener!!.onUseClick(groupRooms!!.get(groupPosition), groupPosition))
        return convertView
    }


    /**
     * Binds one rate plan of an expanded room. The plan is bookable when its allotment is at least
     * 0 and its status is true; otherwise every text and badge turns grey #898989 and the book
     * button gives way to the no-tickets label.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        var holder: ChildViewHolder
        var convertView = convertView
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_hotel_room_info, parent, false)
            holder = ChildViewHolder()
            convertView!!.tag = holder
            holder.breckfast = convertView!!.findViewById<View>(R.id.hotel_room_info_breckfast).asT()
            holder.cancelable = convertView!!.findViewById<View>(R.id.hotel_room_info_cancelable).asT()
            holder.lastNum = convertView!!.findViewById<View>(R.id.hotel_room_info_lastnum).asT()
            holder.price = convertView!!.findViewById<View>(R.id.item_hotel_room_info_price).asT()
            holder.book = convertView!!.findViewById<View>(R.id.item_hotel_room_info_book_tv).asT()
            holder.paytype = convertView!!.findViewById<View>(R.id.item_hotel_room_info_paytype).asT()
            holder.paytype2 = convertView!!.findViewById<View>(R.id.item_hotel_room_info_paytype2).asT()
            holder.guarantee = convertView!!.findViewById<View>(R.id.item_hotel_room_info_guarantee).asT()
            holder.ll = convertView.findViewById<View>(R.id.hotel_room_info_other_ll).asT()
            holder.wei = convertView.findViewById<View>(R.id.item_hotel_room_info_wei).asT()
            holder.out = convertView.findViewById<View>(R.id.item_hotel_room_info_out).asT()
            holder.tvConfirmDesc = convertView.findViewById<View>(R.id.item_hotel_room_info_confirm).asT()
            holder.tvcompanyPayDesc = convertView.findViewById<View>(R.id.item_hotel_room_info_pay).asT()
            holder.tvZhiXiaoDesc = convertView.findViewById<View>(R.id.item_hotel_room_info_zhixiao).asT()
            holder.ll_item = convertView.findViewById<View>(R.id.ll_item) as LinearLayout
            holder.tvPriceDesc = convertView.findViewById<View>(R.id.item_hotel_room_price_desc).asT()
            holder.tvNoTickets = convertView.findViewById<View>(R.id.item_train_detail_sub_book_tv3).asT()
        } else {
            holder = convertView.tag as ChildViewHolder
        }
        // The stored plan is cast to RatePlanDTO. getCurrentalloment and getStatus are later
        // dereferenced with !!, so they must not be null.
        val roomInfoBean = groupRooms!!.get(groupPosition).rateplans.get(childPosition) as RatePlanDTO
        holder.breckfast!!.setText(roomInfoBean.getPlanName() + " | " + roomInfoBean.getBreakfast())
        holder.cancelable!!.setText(AppUtils.getRefundTypeDesc(roomInfoBean.getRefundType()))
        val currentalloment = roomInfoBean.getCurrentalloment()!!
        val isSelfPay = "SelfPay" == roomInfoBean.getPaymentType()
        val isProxy = roomInfoBean.getSettlement() == "Enterprise"
        // The average rate is rounded to a whole number first, and that string is then passed to
        // AppUtils.keepNSecimal with 2. getAverageRate must be non-null.
        holder.price!!.setText(AppUtils.keepNSecimal(Math.round(roomInfoBean.getAverageRate()!!).toString(), 2))
        holder.paytype!!.setText(if (isSelfPay) "现付" else "预付")
        holder.paytype2!!.setText(if (isSelfPay) "个人到店付" else "")
        // After these steps, a self-pay plan always shows "个人到店付" and any other plan has an empty,
        // hidden second pay label.
        if (isSelfPay) {
            holder.paytype2!!.setText("个人到店付")
        } else {
            holder.paytype2!!.setText("")
        }
        holder.paytype2!!.setVisibility(if (isSelfPay) View.VISIBLE else View.GONE)
        if (TextUtils.isEmpty(holder.paytype2!!.text) && isSelfPay) {
            holder.paytype2!!.setText("个人到店付")
        }
        val status = roomInfoBean.getStatus()!!
        // Every view styled in the grey branch is also styled here, so a recycled child never
        // keeps the look of an unbookable plan.
        if (currentalloment >= 0 && status) {

            holder.tvZhiXiaoDesc!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_theme_frame_shape)
            holder.paytype!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_frame_shape)
            holder.paytype2!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_frame_shape)

            holder.paytype!!.setTextColor(Utils.getColor(R.color.frame_color_FF4C2D))
            holder.paytype2!!.setTextColor(Utils.getColor(R.color.frame_color_FF4C2D))
            holder.tvcompanyPayDesc!!.setTextColor(Utils.getColor(R.color.frame_color_FF4C2D))
            holder.tvcompanyPayDesc!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_frame_shape)
            holder.guarantee!!.setTextColor(Utils.getColor(R.color.text_color_d21478))
            holder.book!!.visibility = View.VISIBLE
            holder.tvNoTickets!!.visibility = View.GONE
            holder.breckfast!!.setTextColor(Color.parseColor("#383F4F"))
            holder.cancelable!!.setTextColor(Color.parseColor("#898989"))
            holder.tvPriceDesc!!.setTextColor(Utils.getColor(R.color.price))
            holder.price!!.setTextColor(Utils.getColor(R.color.price))
            holder.wei!!.setTextColor(Utils.getColor(R.color.frame_color_FF4C2D))
            holder.wei!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_frame_shape)
            // The remaining-rooms hint shows only for 1 to 4 rooms. For example, 3 gives "仅剩3间". A
            // value of 0 or 5 and above hides it with INVISIBLE, which keeps the row's layout
            // space.
            when {
                currentalloment == 0 -> holder.lastNum!!.visibility = View.INVISIBLE
                currentalloment > 0 && currentalloment < 5 -> {
                    holder.lastNum!!.text = "仅剩$currentalloment" + "间"
                    holder.lastNum!!.visibility = View.VISIBLE
                }
                else -> holder.lastNum!!.visibility = View.INVISIBLE
            }
        } else {
            holder.book!!.visibility = View.GONE
            holder.tvNoTickets!!.visibility = View.VISIBLE

            val color = Color.parseColor("#898989")
            holder.breckfast!!.setTextColor(color)
            holder.cancelable!!.setTextColor(color)
            holder.tvPriceDesc!!.setTextColor(Color.parseColor("#898989"))
            holder.price!!.setTextColor(Color.parseColor("#898989"))
            holder.lastNum!!.visibility = View.INVISIBLE
            holder.guarantee!!.setTextColor(Color.parseColor("#898989"))
            holder.paytype!!.setTextColor(Color.parseColor("#898989"))
            holder.paytype!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_frame_g_shape)
            holder.tvcompanyPayDesc!!.setTextColor(Color.parseColor("#898989"))
            holder.tvcompanyPayDesc!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_frame_g_shape)
            holder.paytype2!!.setTextColor(Color.parseColor("#898989"))
            holder.paytype2!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_frame_g_shape)
            holder.wei!!.setTextColor(Color.parseColor("#898989"))
            holder.wei!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_frame_g_shape)

            holder.tvZhiXiaoDesc!!.background = Utils.getDrawable(R.drawable.hotel_pay_way_theme_frame_g_shape)
        }

        // The company-pay badge depends only on Enterprise settlement, whether or not the plan is
        // bookable.
        holder.tvcompanyPayDesc!!.visibility = if ("Enterprise" == roomInfoBean.getSettlement()) View.VISIBLE else View
            .GONE

        // Tags are checked for "D" before "P", so a tag string containing both shows "直销". A
        // non-empty tag string with neither hides the badge.
        if (TextUtils.isEmpty(roomInfoBean.getTags())) {
            holder.tvZhiXiaoDesc!!.setVisibility(View.GONE)
        } else {
            holder.tvZhiXiaoDesc!!.setVisibility(View.VISIBLE)
            if (roomInfoBean.getTags().contains("D")) {
                holder.tvZhiXiaoDesc!!.setText("直销")
            } else if (roomInfoBean.getTags().contains("P")) {
                holder.tvZhiXiaoDesc!!.setText("协议")
            } else {
                holder.tvZhiXiaoDesc!!.setVisibility(View.GONE)
            }

        }

        // The guarantee text follows the same rule as the single-plan group row: "现付", plus "/担保"
        // when the plan is guaranteed, for self-pay; "" for Enterprise settlement; "预付" otherwise.
        holder.guarantee!!.setText(if (isSelfPay) "现付" + (
                if (roomInfoBean.getIsGuarantee()) "/担保"
                else
                    "")
        else
            if (isProxy)
                ""
            else
                "预付")

        val instantConfirmation = roomInfoBean.getInstantConfirmation()
        holder.tvConfirmDesc!!.setVisibility(if (instantConfirmation) View.VISIBLE else View.GONE)


        // The same wei rule as on the group row applies, but it is evaluated with this plan's
        // average rate instead of the room's lowAverage.
        weiDescLists?.takeIf { it.size > 0 }?.let {
            val shows = AppUtils.getRules(it, roomInfoBean.getAverageRate()!!)
            println("oooooisShowWeiControl" + shows!!.size + " d " + roomInfoBean.getAverageRate())
            if (shows != null && shows.size > 0) {
                holder.wei!!.setVisibility(View.VISIBLE)
            } else {
                holder.wei!!.setVisibility(View.GONE)
            }
        } ?: holder.wei!!.setVisibility(View.GONE)

        // Both handlers receive the parent RoomDTO and the child position, not the RatePlanDTO.
        // The callback must index rateplans itself to find the chosen plan.
        holder.book!!.setOnClickListener(listener!!.onItemClick(groupRooms!!.get(groupPosition), childPosition))
        holder.ll_item!!.setOnClickListener(listener!!.onSetClick(groupRooms!!.get(groupPosition), childPosition))

        return convertView
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * This holds the views of one group row, filled once at inflation. Every field stays null
     * until getGroupView assigns it, which is why the binding code uses !!.
     */
    inner class GroupViewHolder {

        var itemHotelRoomListIcon: ImageView? = null
        var itemHotelRoomListMark: TextView? = null
        var itemHotelRoomListName: TextView? = null
        var itemHotelRoomListPriceUnit: TextView? = null
        var itemHotelRoomListQi: TextView? = null
        var itemHotelRoomListPrice: TextView? = null
        var itemHotelRoomListDesc: TextView? = null
        var itemHotelRoomInfoPay: TextView? = null
        var itemHotelRoomInfoZhixiao: TextView? = null
        var itemHotelRoomListWei: TextView? = null
        var itemLayout: LinearLayout? = null
        var itemArrowIv: ImageView? = null
        var book: TextView? = null
        var guarantee: TextView? = null
        var out: TextView? = null
        var paytype: TextView? = null
        var paytype2: TextView? = null
        var tvNoTickets: TextView? = null
        var ll: LinearLayout? = null
        var tvCancleType: TextView? = null


    }

    /**
     * This holds the views of one child row, filled once at inflation in getChildView and read
     * back from the view tag when the row is recycled.
     */
    inner class ChildViewHolder {
        var breckfast: TextView? = null
        var cancelable: TextView? = null
        var lastNum: TextView? = null
        var price: TextView? = null
        var book: TextView? = null
        var paytype: TextView? = null
        var paytype2: TextView? = null
        var tvNoTickets: TextView? = null
        var guarantee: TextView? = null
        var wei: TextView? = null
        var out: TextView? = null
        var ll: LinearLayout? = null
        var tvZhiXiaoDesc: TextView? = null
        var tvConfirmDesc: TextView? = null
        var tvcompanyPayDesc: TextView? = null
        var ll_item: LinearLayout? = null
        var tvPriceDesc: TextView? = null
    }

}
