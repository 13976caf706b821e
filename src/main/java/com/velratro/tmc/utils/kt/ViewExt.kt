package com.velratro.tmc.utils.kt

import android.view.View
import android.widget.TextView
import com.velratro.tmc.utils.TimeUtils

/** Shows the text, or hides the view when it is null or empty. */
fun TextView.setTextWithVisibility(text: String?) {
    this.text = text ?: ""
    visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** Shows the text, and shows or hides the surrounding layout with it. */
fun TextView.textWithVisibility(text: String?, layout: View) {
    this.text = text ?: ""
    layout.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
}

/** The number in Chinese numerals (1 = "一", 12 = "十二"); "" for null. */
fun Int?.toUp(): String = if (this == null) "" else TimeUtils.numberUtil(this)
