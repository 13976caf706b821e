/*
 * Shows each String item as a row in a RecyclerView list: one row layout is inflated per holder,
 * its text view gets the string on every bind, and the constructor's click listener is passed to
 * the base binder.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

class AddRouteBeanViewBinder( clickListener: OnItemAllClickListener<String>) : BaseClickItemViewBinder<String,KTRecyclerViewViewHolder>(clickListener){
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        // Passing the parent with attachToRoot false gives the row its layout params while leaving
        // attachment to the RecyclerView.
        val view  =inflater.inflate(R.layout.item_cell_plane_inter_add_ruote,parent,false)
        return KTRecyclerViewViewHolder(view)
    }
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: String) {
        // Holders are reused, so the text is set again on every bind.
        holder.itemView.findViewById<TextView>(R.id.text).text = item
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }
}
