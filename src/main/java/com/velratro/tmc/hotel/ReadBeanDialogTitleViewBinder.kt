/*
 * Binds String items to the dialog title row layout in a multitype list. The bind step sets
 * nothing from the item, so the row shows only what the layout defines. The click listener is
 * handed to the base class.
 */
package com.velratro.tmc.hotel

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

class ReadBeanDialogTitleViewBinder(clickListener: OnItemAllClickListener<String>) :
        BaseClickItemViewBinder<String, KTRecyclerViewViewHolder>(clickListener) {

    /**
     * Inflated with attachToRoot false, because the recycler attaches the view itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup):
            KTRecyclerViewViewHolder = KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_hotel_read_bean_dialog_title_layout, parent, false))

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: String) {

    }
}
