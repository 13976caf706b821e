/*
 * Shows one city row in a list, inflated from item_city_bean. Each bind writes the city's name
 * into a text view and sets the click handler that the shared listener returns for that city and
 * position.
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

class CityBeanViewBinder(clickListener: OnItemAllClickListener<CitiesBean.CityBean>) : BaseClickItemViewBinder<CitiesBean.CityBean, KTRecyclerViewViewHolder>(clickListener) {

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: CitiesBean.CityBean) {
        val itemView = holder.itemView
        itemView.findViewById<TextView>(R.id.nameTv).text = item.name

        // The handler is built during binding, so it keeps this bind's item and position.
        itemView.rootView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        // The parent supplies layout params without the row being attached to it here.
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_city_bean, parent, false))
    }
}
