/*
 * Renders each OrderFilterActivity.FilterBean as a row from item_filter_dialog_cell_layout that
 * shows its name. A click listener is attached to each row, taken from the OnItemAllClickListener
 * passed to the constructor.
 */
package com.velratro.tmc.personalcenter.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

class OrderFilterBeanViewBinder(clickListener: OnItemAllClickListener<OrderFilterActivity.FilterBean>) : BaseClickItemViewBinder<OrderFilterActivity.FilterBean, KTRecyclerViewViewHolder>(clickListener) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        var root = inflater.inflate(R.layout.item_filter_dialog_cell_layout, parent, false)


        return KTRecyclerViewViewHolder(root)


    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: OrderFilterActivity.FilterBean) {
        holder.itemView.findViewById<TextView>(R.id.textView).text = item.name
        // The listener is built at bind time from the item and getPosition(holder). A row
        // therefore reports the position it had when last bound.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))

    }

}
