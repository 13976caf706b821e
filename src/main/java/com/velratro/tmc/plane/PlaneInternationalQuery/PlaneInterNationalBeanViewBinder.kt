/*
 * Binds a PlaneInterNationalBean to one order list row. onCreateViewHolder keeps the inflater and
 * inflates the row. onBindViewHolder rebuilds the routes sub-list through getRouteView, sets the
 * order number and name, picks a status icon and wires the row click.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.brilero.liubo.kt.setImageDrawableID

class PlaneInterNationalBeanViewBinder(clickListener: OnItemAllClickListener<PlaneInterNationalBean>) : BaseClickItemViewBinder<PlaneInterNationalBean,KTRecyclerViewViewHolder>(clickListener) {

    /**
     * Stays null until onCreateViewHolder first runs; getRouteView depends on it, and while it is
     * null no route view is inflated.
     */
    var inflater: LayoutInflater? = null

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        this.inflater = inflater
        val r = inflater.inflate(R.layout.item_cell_plane_inter_order_list,parent,false)
        return KTRecyclerViewViewHolder(r)
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: PlaneInterNationalBean) {
        // Recycled rows still hold the previous item's route views, so they are cleared before
        // this item's are added; a null routes list leaves the layout empty.
        holder.itemView.findViewById<LinearLayout>(R.id.routesLayout).removeAllViews()
        item.routes?.forEach {
            holder.itemView.findViewById<LinearLayout>(R.id.routesLayout).addView(getRouteView(it,inflater))
        }
        holder.itemView.findViewById<TextView>(R.id.line1ValueTv).text = item.orderno
        holder.itemView.findViewById<TextView>(R.id.line5ValueTv).text = item.name

        // Status 1 or 2 shows the to-be-quoted icon, 3 the to-be-confirmed icon and 4 or 5 the
        // completed icon; any other value, null included, shows the cancel icon.
        holder.itemView.findViewById<ImageView>(R.id.statusImg).setImageDrawableID(when(item.status){
            1,2-> R.drawable.order_list_status_to_be_quoted_ic
            3 -> R.drawable.order_list_status_to_be_confirmed_ic
            4,5 -> R.drawable.order_list_status_completed_ic
            else -> R.drawable.order_list_status_cancel_ic
        })

        holder.itemView.setOnClickListener(clickListener.onItemClick(item,getPosition(holder)))
    }

    private fun getRouteView(r: Route,inflater: LayoutInflater?): View?{
        // Inflated without a parent; the safe calls skip any text view the layout lacks.
        return inflater?.inflate(R.layout.view_cell_plane_inter_list,null,false)?.let {
            it.findViewById<TextView>(R.id.lineTitleTv)?.text = r.departTimeStart
            it.findViewById<TextView>(R.id.lineValueTv)?.text = r.departName
            it.findViewById<TextView>(R.id.lineValue2Tv)?.text = r.arriveName
            it
        }
    }
}
