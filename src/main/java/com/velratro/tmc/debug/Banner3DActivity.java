/*
 * Shows a debug demo of a horizontally scrolling card banner with a scale animation, plus a second
 * RecyclerView acting as its page indicator. getData fills a shared item list with four cards
 * framed by one empty String item on each side. initData wires that list to the banner through a
 * MultiTypeAdapter and attaches BannerScaleHelperX for snapping and scaling. A scroll listener
 * works out the centred adapter position on each scroll state change, and refreshIndicator turns
 * it into an indicator position that discounts the leading blank.
 */
package com.velratro.tmc.debug;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.common.dialog.EmptyItemViewHolder;
import com.velratro.tmc.usecar.bean.StaticCarGroupDTO;
import com.velratro.tmc.usecar.bean.StaticCarGroupDTOViewBinder;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView;
import com.velratro.tmc.views.recyclerBanner.BannerScaleHelperX;
import com.velratro.tmc.views.recyclerBanner.IndicatorAdapter;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@BindsItself(afterCreate = true)
public class Banner3DActivity extends MvpActivity {

    @BindView(R.id.textView15)
    TextView textView15;
    @BindView(R.id.bannerRV)
    BannerRecyclerView bannerRV;
    @BindView(R.id.index_banner)
    RecyclerView indicatorContainer;
    @BindView(R.id.info)
    TextView info;

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private Items items = new Items();

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        return new ArrayList<>();
    }

    @Override
    protected void initData() {

        // The on-screen text explains that the indicator is a second RecyclerView. Passing the
        // count of blank items to IndicatorAdapter.getInRangePosition corrects indexes that fall
        // outside the real cards.
        info.setText("3D Banner \n" +
                " 指示器由领一个Rv构成,可通过 new IndicatorAdapter(adapter1 ->\n" +
                "                IndicatorAdapter.getInRangePosition(adapter1.currentPosition, adapter1.size, 1));\n" +
                " 来进行设置前后空白view 的数量来进行越界下标纠正\n" +
                " getInRangePosition 是内置静态函数来进行纠正下标");

        // Empty String items render as blank spacers, letting the first and last real card sit in
        // the middle of the banner.
        adapter.register(String.class, new EmptyItemViewHolder());
        adapter.register(StaticCarGroupDTO.class, new StaticCarGroupDTOViewBinder(new OnItemClick<StaticCarGroupDTO>() {
            @Override
            public void onClick(StaticCarGroupDTO carGroupDTO) {
                super.onClick(carGroupDTO);
            }
        }));
        // The adapter shares the items list that getData fills.
        adapter.setItems(items);
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bannerRV.setLayoutManager(manager);
        bannerRV.setAdapter(adapter);

        BannerScaleHelperX mLinearSnapHelper = new BannerScaleHelperX();
        mLinearSnapHelper.attachToRecyclerView(bannerRV);

        //设置缩放动画监听器，使用默认的监听器
        mLinearSnapHelper.setItemViewAnimeListenerDefault(BannerScaleHelperX.DefaultItemViewAnimeListener);

        // Starts on position 1, the first real card after the leading blank item.
        mLinearSnapHelper.setCurrentItemPos(1);

        initRecyclerViewIndicator();
    }

    private void initRecyclerViewIndicator() {
        indicatorContainer.setVisibility(View.VISIBLE);
        bannerRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Worked case: the items are blank, four cards, blank, and cards 1 to 3 are
                // visible. First is 1 and last is 3, a difference of 2, so position 2 is taken as
                // centred.
                int currentSelectItem = 0;

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linerLayoutManager = (LinearLayoutManager) layoutManager;

                    // 获取最后一个可见view的位置
                    int lastItem = linerLayoutManager.findLastVisibleItemPosition();
                    currentSelectItem = lastItem;

                    // 获取第一个可见view的位置
                    int firstItem = linerLayoutManager.findFirstVisibleItemPosition();
                    // A single visible view is the selection. With two visible views, the last one
                    // wins unless the first is position 0, the leading blank.
                    if (lastItem != firstItem) {
                        if (lastItem - firstItem == 2)// 说明已经完全显示出一个item
                        {
                            currentSelectItem = firstItem + 1;
                        } else if (firstItem == 0) {
                            currentSelectItem = firstItem;
                        }
                    }
                }

                if (isShowIndex != currentSelectItem) {
                    isShowIndex = currentSelectItem;
                }
                // Runs on every scroll state change (dragging, settling and idle), not only when
                // the selection moves.
                refreshIndicator();
            }
        });

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        indicatorContainer.setLayoutManager(linearLayoutManager);
        // The lambda keeps the adapter's currentPosition within range, allowing for one blank item
        // at each end.
        indicatorAdapter = new IndicatorAdapter((adapter1 -> IndicatorAdapter.getInRangePosition(adapter1.currentPosition, adapter1.size, 1)));
        indicatorContainer.setAdapter(indicatorAdapter);
    }

    private IndicatorAdapter indicatorAdapter;
    /**
     * Holds the centred adapter position set by the scroll listener, then the indicator position
     * after refreshIndicator decrements it.
     */
    private int isShowIndex = 0;

    /**
     * The size is the item count minus the two blank spacers, so six items give four indicator
     * dots. The decrement shifts the adapter position past the leading blank, so centred position
     * 2 becomes indicator 1. The field keeps the shifted value afterwards.
     */
    protected synchronized void refreshIndicator() {
        indicatorAdapter.setSize(items.size() - 2);
        isShowIndex--;
        indicatorAdapter.setPosition(isShowIndex);
        indicatorAdapter.notifyDataSetChanged();
    }

    @Override
    protected void getData() {
        // The minus two in refreshIndicator assumes exactly these two blank String spacers at the
        // ends.
        items.add("");
        items.add(new StaticCarGroupDTO());
        items.add(new StaticCarGroupDTO());
        items.add(new StaticCarGroupDTO());
        items.add(new StaticCarGroupDTO());
        items.add("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the superclass onCreate has returned.
        ButterKnife.bind(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_banner3_d;
    }


}
