/*
 * Sends the signed 12306 passenger calls to APIService as suspend functions. Each one starts from
 * the account map, adds its own fields, and turns the map into JSON with Gson. It signs that exact
 * string with CommonRequestParams.getSign and posts it with appKey. The shared state is the
 * logged-in user and the preferences "bindingaccount" and "bindingpsw".
 */
package com.velratro.tmc.net

import com.google.gson.Gson
import com.velratro.tmc.base.bean.BaseResponseBean
import com.velratro.tmc.common.bean.CommonTravelerResponse
import com.velratro.tmc.common.bean.TraverlersRoot
import com.velratro.tmc.utils.CommonRequestParams
import com.velratro.tmc.utils.SPUtils
import com.velratro.tmc.utils.Utils

/**
 * The coroutine calls of APIService, for the 12306 passengers of the logged-in user. Each names
 * the user (loginuserid, cid) and the bound 12306 account (prefs "bindingaccount"/"bindingpsw").
 */
enum class DataManagerKt {
    /**
     * The only instance, so callers use DataManagerKt.INS.
     */
    INS;

    private val appKey = "xinglvand"

    /**
     * Asks RxRetrofitManager for an APIService on every call.
     */
    private fun service(): APIService = RxRetrofitManager.getInstance().create(APIService::class.java)

    /** The user and the bound 12306 account. */
    private fun account(): LinkedHashMap<String, Any?> {
        val user = DataManager.getUser()
        // Insertion order fixes the JSON key order: loginuserid, cid, account, then each call's
        // extra fields.
        val map = LinkedHashMap<String, Any?>()
        // With no logged-in user, loginuserid and cid stay null.
        map["loginuserid"] = user?.id?.toString()
        map["cid"] = user?.companyid?.toString()
        // A missing binding gives the empty default.
        map["account"] = SPUtils.get(Utils.getContext(), "bindingaccount", "") as String
        return map
    }

    /** 12306 常用联系人 */
    suspend fun getTravelers(): BaseResponseBean<TraverlersRoot> {
        // The sign covers this exact string, so the map must not change after it is serialised.
        val data = Gson().toJson(account())
        return service().getTravelers(data, appKey, CommonRequestParams.getSign(data))
    }

    /** 登录12306; data "100" means logged in. */
    suspend fun login12306(): BaseResponseBean<String> {
        val map = account()
        // The password is added only for login.
        map["password"] = SPUtils.get(Utils.getContext(), "bindingpsw", "") as String
        val data = Gson().toJson(map)
        return service().login12306(data, appKey, CommonRequestParams.getSign(data))
    }

    /** 删除12306常用联系人 */
    suspend fun delContact(contact: CommonTravelerResponse): BaseResponseBean<String> {
        val map = account()
        map["passengerName"] = contact.passengerName
        map["passengerType"] = contact.passengerType
        map["certType"] = contact.certType
        map["certNo"] = contact.certNo
        val data = Gson().toJson(map)
        return service().delTraveler(data, appKey, CommonRequestParams.getSign(data))
    }
}
