/*
 * Draws one ReadBean as a list row, with an icon, a title followed by a colon, and the info text
 * beside it. Each bind gives the row a click handler from the listener held by the base class.
 */
package com.velratro.tmc.hotel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.brilero.liubo.kt.setImageDrawableID

import kotlinx.android.synthetic.main.item_hotel_read_bean_layout.view.*

class ReadBeanViewBinder(clickListener: OnItemAllClickListener<ReadBean>) :
        BaseClickItemViewBinder<ReadBean, KTRecyclerViewViewHolder>(clickListener) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):
            KTRecyclerViewViewHolder = KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_hotel_read_bean_layout, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: ReadBean) {
        holder.itemView.TitleLeftIV.setImageDrawableID(item.iconId)
        // For example, a title of "Price" shows as "Price: ", so the info reads as its value.
        holder.itemView.titleTv.text = "${item.title}: "
        holder.itemView.infoTv.text = item.info
        // The handler carries the item and its position at this bind, not at the time of the
        // click.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }
}
