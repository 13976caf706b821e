/*
 * Binds an AirQuotationRoute to one itinerary row. onCreateViewHolder inflates the route item
 * layout. onBindViewHolder writes a numbered leg title, the departure and arrival dates, times and
 * places, the flight time, the cabin and the airline into its text views, then wires the row click
 * through the shared listener.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.velratro.tmc.utils.kt.toUp
import com.brilero.liubo.kt.isEmptyIO

class AirQuotationRouteViewBinder(clickListener: OnItemAllClickListener<AirQuotationRoute>) : BaseClickItemViewBinder<AirQuotationRoute,KTRecyclerViewViewHolder>(clickListener){

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        val r = inflater.inflate(R.layout.item_air_quo_tation_route,parent,false)
        return KTRecyclerViewViewHolder(r)
    }

    /**
     * Lint is silenced because several of the texts are built by string concatenation.
     */
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: AirQuotationRoute) {
        // The number is the one-based position passed through toUp, so the row at position 0 uses
        // toUp of 1.
        holder.itemView.findViewById<TextView>(R.id.tagIndexTv).text = "航程" + (getPosition(holder)+1).toUp()
        holder.itemView.findViewById<TextView>(R.id.startDateTv).text = item.departDate
        holder.itemView.findViewById<TextView>(R.id.startTimeTv).text = item.departTime
        holder.itemView.findViewById<TextView>(R.id.endDateTv).text = item.arriveDate
        holder.itemView.findViewById<TextView>(R.id.endTimeTv).text = item.arriveTime
        // When isEmptyIO reports the airport name as empty, only the city and a trailing space are
        // shown; the arrival line below follows the same rule.
        holder.itemView.findViewById<TextView>(R.id.startTv).text = item.departCityName + " " + (if (item.departAirportName.isEmptyIO()) "" else item.departAirportName)
        holder.itemView.findViewById<TextView>(R.id.endTv).text = item.arriveCityName + " " + (if (item.arriveAirportName.isEmptyIO()) "" else item.arriveAirportName)
        holder.itemView.findViewById<TextView>(R.id.flightTimeTv).text = "飞行 "+item.flyTime
        // The cabin text comes from CabinClasses.getBerth for item.level.
        holder.itemView.findViewById<TextView>(R.id.berthTv).text =CabinClasses.getBerth( item.level)
        holder.itemView.findViewById<TextView>(R.id.flightTv).text = item.airline
        holder.itemView.setOnClickListener(clickListener.onItemClick(item,getPosition(holder)))
    }
}
