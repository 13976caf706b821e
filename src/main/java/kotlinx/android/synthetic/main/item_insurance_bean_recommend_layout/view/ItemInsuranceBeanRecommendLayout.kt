/*
 * View extension properties for layout item_insurance_bean_recommend_layout, each searching the
 * receiver's subtree with findViewById on every read. The !! throws NullPointerException when the
 * id is absent.
 */
package kotlinx.android.synthetic.main.item_insurance_bean_recommend_layout.view

import android.view.View
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout item_insurance_bean_recommend_layout.

val View.nameTv: TextView get() = findViewById<TextView>(R.id.nameTv)!!
val View.priceTv: TextView get() = findViewById<TextView>(R.id.priceTv)!!
val View.decsTv: TextView get() = findViewById<TextView>(R.id.decsTv)!!
val View.decs2Tv: TextView get() = findViewById<TextView>(R.id.decs2Tv)!!
/**
 * driverV is a plain View, so no narrower class is checked.
 */
val View.driverV: View get() = findViewById<View>(R.id.driverV)!!
