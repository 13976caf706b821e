/*
 * Reads views of layout activity_apply_no_list through Activity extension properties, each calling
 * findViewById on every read with nothing cached. Before setContentView with that layout, or for
 * an id it lacks, !! throws NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_apply_no_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_apply_no_list.

val Activity.home_order_list_title_rg: RadioGroup get() = findViewById<RadioGroup>(R.id.home_order_list_title_rg)!!
val Activity.home_order_list_title_tv: TextView get() = findViewById<TextView>(R.id.home_order_list_title_tv)!!
/**
 * ImageView here but TextView in the activity_car_order_list package, so importing both names into
 * one file clashes.
 */
val Activity.title_orderlist_search: ImageView get() = findViewById<ImageView>(R.id.title_orderlist_search)!!
val Activity.car_order_list_refresh: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.car_order_list_refresh)!!
val Activity.carOrderRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.carOrderRecyclerView)!!
