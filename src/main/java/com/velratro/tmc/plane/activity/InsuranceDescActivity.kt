/*
 * Shows a horizontal, snapping carousel of insurance cards taken from the launching intent, with a
 * page indicator and a toolbar title that follow the card nearest the centre. onCreate reads the
 * selected bean and the full list from the intent extras and fills the MultiTypeAdapter. It then
 * wires the snap helper and the indicator list, and scrolls to the selected card once layout has
 * run. A scroll listener updates isShowIndex on every scroll state change and calls
 * refreshIndicator, which pushes the size and position to the indicator and retitles the toolbar.
 * beans, items and isShowIndex are the shared state, and beans must be set before refreshIndicator
 * first runs.
 */
package com.velratro.tmc.plane.activity

import android.os.Bundle
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSnapHelper
import android.support.v7.widget.RecyclerView
import butterknife.ButterKnife
import com.velratro.tmc.R
import com.velratro.tmc.plane.bean.InsuranceBean
import com.velratro.tmc.plane.bean.InsuranceBeanWebVB
import com.velratro.tmc.views.recyclerBanner.BannerScaleHelperX
import com.velratro.tmc.views.recyclerBanner.IndicatorAdapter
import kotlinx.android.synthetic.main.activity_insurance_desc.*
import me.drakeet.multitype.Items
import me.drakeet.multitype.MultiTypeAdapter

class InsuranceDescActivity : AppCompatActivity() {

    /**
     * Position of the card treated as shown. It starts at 0, so the first refreshIndicator call
     * titles the toolbar with the first bean until a scroll state change updates it.
     */
    private var isShowIndex = 0
    private lateinit var beans: ArrayList<InsuranceBean>
    private lateinit var selectBean: InsuranceBean

    private val adapter = MultiTypeAdapter()
    private val items = Items()
    private var indicatorAdapter: IndicatorAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insurance_desc)
        ButterKnife.bind(this)

        // Both extras must be present with these types; a missing extra is null, and the cast to a
        // non-null type fails.
        selectBean = intent.getSerializableExtra("insuranceBean") as InsuranceBean
        beans = intent.getSerializableExtra("insuranceBeans") as ArrayList<InsuranceBean>

        // items and beans hold the same beans in the same order, so an adapter position indexes
        // beans directly in refreshIndicator.
        items.addAll(beans)
        adapter.register(InsuranceBean::class.java, InsuranceBeanWebVB(null))
        adapter.items = items


        titleView.title = selectBean.name
        titleView.setNavigationOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        webViewVp.layoutManager = layoutManager
        webViewVp.adapter = adapter
        //设置第一张图居中
        val mSnapHelper = BannerScaleHelperX()
        mSnapHelper.setItemViewAnimeListenerDefault(BannerScaleHelperX.VPAnimeListener)
        mSnapHelper.attachToRecyclerView(webViewVp)

        val layoutManager2 = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)


        bannerIndocator!!.layoutManager = layoutManager2

        indicatorAdapter = IndicatorAdapter(IndicatorAdapter.getInRangePosition)

        bannerIndocator!!.adapter = indicatorAdapter


        // Scroll the banner to the initially selected insurance
        val select = beans.find { it.id == selectBean.id }
        // Matches by id, not by equality; index is -1 when no bean shares selectBean's id.
        val index = beans.indexOf(select)
        // Posted so the scroll is queued until after the RecyclerView has been laid out.
        webViewVp.post {
            webViewVp.smoothScrollToPosition(index)
        }



        webViewVp.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    // The card nearest the centre drives both the indicator and the title. It is
                    // read on every state change, including when scrolling settles.
                    val centreView = LinearSnapHelper().findSnapView(layoutManager)
                    // findSnapView gives null when no child is laid out, and isShowIndex then
                    // keeps its previous value.
                    if (centreView != null) isShowIndex = layoutManager.getPosition(centreView)
                    layoutManager.findFirstVisibleItemPosition()

                }

                // Runs on every state change, even when the centred position did not change.
                refreshIndicator()
            }
        })
        refreshIndicator()
    }

    @Synchronized
    protected
    fun refreshIndicator() {
        // Size and position are set again on each call, then notifyDataSetChanged redraws every
        // indicator item.
        indicatorAdapter!!.setSize(items.size)
        indicatorAdapter!!.setPosition(isShowIndex)
        indicatorAdapter!!.notifyDataSetChanged()

        // isShowIndex comes from layout positions of the same list, so it stays within beans.
        titleView.title = beans[isShowIndex].name
    }

}
