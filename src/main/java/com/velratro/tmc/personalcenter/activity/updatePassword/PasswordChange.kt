/*
 * Holds the three password fields and validates them. isOk needs all three filled, then
 * isOkPassword checks the new password's format and that it matches the confirmation, reporting
 * failures through call.
 */
package com.velratro.tmc.personalcenter.activity.updatePassword

import com.brilero.liubo.kt.CallIO
import com.brilero.liubo.kt.isEmptyIO

import java.util.regex.Pattern

data class PasswordChange(
        var originalPassword: String? = "",
        var newPassword: String? = "",
        var rePassword: String? = "") {
    fun isOk(): Boolean {
        return !(originalPassword.isNullOrBlank() || newPassword.isEmptyIO() || rePassword.isEmptyIO())
    }
    fun isOkPassword(call: CallIO<String,Boolean>):Boolean {
        return if(isOk()){
            when {
                // Digits and ASCII letters only, 6 to 16 characters long: "abc123" passes, "abc12"
                // fails.
                !Pattern.matches("^[0-9a-zA-Z]{6,16}\$", newPassword) -> {
                    call.call("请输入数字或英文字母6-16位")
                }
                newPassword != rePassword -> {
                    call.call("新密码和确认密码输入的不相同")
                }
                else -> {
                    true
                }
            }
        }else {
            false
        }

    }
}
