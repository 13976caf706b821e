package kotlinx.android.synthetic.main.fragment_psg_plane_inter_national

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.velratro.tmc.R

// What the Kotlin Android Extensions plugin generates for layout fragment_psg_plane_inter_national.

val Fragment.add_people_btn: TextView get() = view!!.findViewById<TextView>(R.id.add_people_btn)!!
val Fragment.psg_rv: RecyclerView get() = view!!.findViewById<RecyclerView>(R.id.psg_rv)!!
