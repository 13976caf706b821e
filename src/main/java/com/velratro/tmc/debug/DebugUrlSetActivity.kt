/*
 * Debug screen that lists the selectable base URLs from Url.urls and shows the one in use above
 * them. Tapping a row passes its list position to both RxRetrofitManager and RetrofitUtil as the
 * URL index, then refreshes the label. Because position doubles as the index, the rows must stay
 * in Url.urls order.
 */
package com.velratro.tmc.debug

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager

import com.velratro.tmc.R
import com.velratro.tmc.net.RxRetrofitManager
import com.velratro.tmc.utils.RetrofitUtil
import com.velratro.tmc.utils.Url
import com.velratro.tmc.utils.interfaces.OnItemClick

import kotlinx.android.synthetic.main.activity_debug_url_set.*

import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class DebugUrlSetActivity : AppCompatActivity() {

    val adapter = MultiTypeAdapter()
    val items = Items()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_debug_url_set)


        // Shows the current URL before any row is tapped.
        refreshUrl(Url.using)

        items.addAll(Url.urls)

        adapter.register(Url.DebugUrl::class.java, DebugUrlViewBinder(object : OnItemClick<Url.DebugUrl>() {
            override fun onClick(t: Url.DebugUrl?, position: Int) {
                super.onClick(t, position)
                // Both network helpers get the same index so they point at one base URL.
                RxRetrofitManager.getInstance().setUrl(position)
                RetrofitUtil.setUrl(position)
                refreshUrl(position)
            }
        }))

        adapter.items = items

        debug_url_list.adapter = adapter
        debug_url_list.layoutManager = LinearLayoutManager(this)
    }


    /**
     * Looks up the URL for an index through Url.getUrl and writes it to the label.
     */
    private fun refreshUrl(int: Int) {
        select_url_tv.text = Url.getUrl(int)
    }
}
