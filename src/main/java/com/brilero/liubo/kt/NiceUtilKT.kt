@file:JvmName("NiceUtilKT")

package com.brilero.liubo.kt

import android.view.View
import android.widget.ImageView

/** True for null and "". */
fun isEmptyIO(s: String?): Boolean = s == null || s.isEmpty()

/** `s.isEmptyIO()`: true for null and "". */
@JvmName("isEmptyIOExt")
fun String?.isEmptyIO(): Boolean = isEmptyIO(this)

/** True only for true (null counts as false). */
fun isTure(b: Boolean?): Boolean = b == true

/** `b.isTure()`: true only for true (null counts as false). */
@JvmName("isTureExt")
fun Boolean?.isTure(): Boolean = isTure(this)

/** Shows the drawable resource id; 0 clears the image. */
fun ImageView.setImageDrawableID(id: Int) {
    setImageResource(id)
}

/** Casts a view to the type the caller expects: `holder.name = view.findViewById<View>(id).asT()`. */
@Suppress("UNCHECKED_CAST")
fun <T> View?.asT(): T = this as T

/** The default answer of a CallIO<*, Boolean> that only reports a message: false. */
fun Any?.defultCall(): Boolean = false

/**
 * `NiceUtilKTKt.isEmptyIO(s)`, as Java would call a facade, for Kotlin callers too (Kotlin code
 * cannot name a file facade class, so this file's facade is renamed to NiceUtilKT above).
 */
object NiceUtilKTKt {
    @JvmStatic
    fun isEmptyIO(s: String?): Boolean = s.isEmptyIO()
}
