/*
 * Shows the refund detail of a train order by its order number, filling a shared order-detail
 * layout from two parts of one response, gq into mBean and tg into mBeanT. onCreate registers with
 * EventBus, hides the views this screen does not use and starts the first fetch. A matching push
 * event or a pull-to-refresh fetches again. Each successful fetch refills the views through
 * updateViews and then asks a second request for a description text. cancel sends a refund
 * cancellation and, on success, reopens this screen for the same order.
 */
package com.velratro.tmc.train.activity

import android.content.Intent
import android.os.Bundle
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.view.View
import com.velratro.tmc.common.dialog.ApproveReasonDialogUtil
import com.velratro.tmc.common.viewbinder.ApproveReasonViewBinder
import com.velratro.tmc.train.adapter.TrainReturnOrderPsgsAdapter
import com.velratro.tmc.train.bean.ARRoot
import com.velratro.tmc.train.bean.ApprovesBean
import com.velratro.tmc.train.bean.ResponseOuterBean
import com.velratro.tmc.train.bean.ReturnOrderDetailBean
import com.velratro.tmc.train.bean.TrainJpushEvent
import com.velratro.tmc.utils.AppUtils
import com.velratro.tmc.utils.MUtils
import com.velratro.tmc.utils.RetrofitUtil
import com.velratro.tmc.utils.TimeUtils
import com.velratro.tmc.utils.ToastUtils
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.util.HashMap

/**
 * 改签退票
 */

