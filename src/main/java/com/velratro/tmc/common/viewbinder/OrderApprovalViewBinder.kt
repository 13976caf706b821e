/*
 * Shows an OrderApproval as an approval-opinion row, with a title based on the level and the text
 * from approveReason().
 */
package com.velratro.tmc.common.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.hotel.bean.newbean.OrderApproval
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.velratro.tmc.utils.kt.toUp
import kotlinx.android.synthetic.main.item_approve_reason_layout.view.*

class OrderApprovalViewBinder(clickListener: OnItemAllClickListener<OrderApproval>?) : BaseClickItemViewBinder<OrderApproval, KTRecyclerViewViewHolder>(clickListener) {
    // Inflates item_approve_reason_layout without attaching it, so this binder uses the same row
    // as the other approval binders.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_approve_reason_layout, parent, false))
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: OrderApproval) {
        // The title is toUp applied to level followed by 级审批意见, and binding sets no click listener
        // on the row.
        holder.itemView.titleTv.text = item.level.toUp() + "级审批意见"
        holder.itemView.valueTv.text = item.approveReason()
    }
}
