/*
 * Binds one flight route row: it sets the index badge, the departure and arrival names and the
 * departure time, and forwards clicks to the given listener.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

import kotlinx.android.synthetic.main.item_air_inter_route.view.*

//机票国际询价详情航线viewbinder
class PlaneInterRouteViewBinder(clickListener: OnItemAllClickListener<Route>) : BaseClickItemViewBinder<Route, KTRecyclerViewViewHolder>(clickListener) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_air_inter_route, parent, false))
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: Route) {
        // The number badge appears only when the adapter holds more than one item, so a lone route
        // has no badge.
        holder.itemView.tagIndexTv.visibility=if (adapter.items.size > 1) View.VISIBLE else View.GONE
        // getPosition is zero-based, so three routes are labelled 1, 2 and 3.
        holder.itemView.tagIndexTv.text = (getPosition(holder) + 1).toString()
        holder.itemView.startTv.text=item.departName
        holder.itemView.endTv.text=item.arriveName
        holder.itemView.timeTv.text=item.departTimeStart
        // onItemClick builds the click listener for this item and position; it is not called on
        // the click itself.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item,getPosition(holder)))
    }
}
