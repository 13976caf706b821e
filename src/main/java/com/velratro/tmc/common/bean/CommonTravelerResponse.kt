/*
 * Serializable traveler record whose nullable string fields carry name, certificate, contact and
 * status data. It also has a nested ViewBinder that shows the record as a swipeable list row. The
 * binder fills four TextViews through setTextWithVisibility and sends row taps to onItemClick. It
 * wires the row's delete button to close the swipe menu before handing off to onDelClick.
 */
package com.velratro.tmc.common.bean

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.velratro.tmc.utils.kt.setTextWithVisibility
import com.velratro.tmc.views.SwipeMenuLayout
import java.io.Serializable

class CommonTravelerResponse : Serializable {
    companion object {
        /**
         * The fixed id keeps Java serialization from deriving one from the class shape, so
         * changing it stops earlier serialized instances from being read.
         */
        private const val serialVersionUID = 4025757206411708559L
    }

    var account: String? = null
    var address: String? = null
    var bornDate: String? = null
    var canBuyNow: String? = null
    var certNo: String? = null
    var certType: String? = null
    var certTypeName: String? = null
    var checkStatus: String? = null
    var email: String? = null
    var isUserSelf: String? = null
    var mobileNo: String? = null
    var passengerName: String? = null
    var passengerType: String? = null
    var passengerTypename: String? = null
    var password: String? = null
    var phoneNo: String? = null
    var postalCode: String? = null
    var sexCode: String? = null
    var sexName: String? = null

    class ViewBinder(clickListener: OnItemAllClickListener<CommonTravelerResponse>) :
            BaseClickItemViewBinder<CommonTravelerResponse, KTRecyclerViewViewHolder>(clickListener) {
        override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: CommonTravelerResponse) {
            holder.itemView.findViewById<TextView>(R.id.constacts_tel).setTextWithVisibility(item.mobileNo)
            // The constacts_id_type view shows certNo, while certTypeName goes to
            // constacts_id_type_name_tv on the next line.
            holder.itemView.findViewById<TextView>(R.id.constacts_id_type).setTextWithVisibility(item.certNo)
            holder.itemView.findViewById<TextView>(R.id.constacts_id_type_name_tv).setTextWithVisibility(item.certTypeName)
            holder.itemView.findViewById<TextView>(R.id.constacts_name).setTextWithVisibility(item.passengerName)
            holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
            holder.itemView.findViewById<Button>(R.id.btn_delete).setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    (holder.itemView as SwipeMenuLayout).smoothClose()
                    // Here getPosition is read at click time, unlike the row tap, whose listener
                    // was built with the position from bind time.
                    clickListener.onDelClick(item, getPosition(holder)).onClick(v)
                }
            })
        }

        override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
            return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_12306_layout, parent, false))
        }

    }
}
