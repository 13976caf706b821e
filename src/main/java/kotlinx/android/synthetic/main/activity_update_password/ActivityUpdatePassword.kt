/*
 * Activity extension properties over layout activity_update_password. Every read repeats
 * findViewById, and !! throws NullPointerException if the activity's content lacks the id.
 */
package kotlinx.android.synthetic.main.activity_update_password

import android.app.Activity
import android.widget.Button
import android.widget.EditText
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout activity_update_password.

val Activity.nowPwEdit: EditText get() = findViewById<EditText>(R.id.nowPwEdit)!!
val Activity.pwEdit: EditText get() = findViewById<EditText>(R.id.pwEdit)!!
val Activity.reEdit: EditText get() = findViewById<EditText>(R.id.reEdit)!!
/**
 * Typed Button, so another class at this id fails the cast.
 */
val Activity.update_password_btn: Button get() = findViewById<Button>(R.id.update_password_btn)!!
