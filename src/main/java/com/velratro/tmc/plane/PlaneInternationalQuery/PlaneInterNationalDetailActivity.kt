/*
 * Shows the details of one international flight inquiry, identified by an order number passed in
 * the launching Intent. initData reads that number and binds each Items list to its own
 * MultiTypeAdapter, and initView registers one row binder per adapter and attaches each adapter to
 * its RecyclerView. getDatas requests the inquiry with that number, and loadDate refills the four
 * lists and sets visibility from the returned status and data. orderNo must be set before getDatas
 * runs, or the request is sent with null.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseActivity
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.net.DataManager
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemClick
import com.velratro.tmc.utils.kt.setTextWithVisibility
import com.velratro.tmc.utils.kt.textWithVisibility
import com.brilero.liubo.kt.setImageDrawableID

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_plane_inter_national_detail.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PlaneInterNationalDetailActivity : BaseActivity() {
    private var orderNo: String? = null

    /**
     * Each Items list is the backing store of the adapter with the matching name; loadDate clears
     * and refills these same instances, so they are never replaced.
     */
    var priceItems = Items()
    var priceRoutesItems = Items()

    var priceAdapter = MultiTypeAdapter()
    var priceRoutesAdapter = MultiTypeAdapter()

    var routesItems = Items()

    var routesAdapter = MultiTypeAdapter()


    var psgItems = Items()
    var psgAdapter = MultiTypeAdapter()

    override fun initData() {
        // Stays null if the extra is absent; the submit button then does nothing and the detail
        // request carries null.
        orderNo = intent.getStringExtra("orderno")

        priceAdapter.items = priceItems
        priceRoutesAdapter.items = priceRoutesItems

        routesAdapter.items = routesItems

        psgAdapter.items = psgItems
    }

    override fun initView() {
        priceAdapter.register(AirQuotationPrice::class.java, AirQuotationPriceViewBinder(object : OnItemClick<AirQuotationPrice>() {}))
        priceRoutesAdapter.register(AirQuotationRoute::class.java, AirQuotationRouteViewBinder(object : OnItemClick<AirQuotationRoute>() {}))

        routesAdapter.register(Route::class.java, PlaneInterRouteViewBinder(object : OnItemClick<Route>() {}))

        psgAdapter.register(UserBean::class.java, PlaneInterUserViewBinder(object : OnItemClick<UserBean>() {}))



        priceListView.layoutManager = LinearLayoutManager(this)
        priceRoutesListView.layoutManager = LinearLayoutManager(this)

        routesListView.layoutManager = LinearLayoutManager(this)

        psgsListView.layoutManager = LinearLayoutManager(this)


        priceListView.adapter = priceAdapter
        priceRoutesListView.adapter = priceRoutesAdapter

        routesListView.adapter = routesAdapter

        psgsListView.adapter = psgAdapter

    }

    override fun setViews() {
        // Opens the price list for this order only when an order number was received.
        submitBtn.setOnClickListener { orderNo?.let { PlaneInterNationalPriceListActivity.lunch(context, it) } }
    }

    override fun getData() {
        getDatas()

    }

    private fun getDatas() {
        DataManager.getAirInquiryDetail(orderNo)
                .subscribe(object : Observer<BaseResponseBean<PlaneInterNationalBean>> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    // Only a response status of 200 fills the screen; any other status, or a
                    // transport error, only shows a toast and leaves the views as they were.
                    override fun onNext(t: BaseResponseBean<PlaneInterNationalBean>) {
                        if (t.status == 200) {
                            loadDate(t.data)
                        } else {

                            Utils.toast("请求数据失败，请稍后再试")
                        }
                    }

                    override fun onError(e: Throwable) {
                        println("eeeee" + e)
                        Utils.toast("请求数据失败，请稍后再试")
                    }

                    override fun onComplete() {

                    }
                })
    }

    private fun loadDate(bean: PlaneInterNationalBean?) {

        // A null payload changes nothing on screen.
        if (bean != null) {
            // Maps the inquiry status to a header icon: 1 or 2, 3, 4 or 5, and 6 each get their
            // own drawable, and any other value gets an empty shape.
            var img = when (bean.status) {
                1, 2 -> R.drawable.order_list_status_to_be_quoted_top_ic
                3 -> R.drawable.order_list_status_to_be_confirmed_top_ic
                4, 5 -> R.drawable.order_list_status_completed_top_ic
                6 -> R.drawable.order_list_status_cancel_top_ic
                else -> R.drawable.shape_empty
            }

            statusImg.setImageDrawableID(img)

            // Status 3 is the only state that shows the bottom action area and the warning and
            // that hides the price card.
            bottomLayout.visibility = if (bean.status == 3) View.VISIBLE else View.GONE
            warningTv.visibility = if (bean.status == 3) View.VISIBLE else View.GONE

            priceCard.visibility = if (bean.status == 3) View.GONE else View.VISIBLE


            priceItems.clear()
            bean.prices?.let { priceItems.addAll(it) }
            priceAdapter.notifyDataSetChanged()

            // Combines both rules: the card stays visible only if it is not status 3 and the
            // prices list is not empty. With status 1 and two prices it shows; with status 1 and
            // no prices, or with status 3, it is hidden.
            priceCard.visibility = if (priceCard.visibility == View.VISIBLE) {
                if (priceItems.isEmpty()) View.GONE else View.VISIBLE
            } else View.GONE

            orderNoTv.setTextWithVisibility("订单编号：" + bean.orderno)


            // Only the first quotation feeds the validity, luggage and change/refund texts; with
            // none, empty text is passed so the same helpers decide their state.
            if (bean.quotations != null && bean.quotations!!.size > 0) {
                priceClosingDateTv.setTextWithVisibility("报价单有效期：" + bean.quotations!![0].loseTime)
                luggageTv.setTextWithVisibility("行李额：" + bean.quotations!![0].luggage)
                tuigaiqianTv.textWithVisibility(bean.quotations!![0].changesRefunds, tuigaiqianLayout)
            } else {
                priceClosingDateTv.setTextWithVisibility("")
                luggageTv.setTextWithVisibility("")
                tuigaiqianTv.textWithVisibility("", tuigaiqianLayout)
            }


            freightSpaceTv.setTextWithVisibility(CabinClasses.getBerth(bean.freightSpace))
            // Only 0 maps to the first label; any other value maps to the second.
            isLineTv.setTextWithVisibility(if (bean.isLine == 0) "否" else "是")
            closingDateTv.setTextWithVisibility(bean.closingDate)
            contactsNameTv.setTextWithVisibility(bean.name)
            contactsPhoneTv.setTextWithVisibility(bean.phone)
            contactsEmailTv.setTextWithVisibility(bean.email)
            remarkTv.setTextWithVisibility(bean.remark)

            val quotations = bean.quotations
            // When quotations exist, the price rows from the first quotation replace those taken
            // from bean.prices above, and the card's visibility is not recomputed.
            if (quotations != null && quotations.isNotEmpty()) {

                priceItems.clear()
                quotations[0].prices?.let { priceItems.addAll(it) }
                priceAdapter.notifyDataSetChanged()

                priceRoutesItems.clear()
                quotations[0].routes?.let { priceRoutesItems.addAll(it) }
            }


            routesItems.clear()
            bean.routes?.let { routesItems.addAll(it) }

            psgItems.clear()
            bean.passengers?.let { psgItems.addAll(it) }

            // These three adapters are notified once, after all their lists have been refilled.
            routesAdapter.notifyDataSetChanged()
            psgAdapter.notifyDataSetChanged()
            priceRoutesAdapter.notifyDataSetChanged()

            psgCard.visibility = if (psgItems.isEmpty()) View.GONE else View.VISIBLE
            // Reads the text that setTextWithVisibility just applied, so an empty remark hides the
            // whole card.
            remarkCard.visibility = if (remarkTv.text.isEmpty()) View.GONE else View.VISIBLE

        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_plane_inter_national_detail
    }

}
