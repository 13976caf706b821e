/*
 * A stateless singleton click handler that opens UpdatePasswordActivity through Utils.startAct and
 * ignores the clicked view.
 */
package com.velratro.tmc.personalcenter

import android.view.View
import com.velratro.tmc.personalcenter.activity.updatePassword.UpdatePasswordActivity
import com.velratro.tmc.utils.Utils

object UpdatePasswordClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        /**
         * 修改密码
         */
        Utils.startAct(UpdatePasswordActivity::class.java)
    }
}
