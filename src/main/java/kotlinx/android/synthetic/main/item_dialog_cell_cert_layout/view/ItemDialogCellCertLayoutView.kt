package kotlinx.android.synthetic.main.item_dialog_cell_cert_layout.view

import android.view.View
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout item_dialog_cell_cert_layout (view).

val View.textView: TextView get() = findViewById<TextView>(R.id.textView)!!
