/*
 * Shows the car groups of a price estimate in a horizontally scaled banner with a dot indicator,
 * and lists the prices of the selected group underneath. The estimate request comes from the
 * launching Intent, and getData passes it to the presenter, which reports back through
 * getCarTypeSueccess. That callback pads the banner list with an empty string at each end, picks a
 * starting position on first load, and fills the price list. Banner scrolling updates isShowIndex,
 * which refreshIndicator maps back to a group to mark as selected. Clicking a price opens the
 * booking screen, after a reminder dialog when the price is flagged.
 */
package com.velratro.tmc.usecar.pages.cartype;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.common.dialog.EmptyItemViewHolder;
import com.velratro.tmc.common.loadSirCallback.StatusPageSetting;
import com.velratro.tmc.usecar.bean.BookBookRequest;
import com.velratro.tmc.usecar.bean.EstimatePriceDTO;
import com.velratro.tmc.usecar.bean.EstimatePriceRequest;
import com.velratro.tmc.usecar.bean.PriceDTO;
import com.velratro.tmc.usecar.bean.PriceDTOViewBinder;
import com.velratro.tmc.usecar.bean.StaticCarGroupDTO;
import com.velratro.tmc.usecar.bean.StaticCarGroupDTOViewBinder;
import com.velratro.tmc.usecar.pages.carbook.CarBookActivity;
import com.velratro.tmc.usecar.pages.cartype.contrast.CarTypeContrast;
import com.velratro.tmc.usecar.pages.cartype.presenter.CarTypePresenter;
import com.velratro.tmc.utils.DensityUtils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.RecyclerViewDivider;
import com.velratro.tmc.views.dialog.DialogListCenterFragment;
import com.velratro.tmc.views.dialog.bean.DialogListBean;
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView;
import com.velratro.tmc.views.recyclerBanner.BannerScaleHelperX;
import com.velratro.tmc.views.recyclerBanner.IndicatorAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class CarTypeListActivity extends MvpActivity implements CarTypeContrast.V {

    @BindView(R.id.bannerRV)
    BannerRecyclerView bannerRV;
    @BindView(R.id.contentView)
    View contentView;
    @BindView(R.id.xingchengTv)
    TextView xingchengTv;
    @BindView(R.id.pagesizeTv)
    TextView pagesizeTv;
    @BindView(R.id.servicesRecyclerView)
    RecyclerView servicesRecyclerView;
    @BindView(R.id.indicatorContainer)
    RecyclerView indicatorContainer;
    /**
     * Read from the launching Intent in initData and forwarded unchanged to the booking screen;
     * when the extra is absent it stays null and getData sends no request.
     */
    private EstimatePriceRequest request;
    private IndicatorAdapter indicatorAdapter;
    private BannerScaleHelperX mBannerScaleHelper;

    private CarTypePresenter<CarTypeContrast.V> presenter;
    private static final String TAG = "CarTypeListActivity";

    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Banner rows hold an empty String at each end with the car groups between, so banner position
     * p shows group p - 1.
     */
    private Items items = new Items();
    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_type_list;
    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        // The double-brace initializer assigns the presenter field as a side effect, so presenter
        // is set once createPresenter has run, and initView relies on that.
        ArrayList<Presenter<CarTypeContrast.V>> presenters = new ArrayList<Presenter<CarTypeContrast.V>>() {{
            presenter = new CarTypePresenter<>();
            add(presenter);
        }};
        return presenters;
    }

    @Override
    protected void initData() {
        request = (EstimatePriceRequest) getIntent().getSerializableExtra(EstimatePriceRequest.class.getName());
    }

    @Override
    protected void initView() {
        // Retry handler for the status page, where a status may carry two parts joined by '|'. For
        // this page's tag the part after '|' is parsed as a Pages constant and only TIMEOUT
        // reloads; for any other tag the part before '|' is compared and only "ServiceError"
        // reloads.
        initLoadSir(contentView, TAG, (status, page) -> {
            if (TAG.equals(page)) {
                if (status.contains("|")) {
                    status = status.substring(status.indexOf("|") + 1, status.length());
                }
                StatusPageSetting.Pages pages = StatusPageSetting.Pages.valueOf(status);
                switch (pages) {
                    case TIMEOUT:
                        getData();
                        break;
                }
            } else {
                if (status.contains("|")) {
                    status = status.substring(0, status.indexOf("|"));
                }
                switch (status) {
                    case "ServiceError":
                        getData();
                        break;
                }
            }
        });

        // Empty strings render as blank padding cells, which let the first and last groups scroll
        // into the centre.
        adapter.register(String.class, new EmptyItemViewHolder());
        adapter.register(StaticCarGroupDTO.class, new StaticCarGroupDTOViewBinder(new OnItemClick<StaticCarGroupDTO>() {
            @Override
            public void onClick(StaticCarGroupDTO staticCarGroupDTO, int position) {
                super.onClick(staticCarGroupDTO, position);
                // Marks the clicked group as selected, then scrolls the banner so the clicked
                // position is centred; mBannerScaleHelper is created further down but exists by
                // the time any click arrives.
                presenter.setSelected(staticCarGroupDTO);
                mBannerScaleHelper.setCurrentItem(position,true);

            }
        }));

        adapter.setItems(items);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        bannerRV.setLayoutManager(layoutManager);
        bannerRV.setAdapter(adapter);

        mBannerScaleHelper = new BannerScaleHelperX();
        mBannerScaleHelper.setItemViewAnimeListenerDefault(BannerScaleHelperX.DefaultItemViewAnimeListener);
        // Attaching after the adapter is set lets the helper scale the cells that are already
        // bound.
        mBannerScaleHelper.attachToRecyclerView(bannerRV);
        initRecyclerViewIndicator();

        servicesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The price list uses the presenter's adapter and serviceItems, so refreshService only has
        // to change that list and notify.
        servicesRecyclerView.setAdapter(presenter.serviceAdapter);
        servicesRecyclerView.addItemDecoration(new RecyclerViewDivider(
                context, LinearLayoutManager.VERTICAL, DensityUtils.dp2px(5f), R.color.transparent, 0, 0));
        presenter.serviceAdapter.register(PriceDTO.class,new PriceDTOViewBinder(new OnItemClick<PriceDTO>(){
            @Override
            public void onClick(PriceDTO obj) {
                super.onClick(obj);

//                设置超标信息
                if (obj.getRemindType() != null && obj.getRemindType() == 1){
                    DialogListCenterFragment dlf = new DialogListCenterFragment.Builder().setDialogTitle("超标提醒").setDialogDatas(
                            new ArrayList<DialogListBean>(){{add(new DialogListBean("",obj.getWbReason()));}}
                    ).setDialogConfirmText("重新预订").setDialogQita("继续预订").setDialogAnimationType(1).setDialogGravity(0).build();
                    dlf.setQitaListener(() ->{
                        gotoBook(obj);
                    }).setViewsClickListener(() ->{
                        finish();
                    }).show(getSupportFragmentManager(),"policyDialog");

                }else{
                    gotoBook(obj);
                }
            }
        }));
    }

    /**
     * Builds the booking Intent from the chosen price, the original request and the presenter's
     * estimate. The BookBookRequest from the launching Intent is updated in place with the price's
     * platform, price and estimate id and the estimate's distance and duration, so that extra and
     * presenter.estimatePriceDTO must both be present when this runs.
     */
    private void gotoBook(PriceDTO priceDTO){
        Intent intent = new Intent(context, CarBookActivity.class);
        intent.putExtra(PriceDTO.class.getName(), priceDTO);
        intent.putExtra(EstimatePriceRequest.class.getName(), request);
        intent.putExtra(EstimatePriceDTO.class.getName(), presenter.estimatePriceDTO);
        BookBookRequest ser2 = (BookBookRequest) getIntent().getSerializableExtra(BookBookRequest.class.getName());
        ser2.setChannel(priceDTO.getPlatform());
        ser2.getRoute().setPrice(priceDTO.getPrice());
        ser2.setEstimateId(priceDTO.getEstimateId());
        ser2.getRoute().setDistance(presenter.estimatePriceDTO.getDistance());
        ser2.getRoute().setDuration(presenter.estimatePriceDTO.getDuration());
        intent.putExtra(BookBookRequest.class.getName(), ser2);
        startActivity(intent);
    }

    @Override
    protected void getData() {
        if (request != null) {
            presenter.getCarType(request);
        }

    }
    /**
     * banner的滑动指示器，只有在初始化和整个列表停止滚动后（更换位置）执行
     */
    private void initRecyclerViewIndicator() {
        indicatorContainer.setVisibility(View.VISIBLE);

        bannerRV.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Works out the centred item from the visible range: with three visible, first 3
                // and last 5, it takes 4; with two visible starting at 0 it takes 0; otherwise it
                // takes the last visible. This runs on every scroll-state change and always
                // refreshes the indicator.
                int pos = 0;
                //1.得到对应的banner
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    //计算中心位置
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    int lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                    int firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    pos = lastItemPosition;
                    if (lastItemPosition != firstItemPosition) {
                        if (lastItemPosition - firstItemPosition == 2) {
                            pos = firstItemPosition + 1;
                        } else if (firstItemPosition == 0) {
                            pos = firstItemPosition;
                        }

                    }
                }
                //记录位置
                if (isShowIndex != pos) {
                    isShowIndex = pos;
                }
                refreshIndicator();

            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        indicatorContainer.setLayoutManager(layoutManager);
        indicatorAdapter = new IndicatorAdapter(IndicatorAdapter.getInRangePosition);
        indicatorContainer.setAdapter(indicatorAdapter);
    }

    /**
     * Centred banner position, counting the leading padding cell, so the matching group index is
     * isShowIndex - 1.
     */
    private int isShowIndex = 0;

    protected synchronized void refreshIndicator() {
        // The size excludes the two padding cells and the position drops the leading one; five
        // groups give seven items, so size 5, and banner position 3 becomes dot 2.
        indicatorAdapter.setSize(items.size()-2);
        indicatorAdapter.setPosition( isShowIndex-1);
        indicatorAdapter.notifyDataSetChanged();
//        刷新当前选中的车型
        presenter.setSelected((StaticCarGroupDTO) presenter.carTypeItems.get(
                IndicatorAdapter.getInRangePosition(isShowIndex-1,presenter.carTypeItems.size(),1)));
        pagesizeTv.setText(String.format("乘坐%s人",((StaticCarGroupDTO) presenter.carTypeItems.get(
                IndicatorAdapter.getInRangePosition(isShowIndex-1,presenter.carTypeItems.size(),1))).getSeat()));
    }

    @Override
    public void getCarTypeSueccess(EstimatePriceDTO estimatePriceDTO) {
        // Shows the seat count of the first group until the first scroll-state change lets
        // refreshIndicator show the centred one.
        if (estimatePriceDTO.getCarGroups() != null && estimatePriceDTO.getCarGroups().size() > 0){
            pagesizeTv.setText(String.format("乘坐%s人",estimatePriceDTO.getCarGroups().get(0).getSeat()));
        }
        refreshShowText(estimatePriceDTO);
        presenter.carTypeItems.clear();
        presenter.carTypeItems.addAll(estimatePriceDTO.getCarGroups());
        boolean ossDefaultSelect = true ;
        // A default position is chosen only on first load, while items is still empty, so later
        // reloads keep the current position. Positions add one for the leading padding, so a match
        // at index 2 goes to position 3, and posting waits until the banner has laid out.
        if (items.isEmpty()){
            for (int i = 0;i<estimatePriceDTO.getCarGroups().size();i++){
                if (estimatePriceDTO.getCarGroups().get(i).getNameCn().equals("经济型")){
                    int i1 = i ;
                    bannerRV.post(() ->{ mBannerScaleHelper.setCurrentItem(i1+1,true);});
                    ossDefaultSelect = false;
                    break;
                }
            }
            if (ossDefaultSelect){
                // 没有经济型车时按车型数量选默认位置
                if (estimatePriceDTO.getCarGroups().size() < 3){
                    bannerRV.post(() ->{ mBannerScaleHelper.setCurrentItem(1,true);});
                }else{
                    bannerRV.post(() ->{ mBannerScaleHelper.setCurrentItem(2,true);});
                }
            }

        }


        // Rebuilt after the empty check above so that the check sees the list as it was before
        // this load.
        items.clear();
        items.add("");//首部
        items.addAll(estimatePriceDTO.getCarGroups());
        items.add("");//尾部
        adapter.notifyDataSetChanged();
        presenter.carTypeAdapter.notifyDataSetChanged();

        // Each group flagged as selected replaces the price list with its prices, so with several
        // flagged the last one wins, and with none the old list stays.
        if (estimatePriceDTO.getCarGroups().size() > 0){
            for (int i = 0;i<estimatePriceDTO.getCarGroups().size();i++){
                StaticCarGroupDTO staticCarGroupDTO = estimatePriceDTO.getCarGroups().get(i);
                if (staticCarGroupDTO.isSelected()){
                    refreshService((ArrayList<PriceDTO>) staticCarGroupDTO.getPrices());
                }
            }

        }

    }

    private void refreshShowText(EstimatePriceDTO estimatePriceDTO){
        // Converts metres to kilometres with two decimals; the small addend pushes values that sit
        // just below a rounding boundary over it, so 12345 m shows as 12.35.
        String s = new DecimalFormat("0.00").format(estimatePriceDTO.getDistance().doubleValue() / 1000 + 0.000001);
        if (s.startsWith(".")) {
            s = "0";
        }
        xingchengTv.setText(String.format("时长约%s分钟 | 里程约%s公里",
                new DecimalFormat("#").format(estimatePriceDTO.getDuration()),s));
    }

    /**
     * Replaces the presenter's list in place, because serviceAdapter keeps drawing from that same
     * list.
     */
    private void refreshService(ArrayList<PriceDTO> prices) {
        presenter.serviceItems.clear();
        presenter.serviceItems.addAll(prices);
        presenter.serviceAdapter.notifyDataSetChanged();
    }



}
