/*
 * Binds plain strings as title rows in the same dialog list, inflating a separate title layout and
 * showing the string in one text view.
 */
package com.velratro.tmc.common.dialog.jingting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

class JingTingTitleListBeanViewBinder(clickListener: OnItemAllClickListener<String>) : BaseClickItemViewBinder<String, KTRecyclerViewViewHolder>(clickListener) {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(
                inflater.inflate(
                        R.layout.item_dialog_cell_jingting_title_layout, parent, false))
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: String) {

        holder.itemView.findViewById<TextView>(R.id.tv).text=item

        // Title rows are clickable too. The listener built from the string and its bind-time
        // position is set on the whole row, and it replaces any listener left from an earlier bind
        // of this recycled view.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }
}
