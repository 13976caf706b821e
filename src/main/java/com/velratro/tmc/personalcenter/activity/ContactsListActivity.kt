/*
 * Shows the signed-in user's contacts in a pull-to-refresh list, with keyword search, editing,
 * swipe deletion and a link to related employees. Every list load goes through getRequestDatas,
 * which builds the request from the stored user, pageNum and keyword; on status 200 it replaces or
 * appends rows in lists and then notifies commonAdapter. Refresh, the Enter key, the
 * related-employee result and a posted OrderEmpEvent each set pageNum or mIsLoadMore before
 * calling it, because the callback reads those fields to choose between clearing and appending. A
 * deletion sends a request and removes the row only after a 200 reply. The activity registers with
 * EventBus in initData and unregisters in onDestroy.
 */
package com.velratro.tmc.personalcenter.activity

import android.animation.ObjectAnimator
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ListView

import com.velratro.tmc.R
import com.velratro.tmc.adapter.CommonAdapter
import com.velratro.tmc.adapter.CommonViewHolder
import com.velratro.tmc.base.BaseActivity
import com.velratro.tmc.personalcenter.bean.CertificatesViewBinder
import com.velratro.tmc.personalcenter.bean.ConstactsListBean
import com.velratro.tmc.personalcenter.bean.OrderEmpEvent
import com.velratro.tmc.train.bean.ResponseOuterBean
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.AppUtils
import com.velratro.tmc.utils.DeviceUtils
import com.velratro.tmc.utils.MUtils
import com.velratro.tmc.utils.RetrofitUtil
import com.velratro.tmc.utils.SpUtil
import com.velratro.tmc.utils.ToastUtils
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.views.EmptyView
import com.velratro.tmc.views.NewTitleView
import com.velratro.tmc.views.SwipeMenuLayout
import com.brilero.liubo.kt.AnimationController
import com.brilero.liubo.kt.getAnimatorListener
import com.brilero.liubo.niceutil.NiceUtil
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import kotlinx.android.synthetic.main.activity_contacts_list.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class ContactsListActivity : BaseActivity(), View.OnClickListener, OnRefreshListener, OnLoadMoreListener, View.OnKeyListener {

    /**
     * Built in initView; onBackPressed reads its status, and the search button in the title bar
     * and searchBackBtn drive start() and end().
     */
    private lateinit var animationController: AnimationController

    /**
     * Only refresh and load-more set this to true, and it is only passed on to
     * MUtils.setErrorState.
     */
    private var mIsFirst = false
    private var titleView: NewTitleView? = null
    private var refreshLayout: SmartRefreshLayout? = null
    private var refreshListView: ListView? = null
    internal var commonAdapter: CommonAdapter<UserBean>? = null
    /**
     * Shared by the adapter, the delete flow and the list callback, and it is the same list object
     * the adapter was given. It is created in setViews, so any use before setViews runs would fail
     * on the !! checks.
     */
    internal var lists: MutableList<UserBean>? = null
    private var emptyView: EmptyView? = null
    /**
     * True only after onLoadMore. The list callback reads it to decide whether new rows are
     * appended (true) or replace the current ones (false).
     */
    private var mIsLoadMore = false
    /**
     * Starts at 1 and is sent as pagenum. Load-more increments it, while refresh, the Enter key
     * and the related-employee result set it back to 1.
     */
    private var pageNum = 1
    private var keyword: String = ""//构造关键词
    private var etSearch: EditText? = null


    override fun initData() {
        // Must run before any OrderEmpEvent is posted for onRefreshDatasEvent to receive it; the
        // matching unregister in onDestroy stops delivery to a destroyed activity.
        EventBus.getDefault().register(this)

    }

    protected override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        titleView = findViewById<View>(com.haijing.tmc.R.id.contacts_list_title) as NewTitleView
        etSearch = findViewById<View>(com.haijing.tmc.R.id.et_contacts_list_search) as EditText
        refreshLayout = findViewById<View>(R.id.constacts_list_refresh) as SmartRefreshLayout
        refreshListView = findViewById<View>(R.id.constacts_refresh_listview) as ListView
        emptyView = findViewById<View>(R.id.empty_view) as EmptyView

        // Setting a listener, even null, makes the search overlay clickable. Taps on it are
        // therefore consumed instead of reaching the list below.
        searchLayout.setOnClickListener(null)
        // Two 500 ms alpha animators fade searchLayout in (0 to 1) and out (1 to 0). Both listener
        // sets switch the overlay between VISIBLE and GONE, but only the second also calls
        // searchEmpty, so those callbacks clear the keyword and reload the list.
        animationController = AnimationController(
                ObjectAnimator.ofFloat(searchLayout, "alpha", 0f, 1f)
                        .setDuration(500),
                ObjectAnimator.ofFloat(searchLayout, "alpha", 1f, 0f)
                        .setDuration(500),
                getAnimatorListener(null, {
                    searchLayout.visibility = View.VISIBLE
                }, {
                    searchLayout.visibility = View.GONE
                }, null),
                getAnimatorListener(null, null, {
                    searchLayout.visibility = View.VISIBLE
                    searchEmpty()
                }, {
                    searchLayout.visibility = View.GONE
                    searchEmpty()
                })
        )

        searchBtn.setOnClickListener {
            // Reads the text untrimmed and keeps the current pageNum, unlike the Enter-key path in
            // onKey, which trims the text and resets the page.
            keyword = et_contacts_list_search.text.toString()
            getRequestDatas()
        }


        //禁用加载更多
        refreshLayout!!.setEnableLoadMore(false)
    }

    /**
     * Clearing keyword before the request makes the server return the list without a search
     * filter.
     */
    fun searchEmpty() {
        keyword = ""
        getRequestDatas()
    }

    override fun onBackPressed() {
        // Status 2 swallows the back press, status 1 closes the search overlay instead of leaving,
        // and any other status falls through to the default back behaviour.
        if (animationController.status == 2) {

        } else if (animationController.status == 1) {
            animationController.end()
        } else
            super.onBackPressed()
    }

    override fun setViews() {
        lists = ArrayList()
        //右侧关联员工按钮和搜索按钮
		titleView!!.setMore(R.drawable.personalcenter_guanlian_normal, View.OnClickListener {
			var intent = Intent(this, RelatedEmployeeListActivity::class.java);
			// Passes the number of rows currently loaded, which is only the pages fetched so far
			// and not a server total.
			intent.putExtra("count",lists!!.size)
            startActivityForResult(intent, RELATED_EMP_REQUEST_CODE)
        })
        Utils.setDrawaleLeft(titleView!!.rightTitle, Utils.getDrawable(R.drawable.search_ic))
        titleView!!.rightTitle.visibility = View.VISIBLE
        titleView!!.rightTitle.setOnClickListener {
            animationController.start()
        }
        searchBackBtn.setOnClickListener {
            animationController.end()
        }

        commonAdapter = object : CommonAdapter<UserBean>(this,lists, R.layout.item_constacts_persional_list) {
            override fun convert(holder: CommonViewHolder, listBean: UserBean, position: Int) {
                // Every field is read from lists[position] rather than listBean, so the row always
                // reflects the current contents of lists at that index.
                holder.setText(com.haijing.tmc.R.id.constacts_name, lists!![position].name)

                // A blank certno shows a placeholder text; otherwise the number is shown through
                // CertificatesViewBinder.getSafeString, not as stored.
                val strlist = if (lists!![position].certno.isBlank()) {
                    "证件号码未填写"
                } else {
                    CertificatesViewBinder.getSafeString(lists!![position].certno)
                }
                holder.setText(com.haijing.tmc.R.id.constacts_id_type, strlist)

                val strType = if (lists!![position].mobile.isBlank()) {
                    "手机号码未填写"
                } else {
                    lists!![position].mobile
                }
                holder.setText(com.haijing.tmc.R.id.constacts_tel, strType)

                // The type label is hidden when certtypeName is blank or exactly "--", so those
                // two values never appear as a label.
                holder.setVisible(com.haijing.tmc.R.id.constacts_id_type_name_tv, !lists!![position].certtypeName.isBlank()  && lists!![position].certtypeName!="--")
                holder.setText(com.haijing.tmc.R.id.constacts_id_type_name_tv,
                        lists!![position].certtypeName)


                //添加标识
                var userBean = SpUtil.getObject(context, UserBean::class.java)
                // The edit icon appears only when the stored user's addempflage is "1". With no
                // stored user, the icon's visibility is left as the recycled row had it.
                if (userBean != null) {
                    if ("1" == userBean.addempflage) {
                        holder.setVisible(R.id.contacts_update_iv, true)
                    } else {
                        holder.setVisible(R.id.contacts_update_iv, false)
                    }
                }
                //点击item内容区域
                holder.setOnClickListener(R.id.item_content, View.OnClickListener {
                    //开始编辑联系人，携带当前联系人的bean转入相应的activity
                    var intent = Intent(context, AddAdressActivity::class.java)
                    // The whole UserBean is passed under a key taken from a string resource, so
                    // the receiving screen must read it with the same key.
                    intent.putExtra(getString(R.string.constacts_list_bean), lists!![position])
                    startActivity(intent)
                })

                //点击delete按钮
                holder.setOnClickListener(com.haijing.tmc.R.id.btn_delete, View.OnClickListener {
                    // The position is the one captured when this row was bound. The row at that
                    // index is taken for the delete request, and that same row is removed later.
                    getDeleteItemDatas(holder, lists!!, position)
                })

                //点击删除背景区域
                holder.setOnClickListener(R.id.item_contact_psg_del, View.OnClickListener {
                    (holder.getConvertView() as SwipeMenuLayout).quickClose()
                })

            }
        }
        refreshListView!!.adapter = commonAdapter
    }


    /**
     * 点击delete按钮
     * @param holder
     * *
     * @param list
     * *
     * @param position
     */
    fun getDeleteItemDatas(holder: CommonViewHolder, list: MutableList<UserBean>, position: Int) {
        // Both the contact id and the logged-in user's id and company id are sent, so a stored
        // UserBean must exist; the user.id access would fail on null.
        val param = HashMap<String, String>()
        val user = SpUtil.getObject(Utils.getContext(), UserBean::class.java)
        val item = list[position]
        param.put("id",  item.id .toString())
        param.put("loginid", user.id.toString() + "")
        param.put("companyid", user.companyid.toString() + "")

        RetrofitUtil.getDeleteContacts(context, AppUtils.getJson(param), null, object : RetrofitUtil.OnResponse {
            override fun onSuccess(bean: ResponseOuterBean?, status: Int, msg: String?, o: Any?): Boolean {
                // On 200 the swipe menu is closed, the row is removed from list and the adapter is
                // refreshed. A 499 closes the menu and shows the server message but keeps the row.
                // Any other status leaves the menu open and does nothing.
                if (status == 200) {
                    (holder.convertView as SwipeMenuLayout).quickClose()
                    list.remove(item)
                    commonAdapter!!.notifyDataSetChanged()
                    ToastUtils.showTextToast(msg)
                } else if (status == 499) {
                    (holder.convertView as SwipeMenuLayout).quickClose()
                    ToastUtils.showTextToast(msg)
                }
                return false
            }

            // A failed request only closes the swipe menu; the row stays and no message is shown.
            override fun onFailed(e: Throwable): Boolean {
                (holder.convertView as SwipeMenuLayout).quickClose()
                return false
            }
        })
    }

    override fun initListener() {
        refreshLayout!!.setOnRefreshListener(this)
        refreshLayout!!.setOnLoadMoreListener(this)
        etSearch!!.setOnKeyListener(this)
        etSearch!!.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        when (v.id) {
        }
    }

    override fun getData() {
        //使用emptyview的提示，在空页面
        if (DeviceUtils.isNetworkConnected(this)) {
            emptyView!!.visibility = View.GONE
            getRequestDatas()
        } else {
            emptyView!!.visibility = View.VISIBLE
            emptyView!!.setTvDesc("网络不给力，请检查您的网络")
            emptyView!!.setImageOfDiffStatue(R.drawable.network_error_page)
        }
    }

    private fun getRequestDatas() {
        var param = HashMap<String, String>()
        // Reads the stored user without a null check, so a missing login fails here. The keyword
        // is sent as-is; an empty keyword means no filter.
        val user = SpUtil.getObject(context, UserBean::class.java)//登录用户信息
        param.put("cid", user.companyid.toString())
        param.put("empid", user.id.toString())
        param.put("pagenum",pageNum . toString())
        param.put("pagesize","")
        param.put("keyword",  keyword)
        /*      联系人列表接口           */
        RetrofitUtil.getContactsList(context, AppUtils.getJson(param), ConstactsListBean::class.java, object : RetrofitUtil.OnResponse {
            override fun onSuccess(bean: ResponseOuterBean?, status: Int, msg: String?, o: Any?): Boolean {

                if (status == 200) {
                    var data = o as ConstactsListBean
                    // Example: on a refresh, 10 rows with isHasNextPage true finish the refresh,
                    // set no-more-data to false, clear lists and then add the 10 rows. On
                    // load-more, the rows are appended and finishLoadMore receives noMoreData as
                    // false.
                    if (data.list != null && data.list.size > 0) {
                        emptyView!!.visibility = View.GONE
                        //刷新/加载
                        if (mIsLoadMore) {
                            refreshLayout!!.finishLoadMore(200, true, !data.isHasNextPage)
                        } else {
                            refreshLayout!!.finishRefresh(200, true, null)
                            refreshLayout!!.setNoMoreData(!data.isHasNextPage)
                            lists!!.clear()
                        }
                        // Rows with no certnounciphered value get certno copied into it, so that
                        // field is never null once the rows are stored.
                        NiceUtil.forEach(data.list!!) {
                            if (it.certnounciphered == null) {
                                it.certnounciphered = it.certno
                            }
                        }
                        NiceUtil.forEach(data.list) {
                            if (it.name == null) {
                                it.name = it.name
                                it.certno = it.certno
                            }
                        }
                        lists!!.addAll(data.list)
                        commonAdapter!!.notifyDataSetChanged()
                    } else {
                        // With a null or empty list, the empty view is shown in state 3. Outside
                        // load-more, the shown rows are cleared and the refresh is finished.
                        if (!mIsLoadMore) {
                            refreshLayout!!.finishRefresh(200, true, null)
                            lists!!.clear()
                            commonAdapter!!.notifyDataSetChanged()
                        }
                        MUtils.setEmptyVisible(3, emptyView)
                    }
                } else {
                    // A non-200 status and a network failure are handled the same way, with the
                    // page number, flags, empty view and refresh layout passed on to
                    // MUtils.setErrorState.
                    MUtils.setErrorState(pageNum, mIsFirst, emptyView, mIsLoadMore, refreshLayout)
                }
                return true
            }

            override fun onFailed(e: Throwable): Boolean {
                MUtils.setErrorState(pageNum, mIsFirst, emptyView, mIsLoadMore, refreshLayout)
                return true
            }
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contacts_list
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A refresh always starts again from page 1 and replaces the list, whatever page load-more
        // had reached.
        pageNum = 1
        mIsLoadMore = false
        mIsFirst = true
        getRequestDatas()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        // The page is advanced before the request; the callback then appends because mIsLoadMore
        // is true.
        pageNum++
        mIsLoadMore = true
        mIsFirst = true
        getRequestDatas()
    }


    /**
     * Fired for any posted OrderEmpEvent. It reloads with the current pageNum and keyword, so
     * after load-more it requests the last page reached, and that response replaces the list.
     */
    @Subscribe
    fun onRefreshDatasEvent(event: OrderEmpEvent) {
        //不用加载更多
        mIsLoadMore = false

        //刷新
        getRequestDatas()
    }


    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
        // 66 is KeyEvent.KEYCODE_ENTER. Acting only on ACTION_UP searches once per key press, and
        // returning true consumes the key.
        if (keyCode == 66 && event.action == KeyEvent.ACTION_UP) {//判断是否是EditText回车事件
            // Characters at or below a space are trimmed from both ends before the text becomes
            // the keyword.
            keyword = etSearch!!.text.toString().trim { it <= ' ' }
            //不用加载更多
            pageNum=1
            mIsLoadMore = false

            //刷新
            getRequestDatas()
            return true
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both result code 10 and this screen's request code are required; any other result from
        // the related-employee screen leaves the list unchanged.
        if ( resultCode == 10
                && requestCode == RELATED_EMP_REQUEST_CODE) {
            //重置页码
            pageNum=1
            mIsLoadMore = false

            //刷新
            getRequestDatas()
        }
    }

    companion object {
        /**
         * Used both when starting the related-employee screen and when matching its result in
         * onActivityResult.
         */
        private val RELATED_EMP_REQUEST_CODE = 6
    }
}
