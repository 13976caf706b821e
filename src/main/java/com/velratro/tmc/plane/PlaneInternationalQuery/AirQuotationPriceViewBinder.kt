/*
 * Binds an AirQuotationPrice to one list row. onCreateViewHolder inflates the price item layout
 * into a KTRecyclerViewViewHolder. onBindViewHolder then fills its text views with a
 * passenger-type label, the passenger count and three rounded amounts, and attaches the click
 * listener from the base class.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import java.math.RoundingMode

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

class AirQuotationPriceViewBinder(clickListener: OnItemAllClickListener<AirQuotationPrice>) : BaseClickItemViewBinder<AirQuotationPrice,KTRecyclerViewViewHolder>(clickListener){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        val r = inflater.inflate(R.layout.item_air_quo_tation_price,parent,false)
        return KTRecyclerViewViewHolder(r)
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: AirQuotationPrice) {
        // Only "IN" and "CH" get their own labels; every other value, null included, falls to the
        // else label.
        holder.itemView.findViewById<TextView>(R.id.priceTypeTv).text = when (item.passengerType){
            "IN" -> "儿童"
            "CH" -> "婴儿"
            else -> "成人"
        }
        holder.itemView.findViewById<TextView>(R.id.priceSizeTv).text = item.passengerNum.toString()
        // The three amounts are shown rounded half up to scale 0 and then as a Double.
        holder.itemView.findViewById<TextView>(R.id.priceTv).text = item.salePrice?.setScale(0, RoundingMode.HALF_UP)?.toDouble().toString()
        // For example, 1234.5 rounds to 1235 and shows as "1235.0"; a null amount makes the chain
        // null, so the text becomes "null".
        holder.itemView.findViewById<TextView>(R.id.taxationTv).text = item.taxation?.setScale(0, RoundingMode.HALF_UP)?.toDouble().toString()
        holder.itemView.findViewById<TextView>(R.id.allPriceTv).text = item.totalPrice?.setScale(0, RoundingMode.HALF_UP)?.toDouble().toString()
        // The listener comes from onItemClick, using the position read at bind time.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item,getPosition(holder)))
    }
}
