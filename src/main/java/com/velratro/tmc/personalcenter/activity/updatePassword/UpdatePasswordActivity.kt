/*
 * Runs a password-change screen. Each edit in the three fields pushes a fresh PasswordChange into
 * the view model, and its passwordChange value switches the button on or off. A click hides the
 * keyboard, checks the value with isOkPassword and submits only if that returns true. The view
 * model's live data shows toasts and closes the screen once changePasswordResult passes isTure.
 */
package com.velratro.tmc.personalcenter.activity.updatePassword

import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModelProviders
import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import com.velratro.tmc.R
import com.velratro.tmc.utils.SoftHideKeyBoardUtil
import com.velratro.tmc.utils.Utils
import com.brilero.liubo.kt.CallIO
import com.brilero.liubo.kt.defultCall
import com.brilero.liubo.kt.getTextWatcher
import com.brilero.liubo.kt.isTure
import kotlinx.android.synthetic.main.activity_update_password.*

class UpdatePasswordActivity : AppCompatActivity() {

    // Assigned in onCreate before any observer, watcher or click listener can read it.
    private lateinit var blankViewModel: BlankViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        // Scoped to this activity, so the model and its live data outlast configuration changes.
        blankViewModel = ViewModelProviders.of(this).get(BlankViewModel::class.java)
        blankViewModel.toastData.observe(this, Observer { Utils.toast(it) })
        blankViewModel.changePasswordResult.observe(this, Observer {
            if (it.isTure()) {
                finish()
            }
        })
        blankViewModel.passwordChange.observe(this, Observer {
            // A null value keeps the button disabled.
            update_password_btn.isEnabled = it?.isOk() ?: false
        })
        // Second observer bound through a LifecycleOwner wrapper around this activity's lifecycle; values are ignored
        blankViewModel.toastData.observe(LifecycleOwner(this::getLifecycle), Observer { })
        // One watcher is shared by all three fields, so any edit rebuilds the whole PasswordChange
        // from nowPwEdit, pwEdit and reEdit.
        val textWatcher = getTextWatcher {
            blankViewModel.setOriginalPassword(PasswordChange(
                nowPwEdit.text.toString(),
                pwEdit.text.toString(),
                reEdit.text.toString()
            ))
        }
        nowPwEdit.addTextChangedListener(textWatcher)
        pwEdit.addTextChangedListener(textWatcher)
        reEdit.addTextChangedListener(textWatcher)
        update_password_btn.setOnClickListener {
            SoftHideKeyBoardUtil.closeSoftKeyboard(this)
            // Until a field has been edited, passwordChange has no value and a click does nothing.
            blankViewModel.passwordChange.value?.let {
                // Each message isOkPassword reports is toasted, and the callback returns
                // defultCall's result for it.
                if (it.isOkPassword(object : CallIO<String, Boolean> {
                        override fun call(t: String): Boolean {
                            Utils.toast(t)
                            return t.defultCall()
                        }
                    })) {
                    blankViewModel.submitChangePassword()
                }
            }
        }
    }


    private val layoutId: Int
        get() = R.layout.activity_update_password
}
