/*
 * Lets a user build and edit the passenger list for an international flight query, shown in a
 * RecyclerView through a MultiTypeAdapter. Passengers arrive from two picker activities through
 * onActivityResult and pass through setDatas. setDatas normalises their fields and refills the
 * parallel lists datas and items, whose positions must stay aligned because deletes and
 * replacements use the same index in both. Tapping a passenger's ID type opens a bottom dialog
 * filled from a per-passenger cache, which getIdCardTypes loads by zipping the ID-type and
 * certificate requests. Hosts read the list with getDatas, learn of size changes through the
 * registered callback, and validate with the check methods.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.velratro.tmc.R
import com.velratro.tmc.base.bean.ActivityResult
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.base.mvp.BaseLazyFragment
import com.velratro.tmc.base.mvp.IFragment
import com.velratro.tmc.common.OrderContactsListActivity
import com.velratro.tmc.common.PassengerListNewActivity
import com.velratro.tmc.common.dialog.IdCardType
import com.velratro.tmc.common.dialog.IdCardTypeViewBinder
import com.velratro.tmc.common.dialog.RecyclerBottomDialogNoTitle
import com.velratro.tmc.net.RxRetrofitManager
import com.velratro.tmc.net.bean.Request
import com.velratro.tmc.personalcenter.bean.Certificate
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.AdminViewRuleUtil
import com.velratro.tmc.utils.AppUtils
import com.velratro.tmc.utils.CommonRequestParams
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemClick
import com.velratro.tmc.views.psg.ResultAction
import com.brilero.liubo.ifunction.IFunction
import com.brilero.liubo.kt.NiceUtilKTKt
import com.brilero.liubo.niceutil.NiceUtil
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.fragment_psg_plane_inter_national.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PlaneInterNationalPSGFragment : BaseLazyFragment<IFragment>() {
    /**
     * Position of the passenger whose ID type dialog is open; getIdCardTypes also uses it to
     * choose the passenger id the loaded types are cached under.
     */
    var changeIndex = 0
    var dialog: RecyclerBottomDialogNoTitle<*>? = null
    /**
     * Called with the live datas list after every setDatas and every delete, so a host can react
     * to the passenger count.
     */
    private var psgSizeChengeAction: IFunction.Run<ArrayList<UserBean>>? = null

    companion object {

        private val TAG = "BannerXFragment"

        @JvmOverloads
        fun newInstance(isShowTitle: Boolean = true): PlaneInterNationalPSGFragment {
            val fragment = PlaneInterNationalPSGFragment()
            val bundle = Bundle()
            bundle.putBoolean("isShowTitle", isShowTitle)
            fragment.arguments = bundle
            // Caps the pickers at nine; selectPsgs and jumpToAddLsPsg refuse to open once datas
            // holds this many.
            fragment.setMaxCount(9)
            return fragment
        }
    }

    override fun setLayoutId(): Int {
        return R.layout.fragment_psg_plane_inter_national
    }

    /**
     * ID types keyed by passenger id as text, filled in getIdCardTypes and read when the type
     * dialog opens.
     */
    private var idCardTypesMap: HashMap<String, ArrayList<IdCardType>>? = HashMap()

    override fun getBundle(): Bundle? {
        return null
    }

    private var isEdit: Boolean = false
    private var isShowTitle = true
    private var certList: ArrayList<Certificate>? = null
    private var maxCount = 0
    private val datas = ArrayList<UserBean>()
    /**
     * Clears isDetail on every passenger and returns the datas field itself, so changes a caller
     * makes to the list also change this fragment's list.
     */
    fun getDatas(): ArrayList<UserBean> {
        NiceUtil.forEach(datas) {
            it.isDetail = false
        }
        return datas
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // initData registers the binder and starts the requests before initView attaches the
        // adapter to the RecyclerView.
        initData()
        initView()
    }

    override fun initData() {
        // Without arguments the binder is never registered and no requests start.
        if (arguments == null) {
            return
        }
        // A missing key reads as false; newInstance only stores isShowTitle.
        isEdit = arguments!!.getBoolean("isEdit")
        isShowTitle = arguments!!.getBoolean("isShowTitle")

        getIdCardTypes()

        // Starts with an empty list; an ArrayList subclass is passed because setDatas casts its
        // argument to ArrayList.
        setDatas(object : ArrayList<UserBean>() {})
        adapter.items = items

        adapter.register(UserBean::class.java, PlaneUserBeanViewBinder(resultAction, object : OnItemClick<UserBean>() {
            override fun onSet(t: UserBean?, position: Int) {
                super.onSet(t, position)

                // A new dialog is built on every tap, sharing typeItems and typeAdapter with
                // earlier ones.
                createDialog()

                changeIndex = position
                // On a cache miss the request is sent again and returns at once, so the user must
                // tap again after the types arrive.
                if (idCardTypesMap?.get(t?.id.toString()) == null) {
                    Utils.toast("请稍等，正在获取证件类型！")
                    getIdCardTypes()
                    return
                }
                typeItems.clear()
                typeItems.addAll(idCardTypesMap?.get(t?.id.toString())!!)
                dialog!!.setItems(typeItems)
                dialog!!.adapter.register(IdCardType::class.java, IdCardTypeViewBinder(object : OnItemClick<IdCardType>() {
                    override fun onClick(idCardType: IdCardType) {
                        // changeIndex still holds the tapped position, so the chosen type is
                        // written to that passenger.
                        val bean = items[changeIndex]
                        if (bean is UserBean) {
                            // isChecked marks a type the user holds a certificate for, so that
                            // certificate's number is copied in; an unchecked type, or a checked
                            // one with no matching certificate, leaves certno empty.
                            if (idCardType.isChecked) {
                                bean.certno = certList?.find { idCardType.key == it.certtype }?.certificate
                                        ?: ""
                            } else {
                                bean.certno = ""
                            }
                            bean.certtype = idCardType.key
                            bean.iDType = idCardType.key
                            bean.certtypeName = idCardType.name
                        }
                        adapter.notifyDataSetChanged()
                        dialog!!.dismiss()
                    }
                }))
                dialog!!.showDialog()
            }

            override fun onDel(userBean: UserBean, position: Int) {
                super.onDel(userBean, position)

                // Removing the same position from items and datas keeps both lists aligned for
                // later index-based updates.
                items.removeAt(position)
                datas.removeAt(position)
                psgSizeChengeAction?.run(datas)
                adapter.notifyDataSetChanged()
            }
        }))
    }

    fun getIdCardTypes() {
        // Each request is built from an empty Request and signed with its own JSON.
        val json = AppUtils.getJson(Request.Builder().build())
        val idCardTypeList = RxRetrofitManager.getInstance()
                .setTag("getIdCardTypeList")
                .apiService.getIdCardTypeList(json, "xinglvand", CommonRequestParams.getSign(json))
        val json1 = AppUtils.getJson(Request.Builder().build())
        val certificateList = RxRetrofitManager.getInstance()
                .apiService.getCertificateList(json1, "xinglvand", CommonRequestParams.getSign(json1))
        // zip waits for both responses and emits once with the combined ID-type list; if either
        // request fails, onError shows a toast and nothing is cached.
        Observable.zip(idCardTypeList, certificateList,
                BiFunction { t1: BaseResponseBean<ArrayList<IdCardType>>,
                             t2: BaseResponseBean<ArrayList<Certificate>> ->
                    certList = t2.data

                    // mark the id card types the user already holds a certificate for
                    t1.data.forEach { idCardType ->
                        if (t2.data.firstOrNull { idCardType.key == it.certtype } != null) {
                            idCardType.isChecked = true
                        }
                    }

                    // The emitted list carries isChecked on each type whose key matches some
                    // certificate's certtype.
                    t1.data
                })
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()) //请求完成后在主线程更显UI
                .subscribe(object : Observer<ArrayList<IdCardType>> {
                    override fun onNext(t: ArrayList<IdCardType>) {
                        // The result is cached under whichever passenger sits at changeIndex when
                        // it arrives; with no passenger there, as when the list is still empty,
                        // the types are dropped.
                        val bean = items.getOrNull(changeIndex)
                        if (bean !is UserBean) {
                            return
                        }
                        idCardTypesMap?.put(bean.id.toString(), t)
                    }

                    override fun onError(e: Throwable) {
                        println("333333333$e")
                        Utils.toast("获取证件类型失败，请稍后重试")
                    }

                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    private val items = Items()
    private val adapter = MultiTypeAdapter()
    /**
     * Launches intents from passenger rows, using the intent's REQUEST_CODE extra as the request
     * code, or 1 when it is absent; its position tells replaceUserBean which row to overwrite.
     */
    private val resultAction = ResultAction<IFunction.Apply<UserBean>>(IFunction.Run<Intent> {
        startActivityForResult(it, it.getIntExtra("REQUEST_CODE", 1))
    })

    var typeAdapter = MultiTypeAdapter()

    var typeItems = Items()

    /**
     * Reuses typeItems and typeAdapter, so the type list filled in onSet shows in whichever dialog
     * is current; both transparency flags are set on the built dialog.
     */
    fun createDialog() {
        dialog = RecyclerBottomDialogNoTitle.Builder<Any>(context)
                .setItems(typeItems)
                .setAdapter(typeAdapter)
                .setTitleName("")
                .build()
        dialog!!.mIsRecyclerViewTransparent = true
        dialog!!.mIsBackGroudTransparent = true
    }

    override fun initView() {
        psg_rv.layoutManager = LinearLayoutManager(context)
        psg_rv.adapter = adapter
        initlistener()
    }


    private fun initlistener() {
        add_people_btn.setOnClickListener(ClickListener(object : ClickListener.OneClickListener {
            override fun onClick(v: View) {
                jumpToAddLsPsg()
            }
        }))

        add_people_btn.setOnClickListener(ClickListener(object : ClickListener.OneClickListener {
            override fun onClick(v: View) {
                selectPsgs(datas)
            }
        }))

    }

    private fun selectPsgs(psgs: ArrayList<UserBean>) {
        // The cap is checked before launching; the picker also receives it as nums.
        if (psgs.size >= maxCount) {
            Utils.toast("最多允许添加" + maxCount + "位乘客")
            return
        }
        val intent = Intent(activity, PassengerListNewActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("commonPsgsLists", psgs)
        bundle.putSerializable("nums", maxCount)
        bundle.putString("from", "taxi")
        bundle.putString("frompage", "query")
        intent.putExtra("bundle", bundle)
        // Request code 3; the picker's list is read in onActivityResult when resultCode is 10.
        startActivityForResult(intent, 3)
    }


    fun jumpToAddLsPsg() {
        if (datas.size >= maxCount) {
            Utils.toast("最多允许添加" + maxCount + "位乘客")
            return
        }
        val intent = Intent(context, OrderContactsListActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("commonPsgLists", datas)
        bundle.putInt("allowAddSize", maxCount)
        bundle.putString("from", "air")
        intent.putExtra("bundle", bundle)
        // Request code 42 selects the contactsLists branch in onActivityResult.
        startActivityForResult(intent, 42)
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onStop() {
        super.onStop()
    }

    /**
     * Writes t at resultAction.position into items, and also into datas when it is a UserBean; the
     * same value is returned to the caller.
     */
    public fun <T> replaceUserBean(t: T): T {
        if (t is UserBean) {
            datas.set(resultAction.position, t)
        }
        items.set(resultAction.position, t)
        return t
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // With no result intent, neither the row callback nor the list replacement runs.
        if (null == data) {
            return
        }

        // Row-level results go through resultAction first, which may replace one passenger before
        // the list branches below run.
        if (resultAction.resultRun != null) {
            resultAction.resultRun.run(ActivityResult(requestCode, resultCode, data, IFunction.Apply<UserBean> {
                replaceUserBean(it)
            }))
        }

        var resultList: List<UserBean>?
        if (resultCode == 10) {
            resultList = data.getSerializableExtra("psgs") as List<UserBean>
            //这里开始塞人
            setDatas(resultList)
        } else if (requestCode == 42) {
            resultList = data.getSerializableExtra("contactsLists") as List<UserBean>
            //这里开始塞人
            setDatas(resultList)
        }
    }

    fun setDatas(totalDatas: List<UserBean>?) {
        if (null == totalDatas) {
            return
        }
        // The cast requires an ArrayList; each passenger is changed in place, so the caller's
        // objects are modified too.
        NiceUtil.forEach(totalDatas as ArrayList<UserBean>) { user ->
            user.isEdit = isEdit
            user.iDNumber = user.certno
            user.iDType = user.certtype
            user.iDCountry = user.guoji
            // emptype "0" maps to AD; any other value, including null, maps to IN.
            user.passengerType = if (user.emptype == "0") "AD" else "IN"
            if (!NiceUtilKTKt.isEmptyIO(user.birthday)) {
                // yyyyMMdd -> yyyy-MM-dd
                if (!user.birthday.contains("-")) {
                    // For example 19900102 becomes 1990-01-02; a birthday that already holds a
                    // dash is left as it is.
                    user.birthday = user.birthday.substring(0, 4) + "-" + user.birthday.substring(4, 6) + "-" + user.birthday.substring(6)
                }
            }
        }
        // Both lists are cleared and refilled from the same source, so datas and items share
        // positions.
        datas.clear()
        datas.addAll(totalDatas)
        items.clear()
        items.addAll(totalDatas)
        psgSizeChengeAction?.run(datas)
        adapter.notifyDataSetChanged()
    }

    fun setPsgSizeChengeAction(psgSizeChengeAction: IFunction.Run<ArrayList<UserBean>>) {
        this.psgSizeChengeAction = psgSizeChengeAction
    }

    fun setMaxCount(carPassengerNum: Int) {
        maxCount = carPassengerNum
    }


    fun checkCostCenter(): Boolean {
        // When the admin rule requires a cost centre, every passenger needs a cost name; an empty
        // list passes.
        if (AdminViewRuleUtil.INS.isMustHaveCostCenter) {
            val size = datas.size
            for (i in 0..size - 1) {
                if (NiceUtil.isEmpty(datas[i].costName)) {
                    return false
                }
            }
            return true
        } else {
            return true
        }
    }

    fun checkProjectCenter(): Boolean {
        // Same check as checkCostCenter, applied to itemNumber under the project-centre rule.
        if (AdminViewRuleUtil.INS.isMustHaveProjectCenter) {
            val size = datas.size
            for (i in 0..size - 1) {
                if (NiceUtil.isEmpty(datas[i].itemNumber)) {
                    return false
                }
            }
            return true
        } else {
            return true
        }
    }

    fun checkBiKe(): Boolean {
        // Under the isBiKeCom condition every passenger must have a showCode; otherwise, and for
        // an empty list, it returns true.
        if (AppUtils.isBiKeCom(Utils.getContext())) {
            val size = datas.size
            for (i in 0..size - 1) {
                if (NiceUtil.isEmpty(datas[i].showCode)) {
                    return false
                }
            }
            return true
        } else {
            return true
        }
    }

}
