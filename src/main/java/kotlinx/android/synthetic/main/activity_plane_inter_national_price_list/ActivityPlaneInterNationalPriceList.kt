package kotlinx.android.synthetic.main.activity_plane_inter_national_price_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_plane_inter_national_price_list.

val Activity.priceListView: RecyclerView get() = findViewById<RecyclerView>(R.id.priceListView)!!
val Activity.submitBtn: TextView get() = findViewById<TextView>(R.id.submitBtn)!!
