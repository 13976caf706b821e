/*
 * Activity extension properties over layout activity_contacts_list: every read repeats
 * findViewById on the current content view, and !! throws NullPointerException when the id is
 * absent.
 */
package kotlinx.android.synthetic.main.activity_contacts_list

import android.app.Activity
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_contacts_list.

val Activity.searchLayout: LinearLayout get() = findViewById<LinearLayout>(R.id.searchLayout)!!
val Activity.searchBtn: TextView get() = findViewById<TextView>(R.id.searchBtn)!!
val Activity.searchBackBtn: TextView get() = findViewById<TextView>(R.id.searchBackBtn)!!
/**
 * Typed EditText, so a view of another class at this id fails the cast.
 */
val Activity.et_contacts_list_search: EditText get() = findViewById<EditText>(R.id.et_contacts_list_search)!!
