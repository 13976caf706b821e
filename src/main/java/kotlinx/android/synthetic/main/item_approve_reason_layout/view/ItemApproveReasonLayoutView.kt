package kotlinx.android.synthetic.main.item_approve_reason_layout.view

import android.view.View
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout item_approve_reason_layout (view).

val View.titleTv: TextView get() = findViewById<TextView>(R.id.titleTv)!!
val View.valueTv: TextView get() = findViewById<TextView>(R.id.valueTv)!!
