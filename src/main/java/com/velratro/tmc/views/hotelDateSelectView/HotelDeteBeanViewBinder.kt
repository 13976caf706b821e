/*
 * Binds each HotelDeteBean to one list cell, showing its week name and month-day text. The cell
 * gets a tinted background when the item is selected and a transparent one otherwise. Clicks go to
 * the OnItemAllClickListener given to the constructor.
 */
package com.velratro.tmc.views.hotelDateSelectView

import android.support.constraint.ConstraintLayout
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.brilero.liubo.kt.isTure

class HotelDeteBeanViewBinder(clickListener: OnItemAllClickListener<HotelDeteBean>) : BaseClickItemViewBinder<HotelDeteBean, KTRecyclerViewViewHolder>(clickListener) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_view_cell_hotel_dete_layout, parent, false))
    }

    /**
     * Views are looked up on every bind and the background is set on every bind, so a recycled
     * cell never keeps a previous item's selection tint.
     */
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: HotelDeteBean) {
        holder.itemView.findViewById<TextView>(R.id.weekNameTv).text = item.weekName
        holder.itemView.findViewById<TextView>(R.id.monthDayTv).text = item.monthDay
        holder.itemView.findViewById<ConstraintLayout>(R.id.root).setBackgroundColor(
                Utils.getColor(if (item.isSelected.isTure()) "#1AD21478" else "#00ffffff")
        )
        // Whatever onItemClick returns for this item and the holder's position at bind time
        // becomes the cell's click listener.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }

}
