/*
 * Creates the banner view in code, hidden at first, and once the view exists asks the server for
 * the home information of the logged-in user's company. The response's adsense list replaces the
 * fragment's banners, and their image paths feed the banner in the same order, so a clicked
 * position points at the matching entry. A click opens WebActivity only for entries that have a
 * jump URL.
 */
package com.velratro.tmc.views.bannerx;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.WebActivity;
import com.velratro.tmc.contract.BannerType;
import com.velratro.tmc.index.bean.IndexAllInfoBean;
import com.velratro.tmc.livinglaw.bean.ContentManageDto;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.BannerUtil;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.Utils;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The advertising banner at the top of a booking home page (the type says which page): the
 * company's banners from the home information, each opening its page when it has one. Hidden
 * while there are none.
 */
public class BannerXFragment extends Fragment {

    private static final String TYPE = "bannerType";

    private Banner banner;
    private final List<ContentManageDto> banners = new ArrayList<>();

    /**
     * Fragments are re-created through their empty constructor, so the type is passed in the
     * arguments bundle, which is restored with the fragment.
     */
    public static BannerXFragment newInstance(BannerType type) {
        BannerXFragment fragment = new BannerXFragment();
        Bundle args = new Bundle();
        args.putSerializable(TYPE, type);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        banner = new Banner(inflater.getContext());
        // 150dp tall, converted to px with the display density.
        banner.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (150 * getResources().getDisplayMetrics().density)));
        // Stays hidden until a response brings at least one banner.
        banner.setVisibility(View.GONE);
        BannerUtil.setBannerSettings(banner);
        banner.setOnBannerListener(position -> {
            // The position matches an index in banners because the images were built from that
            // list in the same order.
            ContentManageDto dto = banners.get(position);
            if (!TextUtils.isEmpty(WebActivity.getJumpUrl(dto))) {
                Bundle b = new Bundle();
                b.putString(WebActivity.TOOLBAR_TITLE, dto.getTitle());
                b.putSerializable(ContentManageDto.class.getName(), dto);
                Utils.startAct(WebActivity.class, b);
            }
        });
        return banner;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a stored user no request is made, and the banner stays hidden.
        UserBean user = SpUtil.getObject(getContext(), UserBean.class);
        if (user == null) return;
        Map<String, String> params = new HashMap<>();
        params.put("loginuserid", String.valueOf(user.getId()));
        params.put("cid", String.valueOf(user.getCompanyid()));
        String json = AppUtils.dataToJson(params);
        // The parameters are sent as one JSON string along with a signature computed from that
        // same string. The request runs on an IO thread, and the result arrives on the main
        // thread, where views can be changed.
        RxRetrofitManager.getInstance().getApiService().getIndexInfo(json, "xinglvand", CommonRequestParams.getSign(json))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxObserver<BaseResponseBean<IndexAllInfoBean>>(getContext(), false) {
                    @Override
                    public void onSuccess(BaseResponseBean<IndexAllInfoBean> bean) {
                        // The response can arrive after the view is gone; a missing view, missing
                        // data or a missing list leaves the current banners unchanged.
                        if (banner == null || bean.getData() == null || bean.getData().getAdsenseModel() == null) return;
                        // Clearing before adding makes the list hold only the latest response.
                        banners.clear();
                        banners.addAll(bean.getData().getAdsenseModel());
                        List<String> images = new ArrayList<>();
                        for (ContentManageDto dto : banners) images.add(dto.getImgPath());
                        // An empty list hides the banner, and start is called only when there are
                        // images.
                        banner.setVisibility(images.isEmpty() ? View.GONE : View.VISIBLE);
                        if (!images.isEmpty()) banner.setImages(images).start();
                    }
                });
    }
}
