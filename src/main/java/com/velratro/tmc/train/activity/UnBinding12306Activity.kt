/*
 * Shows the 12306 account saved in preferences under "bindingaccount" and offers three actions:
 * open the 12306 passenger list, go to the revise screen, or unbind after confirmation. initData
 * reads the account, initView finds the views and registers this activity as their click listener,
 * and setViews shows the account. The revise and unbind actions do nothing while the account is
 * empty. A successful unbind removes the stored account and password, opens the binding screen,
 * posts an UnBindEvent and closes this screen.
 */
package com.velratro.tmc.train.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseActivity
import com.velratro.tmc.common.page.contacts12306.ContactsListFor12306Activity
import com.velratro.tmc.train.bean.ResponseOuterBean
import com.velratro.tmc.train.bean.UnBindEvent
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.AppUtils
import com.velratro.tmc.utils.DeviceUtils
import com.velratro.tmc.utils.DialogUtil
import com.velratro.tmc.utils.RetrofitUtil
import com.velratro.tmc.utils.SPUtils
import com.velratro.tmc.utils.SpUtil
import com.velratro.tmc.utils.ToastUtils
import com.velratro.tmc.utils.Utils
import com.velratro.tmc.views.MyDialog
import com.google.gson.Gson

import java.util.HashMap

import org.greenrobot.eventbus.EventBus

class UnBinding12306Activity : BaseActivity(), View.OnClickListener {


    private var tvAccount: TextView? = null
    private var llReviseClick: LinearLayout? = null
    private var llUnBindingClick: LinearLayout? = null
    /**
     * Holds "" rather than null when no account is saved, because of the default passed in
     * initData.
     */
    private var account: String? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_un_binding12306
    }

    override fun initData() {
        account = SPUtils.get(context, "bindingaccount", "") as String
    }

    override fun initView() {
         tvAccount = findViewById(R.id.unbinding_12306_account_tv) as TextView
         llReviseClick = findViewById(R.id.train_revise_click_confirm) as LinearLayout
         llUnBindingClick = findViewById(R.id.train_unBinding_click_confirm) as LinearLayout
        // Safe to assert only because the fields were assigned just above; the casts fail if the
        // layout lacks these ids.
        llReviseClick!!.setOnClickListener(this)
        llUnBindingClick!!.setOnClickListener(this)
        findViewById<View>(R.id.train_12306_passengers_click).setOnClickListener(this)
    }

    override fun setViews() {
        // Relies on initView having assigned tvAccount; otherwise the !! throws.
        tvAccount!!.text = account
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.train_12306_passengers_click -> startActivity(Intent(this, ContactsListFor12306Activity::class.java))
            // A null or empty account ignores the click.
            R.id.train_revise_click_confirm -> if (!TextUtils.isEmpty(account)) {
                revise12306Account()
            }
            R.id.train_unBinding_click_confirm -> if (!TextUtils.isEmpty(account)) {
                    // Only the right (confirm) button continues; the left button does nothing.
                    DialogUtil.showDialog(context,
                            Utils.getString(R.string.base_dialog_title_reminder),
                            Utils.getString(R.string.base_dialog_cancle),
                            Utils.getString(R.string.base_dialog_confirm),
                            Utils.getString(R.string.train_unbinding_12306_content_dialog),
                            object : MyDialog.OnButtonClickListener {
                                override fun onRightClick() {
                                    // Without a network the request is never sent, and only a
                                    // toast appears.
                                    if (DeviceUtils.isNetworkConnected(context)) {
                                        unBinding12306Account()
                                    } else {
                                        ToastUtils.showTextToast(Utils.getString(R.string.base_toast_no_network))
                                    }
                                }
                                override fun onLeftClick() {}
                            })
                }

        }
    }

    private fun revise12306Account() {
        startActivity(Intent(this@UnBinding12306Activity, Revise12306Activity::class.java))
        // Finishing means back from the revise screen does not return here.
        finish()
    }

    private fun unBinding12306Account() {
        val params = HashMap<String, String>()
        // The current user comes from SpUtil, and the !! throws if no user is stored.
        val user: UserBean? = SpUtil.getObject(context, UserBean::class.java)
        params["empid"] = user!!.id.toString()
        params["cid"] = user.companyid.toString()
        RetrofitUtil.getUnBinding12306Account(context, AppUtils.getJson(params), null, object : RetrofitUtil.OnResponse {
            override fun onSuccess(bean: ResponseOuterBean?, status: Int, msg: String?, o: Any?): Boolean {
                // Only status 200 counts as success. Any other status shows the server message and
                // keeps the stored binding.
                if (status == 200) {
                    SPUtils.remove(context, "bindingaccount")
                    SPUtils.remove(context, "bindingpsw")
                    val gson = Gson()
                    // The data field is parsed as a JSON string to get the message shown in the
                    // toast.
                    val content: String? = gson.fromJson<String>(bean?.data, String::class.java)
                    ToastUtils.showTextToast(content)
                    //返回绑定页面重新绑定
                    val intent = Intent(this@UnBinding12306Activity, Binding12306Activity::class.java)
                    startActivity(intent)
                    // Lets any screen subscribed to UnBindEvent react to the removed binding.
                    EventBus.getDefault().post(UnBindEvent("unbind"))
                    finish()
                } else {
                    ToastUtils.showTextToast(msg)
                }
                return false
            }

            override fun onFailed(e: Throwable): Boolean {
                // A transport failure shows a dialog with the phone string and a request error
                // message, and the stored binding stays.
                DialogUtil.call(context, Utils.getString(R.string.dialog_phone),
                        Utils.getString(R.string.base_request_error_dialog))
                return true
            }
        })
    }
}
