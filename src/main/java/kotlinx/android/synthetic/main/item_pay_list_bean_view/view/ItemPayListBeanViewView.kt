package kotlinx.android.synthetic.main.item_pay_list_bean_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout item_pay_list_bean_view (view).

val View.intervalIv: ImageView get() = findViewById<ImageView>(R.id.intervalIv)!!
val View.nameTv: TextView get() = findViewById<TextView>(R.id.nameTv)!!
val View.startNameTv: TextView get() = findViewById<TextView>(R.id.startNameTv)!!
val View.endNameTv: TextView get() = findViewById<TextView>(R.id.endNameTv)!!
