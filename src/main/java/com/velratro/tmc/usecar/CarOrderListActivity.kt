/*
 * Shows a paged list of taxi orders for the stored user and lets non-personal users switch between
 * personal and company scope. Filters come back from a separate filter screen. Each load builds a
 * TaxiOrderRequestParams from the stored user, the scope tag, the filter fields and the page
 * index, then hands it to the presenter. Results arrive in taxiOrderListSuccess or
 * taxiOrderListFailed, which fill the items list behind the MultiTypeAdapter and close the refresh
 * layout's refresh or load-more state. pagesize, mIsLoadMore and mIsFirst are set by whichever
 * callback starts a request and are read again when the reply arrives.
 */
package com.velratro.tmc.usecar

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.velratro.tmc.base.BaseMvpActivity
import com.velratro.tmc.base.mvp.MvpActivity
import com.velratro.tmc.base.mvp.NiceActivityBackUtil
import com.velratro.tmc.contract.Contract
import com.velratro.tmc.personalcenter.activity.OrderFilterActivity
import com.velratro.tmc.personalcenter.orderlist.OrderBean
import com.velratro.tmc.personalcenter.orderlist.orderBeanFrom
import com.velratro.tmc.personalcenter.orderlist.OrderBeanViewBinder
import com.velratro.tmc.presenter.TaxiOrderListPresenterImpl
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.usecar.bean.TaxiOrderDetail
import com.velratro.tmc.usecar.bean.TaxiOrderListBean
import com.velratro.tmc.usecar.bean.TaxiOrderRequestParams
import com.velratro.tmc.usecar.pages.CarOrderDetailWithMapActivity
import com.velratro.tmc.utils.MUtils
import com.velratro.tmc.utils.SpUtil
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemClick
import com.velratro.tmc.views.EmptyView
import com.haijing.tmc.R
import com.brilero.liubo.autoobserver.ClickListener
import com.brilero.liubo.niceutil.NiceUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_car_order_list.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

import org.jetbrains.annotations.Nullable

class CarOrderListActivity : BaseMvpActivity<Contract.TaxiOrdersView, TaxiOrderListPresenterImpl>(), RadioGroup.OnCheckedChangeListener, OnRefreshListener, OnLoadMoreListener, Contract.TaxiOrdersView, AdapterView.OnItemClickListener {
    /**
     * Opens the map detail screen with the orderNo at position i of taxiOrderLists, passing an
     * empty string as the third argument.
     */
    override fun onItemClick(adapterView: AdapterView<*>,view: View, i: Int, l: Long) {
        CarOrderDetailWithMapActivity.launchByOrderNo(view.context, taxiOrderLists!![i].orderNo, "")
    }

    /**
     * items is the list handed to this adapter in initListener; the success handler edits it in
     * place and then calls notifyDataSetChanged.
     */
    private  var adapter: MultiTypeAdapter  = MultiTypeAdapter()
    private  var items: Items               = Items()

    companion object {
        // The context parameter is not read; Utils.startAct receives only the class.
        fun launch(context: Context) {
            Utils.startAct(CarOrderListActivity::class.java)
        }
        // Starts from the caller's own context and stores the caller's meName under the
        // MvpActivity.ACTIVITY_FROM extra.
        fun <T: NiceActivityBackUtil.INiceBack> launchBack(iNiceBack: T) {
            val intent = Intent()
            intent.setClass(iNiceBack.context, CarOrderListActivity::class.java)
            intent.putExtra(MvpActivity.ACTIVITY_FROM,iNiceBack.meName)
            iNiceBack.context.startActivity(intent)
        }

    }

    /**
     * 0 hides the scope switch and shows the single title; 1 shows the switch. It is set in
     * initData and read in setViews.
     */
    private var mType = 0
    private var taxiOrderLists: MutableList<TaxiOrderDetail>? = null//查询的列表
    private var refreshLayout: SmartRefreshLayout? = null//下拉刷新控件
    private var rg: RadioGroup? = null//选择我的用车,企业用车控件
    /**
     * Not read here, only passed on to MUtils.setErrorState.
     */
    private var mIsFirst: Boolean = false
    private var mIsLoadMore: Boolean = false//是否上拉加载
    /*企业用车查询条件*/
    private var requestParams: TaxiOrderRequestParams? = null
    private var name: String? = null
    private var startTime: String? = null
    private var endTime: String? = null
    private var orderStatus: Int? = null
    private var mLevel = "geren"//我的的用车和企业用车标记
    /**
     * Sent as requestParams.type, as "persion" for personal scope or "all" for company scope;
     * onCheckedChanged changes it together with mLevel.
     */
    private var tag = "persion"//我的用车和企业用车字段
    private var title_single: TextView? = null
    private var search: View? = null
    @BindView(R.id.home_order_list_title_back)
    @Nullable
    internal var homeOrderListTitleBack: ImageView? = null
    @BindView(R.id.home_order_list_title_rg)
    @Nullable
    internal var homeOrderListTitleRg: RadioGroup? = null
    @BindView(R.id.home_order_list_title_tv)
    @Nullable
    internal var homeOrderListTitleTv: TextView? = null

