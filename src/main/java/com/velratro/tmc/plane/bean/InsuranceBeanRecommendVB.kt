/*
 * Binds an InsuranceBean into a recommended-insurance row for a MultiType list: the name, the unit
 * price with a quantity, up to two description lines split from productDesc on "&", and a checked
 * or unchecked icon beside the price. Clicks are passed to the listener held by the base binder:
 * the row goes to onItemClick, the price to onUseClick and the name to onEditClick. A bean with
 * recommendSet 1 and isMust true loses its row and price clicks, while its name still leads to
 * edit.
 */
package com.velratro.tmc.plane.bean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.velratro.tmc.utils.kt.setTextWithVisibility
import kotlinx.android.synthetic.main.item_insurance_bean_recommend_layout.view.*

class InsuranceBeanRecommendVB(clickListener: OnItemAllClickListener<InsuranceBean>?) : BaseClickItemViewBinder<InsuranceBean, KTRecyclerViewViewHolder>(clickListener) {

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: InsuranceBean) {

        // Hides the divider only at the last adapter position; with 3 items, the row at position 2
        // has none.
        holder.itemView.driverV.visibility = if (getPosition(holder) == adapter.itemCount - 1) View.GONE else View.VISIBLE

        holder.itemView.nameTv.text = item.name
        // For example, salePrice 20 and caigouPrice 2.9 give "¥20/份 x2", because toInt truncates.
        holder.itemView.priceTv.text = "¥" + item.salePrice + "/份 x" + item.caigouPrice?.toInt()

        // Text before the first "&". For "A&B" this line shows "A" and the second line shows "B";
        // without any "&" the whole text lands here, and a null productDesc gives "".
        holder.itemView.decsTv.text = item.productDesc?.split("&")?.get(0) ?: ""
        // Number of "&"-separated pieces, or 0 when productDesc is null; pieces after the second
        // are never shown.
        var productDesc2 = item.productDesc?.split("&")?.size ?: 0

        if (productDesc2 > 1) {
            holder.itemView.decs2Tv.visibility = View.VISIBLE
            holder.itemView.decs2Tv.setTextWithVisibility(item.productDesc?.split("&")?.get(1) ?: "")
        } else {
            holder.itemView.decs2Tv.visibility = View.GONE
        }

        // The icon reflects isChecked at bind time only, so a change shows only after the row is
        // bound again.
        Utils.setDrawaleRight(holder.itemView.priceTv, Utils.getDrawable(if (item.isChecked) R.drawable.taxi_psg_approval_rule_select else R.drawable.taxi_psg_approval_rule_un_select))
        // Any recommendSet other than 1 keeps all three click targets active.
        if (item.recommendSet != 1) {
            // Each listener is built with the item and the position read at bind time.
            holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
            holder.itemView.priceTv.setOnClickListener(clickListener.onUseClick(item, getPosition(holder)))
            holder.itemView.nameTv.setOnClickListener(clickListener.onEditClick(item, getPosition(holder)))

        } else {
            if (item.isMust) {
                // Cleared explicitly, because a recycled holder would otherwise keep the listeners
                // of the bean it last showed.
                holder.itemView.setOnClickListener(null)
                holder.itemView.priceTv.setOnClickListener(null)
                holder.itemView.nameTv.setOnClickListener(clickListener.onEditClick(item, getPosition(holder)))

            } else {
                holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
                holder.itemView.priceTv.setOnClickListener(clickListener.onUseClick(item, getPosition(holder)))
                holder.itemView.nameTv.setOnClickListener(clickListener.onEditClick(item, getPosition(holder)))

            }
        }


    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        var view = inflater.inflate(R.layout.item_insurance_bean_recommend_layout, parent, false)
        return KTRecyclerViewViewHolder(view)
    }


}
