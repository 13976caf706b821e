/*
 * Binds one air quotation row in a RecyclerView list. It sets the status badge, selection box,
 * refund-change text, luggage and validity labels. It then builds two nested lists, one of prices
 * and one of routes, each with its own adapter. A tap on the row or on any nested entry goes to
 * the same listener as a tap on the whole quotation.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.annotation.SuppressLint
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.velratro.tmc.utils.interfaces.OnItemClick

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class AirQuotationPriceListViewBinder(clickListener: OnItemAllClickListener<AirQuotation>) :
        BaseClickItemViewBinder<AirQuotation, KTRecyclerViewViewHolder>(clickListener) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        // The view is not attached to the parent here, because the RecyclerView adds the row
        // itself.
        val root = inflater.inflate(R.layout.item_plane_order_price, parent, false)
        return KTRecyclerViewViewHolder(root)
    }

    /**
     * Every bind replaces these lists and adapters with new ones, fills them and attaches them to
     * that row's inner lists, so each row keeps its own.
     */
    var priceItems = Items()
    var priceRoutesItems = Items()

    var priceAdapter = MultiTypeAdapter()
    var priceRoutesAdapter = MultiTypeAdapter()

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: AirQuotation) {
        // Status 3 gets the order_list_status_del_top_ic badge and hides the selection box below.
        // Null or any other status gets an empty shape and keeps the box visible.
        holder.itemView.findViewById<ImageView>(R.id.statusImg)            //订单标签
                .setImageDrawable(Utils.getDrawable(if (item.status == null || item.status != 3) R.drawable.shape_empty else R.drawable.order_list_status_del_top_ic))
        holder.itemView.findViewById<ImageView>(R.id.selectImg).visibility = if (item.status == null || item.status != 3) View.VISIBLE else View.GONE
        // The box image follows item.check only when this bind runs, so a change to check shows
        // only after the row is bound again.
        holder.itemView.findViewById<ImageView>(R.id.selectImg)
                .setImageDrawable(Utils.getDrawable(if (item.check) R.drawable.btn_checked_new_img else R.drawable.btn_unchecked_new_img))

        holder.itemView.findViewById<TextView>(R.id.tuigaiqianTv).text = item.changesRefunds   //退改签
        holder.itemView.findViewById<TextView>(R.id.luggageTv).text = "行李额：" + item.luggage   //行李
        holder.itemView.findViewById<TextView>(R.id.priceClosingDateTv).text = "报价单有效期：" + item.loseTime


        priceItems = Items()
        priceRoutesItems = Items()
        priceAdapter = MultiTypeAdapter()
        priceRoutesAdapter = MultiTypeAdapter()
        priceAdapter.items = priceItems
        priceRoutesAdapter.items = priceRoutesItems
        // Tapping a price entry reports the outer quotation and this row's adapter position, read
        // at tap time, rather than the tapped price. The listener that onItemClick returns is then
        // fired with the routes list as its view.
        priceAdapter.register(AirQuotationPrice::class.java, AirQuotationPriceViewBinder(object : OnItemClick<AirQuotationPrice>() {
            override fun onClick(t: AirQuotationPrice?, position: Int) {
                super.onClick(t, position)

                //这里让自己获取到data
                clickListener.onItemClick(item, getPosition(holder)).onClick(holder.itemView.findViewById<RecyclerView>(R.id.priceRoutesListView))
            }
        }))
        // Route taps are forwarded the same way, so a tap in either nested list acts like a tap on
        // the row.
        priceRoutesAdapter.register(AirQuotationRoute::class.java, AirQuotationRouteViewBinder(object : OnItemClick<AirQuotationRoute>() {
            override fun onClick(t: AirQuotationRoute?) {
                super.onClick(t)

                //这里让自己获取到data
                clickListener.onItemClick(item, getPosition(holder)).onClick(holder.itemView.findViewById<RecyclerView>(R.id.priceRoutesListView))
            }
        }))


        priceItems.clear()
        priceItems.clear()
        // Null prices or routes leave that nested list empty instead of failing.
        item.prices?.let { priceItems.addAll(it) }
        priceRoutesItems.clear()
        item.routes?.let { priceRoutesItems.addAll(it) }
        // Each bind sets a new vertical LinearLayoutManager on both nested lists, replacing any
        // earlier one on the recycled view.
        holder.itemView.findViewById<RecyclerView>(R.id.priceRoutesListView).setLayoutManager(LinearLayoutManager(context))
        holder.itemView.findViewById<RecyclerView>(R.id.priceListView).setLayoutManager(LinearLayoutManager(context))

        // The item lists are filled before the adapters are attached, so both nested lists show
        // their entries without any notify call.
        holder.itemView.findViewById<RecyclerView>(R.id.priceRoutesListView).adapter = priceRoutesAdapter
        holder.itemView.findViewById<RecyclerView>(R.id.priceListView).adapter = priceAdapter

        // Here getPosition(holder) runs at bind time, so the row listener keeps that position. The
        // nested handlers read the position only when tapped.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }
}
