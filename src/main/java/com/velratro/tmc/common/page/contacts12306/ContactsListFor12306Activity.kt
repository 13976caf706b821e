/*
 * Shows a refreshable list of CommonTravelerResponse contacts that can be deleted, with
 * Contacts12306Presenter doing the requests. Loads go getData → presenter → contactsListCallBack,
 * which refills the items list the adapter shares. Deletes go from a row's onDel → delContact →
 * delContactCallBack, which reloads the list, and errors arrive in error12306 as a dialog the user
 * cannot dismiss without a button.
 */
package com.velratro.tmc.common.page.contacts12306

import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import com.velratro.tmc.R
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.base.mvp.MvpActivity
import com.velratro.tmc.base.mvp.Presenter
import com.velratro.tmc.common.bean.CommonTravelerResponse
import com.velratro.tmc.train.activity.Revise12306Activity
import com.velratro.tmc.utils.DialogUtil
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.utils.interfaces.OnItemClick
import com.velratro.tmc.views.MyDialog
import com.velratro.tmc.views.NewTitleView
import com.velratro.tmc.views.RecyclerViewDivider
import kotlinx.android.synthetic.main.activity_contact_12306_layout.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class ContactsListFor12306Activity : MvpActivity<Contacts12306Contrast.V>(), Contacts12306Contrast.V {

    /**
     * After initData the adapter reads from items, so changes to items show once the adapter is
     * notified.
     */
    val adapter = MultiTypeAdapter()
    val items = Items()


    /**
     * getData and the delete handler cast presenters[0], so Contacts12306Presenter must stay first
     * in this list.
     */
    override fun createPresenter(): ArrayList<out Presenter<Contacts12306Contrast.V>> {
        return arrayListOf<Presenter<Contacts12306Contrast.V>>(Contacts12306Presenter())
    }

    override fun initView() {
        super.initView()
        // The title's extra button reruns getData, which replaces the whole list.
        findViewById<NewTitleView>(R.id.contacts_list_title).setMore(R.drawable.refresh_ic, View.OnClickListener {
            getData()
        })
    }

    override fun initData() {
        adapter.register(CommonTravelerResponse::class.java, CommonTravelerResponse.ViewBinder(object : OnItemClick<CommonTravelerResponse>() {
            override fun onDel(t: CommonTravelerResponse?, position: Int) {
                // The !! throws if the binder reports a delete with a null item.
                super.onDel(t, position)
                (presenters[0] as Contacts12306Presenter<Contacts12306Contrast.V>).delContact(t!!)
            }
        }))
        adapter.items = items
        contactsRv.layoutManager = LinearLayoutManager(context)
        contactsRv.adapter = adapter
        contactsRv.addItemDecoration(RecyclerViewDivider(context))
    }

    override fun getData() {
        (presenters[0] as Contacts12306Presenter<Contacts12306Contrast.V>).getContactsList()
    }


    override fun contactsListCallBack(dataList: java.util.ArrayList<CommonTravelerResponse>) {
        // Clearing before addAll makes each callback a full replacement, so an empty dataList
        // empties the screen.
        items.clear()
        items.addAll(dataList)
        adapter.notifyDataSetChanged()
    }

    override fun delContactCallBack(data: BaseResponseBean<String>) {
        // Shows the server message, then reloads instead of removing the row locally.
        Utils.toast(data.msg)
        getData()
    }

    override fun error12306(status: String, msg: String) {
        DialogUtil.showDialog(context, "温馨提示", "知道了", "", msg, object : MyDialog.OnButtonClickListener {
            override fun onLeftClick() {
                // Only these four status values open Revise12306Activity with isBook set to true;
                // for any other status this handler does nothing.
                if (status == "418" || status == "425" || status == "478" || status == "472") {
                    val intent = Intent()
                    intent.putExtra("isBook", true)
                    intent.setClass(context, Revise12306Activity::class.java)
                    startActivity(intent)
                }
            }

            override fun onRightClick() {

            }

        }).apply {
            // Back press and outside touches do not close the dialog, so the user has to press one
            // of its buttons.
            setCanceledOnTouchOutside(false)
            setCancelable(false)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_contact_12306_layout
    }


}
