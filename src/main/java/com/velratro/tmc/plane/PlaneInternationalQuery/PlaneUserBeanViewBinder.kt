/*
 * Binds one editable passenger row of the international flight form to a UserBean, showing its
 * fields and writing user edits straight back into that same bean. onBindViewHolder first detaches
 * the listeners left by a previous bind, renders the bean through setData, then attaches fresh
 * listeners tied to the new item. Date pickers and the nationality chooser update the bean and
 * call setData again to redraw the row. The nationality choice goes through ResultAction: a result
 * callback is registered with the row position before CountriesActivity is launched, and the
 * callback is run when the result comes back.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.content.Intent
import android.os.Bundle
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.base.bean.ActivityResult
import com.velratro.tmc.common.CountriesActivity
import com.velratro.tmc.common.bean.County
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.personalcenter.activity.CertificatesInfoActivity
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener
import com.velratro.tmc.views.psg.ResultAction
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.brilero.liubo.ifunction.IFunction
import com.brilero.liubo.kt.getTextWatcher

import java.text.SimpleDateFormat
import java.util.Locale

/**
 * resultAction carries a result callback from the row to the host and starts activities for it;
 * clickListener supplies the delete and certificate-type click handlers.
 */
class PlaneUserBeanViewBinder(
        private var resultAction: ResultAction<IFunction.Apply<UserBean>>,
        clickListener: OnItemAllClickListener<UserBean>) : BaseClickItemViewBinder<UserBean, KTRecyclerViewViewHolder>(clickListener) {

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        super.onCreateViewHolder(inflater, parent)
        // attachToRoot is false because the RecyclerView attaches the row itself.
        val itemView: View = inflater!!.inflate(R.layout.item_cell_plane_inter_psg, parent, false)
        return KTRecyclerViewViewHolder(itemView!!)
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: UserBean) {
        // Recycled rows still hold the previous item's watcher (kept in the view tag) and radio
        // listeners; they are removed before setData so its programmatic setText and isChecked
        // changes are not written into the old bean.
        val certNoEt = holder!!.itemView.findViewById<EditText>(R.id.certNoTv)
        (certNoEt.getTag(R.id.certNoTv) as? TextWatcher)?.let { certNoEt.removeTextChangedListener(it) }
        holder!!.itemView.findViewById<RadioGroup>(R.id.sexGroupBtn).setOnCheckedChangeListener(null)
        holder!!.itemView.findViewById<RadioGroup>(R.id.pTypeBtn).setOnCheckedChangeListener(null)
        setData(holder, item)

        // Handles only the nationality request code: it reads the serialized County from the
        // "bundle" extra, stores its Chinese name as iDCountry, and redraws with the bean returned
        // by the carried Apply function.
        val resultRun: IFunction.Run<ActivityResult<IFunction.Apply<UserBean>>> = object : IFunction.Run<ActivityResult<IFunction.Apply<UserBean>>> {
            override fun run(t: ActivityResult<IFunction.Apply<UserBean>>) {
                if (t.requestCode == CertificatesInfoActivity.RESULT_CODE_NATIONALITY) {
                    var b: Bundle = t.data.getBundleExtra("bundle")
                    var county: County = b.getSerializable("county") as County
                    item.iDCountry = county.countryNameCn
                    setData(holder, t.t.apply(item))
                }
            }
        }
        // Date pickers for birthday and certificate validity
        holder!!.itemView.findViewById<TextView>(R.id.birthdayTv).setOnClickListener {
            // Both pickers store the chosen date as a yyyy-MM-dd string in the default locale,
            // then redraw the row.
            getTime(OnTimeSelectListener { date, _ ->
                item.birthday = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                setData(holder, item)
            })
        }
        holder!!.itemView.findViewById<TextView>(R.id.validityTv).setOnClickListener {
            getTime(OnTimeSelectListener { date, _ ->
                item.iDValidity = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(date)
                setData(holder, item)
            })
        }
        // The delete and certificate-type handlers are created at bind time, so they carry the
        // position the row had when it was bound.
        holder!!.itemView.findViewById<ImageView>(R.id.delBtn).setOnClickListener(clickListener!!.onDelClick(item, getPosition(holder)))
        // Each edit sets both iDNumber and certno to the same text.
        val certNoWatcher = getTextWatcher(after = {
            item.iDNumber = it.toString()
            item.certno = it.toString()
        })
        // The watcher is stored under the view's tag so the next bind can find it and remove it.
        certNoEt.setTag(R.id.certNoTv, certNoWatcher)
        certNoEt.addTextChangedListener(certNoWatcher)
        // Only the two known buttons change sex, to "M" or "F"; any other id leaves it unchanged.
        holder!!.itemView.findViewById<RadioGroup>(R.id.sexGroupBtn).setOnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                R.id.manRadio -> item.sex = "M"
                R.id.wemanRadio -> item.sex = "F"
            }
        }
        holder!!.itemView.findViewById<TextView>(R.id.certTypeTv).setOnClickListener(clickListener!!.onSetClick(item, getPosition(holder)))
        holder!!.itemView.findViewById<RadioGroup>(R.id.pTypeBtn).setOnCheckedChangeListener { _, checkedId: Int ->
            when (checkedId) {
                R.id.adRadio -> item.passengerType = "AD"
                // The second passenger-type button stores "IN".
                R.id.chRadio -> item.passengerType = "IN"
            }
        }
        holder!!.itemView.findViewById<TextView>(R.id.nationalityTv).setOnClickListener(View.OnClickListener {
            // The callback is registered with this row's position before the activity starts, so
            // the returned result can be routed back to this bean.
            resultAction.setResultRun(resultRun, getPosition(holder))
            var intent: Intent = Intent(context, CountriesActivity::class.java)
            intent.putExtra("REQUEST_CODE", CertificatesInfoActivity.RESULT_CODE_NATIONALITY)
            // If goIntentRun is null, no activity starts, but the callback stays registered.
            resultAction?.goIntentRun?.run(intent)
        })
    }

    /**
     * A new picker with the default configuration is built and shown on every call.
     */
    fun getTime(listener: OnTimeSelectListener) {
        val pvTime = TimePickerBuilder(context, listener).build()
        pvTime.show()
    }

    /**
     * After the first bind, the pickers and the nationality result call this with listeners
     * attached, so the text and radio changes made here also pass through those listeners into the
     * item.
     */
    fun setData(holder: KTRecyclerViewViewHolder, item: UserBean) {
        // The shown index is one-based, so position 0 displays "1".
        holder!!.itemView.findViewById<TextView>(R.id.psg_index_tv).setText("${(getPosition(holder) + 1)}")
        holder!!.itemView.findViewById<TextView>(R.id.nameTv).setText(item.name)
        holder!!.itemView.findViewById<TextView>(R.id.departmentTv).setText(item.deptname)
        holder!!.itemView.findViewById<TextView>(R.id.nationalityTv).setText(item.iDCountry)//国籍
        holder!!.itemView.findViewById<TextView>(R.id.birthdayTv).setText(item.birthday)
        holder!!.itemView.findViewById<TextView>(R.id.validityTv).setText(item.iDValidity)
        holder!!.itemView.findViewById<TextView>(R.id.certTypeTv).setText(item.certtypeName)
        holder!!.itemView.findViewById<EditText>(R.id.certNoTv).setText(item.certno)
        // Any value other than "AD", including null, checks the second passenger-type button.
        if (item.passengerType == "AD") {
            holder!!.itemView.findViewById<RadioButton>(R.id.adRadio).isChecked = true
        } else {
            holder!!.itemView.findViewById<RadioButton>(R.id.chRadio).isChecked = true
        }

        // A null sex is defaulted to "M" in the bean itself. An unknown value only checks the male
        // button and leaves the bean unchanged.
        if (item.sex == null) {
            item.sex = "M"
            holder!!.itemView.findViewById<RadioButton>(R.id.manRadio).isChecked = true
        } else {
            if (item.sex == "M") {
                holder!!.itemView.findViewById<RadioButton>(R.id.manRadio).isChecked = true
            } else if (item.sex == "F") {
                holder!!.itemView.findViewById<RadioButton>(R.id.wemanRadio).isChecked = true
            }else{
                holder!!.itemView.findViewById<RadioButton>(R.id.manRadio).isChecked = true
            }
        }
    }
}
