/*
 * Binds the no-insurance choice to a list row. It draws a divider under every row except the last
 * and shows a selected or unselected mark beside the price. It also wires three callbacks from the
 * shared listener: row taps go to onItemClick, the price view to onUseClick and the name view to
 * onEditClick. The row stops accepting taps only when the entry is recommended (recommendSet 1)
 * and mandatory.
 */
package com.velratro.tmc.plane.bean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

class InsuranceEmptyVB(clickListener: OnItemAllClickListener<InsuranceEmpty>?) : BaseClickItemViewBinder<InsuranceEmpty, KTRecyclerViewViewHolder>(clickListener) {
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: InsuranceEmpty) {
        // Position is compared with the adapter's item count, so in a list of 3 the row at index 2
        // hides its divider.
        holder.itemView.findViewById<View>(R.id.driverV).visibility = if(getPosition(holder)== adapter.itemCount - 1) View.GONE else View.VISIBLE
        // Clears any right drawable that an earlier bind of this recycled holder may have left on
        // the name view.
        Utils.setDrawaleRight(holder.itemView.findViewById<TextView>(R.id.nameTv), null)
        holder.itemView.findViewById<TextView>(R.id.nameTv).text = item.name
        Utils.setDrawaleRight(holder.itemView.findViewById<TextView>(R.id.priceTv), if (item.isChecked) Utils.getDrawable(R.drawable.taxi_psg_approval_rule_select) else Utils.getDrawable(R.drawable.taxi_psg_approval_rule_un_select))

        if (item.recommendSet == 1) {
            if (item.isMust!!) {
                // Listeners are nulled explicitly because a recycled holder may still carry ones
                // set by an earlier bind.
                holder.itemView.setOnClickListener(null)
                holder.itemView.findViewById<TextView>(R.id.priceTv).setOnClickListener(null)
                holder.itemView.findViewById<TextView>(R.id.nameTv).setOnClickListener(null)
            } else {
                holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
                holder.itemView.findViewById<TextView>(R.id.priceTv).setOnClickListener(clickListener.onUseClick(item, getPosition(holder)))
                holder.itemView.findViewById<TextView>(R.id.nameTv).setOnClickListener(clickListener.onEditClick(item, getPosition(holder)))
            }
        } else {
            holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
            holder.itemView.findViewById<TextView>(R.id.priceTv).setOnClickListener(clickListener.onUseClick(item, getPosition(holder)))
            holder.itemView.findViewById<TextView>(R.id.nameTv).setOnClickListener(clickListener.onEditClick(item, getPosition(holder)))
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        val view = inflater.inflate(R.layout.item_insurance_bean_recommend_empty_layout, parent, false)
        return KTRecyclerViewViewHolder(view)
    }
}
