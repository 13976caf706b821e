/*
 * Shows one airport row in a list. The row's view is inflated from item_airport_bean. Each bind
 * writes the airport's name and code into two text views. It also sets a click handler that the
 * shared listener returns for that airport and row position.
 */
package com.velratro.tmc.plane.intercity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.train.bean.CitiesBean
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

class AirportViewBinder(clickListener: OnItemAllClickListener<CitiesBean.Airport>) : BaseClickItemViewBinder<CitiesBean.Airport, KTRecyclerViewViewHolder>(clickListener) {

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: CitiesBean.Airport) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.airportNameTv).text = item.name
        itemView.findViewById<TextView>(R.id.tNameTv).text = item.code

        // onItemClick runs during binding, so the handler it returns keeps the item and the
        // position read at that moment; rebinding the row replaces it.
        itemView.rootView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        // attachToRoot is false: the parent only supplies layout params, and the list attaches the
        // row itself.
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_airport_bean, parent, false))
    }
}