    @BindView(R.id.car_order_list_refresh)
    @Nullable
    internal var carOrderListRefresh: SmartRefreshLayout? = null
    @BindView(com.velratro.tmc.R.id.title_orderlist_left)
    @Nullable
    internal var titleOrderlistLeft: RadioButton? = null

    @BindView(com.velratro.tmc.R.id.title_orderlist_right)
    @Nullable
    internal var titleOrderlistRight: RadioButton? = null
    /**
     * Despite its name, this holds the 1-based page index sent as index, while pageNum is the
     * fixed count of 10 sent as size. For example, three load-mores after a refresh ask for index
     * "4" with size "10".
     */
    private var pagesize = 1
    private var dataType: String? = null
    private var empty_view: EmptyView? = null
    private val pageNum = 10

    @BindView(com.velratro.tmc.R.id.empty_view)
    @Nullable
    internal var emptyView: EmptyView? = null
    override fun getLayoutId(): Int {
        return com.velratro.tmc.R.layout.activity_car_order_list
    }

    override fun createPresenter(): TaxiOrderListPresenterImpl {
        return TaxiOrderListPresenterImpl()
    }

    override fun initData() {
        // The !! throws if no UserBean has been stored.
        val user = SpUtil.getObject(context, UserBean::class.java)!!
        // Any level other than "geren", including null, switches to mType 1.
        if (user.level != "geren") mType = 1
    }

    override fun findViews() {
        rg = findViewById<View>(R.id.home_order_list_title_rg) as RadioGroup?
        title_single = findViewById<View>(R.id.home_order_list_title_tv) as TextView?
        search = findViewById<View>(R.id.title_orderlist_search)
        refreshLayout = findViewById<View>(R.id.car_order_list_refresh) as SmartRefreshLayout?
        empty_view = findViewById<View>(com.velratro.tmc.R.id.empty_view) as EmptyView?
        findViewById<View>(R.id.home_order_list_title_back).setOnClickListener { finish() }

    }

    override fun setViews() {

        ButterKnife.bind(this)//初始化butterKnife


        // Relies on initData having set mType and findViews having set rg and title_single;
        // otherwise the !! throws.
        if (mType == 0) {
            rg!!.visibility = View.GONE
            title_single!!.visibility = View.VISIBLE
        } else {
            rg!!.visibility = View.VISIBLE
            title_single!!.visibility = View.GONE
        }
        // Only this list is created here; the adapter rows live in items.
        taxiOrderLists = java.util.ArrayList()


    }

    override fun initListener() {
        refreshLayout!!.setOnRefreshListener(this)//下拉刷新
        refreshLayout!!.setOnLoadMoreListener(this)//上拉加载更多
        rg!!.setOnCheckedChangeListener(this)//选择员工,企业包车监听


        // Every row is an OrderBean whose t field is cast back to TaxiOrderDetail on click; a row
        // wrapping another type would throw ClassCastException.
        adapter.register(OrderBean::class.java,OrderBeanViewBinder(object: OnItemClick<OrderBean>(){
            override fun onClick(t: OrderBean?, position: Int) {
                super.onClick(t, position)
                CarOrderDetailWithMapActivity.launchByOrderNo(carOrderRecyclerView.context,(t?.t as TaxiOrderDetail).orderNo, "")
            }
        }))
        adapter.items=items
        carOrderRecyclerView.layoutManager=LinearLayoutManager(context)
        carOrderRecyclerView.adapter=adapter

        // Request code 23 is the one onActivityResult checks for the filter result.
        title_orderlist_search!!.setOnClickListener(ClickListener(ClickListener.OneClickListener {
            val intent = Intent(this@CarOrderListActivity, OrderFilterActivity::class.java)
            intent.putExtra("from", "taxi")
            startActivityForResult(intent, 23)
        }))
    }

    override fun getData() {

        getTaxiOrderDatas()
    }

