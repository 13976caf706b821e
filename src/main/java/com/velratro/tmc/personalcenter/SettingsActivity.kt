/*
 * Settings screen that attaches click handlers for privacy, logout, password change, about and
 * clear data to views from activity_settings. The privacy flow has two steps: getH5 stores the
 * returned URL in secureUrl, then a CallBack reads it back from this activity. initView must run
 * after setContentView, because it looks the views up by id.
 */
package com.velratro.tmc.personalcenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velratro.tmc.R
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.common.LoginActivity
import com.velratro.tmc.net.RxObserver
import com.velratro.tmc.net.RxRetrofitManager
import com.velratro.tmc.net.RxTransformer
import com.velratro.tmc.utils.AppUtils
import com.velratro.tmc.utils.CommonRequestParams
import com.velratro.tmc.utils.SPUtils
import com.velratro.tmc.views.ItemViewYC
import net.my.lib.ui.data.LUserInfoUtils

class SettingsActivity : AppCompatActivity() {
    /**
     * Set to this activity in onCreate and null before that. YinsiCallBack starts nothing while it
     * is null.
     */
    var context: Context? = null
    /**
     * Starts empty and is changed only by a successful getH5 response. It becomes null if that
     * response has no secure entry.
     */
    var secureUrl: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)
        context = this
        initView()
    }

    /**
     * Posts an empty parameter map. It calls callBack only when the response carries data, and
     * signals nothing else to the caller.
     */
    fun getH5(callBack: SettingsActivity.CallBack) {
        /**
         * 获取获取任何h5文件路由
         */
        val map = LinkedHashMap<String, Any>()
        // The same serialized string is sent as data and passed to getSign, so the sign is
        // computed from the exact body that is sent.
        val param = AppUtils.getJson(map)
        RxRetrofitManager
            .getInstance()
            .setTag("loginRequestUrl")
            .apiService
            .commonApply(
                param,
                "APP_KEY_PLACEHOLDER",
                CommonRequestParams.getSign(param)
            )
            .compose(RxTransformer.transformer<BaseResponseBean<*>>())
            .subscribe(object : RxObserver<BaseResponseBean<*>>(context, true) {
                override fun onSuccess(data: BaseResponseBean<*>) {
                    if (data.data != null) {
                        // Expects data to be a map. A secure value that is not a String makes this
                        // cast throw.
                        secureUrl = (data.data as Map<*, *>)["secure"] as String?
                        callBack.callBack()

                    }
                }

                // A failure leaves secureUrl unchanged and never invokes the callback, so the
                // privacy page does not open.
                override fun onFailed(data: BaseResponseBean<*>) {

                }
            })

    }


    interface CallBack {
        fun callBack()
    }

    private fun initView() {
        //隐私政策及用户协议点击跳转
        (findViewById(R.id.persional_fragment_yinsi) as TextView).setOnClickListener(
            YinsiClickListener(this)
        )
        //退出
        (findViewById(R.id.persional_fragment_exit) as LinearLayout).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {

                val intent = getIntent()
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK
                // Written before logout, so the flag is already off when LoginActivity starts.
                SPUtils.put(
                    this@SettingsActivity,
                    "com.velratro.tmc.autologin",
                    false
                )
                val bindingPhone = SPUtils.get(
                    this@SettingsActivity,
                    "bindingaccount",
                    ""
                ) as String
                val bindingpsw = SPUtils.get(
                    this@SettingsActivity,
                    "bindingpsw",
                    ""
                ) as String
                // Saved credentials are removed only when both the account and the password are
                // non-empty. If only one is set, it stays stored.
                if (!TextUtils.isEmpty(bindingPhone) && !TextUtils.isEmpty(bindingpsw)) {
                    SPUtils.remove(
                        this@SettingsActivity,
                        "bindingaccount"
                    )
                    SPUtils.remove(
                        this@SettingsActivity,
                        "bindingpsw"
                    )
                }
                LUserInfoUtils.logout(this@SettingsActivity)
                finish()
                val intent1 = Intent(this@SettingsActivity, LoginActivity::class.java)
                // NEW_TASK together with CLEAR_TASK clears the existing task, so Back cannot
                // return to settings after logout.
                intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent1)
            }
        })
        //修改密码
        (findViewById(R.id.persional_fragment_update_psw) as ItemViewYC).setOnClickListener(
            UpdatePasswordClickListener
        )

        //关于
        (findViewById(R.id.persional_fragment_about_us) as ItemViewYC).setOnClickListener(
            AboutClickListener
        )

        //清除数据
        (findViewById(R.id.persional_fragment_clear_data) as ItemViewYC).setOnClickListener(
            ClearDataClickListener(this)
        )
    }
}
