/*
 * Shows the quotations returned for one international flight inquiry order and lets the user pick
 * one of them. The order number comes in through the "orderno" extra set by lunch, is read in
 * initData, and getData then uses it to fetch the quotations into the shared items list. Tapping a
 * row makes it the only checked quotation. The submit button's listener is given this activity,
 * and getSelectOrderNo reports the checked quotation's order number. getData depends on orderNo
 * having been set by initData first.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager

import com.velratro.tmc.R
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.base.mvp.MvpActivity
import com.velratro.tmc.base.mvp.Presenter
import com.velratro.tmc.net.DataManager
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemClick

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_plane_inter_national_price_list.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PlaneInterNationalPriceListActivity : MvpActivity<PlaneInternationalContrast.V>() {

    /**
     * The one list shared by the adapter, the fetch callback and the click handler; they all
     * change it in place and then refresh the adapter.
     */
    var items = Items()
    var adapter = MultiTypeAdapter()
    /**
     * Stays empty until initData reads the intent extra.
     */
    var orderNo:String=""

    companion object {
        /**
         * The "orderno" key must match the one initData reads.
         */
        fun lunch(context:Context, orderNo :String){
            var intent=Intent(context,PlaneInterNationalPriceListActivity::class.java)
            intent.putExtra("orderno",orderNo)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plane_inter_national_price_list
    }

    override fun createPresenter(): ArrayList<out Presenter<PlaneInternationalContrast.V>> {
        return arrayListOf()
    }

    override fun initListener() {
        super.initListener()
        submitBtn.setOnClickListener(SubmitClickListener(this))
    }

    /**
     * Returns the orderno of the first checked quotation. Returns an empty string if no quotation
     * is checked or that quotation's orderno is null.
     */
    internal fun getSelectOrderNo(): String {
        for ((index, item) in items.withIndex()) {
            if (item is AirQuotation) {
                val airQuotation = item as AirQuotation
                if (airQuotation.check)
                    return airQuotation.orderno ?: ""
            }
        }
        return ""
    }


    override fun initView() {
        super.initView()
        adapter.register(AirQuotation::class.java, AirQuotationPriceListViewBinder(object : OnItemClick<AirQuotation>() {
            override fun onClick(t: AirQuotation?, position: Int) {
                super.onClick(t, position)
                // A quotation with status 3 cannot be selected, so tapping it leaves the current
                // choice alone. Otherwise every AirQuotation gets check set to whether its index
                // is the tapped one. For example, tapping position 2 of four rows unchecks rows 0,
                // 1 and 3.
                if (items[position] is AirQuotation && (items[position] as AirQuotation).status !=3) {
                    for ((index, item) in items.withIndex()){
                        if(item is AirQuotation){
                            item.check=(index==position)
                        }
                    }
                }
                // Redraws every row so the row that was checked before also shows as unchecked.
                adapter.notifyDataSetChanged()
            }

        }))
        priceListView.layoutManager=(LinearLayoutManager(this))
        priceListView.adapter=adapter
    }


    override fun initData() {
        orderNo = intent.getStringExtra("orderno").toString()
        // The adapter holds this same Items object, so later clear and addAll calls show up after
        // a notify.
        adapter.items = items
    }

    override fun getData() {
        DataManager.getAirInquiryFindQuotation(orderNo).subscribe(object : Observer<BaseResponseBean<ArrayList<AirQuotation>>> {
            override fun onComplete() {

            }
            override fun onSubscribe(d: Disposable) {
            }
            override fun onNext(t: BaseResponseBean<ArrayList<AirQuotation>>) {
                // Clearing first replaces the old quotations rather than adding to them, so a
                // second fetch does not duplicate rows.
                items.clear()
                items.addAll(t.data)
                adapter.notifyDataSetChanged()
            }
            // On failure the rows already shown stay as they are, and only a toast is shown.
            override fun onError(e: Throwable) {
                Utils.toast("确认报价方案失败，可能是改方案已失效")
            }
        })
    }


}
