/*
 * Holds two order JSON strings and, on init, turns them into ReturnOrderDetailBean objects linked
 * by passenger ID.
 */
package com.velratro.tmc.train.bean

import android.text.TextUtils
import com.velratro.tmc.utils.Utils

class ARRoot {
    var gaiqianOrder: String? = ""
    var tgorder: String? = ""

    var gq: ReturnOrderDetailBean? = null
    var tg: ReturnOrderDetailBean? = null


    /**
     * Call after setting both strings; an empty or null string leaves its bean unchanged, null by
     * default.
     */
    fun init() {
        if (!TextUtils.isEmpty(gaiqianOrder)) {
            gq = Utils.gson.fromJson(gaiqianOrder, ReturnOrderDetailBean::class.java)
        }
        if (!TextUtils.isEmpty(tgorder)) {
            tg = Utils.gson.fromJson(tgorder, ReturnOrderDetailBean::class.java)
        }

        // Copy the ID type of the matching passenger onto the refund passenger
        if (tg != null && gq != null) {
            // With no matching user the ID type stays as parsed.
            gq!!.users.forEach { user ->
                if (user.usersId == tg!!.tuipiaoUser.usersId) {
                    tg!!.tuipiaoUser.idsType = user.idsType
                }
            }
        }
    }
}
