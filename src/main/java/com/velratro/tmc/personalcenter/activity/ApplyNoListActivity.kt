/*
 * Shows a paged list of trip applications from the server, with pull-to-refresh, load-more, a
 * personal or all scope switch and filters returned by ApplyFilterActivity. initData reads the
 * stored UserBean to set mType, and setViews uses mType to choose between the scope radio group
 * and a fixed title. setViews also wires the adapter so that each row opens ApplyNoDetailActivity.
 * Every load goes through getdatas, which sends the current scope, filters and page and then
 * either replaces or appends rows. Callers must set pageNum, mIsLoadMore and mIsFirst before
 * calling getdatas, because the reply and failure handlers read those shared fields.
 */
package com.velratro.tmc.personalcenter.activity

import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import android.widget.AdapterView
import android.widget.RadioButton
import android.widget.RadioGroup

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseActivity
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.common.bean.RequestApplyNoListBean
import com.velratro.tmc.net.RxObserver
import com.velratro.tmc.net.RxRetrofitManager
import com.velratro.tmc.personalcenter.bean.trip.CrmAppform
import com.velratro.tmc.personalcenter.bean.trip.CrmAppformModel
import com.velratro.tmc.personalcenter.orderlist.OrderBean
import com.velratro.tmc.personalcenter.orderlist.OrderBeanViewBinder
import com.velratro.tmc.personalcenter.orderlist.orderBeanFrom
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.AppUtils
import com.velratro.tmc.utils.CommonRequestParams
import com.velratro.tmc.utils.DeviceUtils
import com.velratro.tmc.utils.MUtils
import com.velratro.tmc.utils.SPUtils
import com.velratro.tmc.utils.SpUtil
import com.velratro.tmc.utils.interfaces.OnItemClick
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_apply_no_list.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * Acts as the refresh and load-more listener for car_order_list_refresh; both callbacks only
 * adjust paging state and call getdatas.
 */
class ApplyNoListActivity : BaseActivity(), OnRefreshListener, OnLoadMoreListener, AdapterView.OnItemClickListener {

    private var adapter: MultiTypeAdapter = MultiTypeAdapter()

    private var items = Items()
    /**
     * The 1-based page to request. onLoadMore raises it, while refresh, a scope change and a new
     * filter reset it to 1. A failed load-more lowers it again.
     */
    private var pageNum: Int = 1
    private val pageSize: Int = 10
    private var from: String? = null
    /**
     * Sent to the server as the scope, either "per" or "all". The radio group sets it together
     * with mLevel and tag.
     */
    private var queryType: String = "per"
    /**
     * This field and the filter fields below start empty or null and are only filled by
     * onActivityResult. Each request sends them as they stand, so a filter stays applied across
     * refresh and paging.
     */
    private var dataType: String = ""
    private var mType: Int = 0// 0,普通人员；1,经理，或者员工
    private var mLevel: String = "geren"
    private var tag: String = "persion"
    /**
     * Only passed to MUtils.setErrorState on failure; every load path sets it to true except the
     * filter result.
     */
    private var mIsFirst: Boolean = false
    /**
     * Decides whether a reply appends rows and ends a load-more, or clears the rows and ends a
     * refresh.
     */
    private var mIsLoadMore: Boolean = false
    private var ranb: RequestApplyNoListBean? = null

    private var startTime: String? = null
    private var endTime: String? = null
    private var approvalno: String? = null
    private var empname: String? = null
    private var approvalempname: String? = null
    private var approvestatus: Int? = null

    override fun getLayoutId(): Int = R.layout.activity_apply_no_list

    override fun initData() {

        from = intent.getStringExtra("from")
        val userBean: UserBean? = SpUtil.getObject(context, UserBean::class.java)
        // Any level other than "geren" gets mType 1, which enables the switch to the all scope.
        if (userBean!!.level != "geren") {//普通组织织级别的
            mType = 1
        }
    }

