package kotlinx.android.synthetic.main.item_air_inter_route.view

import android.view.View
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout item_air_inter_route.

val View.tagIndexTv: TextView get() = findViewById<TextView>(R.id.tagIndexTv)!!
val View.startTv: TextView get() = findViewById<TextView>(R.id.startTv)!!
val View.endTv: TextView get() = findViewById<TextView>(R.id.endTv)!!
val View.timeTv: TextView get() = findViewById<TextView>(R.id.timeTv)!!
