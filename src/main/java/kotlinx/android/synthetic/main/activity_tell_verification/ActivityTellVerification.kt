/*
 * Activity extension properties for layout activity_tell_verification, each doing findViewById on
 * every read. The !! raises NullPointerException when the id is missing from the current content
 * view.
 */
package kotlinx.android.synthetic.main.activity_tell_verification

import android.app.Activity
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_tell_verification.

val Activity.tellVerifTv: TextView get() = findViewById<TextView>(R.id.tellVerifTv)!!
/**
 * refreshBtn is an ImageView while refreshSMSBtn is a TextView, so ImageView-only calls apply only
 * to this one.
 */
val Activity.refreshBtn: ImageView get() = findViewById<ImageView>(R.id.refreshBtn)!!
val Activity.infoTv: TextView get() = findViewById<TextView>(R.id.infoTv)!!
val Activity.vCodeTv: TextView get() = findViewById<TextView>(R.id.vCodeTv)!!
val Activity.refreshSMSBtn: TextView get() = findViewById<TextView>(R.id.refreshSMSBtn)!!
val Activity.smsTv: TextView get() = findViewById<TextView>(R.id.smsTv)!!
/**
 * selfSendBtn and otherSendBtn are typed Button, so the layout must put a Button, or a subclass of
 * it, at these ids.
 */
val Activity.selfSendBtn: Button get() = findViewById<Button>(R.id.selfSendBtn)!!
val Activity.otherSendBtn: Button get() = findViewById<Button>(R.id.otherSendBtn)!!
