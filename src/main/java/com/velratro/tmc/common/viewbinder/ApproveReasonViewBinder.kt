/*
 * Binds an ApprovesBean to an approval-opinion row whose title comes from the approval level and
 * whose text comes from approveReason().
 */
package com.velratro.tmc.common.viewbinder

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.train.bean.ApprovesBean
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.velratro.tmc.utils.kt.toUp
import kotlinx.android.synthetic.main.item_approve_reason_layout.view.*

class ApproveReasonViewBinder(clickListener: OnItemAllClickListener<ApprovesBean>?) : BaseClickItemViewBinder<ApprovesBean, KTRecyclerViewViewHolder>(clickListener) {
    // Passing false for attachToRoot leaves it to RecyclerView to attach the row.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_approve_reason_layout, parent, false))
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: ApprovesBean) {
        // The title is the level converted by toUp followed by the fixed suffix 级审批意见, and binding
        // sets no click listener on the row.
        holder.itemView.titleTv.text = item.level.toUp() + "级审批意见"
        holder.itemView.valueTv.text = item.approveReason()
    }
}
