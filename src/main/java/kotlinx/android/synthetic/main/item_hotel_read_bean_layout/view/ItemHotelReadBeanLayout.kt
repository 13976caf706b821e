package kotlinx.android.synthetic.main.item_hotel_read_bean_layout.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout item_hotel_read_bean_layout (view receivers).

val View.TitleLeftIV: ImageView get() = findViewById<ImageView>(R.id.TitleLeftIV)!!
val View.titleTv: TextView get() = findViewById<TextView>(R.id.titleTv)!!
val View.infoTv: TextView get() = findViewById<TextView>(R.id.infoTv)!!