class TrainAlterReturnDetailActivity : BaseAlterReturnTrainOrderDetailActivity() {
    /**
     * Holds root.tg from the latest response. It is dereferenced with !! throughout updateViews,
     * so it must be non-null whenever mBean is.
     */
    private var mBeanT: ReturnOrderDetailBean? = null
    /**
     * Holds root.gq. Its being non-null is the only check before updateViews and getDescribleS
     * run.
     */
    private var mBean: ReturnOrderDetailBean? = null
    private var describle: String? = null
    /**
     * Passenger list handed to the adapter. It is cleared before each updateViews, which appends
     * one entry, so it holds one item after every refresh.
     */
    private var tuipiaoUserBeanLists: MutableList<ReturnOrderDetailBean.TuipiaoUserBean>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        // Created before getOrderDetail because the response callback dereferences it with !!.
        tuipiaoUserBeanLists = ArrayList()
        setViewVisibility()
        getOrderDetail()
        // Set after the request starts; the callback runs asynchronously.
        typeName = "退票"
    }

    @Subscribe
    fun getTrainTpJpushEvent(event: TrainJpushEvent) {
        // Only push events whose source is "traintp" trigger a refetch; all others are ignored.
        if ("traintp" == event.getFromType())
            getOrderDetail()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in onCreate, so events stop reaching a destroyed screen.
        EventBus.getDefault().unregister(this)
    }

    override fun initView() {
        super.initView()

        tvPriceDesc.setText("退票费：")
        trainOrderDetailButton2.setText("取消退票")
        swipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                getOrderDetail()
            }
        })
        // Binds the shared approveReasonItems list, which updateViews refills in place and then
        // notifies.
        approveReasonAdapter.register(ApprovesBean::class.java, ApproveReasonViewBinder(null))
        approveReasonAdapter.setItems(approveReasonItems)
        approveReasonRv.layoutManager = LinearLayoutManager(context)
        approveReasonRv.adapter = approveReasonAdapter

    }

    private fun getOrderDetail() {
        val map = HashMap<String, String>()
        map["orderno"] = orderNoStr

        // The response is parsed as ARRoot. Both callbacks stop the refresh spinner.
        RetrofitUtil.getTrainAlterReturnOrderDetail(context, AppUtils.getJson(map), ARRoot::class.java, object : RetrofitUtil.OnResponse {
            override fun onSuccess(bean: ResponseOuterBean, status: Int, msg: String, o: Any?): Boolean {
                if (status == 200) {
                    val root = o as ARRoot
                    // init() runs before gq and tg are read.
                    root.init()
                    mBean = root.gq
                    mBeanT = root.tg

                    // If gq is null, the views keep their previous content and no description is
                    // fetched.
                    if (mBean != null) {
                        // Clearing here keeps the list from growing across refreshes, since
                        // updateViews appends to it.
                        tuipiaoUserBeanLists!!.clear()
                        updateViews()
                        getDescribleS()


                    }
                }
                swipeRefreshLayout.isRefreshing = false

                return false
            }

            override fun onFailed(e: Throwable): Boolean {
                swipeRefreshLayout.isRefreshing = false
                return false
            }
        })
    }

    fun getDescribleS() {


        val map = HashMap<String, String>()
        map["type"] = "train"
        // The status comes from the gq part, not from tg.
        map["status"] = mBean!!.showStatus.toString()
        map["orderno"] = orderNoStr
        map["yewuStatus"] = "tp"
        RetrofitUtil.getMsg(context, AppUtils.getJson(map), null, object : RetrofitUtil.OnResponse {
            override fun onSuccess(bean: ResponseOuterBean, status: Int, msg: String, o: Any?): Boolean {
                if (status == 200) {
                    val gson: Gson = Gson()
                    // The data is decoded as a JSON string. If the status is not 200, describle
                    // keeps its earlier value, so earlier text stays shown.
                    describle = gson.fromJson(bean.data, String::class.java)
                }
                // Both null and empty text hide the view.
                if (TextUtils.isEmpty(describle)) {
                    tvDescrible.visibility = View.GONE
                } else {
                    tvDescrible.visibility = View.VISIBLE
                    tvDescrible.text = describle
                }
                return true
            }

            override fun onFailed(e: Throwable): Boolean {
                // A failed request hides the text even if an earlier call had shown it.
                tvDescrible.visibility = View.GONE
                return true
            }

        })

    }

    /**
     * 更新界面
     */
    private fun updateViews() {

        approveReasonItems.clear()
        // Null approvals are treated as an empty list for both the items and the layout
        // visibility.
        approveReasonItems.addAll(ApproveReasonDialogUtil.getApproved(mBean!!.approves
                ?: emptyList()))
        approveReasonLayout.visibility = ApproveReasonDialogUtil.isShowApproveReasonForApprovesBean(mBean!!.approves
                ?: emptyList())
        approveReasonAdapter.notifyDataSetChanged()

        //改签后行程
        val gaiqianRoute = mBean!!.gaiqianRoute
        // The passenger is added whether or not gaiqianRoute is null.
        val tuipiaoUser: ReturnOrderDetailBean.TuipiaoUserBean = mBeanT!!.tuipiaoUser
        tuipiaoUserBeanLists!!.add(tuipiaoUser)
        // Route, passengers, title, state and prices are filled only when a route is present.
        // Otherwise only the notification and approval sections update.
        if (gaiqianRoute != null) {
            cv.setStart_station(gaiqianRoute.fromStation)
            cv.setStart_time(gaiqianRoute.fromTime)
            cv.setEnd_station(gaiqianRoute.arriveStation)
            cv.setEnd_time(gaiqianRoute.arriveTime)
            // An empty runTime is passed on as the literal text "null".
            cv.setRun_time(if (TextUtils.isEmpty(gaiqianRoute.runTime)) "null" else gaiqianRoute.runTime)
            if (!TextUtils.isEmpty(gaiqianRoute.travelTime) && !TextUtils.isEmpty(gaiqianRoute.arrivalTime)) {
                // Dates are set only when both times are present. Each is formatted as MM-dd with
                // a zero-day offset.
                cv.setEnd_date(TimeUtils.getDateByCostDays(gaiqianRoute.arrivalTime, 0, "MM-dd"))
                cv.setStart_date(TimeUtils.getDateByCostDays(gaiqianRoute.travelTime, 0, "MM-dd"))
            }
            psgs_elv.setAdapter(TrainReturnOrderPsgsAdapter(this, tuipiaoUserBeanLists))
            // The title falls back to 退票详情 when gtOrderno is empty.
            titleView.setTitle(if (TextUtils.isEmpty(mBeanT!!.gtOrderno)) "退票详情" else mBeanT!!.gtOrderno)

            //顶部状态显示
            state.setText(MUtils.getTrainReturnOnlyStateByCode(mBeanT!!.showStatus))

            if (mBeanT!!.tuipiaoUser != null) {
                cv.setTraincode(mBeanT!!.tuipiaoUser.trainCode)
                cv.setSeatType(mBeanT!!.tuipiaoUser.seattype)


                //退款金额显示
                price.setText(String.format("¥%s", mBeanT!!.tuipiaoUser.khTuikuan))
            }

            //订单详情部分显示
            ticketNo.setVisibility(View.GONE)
            item_price.setVisibility(View.VISIBLE)
            // A showRefundReason of "0" hides the reason row. An empty refundReason is shown as
            // 其他原因.
            trainOrderDetailTpReason.setVisibility(if ("0" == mBeanT!!.showRefundReason) View.GONE else View.VISIBLE)
            trainOrderDetailTpReason.setContent(if ("" == mBeanT!!.refundReason) "其他原因" else mBeanT!!.refundReason
            )
            bxLayout.setVisibility(if (mBeanT!!.isWhetherReInsurance) View.VISIBLE else View.GONE)

            // Status 1 shows the insurance refund amount; every other status shows "--".
            if (mBeanT!!.showStatus == 1) {
                alterTrainDetailPriceBx.setText("¥" + mBeanT!!.tuipiaoUser.khBxTuikuan)
            } else {
                alterTrainDetailPriceBx.setText("--")
            }
            itemBaoxian.visibility = View.GONE
            // Status 1 gives 实际退款, anything else 预估退款. The insurance suffix follows mBean's flag,
            // while the status comes from mBeanT.
            textView4.setText((if (mBeanT!!.showStatus == 1) "实际" else "预估") + "退款：" + (if (mBean!!.isWhetherReInsurance) "(含退保险费)" else ""))
            trainAlterReturnPriceDesc.setText("退票费")
            if (mBeanT!!.tuipiaoUser != null) {
                pay_price.setText(mBeanT!!.tuipiaoUser.khShouxufei.toString() + "")
            }

            //"取消退票"按钮
            if (mBeanT!!.showStatus == 5) {
                // The cancel button starts hidden in setViewVisibility and is made visible here
                // only for status 5.
                cancle_bt.visibility = View.VISIBLE
            }
            //底部价格栏，状态为1时隐藏
            bottomPriceLayout.visibility = if (mBeanT!!.showStatus == 1) View.GONE else View.VISIBLE
        }

        //通知方式显示
        if (mBeanT!!.isSend && mBeanT!!.isSendEmail) {
            // Both flags give 短信和邮箱 and one flag gives that channel alone; with neither, the row
            // is hidden.
            tvSendMessage.setText("短信和邮箱")
            llContanctSend.visibility = View.VISIBLE
        } else if (mBeanT!!.isSend && !mBeanT!!.isSendEmail) {
            tvSendMessage.setText("短信")

            llContanctSend.visibility = View.VISIBLE
        } else if (!mBeanT!!.isSend && mBeanT!!.isSendEmail) {
            tvSendMessage.setText("邮箱")
            llContanctSend.visibility = View.VISIBLE
        } else {
            tvSendMessage.setText("")
            llContanctSend.visibility = View.GONE
        }
        // Passes tg's approvals to the base class, separately from the gq approvals listed above.
        setApproveData(mBeanT!!.approves)
    }

    /**
     * 隐藏退票详情不需要的控件
     */
    private fun setViewVisibility() {

        // Hides the parts of the shared detail layout that this refund screen does not use.
        item_oldRouteInfo.visibility = View.GONE
        pay_bt.visibility = View.GONE
        cancle_bt.visibility = View.GONE

        llPersion.visibility = View.GONE
        itemTicketGate.visibility = View.GONE
        trainOrderDetailCbReason.visibility = View.GONE
        trainOrderDetailBookSomething.visibility = View.GONE
    }

    override fun gotoOrigin() {
        if (mBean != null) {
            // The check is on mBean, but the order number passed comes from mBeanT's gqOrderno.
            val intent = Intent(this, AlterOrderDetailActivity::class.java)
            intent.putExtra("orderNo", mBeanT!!.gqOrderno)
            startActivity(intent)
        }
    }

    override fun cancel() {
        super.cancel()
        val map = HashMap<String, String>()
        // The cancellation uses the same orderNoStr that was used to load the detail.
        map["tporderno"] = orderNoStr
        RetrofitUtil.cancleTrainTuiPiao(this, AppUtils.getJson(map), null, object : RetrofitUtil.OnResponse {
            override fun onSuccess(bean: ResponseOuterBean, status: Int, msg: String, o: Any?): Boolean {
                if (status == 200) {
                    // On status 200, this screen closes and is reopened for the same order through
                    // jumpToOrderDetail, so the fresh state loads from scratch.
                    finish()
                    ToastUtils.showTextToast("取消成功")
                    jumpToOrderDetail(context, orderNoStr, TrainAlterReturnDetailActivity::class.java)
                }
                return false
            }

            override fun onFailed(e: Throwable): Boolean {
                return false
            }

        })

    }
}
