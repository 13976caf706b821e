/*
 * Shows a passenger the SMS captcha they must send from their own phone to 12306 to verify their
 * mobile number, and hands the updated verification state back to the caller. The caller starts it
 * through lunch with a UserBean, initData reads that user and requests the status, and both
 * refresh buttons repeat the request. refreshPsg stores the captcha in msgCode, which the two SMS
 * intents and the getMsg and getCpMsg texts read. Until a response entry matching the user's id
 * arrives, msgCode stays empty. Each response also resets the activity result, so the caller gets
 * the latest UserBean back.
 */
package com.velratro.tmc.train.activity

import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.util.Log

import com.velratro.tmc.MyApplication
import com.velratro.tmc.R
import com.velratro.tmc.base.BaseActivity
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.net.DataManager
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.SpanUtils
import com.velratro.tmc.utils.Utils

import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import kotlinx.android.synthetic.main.activity_tell_verification.*

class TellVerificationActivity : BaseActivity() {
    lateinit var user: UserBean
    // Stays empty until a matching verification entry arrives, and goes back to empty when that
    // entry has no captcha.
    var msgCode = ""
    private val verifyDisposables = CompositeDisposable()
    companion object {
        // Passed to setResult on every response, whatever request code the caller used in lunch.
        val resultCode = 2233
        // The extra key is the UserBean class name, and initData reads it back with the same key,
        // so UserBean must be Serializable.
        fun lunch(context: BaseActivity, user: UserBean, requestCode: Int) {
            val intent = Intent(context, TellVerificationActivity::class.java)
            intent.putExtra(UserBean::class.java.name, user)
            context.startActivityForResult(intent, requestCode)
        }
    }

    override fun initData() {
        // The cast fails when the extra is absent, so this screen must be opened through lunch.
        user = intent.getSerializableExtra(UserBean::class.java.name) as UserBean
        refreshPsg()
    }

    override fun initView() {

    }

    override fun setViews() {
        refreshSMSBtn.setOnClickListener { refreshPsg() }
        refreshBtn.setOnClickListener { refreshPsg() }
        selfSendBtn.setOnClickListener {
            val smsIntent = Intent(Intent.ACTION_SENDTO)
            // Addresses the SMS to 12306 with the current msgCode as the body, so the passenger
            // can send the captcha from this phone.
            smsIntent.setData(Uri.parse("smsto:12306"))
            smsIntent.putExtra("sms_body", msgCode)
            context.startActivity(smsIntent)
        }
        // Lets another person send the verification request text
        otherSendBtn.setOnClickListener {
            // No recipient is set, so the SMS app lets the user choose who receives the forwarded
            // request.
            val shareIntent = Intent(Intent.ACTION_SENDTO)
            shareIntent.setData(Uri.parse("smsto:"))
            shareIntent.putExtra("sms_body", getCpMsg())
            context.startActivity(shareIntent)
        }
        // Each color and bold call styles the piece appended just before it, so only the mobile
        // number and " 12306 " are highlighted.
        infoTv.text = SpanUtils()
            .append("请您通知${user.name}," + "使用手机号 ")
            .append(user.mobile)
            .setForegroundColor(Utils.getColor("#333563"))
            .setBold()
            .append("在30分钟内向")
            .append(" 12306 ")
            .setForegroundColor(Utils.getColor("#333563"))
            .setBold()
            .append("发送下方短信验证码完成核验")
            .create()
    }

    // Plain text for forwarding: the logged-in user's name from DataManager, the passenger's
    // mobile and msgCode in brackets.
    fun getCpMsg():String{
        return StringBuilder()
            .append(DataManager.getUser().name)
            .append(" 正在帮你订火车票，需要你的手机号  ")
            .append(user.mobile)
            .append(" 发送验证码至12306完成手机号核验，验证码为 【")
            .append(msgCode)
            .append("】，须在30分钟内完成，核验成功后才可订票。【出行助手】")
            .toString()
    }

    // Reads msgCode, so it is only called after a matching entry has set the captcha.
    fun getMsg(): SpannableStringBuilder? {
        return SpanUtils()
            .append("使用手机号")
            .append(user.mobile)
            .setForegroundColor(Utils.getColor("#333563"))
            .setBold()
            .append("发送")
            .append(msgCode)
            .setForegroundColor(Utils.getColor("#333563"))
            .setBold()
            .append("至12306")
            .create()
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_tell_verification
    }

    override fun onDestroy() {
        // Clearing drops any pending verification subscription, so its callbacks stop touching
        // views after the screen is destroyed.
        verifyDisposables.clear()
        super.onDestroy()
    }

    fun refreshPsg() {
        // The dialog is closed in onComplete or onError.
        MyApplication.getApplication().startProgressDialog(context, false, "")
        // Only this one passenger is sent, but the response list is still searched by empId.
        val list = arrayListOf(user)
        DataManager.trainPassVerify(list).subscribe(object : Observer<BaseResponseBean<ArrayList<VerifyBean>>> {
            override fun onComplete() {
                MyApplication.getApplication().stopProgressDialog()
            }

            override fun onError(e: Throwable) {
                Log.e("ttt", "onError: $e")

                MyApplication.getApplication().stopProgressDialog()
            }

            override fun onNext(verifyListBaseResponseBean: BaseResponseBean<ArrayList<VerifyBean>>) {

                if (verifyListBaseResponseBean.data != null) {
                    for (i in 0 until verifyListBaseResponseBean.data!!.size) {
                        val data = verifyListBaseResponseBean.data!![i]
                        // Only the entry whose empId equals user.id updates state. For example, a
                        // status of "succeed" sets isVerification to true, and any other value
                        // sets it to false. If no entry matches, the flags, msgCode and the texts
                        // keep their previous values.
                        if (data != null && data.empId == user.id) {
                            user.isVerification = data.status == "succeed"
                            user.isTellVerification = data.mobileStatus == "succeed"
                            msgCode = if (data.captcha != null) data.captcha!! else ""
                            vCodeTv.text = msgCode
                            smsTv.text = getMsg()
                            break
                        }
                    }
                }
                // Runs even when nothing matched, so the label reflects whatever
                // isTellVerification already held.
                tellVerifTv.text = if (user.isTellVerification) "已通过" else "待核验"
                // Set on every response, so the caller gets the updated user even if the passenger
                // just presses back.
                setResult(resultCode, Intent().putExtra(UserBean::class.java.name, user))
                tellVerifTv.setTextColor(Utils.getColor(if (user.isTellVerification) "#1591CF" else "#d10773"))
            }

            override fun onSubscribe(d: Disposable) {
                verifyDisposables.add(d)
            }
        })
    }
}
