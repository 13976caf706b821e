/*
 * Gives the activity_plane_international_query_layout views to an Activity as extension
 * properties. A getter holds no reference: every read performs findViewById on the current content
 * view. The !! turns an id that view lacks into a NullPointerException, so reads must come after
 * setContentView with this layout.
 */
package kotlinx.android.synthetic.main.activity_plane_international_query_layout

import android.app.Activity
import android.support.constraint.ConstraintLayout
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import com.suke.widget.SwitchButton
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_plane_international_query_layout.

val Activity.plane_international_back: ImageView get() = findViewById<ImageView>(R.id.plane_international_back)!!
val Activity.banner_interneed_layout: FrameLayout get() = findViewById<FrameLayout>(R.id.banner_interneed_layout)!!
/**
 * Uses android.support.constraint.ConstraintLayout, so the layout must declare that support class
 * at this id and not a ConstraintLayout from another package.
 */
val Activity.tabConstraintLayout: ConstraintLayout get() = findViewById<ConstraintLayout>(R.id.tabConstraintLayout)!!
/**
 * plane_home_single_rb, plane_home_wf_rb and plane_home_duo_rb are separate ids, each looked up on
 * its own at every read.
 */
val Activity.plane_home_single_rb: RadioButton get() = findViewById<RadioButton>(R.id.plane_home_single_rb)!!
val Activity.plane_home_wf_rb: RadioButton get() = findViewById<RadioButton>(R.id.plane_home_wf_rb)!!
val Activity.plane_home_duo_rb: RadioButton get() = findViewById<RadioButton>(R.id.plane_home_duo_rb)!!
/**
 * A plain View, so no class check beyond View applies.
 */
val Activity.selectIndexSign: View get() = findViewById<View>(R.id.selectIndexSign)!!
val Activity.routesFrameLayout: FrameLayout get() = findViewById<FrameLayout>(R.id.routesFrameLayout)!!
val Activity.psg_fragment_layout: FrameLayout get() = findViewById<FrameLayout>(R.id.psg_fragment_layout)!!
val Activity.plane_home_cangwei: LinearLayout get() = findViewById<LinearLayout>(R.id.plane_home_cangwei)!!
/**
 * SwitchButton comes from the com.suke.widget library, so the layout must declare that class at
 * this id.
 */
val Activity.isflydirectlytoSwitchButton: SwitchButton get() = findViewById<SwitchButton>(R.id.isflydirectlytoSwitchButton)!!
val Activity.plane_international_closing_date_tv: TextView get() = findViewById<TextView>(R.id.plane_international_closing_date_tv)!!
val Activity.plane_international_persion_et: EditText get() = findViewById<EditText>(R.id.plane_international_persion_et)!!
val Activity.plane_international_phone_et: EditText get() = findViewById<EditText>(R.id.plane_international_phone_et)!!
val Activity.plane_international_email_et: EditText get() = findViewById<EditText>(R.id.plane_international_email_et)!!
val Activity.plane_international_desc_et: EditText get() = findViewById<EditText>(R.id.plane_international_desc_et)!!
val Activity.plane_international_submit_ll: LinearLayout get() = findViewById<LinearLayout>(R.id.plane_international_submit_ll)!!
