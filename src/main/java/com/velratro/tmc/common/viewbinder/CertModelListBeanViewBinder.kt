/*
 * Binds each CertModelListBean to a one-line dialog row that shows its name and passes row taps to
 * the listener.
 */
package com.velratro.tmc.common.viewbinder

import android.view.LayoutInflater
import android.view.ViewGroup
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.bean.EmpAllCertInfoBean.CertModelListBean
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import kotlinx.android.synthetic.main.item_dialog_cell_cert_layout.view.*

class CertModelListBeanViewBinder(clickListener: OnItemAllClickListener<CertModelListBean>) :
        BaseClickItemViewBinder<CertModelListBean, KTRecyclerViewViewHolder>(clickListener) {
    // Uses the dialog cell layout, inflated without attaching to parent.
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_dialog_cell_cert_layout, parent, false))
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: CertModelListBean) {
        holder.itemView.textView.text = item.name
        // onItemClick runs while the row is being bound, and what it returns becomes the row's
        // click listener, with the position read from the holder at that moment.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }
}
