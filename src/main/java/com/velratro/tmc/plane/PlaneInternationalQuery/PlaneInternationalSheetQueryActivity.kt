/*
 * Screen that collects an international flight inquiry and submits it. Three RoutesFragment
 * instances, one per voyage tab, share the routesFrameLayout slot. A tap on a tab swaps in that
 * tab's fragment, and switchFragment records selectIndex, slides the indicator and bolds the tab
 * label. submit later reads selectIndex to choose the voyage code and the route list. submit
 * checks the contact fields, the routes, the passengers and the closing date in that order and
 * stops at the first failure, then posts a PlaneInterNationalCreateParam through DataManager and
 * keeps the Disposable so onDestroy can cancel it.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery

import android.os.Build
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.v4.app.Fragment
import android.transition.AutoTransition
import android.transition.TransitionManager
import android.view.View

import com.velratro.tmc.R
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.base.mvp.MvpActivity
import com.velratro.tmc.base.mvp.Presenter
import com.velratro.tmc.common.dialog.IdCardType
import com.velratro.tmc.common.dialog.RecyclerBottomDialogNoTitle
import com.velratro.tmc.contract.BannerType
import com.velratro.tmc.net.DataManager
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.views.bannerx.BannerXFragment
import com.velratro.tmc.views.dialog.PlaneMulitColorDialog
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.brilero.liubo.kt.isEmptyIO

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.util.Calendar
import java.util.Date

import kotlinx.android.synthetic.main.activity_plane_international_query_layout.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class PlaneInternationalSheetQueryActivity : MvpActivity<PlaneInternationalContrast.V>() {
    /**
     * No presenters are registered; the only network call, in submit, goes straight to
     * DataManager.
     */
    override fun createPresenter(): ArrayList<Presenter<PlaneInternationalContrast.V>> {
        return arrayListOf()
    }

    override fun getLayoutId(): Int {


        return R.layout.activity_plane_international_query_layout

    }

    override fun getData() {
    }

    override fun onDestroy() {
        // Cancels a submit request still in flight so its Observer callbacks do not run against a
        // destroyed activity.
        submitDisposable?.dispose()
        super.onDestroy()
    }

    override fun initData() {

        // Each position in list must match a tab index and selectIndex: 0 for
        // plane_home_single_rb, 1 for plane_home_wf_rb, 2 for plane_home_duo_rb. switchFragment
        // and submit both index list this way.
        list.add(RoutesFragment.newInstance(0))
        list.add(RoutesFragment.newInstance(1))
        list.add(RoutesFragment.newInstance(2))

        // These fields are only prefilled from the current user; submit reads the edited field
        // text, not the user object.
        plane_international_persion_et.setText(DataManager.getUser().name)
        plane_international_phone_et.setText(DataManager.getUser().mobile)
        plane_international_email_et.setText(DataManager.getUser().email)

    }

    override fun initView() {
        super.initView()
        plane_international_back.setOnClickListener { finish() }
        // Takes a copy of the tab layout's constraints. switchFragment changes this copy and
        // applies it again, so the copy must exist before the first switchFragment call.
        constraintSet.clone(tabConstraintLayout)
        replaceFragment(R.id.banner_interneed_layout, BannerXFragment.newInstance(BannerType.interneed), "banner")
        psgFragment = PlaneInterNationalPSGFragment.newInstance()
        replaceFragment(R.id.psg_fragment_layout, psgFragment, "psg")

        plane_home_cangwei.setOnClickListener(CangweiClick(this))

        findViewById<View>(R.id.banner_interneed_layout).viewTreeObserver.addOnGlobalLayoutListener(BannerLayoutListener(this))


        // The screen opens on tab 0.
        addFragment(list[0])
        switchFragment(0)
    }

    override fun initListener() {
        super.initListener()

        plane_international_closing_date_tv.setOnClickListener(ClosingDateClickListener(this))

        plane_international_submit_ll.setOnClickListener { submit() }


        // Each tap replaces the route fragment with that tab's instance, then moves the indicator
        // and updates selectIndex.
        plane_home_single_rb.setOnClickListener {
            addFragment(list[0])
            switchFragment(0)
        }
        plane_home_wf_rb.setOnClickListener {
            addFragment(list[1])
            switchFragment(1)
        }
        plane_home_duo_rb.setOnClickListener {
            addFragment(list[2])
            switchFragment(2)
        }
    }


    private var psgAdapter: MultiTypeAdapter = MultiTypeAdapter()
    private var psgItems = Items()
    /**
     * Default choice used until the user picks another. submit converts its key with toInt, so any
     * key placed here must be numeric or submit throws.
     */
    var cangwei: IdCardType? = IdCardType("3", "舱位不限")
    /**
     * Working copy of tabConstraintLayout's constraints, filled in initView and changed by
     * switchFragment.
     */
    internal var constraintSet = ConstraintSet()

    var typeAdapter: MultiTypeAdapter = MultiTypeAdapter()
    var typeItems = Items()
    /**
     * Opens a date picker whose range runs from the current moment to a fixed far-future end; the
     * chosen date is delivered to the given listener.
     */
    fun getTime(listener: OnTimeSelectListener) {

        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        startCalendar.time = Date()
        endCalendar.set(2222, Calendar.DECEMBER, 31)
        TimePickerBuilder(context, listener).setRangDate(startCalendar, endCalendar).build().show()
    }
    var mHeight = 0

    /**
     * Builds the bottom dialog from typeItems and typeAdapter as they are at call time and stores
     * it in dialog. Both transparency flags are set after build(), on the built instance.
     */
    fun createDialog() {
        dialog = RecyclerBottomDialogNoTitle.Builder<Any>(context).setItems(typeItems).setAdapter(typeAdapter).setTitleName("").build()
        dialog!!.mIsRecyclerViewTransparent = true
        dialog!!.mIsBackGroudTransparent = true
    }
    /**
     * The current tab, 0..2. Only switchFragment sets it, and submit reads it to choose the voyage
     * and the routes.
     */
    private var selectIndex = 0

    var dialog: RecyclerBottomDialogNoTitle<*>? = null
    var planeMulitColorDialog: PlaneMulitColorDialog? = null

    private var list = java.util.ArrayList<RoutesFragment>()
    private var psgFragment: PlaneInterNationalPSGFragment? = null
    private var submitDisposable: Disposable? = null
    /**
     * Uses replace, so routesFrameLayout holds at most one route fragment at a time.
     */
    private fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.routesFrameLayout, fragment).commit()
    }

     fun switchFragment(index: Int) {
        selectIndex = index
        // On API 19 and above the indicator bias change is animated; on older versions the
        // indicator jumps to its new place.
        if (Build.VERSION.SDK_INT >= 19) TransitionManager.beginDelayedTransition(findViewById<ConstraintLayout>(R.id.tabConstraintLayout), AutoTransition())
        // Horizontal bias places the indicator under the tab: 0.50 centres it under tab 1 and 0.85
        // puts it under tab 2. Any other index, including 0, gives 0.15, under the first tab.
        constraintSet.setHorizontalBias(R.id.selectIndexSign, when (index) {
            1 -> 0.50F
            2 -> 0.85F
            else -> 0.15F
        })
        constraintSet.applyTo(tabConstraintLayout)
        // Exactly one label is fake-bold: the label for the selected index. Any index other than 1
        // or 2 bolds the single tab.
        when (index) {
            1 -> {
                plane_home_single_rb.paint.isFakeBoldText = false
                plane_home_wf_rb.paint.isFakeBoldText = true
                plane_home_duo_rb.paint.isFakeBoldText = false
            }
            2 -> {
                plane_home_single_rb.paint.isFakeBoldText = false
                plane_home_wf_rb.paint.isFakeBoldText = false
                plane_home_duo_rb.paint.isFakeBoldText = true
            }
            else -> {
                plane_home_single_rb.paint.isFakeBoldText = true
                plane_home_wf_rb.paint.isFakeBoldText = false
                plane_home_duo_rb.paint.isFakeBoldText = false
            }
        }
        // Setting each text again after the paint change makes the TextViews redraw with the new
        // fake-bold setting.
        plane_home_wf_rb.text = plane_home_wf_rb.text
        plane_home_single_rb.text = plane_home_single_rb.text
        plane_home_duo_rb.text = plane_home_duo_rb.text
    }

    private fun submit() {

        // The contact name and phone are checked first. If either is empty, the user sees a toast
        // and nothing is sent.
        if (plane_international_phone_et.text.toString().isEmptyIO() || plane_international_persion_et.text.toString().isEmptyIO()) {
            Utils.toast("请填写您的姓名和电话，以便我们可以及时联系您")
            return
        }

        val params = PlaneInterNationalCreateParam()
        // Maps the tab to the voyage code: 0 gives "ow", 1 gives "rt", 2 gives "dd". An
        // out-of-range index also falls back to "ow".
        val voyage = when (selectIndex) {
            0 -> "ow"
            1 -> "rt"
            2 -> "dd"
            else -> "ow"
        }
        params.voyage = voyage
        params.loginuserid = DataManager.getUser().id.toString()
        params.cid = DataManager.getUser().companyid.toString()

        // Sends 1 when isflydirectlytoSwitchButton is checked and 0 otherwise.
        params.isLine = if (isflydirectlytoSwitchButton.isChecked) 1 else 0

        // Every route of the active tab's fragment must have both city codes, and the two codes
        // must differ. The first route that fails shows a modal message and ends submit.
        for (routes in list[selectIndex].routes) {
            if (routes.arriveCode.isEmptyIO() || routes.departCode.isEmptyIO()) {
                planeMulitColorDialog = PlaneMulitColorDialog.Builder()
                        .setDialogTitle(Utils.getString(R.string.base_dialog_title))
                        .setNewContents("请选择出发/到达城市，以便我们更好的为您预订")
                        .setDialogConfirmText("我知道了").build()
                        .setViewsClickListener(object : PlaneMulitColorDialog.OnViewsClickListener {
                            override fun onConfirmListener() {
                                if (planeMulitColorDialog != null) {
                                    planeMulitColorDialog!!.dismiss()
                                }
                            }
                        })
                // All three validation dialogs in submit reuse this fragment tag.
                planeMulitColorDialog?.show(supportFragmentManager, "去程")
                return
            } else {
                if (routes.arriveCode == routes.departCode) {
                    planeMulitColorDialog = PlaneMulitColorDialog.Builder()
                            .setDialogTitle(Utils.getString(R.string.base_dialog_title))
                            .setNewContents("您选择了相同的出发城市和到达城市，请重新选择")
                            .setDialogConfirmText("我知道了").build()
                            .setViewsClickListener(object : PlaneMulitColorDialog.OnViewsClickListener {
                                override fun onConfirmListener() {
                                    if (planeMulitColorDialog != null) {
                                        planeMulitColorDialog!!.dismiss()
                                    }
                                }
                            })
                    planeMulitColorDialog?.show(supportFragmentManager, "去程")
                    return
                }
            }

        }



        // In both branches params.routes gets the active fragment's routes list itself.
        if (selectIndex == 2) {
            val dds = list[selectIndex].routes
            val rt = Utils.deepCopy(list[selectIndex].routes[0], Route::class.java)
            rt?.departTimeStart = dds[0].arriveTimeStart
            rt?.arriveTimeStart = ""
            rt?.departCode = dds[0].arriveCode
            rt?.departName = dds[0].arriveName
            rt?.arriveCode = dds[0].departCode
            rt?.arriveName = dds[0].departName
            params.routes = dds
        } else {
            params.routes = list[selectIndex].routes
        }

        // A null cangwei or key leaves freightSpace null; a non-numeric key throws
        // NumberFormatException.
        params.freightSpace = cangwei?.key?.toInt()

        // Passengers come from the passenger fragment. If it returns null, the forEach below is
        // skipped and the passenger checks do not run.
        params.passengers = psgFragment?.getDatas()
        // For each passenger the checks run in this order: nationality, document type, document
        // number, validity. The first missing value shows a toast, and the return leaves submit
        // itself, because forEach is inline.
        params.passengers?.forEach {
            if (it.iDCountry.isEmptyIO()) {
                Utils.toast("请选择出行人国籍")
                return
            } else if (it.iDType.isEmptyIO()) {
                Utils.toast("请选择出行人证件")
                return
            } else {
                println("it.getiDNumber()" + it.iDNumber)
                if (it.iDNumber.isEmptyIO()) {
                    Utils.toast("请输入出行人证件号")
                    return
                }
                if (it.iDValidity.isEmptyIO()) {
                    Utils.toast("请选择出行人证件有效期")
                    return
                }
            }
        }
        // Remark, phone, name and email are read from the fields here, after the earlier checks
        // have passed.
        params.remark = plane_international_desc_et.text.toString()
        params.phone = plane_international_phone_et.text.toString()
        params.name = plane_international_persion_et.text.toString()
        params.email = plane_international_email_et.text.toString()

        val closingDateText=plane_international_closing_date_tv.text.toString()
        // The text is trimmed first, so a closing date that is only whitespace counts as empty.
        if (closingDateText.trim().toString().isEmptyIO()) {
            planeMulitColorDialog = PlaneMulitColorDialog.Builder()
                    .setDialogTitle(Utils.getString(R.string.base_dialog_title))
                    .setNewContents("请选择询价单有效期")
                    .setDialogConfirmText("我知道了").build()
                    .setViewsClickListener(object : PlaneMulitColorDialog.OnViewsClickListener {
                        override fun onConfirmListener() {
                            if (planeMulitColorDialog != null) {
                                planeMulitColorDialog!!.dismiss()
                            }
                        }
                    })
            planeMulitColorDialog?.show(supportFragmentManager, "去程")
            return
        }
        params.closingDate = plane_international_closing_date_tv.text.toString()
        // The returned Observable is subscribed here. onSubscribe keeps the Disposable for
        // onDestroy.
        DataManager.submitAirInquiryCreate(params).subscribe(object : Observer<BaseResponseBean<String>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                submitDisposable = d
            }

            override fun onNext(value: BaseResponseBean<String>) {
                // A status of 200 opens SubmitResultActivity with value.data. Any other status
                // shows the server's msg as a toast.
                if (value.status == 200) {
                    SubmitResultActivity.lunchActivity(value.data, "", context)
                } else {
                    Utils.toast(value.msg)
                }
            }

            // Every error gives the same generic toast; the Throwable is not shown.
            override fun onError(t: Throwable) {
                Utils.toast("请稍后再试")
            }

        })
    }
}
