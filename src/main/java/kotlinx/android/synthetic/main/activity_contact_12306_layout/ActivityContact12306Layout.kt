package kotlinx.android.synthetic.main.activity_contact_12306_layout

import android.app.Activity
import android.support.v7.widget.RecyclerView
import com.velratro.tmc.R
import com.velratro.tmc.views.NewTitleView

// What the Kotlin Android Extensions plugin generates for layout activity_contact_12306_layout.

val Activity.contacts_list_title: NewTitleView get() = findViewById<NewTitleView>(R.id.contacts_list_title)!!
val Activity.contactsRv: RecyclerView get() = findViewById<RecyclerView>(R.id.contactsRv)!!
