/*
 * Shows paged order lists in a ViewPager whose pages are plain views built by the inner Page
 * class, not fragments. setViews picks the tabs from the order type and installs a PagerAdapter
 * that asks each Page for its cached view. The first time a Page's view is built, it loads page 1
 * itself. The personal/all switch and getData reload every Page, but a Page with no view yet
 * ignores the call. toOrderBean parses each JSON row into the bean for the current type, and open
 * maps that bean back to its detail screen.
 */
package com.velratro.tmc.personalcenter.activity

import android.content.Intent
import android.graphics.Color
import android.support.design.widget.TabLayout
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseActivity
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.bean.OrderListBean
import com.velratro.tmc.hotel.activity.HotelOrderDetailActivity
import com.velratro.tmc.hotel.bean.newbean.HotelOrderDetail
import com.velratro.tmc.net.DataManager
import com.velratro.tmc.net.RxObserver
import com.velratro.tmc.personalcenter.orderlist.OrderBean
import com.velratro.tmc.personalcenter.orderlist.OrderBeanViewBinder
import com.velratro.tmc.personalcenter.orderlist.orderBeanFrom
import com.velratro.tmc.plane.activity.PlaneAlterDetailActivity
import com.velratro.tmc.plane.activity.PlaneOrderDetailActivity
import com.velratro.tmc.plane.bean.PlaneOrderListBean
import com.velratro.tmc.train.activity.AlterOrderDetailActivity
import com.velratro.tmc.train.activity.TrainOrderDetailActivity
import com.velratro.tmc.train.activity.TrainReturnDetailActivity
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.MUtils
import com.velratro.tmc.utils.SpUtil
import com.velratro.tmc.utils.interfaces.OnItemClick
import com.velratro.tmc.views.EmptyView
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

/**
 * The user's plane, train or hotel orders (extra "class": "air", "train" or "hotel"), one tab per
 * order kind (all, refunds, changes, unused) and, for users who may see the company's orders, a
 * personal/all switch. Each page loads from the server in pages of 10; a row opens its order.
 */
class OrderListActivity : BaseActivity() {

    lateinit var tabLayout: TabLayout
    lateinit var homeOrderListTitleBack: ImageView
    lateinit var homeOrderListTitleTv: TextView
    lateinit var titleOrderlistLeft: RadioButton
    lateinit var titleOrderlistRight: RadioButton
    lateinit var homeOrderListTitleRg: RadioGroup
    lateinit var titleOrderlistSearch: ImageView
    lateinit var titleOrderlistAdd: ImageView
    lateinit var homeOrderListNormal: TextView
    lateinit var homeOrderListRetrun: TextView
    lateinit var homeOrderListAlter: TextView
    lateinit var homeOrderListNoUsed: TextView
    lateinit var homeOrderListIndicator: View
    lateinit var homeOrderListTabFl: FrameLayout
    lateinit var homeOrderListVp: ViewPager
    lateinit var activityHomeOrderList: LinearLayout

    /**
     * Order kind from the intent; it picks the title, the tabs, the request and the bean class
     * rows are parsed into.
     */
    private var type = "air"
    /**
     * "per" asks for the user's own orders and "all" for the company's; it is read at each request
     * and changed only by the title switch.
     */
    private var queryType = "per"
    /**
     * One Page per tab, filled once in setViews; the pager, the tab strip and every reload use
     * this list.
     */
    private val pages = ArrayList<Page>()

    override fun getLayoutId(): Int = R.layout.activity_home_order_list

    override fun initData() {
        // A missing extra gives "air", and any value other than "train" or "hotel" is later
        // handled as plane orders.
        type = intent.getStringExtra("class") ?: "air"
    }

    override fun initView() {
    }

