/*
 * Renders an insurance item's HTML description in a WebView row of a recycler list. Each holder's
 * layout is inflated once. On every bind, the description is unescaped, wrapped in a minimal HTML
 * page and loaded with JavaScript enabled.
 */
package com.velratro.tmc.plane.bean

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView

import com.velratro.tmc.R
import com.velratro.tmc.base.BaseClickItemViewBinder
import com.velratro.tmc.common.viewbinder.KTRecyclerViewViewHolder
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener

import org.apache.commons.lang3.StringEscapeUtils

class InsuranceBeanWebVB(clickListener: OnItemAllClickListener<InsuranceBean>?) : BaseClickItemViewBinder<InsuranceBean, KTRecyclerViewViewHolder>(clickListener) {

    /**
     * Prefix and suffix placed around every description, so the WebView receives a complete
     * document rather than a fragment.
     */
    val htmlTop = "<!DOCTYPE html><html><head><title></title></head><body>"
    val htmlBottom = "</body></html>"

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): KTRecyclerViewViewHolder {
        val view = inflater.inflate(R.layout.item_insurance_web_layout, parent, false)
        return KTRecyclerViewViewHolder(view)
    }

    override fun onBindViewHolder(holder: KTRecyclerViewViewHolder, item: InsuranceBean) {
        holder.itemView.findViewById<WebView>(R.id.webView).settings.javaScriptEnabled = true
        holder.itemView.findViewById<WebView>(R.id.webView).settings.defaultTextEncodingName = "utf-8"
        var data = item.newDescrible
        // Entities such as &lt;b&gt; become real tags here; without this step the WebView would
        // show the markup as literal text.
        data = StringEscapeUtils.unescapeHtml4(data)
        val html = htmlTop + data + htmlBottom
        holder.itemView.findViewById<WebView>(R.id.webView).loadDataWithBaseURL(null, html, "text/html;charset=UTF-8", "UTF-8", null)
    }
}
