/*
 * Renders PayListBean items as rows in a recycler list, passing clicks to the listener given to
 * the base binder. Each row is inflated once from item_pay_list_bean_view, and onBindViewHolder
 * then copies the item's labels into it and picks the separator image.
 */
package com.velratro.tmc.common.bean

import android.view.LayoutInflater
import android.view.ViewGroup

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.brilero.liubo.kt.setImageDrawableID
import kotlinx.android.synthetic.main.item_pay_list_bean_view.view.*

class PayListBeanViewBinder(clickListener: OnItemAllClickListener<PayListBean>?) :
        BaseClickItemViewBinder<PayListBean, KTRecyclerViewViewHolder>(clickListener) {

    // Inflates with attachToRoot false, so the recycler view attaches the row itself.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        //create your ViewHolder
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_pay_list_bean_view, parent, false))
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: PayListBean) {
        // Only an explicit false picks pay_list_interval_ic; both true and null show
        // pay_info_line_ic, so a bean built with isHotel = null renders as a hotel row.
        holder.itemView.intervalIv.setImageDrawableID(if (item.isHotel == false) R.drawable.pay_list_interval_ic else R.drawable.pay_info_line_ic)
        holder.itemView.nameTv.setText(item.name)
        holder.itemView.startNameTv.setText(item.startName)
        holder.itemView.endNameTv.setText(item.endName)
    }
}
