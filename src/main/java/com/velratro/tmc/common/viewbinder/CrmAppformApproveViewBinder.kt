/*
 * Fills the same row as the other approval binders from a CrmAppformApprove, with a title based on
 * the level and the text from approveReason().
 */
package com.velratro.tmc.common.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformApprove
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.velratro.tmc.utils.kt.toUp
import kotlinx.android.synthetic.main.item_approve_reason_layout.view.*

class CrmAppformApproveViewBinder(clickListener: OnItemAllClickListener<CrmAppformApprove>?)
    : BaseClickItemViewBinder<CrmAppformApprove, KTRecyclerViewViewHolder>(clickListener) {

    // Uses item_approve_reason_layout, so titleTv and valueTv are the same as in the other
    // approval binders.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_approve_reason_layout, parent, false))
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: CrmAppformApprove) {
        // The title is the level converted by toUp plus the suffix 级审批意见, and the nullable
        // listener is only passed to the base class.
        holder.itemView.titleTv.text = item.level.toUp() + "级审批意见"
        holder.itemView.valueTv.text = item.approveReason()
    }
}