    override fun setViews() {
        // Users with mType 0 cannot change scope, so queryType stays "per" for them.
        if (mType == 0) {
            home_order_list_title_rg!!.visibility = View.GONE
            home_order_list_title_tv!!.visibility = View.VISIBLE
        } else {
            home_order_list_title_rg!!.visibility = View.VISIBLE
            home_order_list_title_tv!!.visibility = View.GONE
        }

        findViewById<View>(com.haijing.tmc.R.id.home_order_list_title_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                this@ApplyNoListActivity.finish()
            }
        })

        adapter.setItems(items)
        // Each row is an OrderBean whose t is cast to CrmAppform.ItemsModel. Its approvalno is
        // passed as "orderNo" together with "listApprove" set to true.
        adapter.register(OrderBean::class.java, OrderBeanViewBinder(object : OnItemClick<OrderBean>() {
            override fun onClick(t: OrderBean?, position: Int) {
                super.onClick(t, position)
                var intent = Intent(this@ApplyNoListActivity.context, ApplyNoDetailActivity::class.java)
                intent.putExtra("orderNo", (t?.t as CrmAppform.ItemsModel).approvalno)
                intent.putExtra("listApprove", true)
                startActivity(intent)
            }
        }))
        carOrderRecyclerView.layoutManager = LinearLayoutManager(context)
        carOrderRecyclerView.adapter = adapter
    }

    override fun initView() {

    }

    override fun initListener() {

        // The handler walks every child as a RadioButton, colours the checked one and greys the
        // rest. Child index 0 selects the personal scope, and any other index selects all. Only
        // the checked child triggers a load.
        home_order_list_title_rg.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {

                val count = group.childCount
                for (i in 0..count - 1) {
                    val rb = group.getChildAt(i) as RadioButton
                    if (group.getChildAt(i).id == checkedId) {
                        rb.isChecked = true
                        rb.setTextColor(Color.parseColor("#D21478"))
                        if (i == 0) {
                            mLevel = "geren"
                            tag = "persion"
                            queryType = "per"
                        } else {
                            tag = "all"
                            mLevel = "all"
                            queryType = "all"
                        }
                        // Paging is reset before the fetch so the reply replaces the rows instead
                        // of adding to them.
                        pageNum = 1
                        mIsFirst = true
                        mIsLoadMore = false
                        getdatas()
                    } else {
                        rb.isChecked = false
                        rb.setTextColor(Color.parseColor("#383F4F"))
                    }

                }
            }
        })

        car_order_list_refresh.setOnRefreshListener(this)
        car_order_list_refresh.setOnLoadMoreListener(this)

        title_orderlist_search.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The filter screen's answer arrives in onActivityResult under FILTER_RCODE.
                startActivityForResult(Intent(this@ApplyNoListActivity, ApplyFilterActivity::class.java), FILTER_RCODE)
            }
        })


    }

    companion object {
        private const val FILTER_RCODE = 231
    }

    /**
     * Without a network connection no request is made and the list stays as it is.
     */
    override fun getData() {
        if (DeviceUtils.isNetworkConnected(context)) {
            getdatas()
        }
    }

    /**
     * User id and company id come from the stored UserBean, and the company code comes from the
     * "cardnum" preference, which defaults to empty.
     */
    private fun getdatas() {
        val userBean: UserBean? = SpUtil.getObject(context, UserBean::class.java)
        var companyCode: String = SPUtils.get(context, "cardnum", "") as String

        var item: CrmAppformModel = CrmAppformModel()
        item.dataType = dataType
        item.startTime = startTime
        item.endTime = endTime
        item.queryType = queryType
        item.pageNum = pageNum
        item.pageSize = pageSize
        item.loginuserid = userBean!!.id.toString()
        item.cid = userBean.companyid.toString()
        item.companycode = companyCode
        item.approvestatus = approvestatus
        item.approvalempname = approvalempname
        item.empname = empname
        item.approvalno = approvalno
        val json = AppUtils.dataToJson(item)
        // The sign is computed over this exact JSON string, so the model must be complete before
        // serialising.
        val sign = CommonRequestParams.getSign(json)
        val manager = RxRetrofitManager.getInstance()
        // The request runs on the io scheduler and its callbacks run on the main thread, so the
        // handlers can touch items and views directly.
        manager.getApiService().getTripApplyList(json, "xinglvand", sign)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : RxObserver<BaseResponseBean<CrmAppform>>(this@ApplyNoListActivity, false) {
                    override fun onSuccess(response: BaseResponseBean<CrmAppform>) {
                        val appData = response.data
                        // A reply without data ends the refresh or load-more as failed.
                        if (appData == null || appData.getItems() == null) {
                            onFailed(response)
                            return
                        }
                        if (appData != null) {
                            val list = appData.getItems()
                            if (list != null) {
                                if (list.size > 0) {
                                    // For example, a first page with 10 rows and isHasNext true
                                    // clears the list, adds 10 rows and keeps load-more enabled. A
                                    // later page with isHasNext false is appended and marks no
                                    // more data.
                                    if (mIsLoadMore) {
                                        car_order_list_refresh!!.finishLoadMore(200, true, !appData.isHasNext)
                                    } else {
                                        car_order_list_refresh!!.finishRefresh(200, true, null)
                                        car_order_list_refresh.setNoMoreData(!appData.isHasNext)
                                        items.clear()
                                    }

                                    // Server items are wrapped by orderBeanFrom so that the binder
                                    // registered for OrderBean renders them.
                                    for (a in appData.getItems()) {
                                        items.add(orderBeanFrom(a))
                                    }
                                    adapter.notifyDataSetChanged()
                                } else if (!mIsLoadMore) {
                                    // a first page with nothing (e.g. a filter that matches
                                    // nothing) empties the list
                                    car_order_list_refresh!!.finishRefresh(200, true, null)
                                    items.clear()
                                    adapter.notifyDataSetChanged()
                                } else {
                                    // an empty next page ends loading more and keeps the rows
                                    car_order_list_refresh!!.finishLoadMore(200, true, true)
                                }
                          }
                        }
                    }

                    override fun onFailed(response: BaseResponseBean<CrmAppform>) {
                        // Failures and thrown errors are handled the same way, using the current
                        // paging flags; a failed load-more asks for the same page next time.
                        MUtils.setErrorState(pageNum, mIsFirst, null, mIsLoadMore, car_order_list_refresh)
                        if (mIsLoadMore && pageNum > 1) pageNum--
                    }

                    override fun onErrors(e: Throwable) {
                        MUtils.setErrorState(pageNum, mIsFirst, null, mIsLoadMore, car_order_list_refresh)
                        // For example, a load-more that raised pageNum from 2 to 3 and then fails
                        // sets it back to 2, so the next pull asks for page 3 again.
                        if (mIsLoadMore && pageNum > 1) pageNum--
                    }
                })

    }

    /**
     * Starts over at page 1 and replaces the rows once the reply arrives.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        pageNum = 1
        mIsLoadMore = false
        mIsFirst = true
        getdatas()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The next page is chosen before the call is made. The failure handlers undo this step.
        pageNum++
        mIsLoadMore = true
        mIsFirst = true
        getdatas()

    }


    /**
     * Reads approvalno from the entry at position in items and opens the detail screen with the
     * same extras as the row click in setViews.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        var intent = Intent(this@ApplyNoListActivity, ApplyNoDetailActivity::class.java)
        intent.putExtra("orderNo", (items[position] as CrmAppform.ItemsModel).approvalno)
        intent.putExtra("listApprove", true)
        startActivity(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 222 applies new criteria; any other result leaves the current filters
        // untouched.
        if (requestCode == FILTER_RCODE && resultCode == 222) {
            dataType = data!!.getStringExtra("datetype")
            startTime = data.getStringExtra("createStartTime")
            endTime = data.getStringExtra("createEndTime")
            approvalno = data.getStringExtra("tripApplyNo")
            empname = data.getStringExtra("applyPerson")
            approvalempname = data.getStringExtra("tripPerson")
            // An empty or missing "approvestate" clears the status filter, and otherwise the value
            // is parsed as an Int.
            approvestatus = if (TextUtils.isEmpty(data.getStringExtra("approvestate"))) null
            else Integer.parseInt(data.getStringExtra("approvestate"))
            // a new filter starts again at page 1
            pageNum = 1
            mIsLoadMore = false
            getdatas()
        }
    }


}
