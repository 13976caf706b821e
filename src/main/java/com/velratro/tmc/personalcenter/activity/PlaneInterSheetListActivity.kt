/*
 * Shows a scrollable list of international demand sheets, with pull-to-refresh and load-more from
 * SmartRefreshLayout. initView looks up the views, setViews sets the title, back button and
 * adapter, and initListener hooks both refresh callbacks to this activity. getData checks the
 * network first: it either hides the empty view and builds the request parameters in getdatas, or
 * shows the empty view with a no-network message. A refresh resets the page counter and a
 * load-more advances it, and each then calls getdatas again. Tapping a row opens
 * PlaneInterSheetDetailActivity with that row's orderno as the "orderno" extra.
 */
package com.velratro.tmc.personalcenter.activity

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseActivity
import com.velratro.tmc.personalcenter.bean.PlaneInternetSheetBean
import com.velratro.tmc.personalcenter.orderlist.OrderBean
import com.velratro.tmc.personalcenter.orderlist.OrderBeanViewBinder
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.DeviceUtils
import com.velratro.tmc.utils.SpUtil
import com.velratro.tmc.utils.interfaces.OnItemClick
import com.velratro.tmc.views.EmptyView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PlaneInterSheetListActivity : BaseActivity(), AdapterView.OnItemClickListener,
        OnRefreshListener, OnLoadMoreListener {

    /**
     * Assigned in initView; initListener dereferences it with !!, so initView must run before
     * initListener.
     */
    private var refreshLayout: SmartRefreshLayout? = null
    private var emptyView: EmptyView? = null

    private var sheetBean: PlaneInternetSheetBean? = null
    /**
     * 页码
     */
    private var pageNum = 1
    /**
     * 是否为加载更多
     */
    private var mIsLoadMore: Boolean = false
    private var mIsFirst: Boolean = false

    /**
     * The adapter is given this same items list in setViews, so whatever is added to items is what
     * the RecyclerView shows.
     */
    private var adapter: MultiTypeAdapter = MultiTypeAdapter()
    private var items: Items = Items()


    override fun getLayoutId(): Int {
        return R.layout.activity_plane_inter_sheet_list
    }

    override fun initView() {
        //搜索框
        val title_orderlist_search = findViewById<ImageView>(R.id.title_orderlist_search)
        //空白页
        emptyView = findViewById<View>(R.id.internet_order_list_empty) as EmptyView
        //下拉刷新布局
        refreshLayout = findViewById<View>(R.id.plane_internet_list_refresh) as SmartRefreshLayout

        title_orderlist_search.setVisibility(View.INVISIBLE)
    }

    override fun setViews() {
        findViewById<RadioGroup>(R.id.home_order_list_title_rg).setVisibility(View.GONE)
        findViewById<TextView>(R.id.home_order_list_title_tv).setVisibility(View.VISIBLE)
        findViewById<TextView>(R.id.home_order_list_title_tv).setText("国际需求单")
        findViewById<ImageView>(R.id.home_order_list_title_back).setOnClickListener { finish() }
        // Each OrderBean row is drawn by OrderBeanViewBinder; on click its t field is cast to
        // PlaneInternetSheetBean.ListBean, so each row must wrap a ListBean or the cast throws.
        adapter.register(OrderBean::class.java, OrderBeanViewBinder(object : OnItemClick<OrderBean>() {
            override fun onClick(t: OrderBean?, position: Int) {
                super.onClick(t, position)
                var intent = Intent(this@PlaneInterSheetListActivity, PlaneInterSheetDetailActivity::class.java);
                intent.putExtra("orderno", (t?.t as PlaneInternetSheetBean.ListBean).orderno)
                startActivity(intent)
            }
        }))
        adapter.items = items
        findViewById<RecyclerView>(R.id.interSheetRecyclerView).layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(R.id.interSheetRecyclerView).adapter = adapter;
    }

    override fun initListener() {

        refreshLayout!!.setOnRefreshListener(this)
        refreshLayout!!.setOnLoadMoreListener(this)

    }

    override fun getData() {
        // Without a connection nothing is requested, and the empty view shows the network prompt
        // instead.
        if (DeviceUtils.isNetworkConnected(context)) {
            emptyView!!.setVisibility(View.GONE)
            getdatas()
        } else {
            emptyView!!.setVisibility(View.VISIBLE)
            emptyView!!.setTvDesc("网络不给力，请检查您的网络")
        }
    }

    private fun getdatas() {

        val map = LinkedHashMap<String, String>();
        // The logged-in user is read from stored preferences; its companyid and id become cid and
        // loginuserid.
        val userBean = SpUtil.getObject(context, UserBean::class.java)

        map["cid"] = userBean.companyid.toString()
        map["loginuserid"] = userBean.id.toString()
        // The page number is sent as text, so pageNum 3 gives "3".
        map["pagenum"] = "" + pageNum
        map["pagesize"] = ""
    }


    override fun initData() {

    }

    /**
     * Reads the row straight from items by position, so the element there must itself be a
     * ListBean.
     */
    override fun onItemClick(parent: AdapterView<*>, view: View, position: Int, l: Long) {
        val intent = Intent(this, PlaneInterSheetDetailActivity::class.java);
        intent.putExtra("orderno", (items[position] as PlaneInternetSheetBean.ListBean).orderno)
        startActivity(intent)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always restarts from page 1 and clears the load-more flag.
        pageNum = 1
        mIsLoadMore = false
        mIsFirst = true
        getdatas()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // Advances one page per load-more: starting from 1, two calls leave pageNum at 3, and a
        // refresh resets it.
        pageNum++
        mIsLoadMore = true
        mIsFirst = true
        getdatas()

    }

}
