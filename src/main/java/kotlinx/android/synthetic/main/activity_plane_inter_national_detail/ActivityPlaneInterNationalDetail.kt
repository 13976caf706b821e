/*
 * Exposes the views of layout activity_plane_inter_national_detail as Activity extension
 * properties. Each getter runs findViewById anew on every read, so code that touches one view many
 * times pays for a lookup each time, and holding the result in a local avoids that. Every getter
 * ends in !!, so a read before setContentView with this layout, or for an id the layout lacks,
 * throws NullPointerException.
 */
package kotlinx.android.synthetic.main.activity_plane_inter_national_detail

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_plane_inter_national_detail.

val Activity.statusImg: ImageView get() = findViewById<ImageView>(R.id.statusImg)!!
val Activity.orderNoTv: TextView get() = findViewById<TextView>(R.id.orderNoTv)!!
val Activity.warningTv: TextView get() = findViewById<TextView>(R.id.warningTv)!!
/**
 * The LinearLayout type is checked on read, so if the layout holds another class at this id the
 * cast throws.
 */
val Activity.priceCard: LinearLayout get() = findViewById<LinearLayout>(R.id.priceCard)!!
/**
 * Same name and type as in the activity_plane_inter_national_price_list package, so importing both
 * packages makes the name ambiguous.
 */
val Activity.priceListView: RecyclerView get() = findViewById<RecyclerView>(R.id.priceListView)!!
val Activity.priceRoutesListView: RecyclerView get() = findViewById<RecyclerView>(R.id.priceRoutesListView)!!
val Activity.priceClosingDateTv: TextView get() = findViewById<TextView>(R.id.priceClosingDateTv)!!
val Activity.luggageTv: TextView get() = findViewById<TextView>(R.id.luggageTv)!!
val Activity.tuigaiqianLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.tuigaiqianLayout)!!
val Activity.tuigaiqianTv: TextView get() = findViewById<TextView>(R.id.tuigaiqianTv)!!
val Activity.routesListView: RecyclerView get() = findViewById<RecyclerView>(R.id.routesListView)!!
val Activity.freightSpaceTv: TextView get() = findViewById<TextView>(R.id.freightSpaceTv)!!
val Activity.isLineTv: TextView get() = findViewById<TextView>(R.id.isLineTv)!!
val Activity.closingDateTv: TextView get() = findViewById<TextView>(R.id.closingDateTv)!!
val Activity.psgCard: LinearLayout get() = findViewById<LinearLayout>(R.id.psgCard)!!
val Activity.psgsListView: RecyclerView get() = findViewById<RecyclerView>(R.id.psgsListView)!!
val Activity.contactsNameTv: TextView get() = findViewById<TextView>(R.id.contactsNameTv)!!
val Activity.contactsPhoneTv: TextView get() = findViewById<TextView>(R.id.contactsPhoneTv)!!
val Activity.contactsEmailTv: TextView get() = findViewById<TextView>(R.id.contactsEmailTv)!!
val Activity.remarkCard: LinearLayout get() = findViewById<LinearLayout>(R.id.remarkCard)!!
val Activity.remarkTv: TextView get() = findViewById<TextView>(R.id.remarkTv)!!
val Activity.bottomLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.bottomLayout)!!
/**
 * Also declared as a TextView in the activity_plane_inter_national_price_list package, so only one
 * of the two can be imported by this name.
 */
val Activity.submitBtn: TextView get() = findViewById<TextView>(R.id.submitBtn)!!