    override fun setViews() {
        homeOrderListTitleTv.text = when (type) {
            "train" -> "火车票订单"
            "hotel" -> "酒店订单"
            else -> "机票订单"
        }
        val user = SpUtil.getObject(context, UserBean::class.java)
        // A stored user whose level is anything but "geren" gets the switch instead of the plain
        // title; with no stored user the plain title shows.
        val company = user != null && user.level != "geren"
        homeOrderListTitleRg.visibility = if (company) View.VISIBLE else View.GONE
        homeOrderListTitleTv.visibility = if (company) View.GONE else View.VISIBLE
        titleOrderlistSearch.visibility = View.GONE
        titleOrderlistAdd.visibility = View.GONE

        val tabs = when (type) {
            "air" -> listOf("全部", "退票", "改签", "未使用")
            "train" -> listOf("全部", "退票", "改签")
            else -> listOf("全部")
        }
        // The index becomes the tab argument of DataManager.getOrderList, so reordering titles
        // changes what each tab requests.
        tabs.forEachIndexed { index, title -> pages.add(Page(index, title)) }
        homeOrderListVp.adapter = object : PagerAdapter() {
            override fun getCount(): Int = pages.size
            // instantiateItem returns the page view itself as the key, so a view matches only by
            // identity.
            override fun isViewFromObject(view: View, o: Any): Boolean = view === o
            override fun getPageTitle(position: Int): CharSequence = pages[position].title
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                // Page.view returns the same cached view on later calls, so a page removed in
                // destroyItem comes back with its rows and paging.
                val view = pages[position].view(container)
                container.addView(view)
                return view
            }

            override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
                container.removeView(o as View)
            }
        }
        // A limit equal to the page count keeps every page alive, so each view is built and its
        // first load sent when the pager first populates, not when its tab is opened.
        homeOrderListVp.offscreenPageLimit = pages.size
        tabLayout.setupWithViewPager(homeOrderListVp)
        // With a single tab, as for hotel orders, the strip is hidden.
        tabLayout.visibility = if (pages.size > 1) View.VISIBLE else View.GONE
    }

    override fun initListener() {
        homeOrderListTitleBack.setOnClickListener { finish() }
        homeOrderListTitleRg.setOnCheckedChangeListener { _, checkedId ->
            queryType = if (checkedId == R.id.title_orderlist_right) "all" else "per"
            titleOrderlistLeft.setTextColor(Color.parseColor(if (queryType == "per") "#D21478" else "#383F4F"))
            titleOrderlistRight.setTextColor(Color.parseColor(if (queryType == "all") "#D21478" else "#383F4F"))
            // Reloading every page, not just the visible one, keeps all tabs on the same query
            // type.
            pages.forEach { it.reload() }
        }
    }

    override fun getData() {
        // Pages whose view is not built yet skip this and load themselves when view first runs.
        pages.forEach { it.reload() }
    }

    /** Opens the order of a row. */
    private fun open(bean: OrderBean) {
        val origin = bean.t
        // The branch is chosen by the class of the wrapped bean, not by type; a bean of any other
        // class opens nothing.
        val intent = when (origin) {
            is PlaneOrderListBean.ListBean -> Intent(this,
                    if (origin.orderType == "改签单") PlaneAlterDetailActivity::class.java else PlaneOrderDetailActivity::class.java)
                    .putExtra("orderNo", origin.orderno)
            is OrderListBean.ListBean -> Intent(this, when (origin.orderType) {
                "改签单" -> AlterOrderDetailActivity::class.java
                "退票单" -> TrainReturnDetailActivity::class.java
                else -> TrainOrderDetailActivity::class.java
            })
                    .putExtra("orderNo", origin.orderno)
            is HotelOrderDetail -> Intent(this, HotelOrderDetailActivity::class.java)
                    .putExtra("orderNo", origin.orderNo).putExtra("tag", "per")
            else -> return
        }
        startActivity(intent)
    }

    /** One tab: its list, paging and empty state. */
    private inner class Page(val tab: Int, val title: String) {
        /**
         * Null until the pager first asks for the view; reload returns while it is null because
         * refresh and empty are not set yet.
         */
        private var root: View? = null
        private lateinit var refresh: SmartRefreshLayout
        private lateinit var empty: EmptyView
        private val items = Items()
        private val adapter = MultiTypeAdapter()
        /**
         * Last page applied successfully; load-more asks for pageNum + 1.
         */
        private var pageNum = 1
        private var loaded = false

        fun view(container: ViewGroup): View {
            // Returning the cached view keeps rows, paging and listeners when the pager asks
            // again.
            root?.let { return it }
            val v = LayoutInflater.from(container.context).inflate(R.layout.fragment_order_list_page, container, false)
            refresh = v.findViewById<SmartRefreshLayout>(R.id.order_list_page_refresh)!!
            empty = v.findViewById<EmptyView>(R.id.order_list_page_empty)!!
            val rv = v.findViewById<RecyclerView>(R.id.order_list_page_rv)!!
            adapter.register(OrderBean::class.java, OrderBeanViewBinder(object : OnItemClick<OrderBean>() {
                override fun onClick(t: OrderBean?) {
                    if (t != null) open(t)
                }
            }))
            adapter.items = items
            rv.layoutManager = LinearLayoutManager(container.context)
            rv.adapter = adapter
            refresh.setOnRefreshListener { reload() }
            refresh.setOnLoadMoreListener { load(pageNum + 1) }
            root = v
            if (!loaded) reload()
            return v
        }

        fun reload() {
            if (root == null) return
            loaded = true
            load(1)
        }

        private fun load(page: Int) {
            // Asks for 10 rows of the given page for this tab, using the activity's type and
            // queryType at the moment of the call.
            DataManager.getOrderList(type, tab, queryType, page, 10)
                    .subscribe(object : RxObserver<BaseResponseBean<JsonObject>>(this@OrderListActivity, false) {
                        override fun onSuccess(bean: BaseResponseBean<JsonObject>) {
                            val data = bean.data
                            val list = data?.getAsJsonArray("list")
                            // A missing data object or hasNextPage counts as no next page, which
                            // turns load-more off.
                            val hasNext = data?.get("hasNextPage")?.asBoolean ?: false
                            // Page 1 replaces the rows and ends the pull-to-refresh; later pages
                            // append and end the load-more. Both pass the no-more-data state taken
                            // from hasNextPage.
                            if (page == 1) {
                                items.clear()
                                refresh.finishRefresh(200, true, null)
                                refresh.setNoMoreData(!hasNext)
                            } else {
                                refresh.finishLoadMore(200, true, !hasNext)
                            }
                            // A missing list adds nothing; on page 1 the rows were already
                            // cleared, so the empty view shows.
                            list?.forEach { items.add(toOrderBean(it.asJsonObject)) }
                            // Only a success moves pageNum, so after a failed load-more the next
                            // attempt asks for the same page again.
                            pageNum = page
                            adapter.notifyDataSetChanged()
                            if (items.isEmpty()) {
                                empty.setTvDesc("暂无订单")
                                empty.visibility = View.VISIBLE
                            } else {
                                empty.visibility = View.GONE
                            }
                        }

                        override fun onFailed(bean: BaseResponseBean<JsonObject>) {
                            // A failure leaves items untouched; only MUtils.setErrorState reacts,
                            // given the page, the empty view and the refresh layout.
                            MUtils.setErrorState(page, page == 1, empty, page > 1, refresh, bean.msg)
                        }

                        override fun onErrors(e: Throwable) {
                            MUtils.setErrorState(page, page == 1, empty, page > 1, refresh)
                        }
                    })
        }
    }

    private fun toOrderBean(o: JsonObject): OrderBean {
        // Each JSON object is parsed into the bean class matching the activity's type; any type
        // other than "train" or "hotel" parses as a plane row.
        val gson = Gson()
        return when (type) {
            "train" -> orderBeanFrom(gson.fromJson(o, OrderListBean.ListBean::class.java))
            "hotel" -> orderBeanFrom(gson.fromJson(o, HotelOrderDetail::class.java))
            else -> orderBeanFrom(gson.fromJson(o, PlaneOrderListBean.ListBean::class.java))
        }
    }
}
