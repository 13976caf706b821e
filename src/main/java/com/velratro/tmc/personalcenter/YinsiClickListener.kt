/*
 * Keeps the SettingsActivity so that YinsiCallBack can later read its secureUrl and context.
 */
package com.velratro.tmc.personalcenter

import android.view.View

class YinsiClickListener(val activity: SettingsActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // 先获取隐私政策地址，再跳转
        activity.getH5(YinsiCallBack(this))
    }
}
