/*
 * Keeps the change-password form state and submits it. The view stores the entered values through
 * setOriginalPassword and observes toastData and changePasswordResult. submitChangePassword hashes
 * the old and new passwords and calls RetrofitUtil.updatePassword. Status 200 sets the result to
 * true, and any other status posts the server message as a toast.
 */
package com.velratro.tmc.personalcenter.activity.updatePassword

import android.arch.lifecycle.LiveData
import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel

import com.velratro.tmc.train.bean.ResponseOuterBean
import com.velratro.tmc.train.bean.UserBean
import com.velratro.tmc.utils.AppUtils
import com.velratro.tmc.utils.RetrofitUtil
import com.velratro.tmc.utils.SPUtils
import com.velratro.tmc.utils.SpUtil
import com.velratro.tmc.utils.Utils

import java.util.Locale

class BlankViewModel : ViewModel() {
    private val passwordChangeData = MutableLiveData<PasswordChange>()
    val passwordChange: LiveData<PasswordChange>
        get() = passwordChangeData
    val toastData = MutableLiveData<String>()
    val changePasswordResult = MutableLiveData<Boolean>()
    fun toast(str: String) {
        toastData.value = str
    }


    fun setOriginalPassword(passwordChange: PasswordChange) {
        passwordChangeData.value = passwordChange
    }

    fun submitChangePassword() {
        val map = LinkedHashMap<String, String>()
        val userBean = SpUtil.getObject(Utils.getContext(), UserBean::class.java)
        map["cid"] = "" + userBean.companyid
        map["empid"] = "" + userBean.id
        // Each password is hashed as the uppercase MD5 of the username, then the stored "cardnum"
        // uppercased, then the trimmed password; setOriginalPassword must have stored the entered
        // values before this runs.
        map["oldpass"] = AppUtils.getMD5(userBean.username + SPUtils.get(Utils.getContext(), "cardnum", "")!!.toString().uppercase(Locale.getDefault()) + passwordChangeData.value?.originalPassword?.trim()).uppercase(Locale.getDefault())
        map["newpass"] = AppUtils.getMD5(userBean.username + SPUtils.get(Utils.getContext(), "cardnum", "")!!.toString().uppercase(Locale.getDefault()) + passwordChangeData.value?.newPassword?.trim()).uppercase(Locale.getDefault())
//修改密码参数配置
        RetrofitUtil.updatePassword(Utils.getContext(), AppUtils.getJson(map), null, object : RetrofitUtil.OnResponse {

            // Only status 200 counts as success; the view reacts to changePasswordResult, or shows
            // msg through toastData.
            override fun onSuccess(bean: ResponseOuterBean, status: Int, msg: String, o: Any?): Boolean {

                if (status == 200) {
                    changePasswordResult.value = true
                } else {
                    toastData.value = msg
                }
                return true
            }

            override fun onFailed(e: Throwable): Boolean {
                return false
            }
        })
    }
}
