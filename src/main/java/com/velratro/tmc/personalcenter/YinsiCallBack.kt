/*
 * Runs after getH5 has stored secureUrl and opens BannerWVActivity with a fixed title. It reads
 * both the URL and the context from the listener's activity.
 */
package com.velratro.tmc.personalcenter

import android.content.Intent
import android.text.TextUtils
import com.velratro.tmc.common.BannerWVActivity

class YinsiCallBack(private val listener: YinsiClickListener) : SettingsActivity.CallBack {
    override fun callBack() {
        /**
         * 隐私政策及用户协议
         */
        val intent = Intent(listener.activity.context, BannerWVActivity::class.java)
        // When the URL is empty or null, imgUrl is left out and only the title is passed.
        if (!TextUtils.isEmpty(listener.activity.secureUrl)) {
            intent.putExtra("imgUrl", listener.activity.secureUrl)
        }
        intent.putExtra("imgTitle", "隐私政策及用户协议")
        val context = listener.activity.context
        if (context != null) {
            context.startActivity(intent)
        }
    }
}
