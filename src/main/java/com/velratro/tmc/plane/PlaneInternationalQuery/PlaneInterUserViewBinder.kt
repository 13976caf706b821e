/*
 * Binds one UserBean passenger to an item_air_inter_user row in a MultiType list. It turns coded
 * fields such as sex, ID type and passenger type into display labels. Each optional field is
 * passed, with its containing row view, to textWithVisibility. Row clicks go to the
 * OnItemAllClickListener supplied to the constructor.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.velratro.tmc.utils.kt.textWithVisibility

import kotlinx.android.synthetic.main.item_air_inter_user.view.*

class PlaneInterUserViewBinder(clickListener: OnItemAllClickListener<UserBean>) :
    BaseClickItemViewBinder<UserBean, KTRecyclerViewViewHolder>(clickListener) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        return KTRecyclerViewViewHolder(inflater.inflate(R.layout.item_air_inter_user, parent, false))
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: UserBean) {
        // The first row hides its top divider, and the index label is one-based: position 0 shows
        // "1".
        holder.itemView.topDivider.visibility = if (getPosition(holder) == 0) View.GONE else View.VISIBLE
        holder.itemView.psg_index_tv.text = (getPosition(holder)+1).toString()
        holder.itemView.psgNameTv.text = item.name
        holder.itemView.departmentTv.textWithVisibility(item.deptName, holder.itemView.departmentItem)
        holder.itemView.brithDateTv.textWithVisibility(item.birthday, holder.itemView.brithDateItem)
        // Any value other than "M", including null, shows the female label.
        holder.itemView.sexTv.text = if (item.sex == "M") "男" else "女"
        // Unknown or null ID type codes produce empty text.
        holder.itemView.certTypeNameTv.text = when (item.iDType) {
            "1" -> "二代身份证"
            "B" -> "护照"
            "C" -> "港澳通行证"
            "G" -> "台湾通行证"
            "H" -> "回乡证"
            "J" -> "军官证"
            "T" -> "台胞证"
            "ID" -> "其他"
            else -> ""
        }
        holder.itemView.certNoTv.textWithVisibility(item.iDNumber, holder.itemView.certNoItem)
        holder.itemView.certValidityTv.textWithVisibility(item.iDValidity, holder.itemView.certValidityItem)
        holder.itemView.nationalityTv.textWithVisibility(item.iDCountry, holder.itemView.nationalityItem)
        // Any passengerType other than "AD" shows the child label.
        holder.itemView.psgTypeTv.text = if (item.passengerType == "AD") "成人" else "儿童"
        // onItemClick is called during binding, and the listener it returns becomes the row's
        // click handler, capturing this item and its position.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)))
    }
}
