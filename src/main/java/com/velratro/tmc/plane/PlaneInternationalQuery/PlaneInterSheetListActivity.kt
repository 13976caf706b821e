/*
 * Shows a paged list of international requirement sheets loaded through
 * DataManager.getAirInquiryList, with pull-to-refresh and load-more driven by a
 * SmartRefreshLayout. initView caches the empty view and refresh layout that every later callback
 * dereferences with !!, so it has to run before any request or listener setup. getData checks
 * connectivity, and onRefresh and onLoadMore set the page and mode flags, before each of them
 * calls getdatas. That request posts the page number together with the company and user ids of the
 * stored UserBean. Its onNext either replaces or extends the shared items list that backs the
 * adapter. Tapping a row opens a detail screen keyed by the row's orderno.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.AdapterView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseActivity
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.common.PageResult
import com.velratro.tmc.net.DataManager
import com.velratro.tmc.personalcenter.activity.PlaneInterSheetDetailActivity
import com.velratro.tmc.personalcenter.bean.PlaneInternetSheetBean
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.DeviceUtils
import com.velratro.tmc.utils.MUtils
import com.velratro.tmc.utils.SpUtil
import com.velratro.tmc.utils.interfaces.OnItemClick
import com.velratro.tmc.views.EmptyView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_plane_inter_sheet_list.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PlaneInterSheetListActivity : BaseActivity(), AdapterView.OnItemClickListener, OnRefreshListener, OnLoadMoreListener {
    private var emptyView: EmptyView? = null
    private var mIsFirst: Boolean = false
    private var mIsLoadMore: Boolean = false
    /**
     * Assigned in initView; every refresh or load-more completion goes through this reference.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    /**
     * One-based page sent as pgnum: onRefresh resets it to 1, onLoadMore increments it before the
     * request, and onError rolls a failed load-more back.
     */
    private var pageNum = 1
    /**
     * This adapter and the items list below are wired together in setViews, so adding to or
     * clearing items followed by notifyDataSetChanged is how the list changes.
     */
    private var adapter = MultiTypeAdapter()
    private var items = Items()
    /**
     * Holds the latest request subscription so onDestroy can dispose it. Each new request
     * overwrites it.
     */
    private var disposable: Disposable? = null
    override fun getLayoutId(): Int {
        return R.layout.activity_plane_inter_sheet_list
    }
    override fun initView() {
        title_orderlist_add.visibility = View.VISIBLE
        title_orderlist_search.visibility = View.GONE
        emptyView = internet_order_list_empty as EmptyView
        refreshLayout = plane_internet_list_refresh as SmartRefreshLayout
    }
    override fun setViews() {
        home_order_list_title_rg.visibility = View.GONE
        home_order_list_title_tv.visibility = View.VISIBLE
        home_order_list_title_tv.text = "国际需求单"
        home_order_list_title_back.setOnClickListener {
            finish()
        }
        title_orderlist_add.setOnClickListener {
            startActivity(Intent(this,PlaneInternationalSheetQueryActivity::class.java))
        }

        // A tapped PlaneInterNationalBean row opens PlaneInterNationalDetailActivity with its
        // orderno. Because t is nullable, the extra can be null.
        adapter.register(PlaneInterNationalBean::class.java,PlaneInterNationalBeanViewBinder(object :OnItemClick<PlaneInterNationalBean>(){
            override fun onClick(t: PlaneInterNationalBean?, position: Int) {
                super.onClick(t, position)
                val intent = Intent(this@PlaneInterSheetListActivity, PlaneInterNationalDetailActivity::class.java)
                intent.putExtra("orderno", t?.orderno)
                startActivity(intent)
            }
        }))
        // Shares the same Items instance rather than a copy, which is why onNext mutates items
        // directly.
        adapter.items= items
        interSheetRecyclerView.layoutManager= LinearLayoutManager(context)
        interSheetRecyclerView.adapter=adapter

    }
    override fun initData() {

    }

    override fun initListener() {
        // The activity itself implements both listener interfaces, so a pull or a scroll to the
        // end lands in onRefresh or onLoadMore.
        refreshLayout!!.setOnRefreshListener(this)
        refreshLayout!!.setOnLoadMoreListener(this)

    }

    override fun getData() {
        // When offline, no request is made and the empty view shows a network message instead.
        if (DeviceUtils.isNetworkConnected(context)) {
            emptyView!!.visibility = View.GONE
            getdatas()
        } else {
            emptyView!!.visibility = View.VISIBLE
            emptyView!!.setTvDesc("网络不给力，请检查您的网络")
        }

    }
    private fun getdatas() {
        println("eeee111")
        val map = LinkedHashMap<String, String>()
        // user!! throws if no UserBean has been stored, so this request assumes a logged-in user.
        var user = SpUtil.getObject<UserBean>(context, UserBean::class.java)
        map.put("cid", user!!.companyid.toString())
        map.put("loginuserid", user.id.toString())
        map.put("pgnum", "" + pageNum.toString())
        map.put("pagesize", "")
        DataManager.getAirInquiryList(map)
            .subscribe (object : Observer<BaseResponseBean<PageResult<PlaneInterNationalBean>>> {
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }

                override fun onNext(t: BaseResponseBean<PageResult<PlaneInterNationalBean>>) {
                    print("eeee222")
                    if (t.status == 200) {
                        // A null items list counts as zero, so it takes the empty branch rather
                        // than failing.
                        if (t.data.items?.size?:0 > 0) {
                            emptyView!!.visibility = View.GONE
                            if (mIsLoadMore) {
                                // The third argument marks that no more data remains: when hasNext
                                // is false, the footer stops offering further loads. The !! throws
                                // if hasNext is null.
                                refreshLayout!!.finishLoadMore(200, true, !t.data.hasNext!!)
                            } else {
                                refreshLayout!!.finishRefresh(200, true, null)
                                refreshLayout!!.setNoMoreData(!t.data.hasNext!!)
                                // Clearing happens before addAll, so a refresh replaces the list
                                // while a load-more appends to it.
                                items.clear()
                            }
                            items.addAll(t.data.items!!)
                            adapter.notifyDataSetChanged()
                        } else {
                            // An empty load-more page ends paging with noMoreData true and keeps
                            // the rows already shown. The empty view below is still made visible
                            // in both modes.
                            if (mIsLoadMore) {
                                refreshLayout!!.finishLoadMore(200, true, true)
                            } else {
                                refreshLayout!!.finishRefresh(200, true, null)
                                items.clear()
                                adapter.notifyDataSetChanged()
                            }
                            emptyView!!.visibility = View.VISIBLE
                            emptyView!!.setTvDesc("暂无国际需求单~~")
                        }
                    } else {
                        MUtils.setErrorState(pageNum, mIsFirst, emptyView, mIsLoadMore, refreshLayout)
                    }
                }

                override fun onError(e: Throwable) {
                    print("eeee$e")
                    MUtils.setErrorState(pageNum, mIsFirst, emptyView, mIsLoadMore, refreshLayout)
                    // Undoing the increment makes the next load-more request the same page again:
                    // a failed page 3 returns pageNum to 2, and the following onLoadMore asks for
                    // 3.
                    if (mIsLoadMore && pageNum > 1) {
                        pageNum--
                    }
                }

                override fun onComplete() {

                }
            })
    }
    override fun onDestroy() {
        // Disposing stops onNext and onError from touching the views after the activity is
        // destroyed.
        disposable?.dispose()
        super.onDestroy()
    }

    /**
     * Reads orderno from the item at position through a cast to PlaneInternetSheetBean.ListBean
     * and opens PlaneInterSheetDetailActivity with it.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val intent = Intent(this@PlaneInterSheetListActivity, PlaneInterSheetDetailActivity::class.java)
        intent.putExtra("orderno", (items[position] as PlaneInternetSheetBean.ListBean).orderno)
        startActivity(intent)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts from page 1 in replace mode.
        pageNum = 1
        mIsLoadMore = false
        mIsFirst = true
        getdatas()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page advances before the request is made, so getdatas sends the next page number.
        pageNum++
        mIsLoadMore = true
        mIsFirst = true
        getdatas()
    }
}
