/*
 * Binds AddEmpZhijiBean items into RecyclerView rows that show each item's name in one TextView.
 * Rows are inflated from item_dialog_cell_cert_layout without attaching to the parent, and a row
 * tap goes to the listener's onItemClick.
 */
package com.velratro.tmc.common.bean

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

class AddEmpZhijiBeanViewBinder(clickListener: OnItemAllClickListener<AddEmpZhijiBean>) : BaseClickItemViewBinder<AddEmpZhijiBean, KTRecyclerViewViewHolder>(clickListener) {
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: AddEmpZhijiBean) {
        holder.itemView.findViewById<TextView>(R.id.textView).text = item.name
        // onItemClick runs here at bind time with the position read now, and the listener it
        // returns is what the row runs on tap.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_dialog_cell_cert_layout, parent, false))
    }
}
