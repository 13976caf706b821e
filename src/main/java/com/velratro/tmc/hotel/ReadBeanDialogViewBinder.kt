/*
 * Draws one ReadBean as a dialog row. The icon, title and info come straight from the bean. The
 * row click is routed to the listener held by the base class.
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

import kotlinx.android.synthetic.main.item_hotel_read_bean_dialog_layout.view.*

class ReadBeanDialogViewBinder(clickListener: OnItemAllClickListener<ReadBean>) :
        BaseClickItemViewBinder<ReadBean, KTRecyclerViewViewHolder>(clickListener) {

    // Inflated unattached, so the recycler can add the view to its parent.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):
            KTRecyclerViewViewHolder = KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_hotel_read_bean_dialog_layout, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: ReadBean) {
        holder.itemView.TitleLeftIV.setImageDrawableID(item.iconId)
        // The title is shown unchanged, unlike the list binder, which appends a colon.
        holder.itemView.titleTv.text = item.title
        holder.itemView.infoTv.text = item.info
        // onItemClick builds the click handler from the item and the position read at bind time. A
        // row that moves without being rebound reports its old position.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }
}
