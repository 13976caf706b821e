/*
 * Activity extension properties for layout activity_insurance_desc, looked up again by
 * findViewById on each read. Through !!, an absent id becomes a NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_insurance_desc

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import com.velratro.tmc.R
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView

// What the Kotlin Android Extensions plugin generates for layout activity_insurance_desc.

val Activity.titleView: Toolbar get() = findViewById<Toolbar>(R.id.titleView)!!
/**
 * The layout must hold a BannerRecyclerView at this id, not a plain RecyclerView, or the cast
 * fails.
 */
val Activity.webViewVp: BannerRecyclerView get() = findViewById<BannerRecyclerView>(R.id.webViewVp)!!
val Activity.bannerIndocator: RecyclerView get() = findViewById<RecyclerView>(R.id.bannerIndocator)!!
