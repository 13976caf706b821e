/*
 * Debug screen that shows the buttons layout and, when created, prints one marker line to standard
 * output.
 */
package com.velratro.tmc.debug

import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.velratro.tmc.R

class DebugButtonsActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_buttons)


        val s = arrayListOf<String>("")

        // The list holds a single empty string, so mapping keeps one element and this prints the
        // marker followed by 1.
        println("aaaappppppp${s.map { it }.size}")
    }

}
