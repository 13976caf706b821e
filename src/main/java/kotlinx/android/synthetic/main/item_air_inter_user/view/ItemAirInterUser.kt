/*
 * View extension properties for layout item_air_inter_user, called on a view inflated from it.
 * Each read searches only that view's subtree with findViewById, runs again every time, and
 * through !! throws NullPointerException when the id is outside that subtree. So every property
 * read during a bind repeats the search.
 */
package kotlinx.android.synthetic.main.item_air_inter_user.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout item_air_inter_user.

val View.topDivider: View get() = findViewById<View>(R.id.topDivider)!!
val View.psg_index_tv: TextView get() = findViewById<TextView>(R.id.psg_index_tv)!!
val View.psgNameTv: TextView get() = findViewById<TextView>(R.id.psgNameTv)!!
val View.psgTypeTv: TextView get() = findViewById<TextView>(R.id.psgTypeTv)!!
val View.sexTv: TextView get() = findViewById<TextView>(R.id.sexTv)!!
/**
 * There are five LinearLayout getters: departmentItem, brithDateItem, certNoItem, certValidityItem
 * and nationalityItem. The rest are TextView, apart from topDivider, which is a plain View.
 */
val View.departmentItem: LinearLayout get() = findViewById<LinearLayout>(R.id.departmentItem)!!
val View.departmentTv: TextView get() = findViewById<TextView>(R.id.departmentTv)!!
val View.brithDateItem: LinearLayout get() = findViewById<LinearLayout>(R.id.brithDateItem)!!
val View.brithDateTv: TextView get() = findViewById<TextView>(R.id.brithDateTv)!!
val View.certTypeNameTv: TextView get() = findViewById<TextView>(R.id.certTypeNameTv)!!
val View.certNoItem: LinearLayout get() = findViewById<LinearLayout>(R.id.certNoItem)!!
val View.certNoTv: TextView get() = findViewById<TextView>(R.id.certNoTv)!!
val View.certValidityItem: LinearLayout get() = findViewById<LinearLayout>(R.id.certValidityItem)!!
val View.certValidityTv: TextView get() = findViewById<TextView>(R.id.certValidityTv)!!
val View.nationalityItem: LinearLayout get() = findViewById<LinearLayout>(R.id.nationalityItem)!!
val View.nationalityTv: TextView get() = findViewById<TextView>(R.id.nationalityTv)!!
