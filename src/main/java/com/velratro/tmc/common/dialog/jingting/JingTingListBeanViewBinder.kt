/*
 * Binds JingTingCell items into rows of a RecyclerView list. Each row is inflated from its own
 * layout and shows the cell's title and value in two text views. Taps on the whole row go to the
 * click listener passed to the constructor.
 */
package com.velratro.tmc.common.dialog.jingting

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

class JingTingListBeanViewBinder(clickListener: OnItemAllClickListener<JingTingCell>) : BaseClickItemViewBinder<JingTingCell, KTRecyclerViewViewHolder>(clickListener) {
    /**
     * Inflates with attachToRoot false so the RecyclerView can attach the row itself.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(
                inflater.inflate(
                        R.layout.item_dialog_cell_jingting_layout, parent, false))
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: JingTingCell) {

        holder.itemView.findViewById<TextView>(R.id.tv).text=item.title

        holder.itemView.findViewById<TextView>(R.id.valueTv).text=item.value

        // Sets the listener returned by onItemClick for this item and its bind-time position on
        // the whole row.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }
}
