/*
 * A stateless singleton click handler that opens AboutActivity through Utils.startAct on every
 * click.
 */
package com.velratro.tmc.personalcenter

import android.view.View
import com.velratro.tmc.personalcenter.activity.AboutActivity
import com.velratro.tmc.utils.Utils

object AboutClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        Utils.startAct(AboutActivity::class.java)
    }
}