    /*/企业用车查询条件*/
    private fun getTaxiOrderDatas() {
        //用于企业的用车的查询参数封装
        requestParams = TaxiOrderRequestParams()
        // A fresh parameter object is built on every call. A missing user yields empty strings for
        // loginuserid and cid, and the filter fields stay null until a filter result arrives.
        val user: UserBean? = SpUtil.getObject(Utils.getContext(), UserBean::class.java)
        requestParams!!.loginuserid=  if (user == null) "" else user.id.toString()
        requestParams!!.cid=  if (user == null) "" else user.companyid.toString()
        requestParams!!.type = tag
        requestParams!!.names = name
        requestParams!!.orderStatus = orderStatus
        requestParams!!.dataType = dataType
        requestParams!!.startTime = startTime
        requestParams!!.endTime = endTime
        // The index comes from pagesize and the size from pageNum.
        requestParams!!.index = pagesize.toString()
        requestParams!!.size = pageNum.toString()
        presenter.getTaxiOrderListParams(context, requestParams)
    }

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // Every child is cast to RadioButton, so any other child type would throw. Index 0 selects
        // personal scope and any other index selects company scope.
        for (i in 0..group.childCount - 1) {
            val rb = group.getChildAt(i) as RadioButton
            if (group.getChildAt(i).id == checkedId) {
                rb.isChecked = true
                rb.setTextColor(Color.parseColor("#D21478"))
                if (i == 0) {//选择我的用车
                    mLevel = "geren"
                    tag = "persion"
                } else {//企业用车
                    tag = "all"
                    mLevel = "all"
                }
                // Returns to page 1 with mIsLoadMore false, so the reply replaces the list instead
                // of appending to it.
                pagesize = 1
                mIsFirst = true
                mIsLoadMore = false
                getTaxiOrderDatas()//获取数据
            } else {
                rb.isChecked = false
                rb.setTextColor(Color.parseColor("#383F4F"))
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Same reset as a scope change, so the reply replaces the list and restores the load-more
        // state.
        pagesize = 1
        mIsLoadMore = false
        mIsFirst = true
        getTaxiOrderDatas()

    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The index is raised before the request; an empty page or a failure steps it back in the
        // reply handlers.
        pagesize++
        mIsLoadMore = true
        mIsFirst = true
        getTaxiOrderDatas()
    }



    override fun taxiOrderListSuccess(orderBean: TaxiOrderListBean?) {
        // A null or empty page clears the shown list; during load-more it keeps the list and ends
        // load-more. It also steps the page index back, so a load-more from page 2 that asks for
        // page 3 returns to 2, and the next pull asks for page 3 again.
        if (orderBean == null || (orderBean.items?.size ?: 0) <= 0){
            if (mIsLoadMore) {
                pagesize--
                refreshLayout!!.finishLoadMore(200, true, true)
                return
            }
            items.clear()
            setEmptyView()
            adapter.notifyDataSetChanged()
            pagesize--
            MUtils.setErrorState(pagesize, mIsFirst, empty_view, mIsLoadMore, refreshLayout, "暂无订单")
            // Example: an empty first page moves pagesize from 1 to 0, setErrorState receives 0,
            // and this clamp sets it back to 1.
            if (pagesize < 1) pagesize = 1
        }else{
            if (mIsLoadMore) {
                // The third argument marks that no more data remains, taken from isHasNext, so the
                // footer stops offering further loads on the last page.
                refreshLayout!!.finishLoadMore(200, true, !orderBean.isHasNext)
            } else {
                // A refresh reply closes the header and clears the old rows before the new page is
                // added.
                refreshLayout!!.finishRefresh(200, true, null)
                refreshLayout!!.setNoMoreData(!orderBean.isHasNext)
                items.clear()
            }
            // Each TaxiOrderDetail is wrapped by orderBeanFrom so the registered
            // OrderBeanViewBinder can draw it.
            orderBean.items.forEach { items.add(orderBeanFrom(it)) } //开始全部加入
            setEmptyView()
            adapter.notifyDataSetChanged()
        }
    }

    override fun taxiOrderListFailed() {
        // A failed load-more from page 2 that asked for page 3 returns pagesize to 2. A failed
        // refresh drops it to 0, and the clamp below restores 1.
        pagesize--
        if (mIsLoadMore) {
            refreshLayout!!.finishLoadMore(200, true, false)
        } else {
            refreshLayout!!.finishRefresh(200, true, null)
            refreshLayout!!.setNoMoreData(false)
            // This clears taxiOrderLists; the adapter's items are left as they are.
            taxiOrderLists!!.clear()
        }
        setEmptyView()
        MUtils.setErrorState(pagesize, mIsFirst, empty_view, mIsLoadMore, refreshLayout)
        if (pagesize < 1) pagesize = 1
    }



    private fun setEmptyView() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the filter screen's RESULT_FILTER reply to request 23 is handled; for that reply,
        // data is expected to be non-null.
        if (requestCode == 23 && resultCode == OrderFilterActivity.RESULT_FILTER) {
            name = data!!.getStringExtra("name")
            dataType = data.getStringExtra("dateType")
            startTime = data.getStringExtra("startDate")
            endTime = data.getStringExtra("endDate")
            val filterBean = data.getSerializableExtra("filterBean") as OrderFilterActivity.FilterBean
            // An empty code means no status filter; any other code is parsed with Integer.valueOf,
            // which throws NumberFormatException on non-numeric text.
            orderStatus = if (NiceUtil.isEmpty(filterBean.code)) null else
                Integer.valueOf(filterBean.code)
            // autoRefresh makes the layout start a refresh that reaches onRefresh, which reloads
            // page 1 with the new filter values.
            refreshLayout!!.autoRefresh()
        }
    }
}
