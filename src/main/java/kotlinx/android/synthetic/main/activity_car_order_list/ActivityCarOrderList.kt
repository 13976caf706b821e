package kotlinx.android.synthetic.main.activity_car_order_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_car_order_list (activity receivers).

val Activity.carOrderRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.carOrderRecyclerView)!!
val Activity.title_orderlist_search: TextView get() = findViewById<TextView>(R.id.title_orderlist_search)!!
