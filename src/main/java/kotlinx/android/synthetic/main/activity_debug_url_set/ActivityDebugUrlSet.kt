package kotlinx.android.synthetic.main.activity_debug_url_set

import android.app.Activity
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_debug_url_set.

val Activity.select_url_tv: TextView get() = findViewById<TextView>(R.id.select_url_tv)!!
val Activity.debug_url_list: RecyclerView get() = findViewById<RecyclerView>(R.id.debug_url_list)!!
