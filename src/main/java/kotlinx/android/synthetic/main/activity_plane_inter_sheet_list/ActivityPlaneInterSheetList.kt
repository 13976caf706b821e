/*
 * Activity extension properties over layout activity_plane_inter_sheet_list. Each read calls
 * findViewById again and, through !!, throws NullPointerException if the id is not in the current
 * content view.
 */
package kotlinx.android.synthetic.main.activity_plane_inter_sheet_list

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_plane_inter_sheet_list.

val Activity.home_order_list_title_back: ImageView get() = findViewById<ImageView>(R.id.home_order_list_title_back)!!
/**
 * home_order_list_title_rg, home_order_list_title_tv and title_orderlist_search repeat names and
 * types from the activity_apply_no_list package, so one file cannot import both by name without an
 * alias.
 */
val Activity.home_order_list_title_rg: RadioGroup get() = findViewById<RadioGroup>(R.id.home_order_list_title_rg)!!
val Activity.home_order_list_title_tv: TextView get() = findViewById<TextView>(R.id.home_order_list_title_tv)!!
val Activity.title_orderlist_search: ImageView get() = findViewById<ImageView>(R.id.title_orderlist_search)!!
val Activity.title_orderlist_add: ImageView get() = findViewById<ImageView>(R.id.title_orderlist_add)!!
val Activity.plane_internet_list_refresh: SmartRefreshLayout get() = findViewById<SmartRefreshLayout>(R.id.plane_internet_list_refresh)!!
val Activity.interSheetRecyclerView: RecyclerView get() = findViewById<RecyclerView>(R.id.interSheetRecyclerView)!!
/**
 * Typed as a plain View, so any widget class at this id passes the cast.
 */
val Activity.internet_order_list_empty: View get() = findViewById<View>(R.id.internet_order_list_empty)!!
