/*
 * Fragment for booking a car, built around one AppointmentCarPresenter created for the page's
 * selectCode. The static factories set the tag, selectCode and title before the fragment is used.
 * The query click submits the presenter's booking and price-estimate requests together. After a
 * rebuild, any saved departure time is shown again, without seconds, in the start-time view.
 */
package com.velratro.tmc.usecar.fragments.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.usecar.fragments.base.BaseCarConstast;
import com.velratro.tmc.usecar.fragments.base.BaseCarFragment;
import com.velratro.tmc.utils.blankj.TimeUtils;
import com.brilero.liubo.ifunction.Any;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;

import java.util.ArrayList;

public class AppointmentCarFragment extends BaseCarFragment<AppointmentCarPresenter<AppointmentCarContract.V>> implements AppointmentCarContract.V {
    /**
     * Reads presenter when clicked, so createPresenter must already have assigned the field.
     */
    private View.OnClickListener queryClickListener = new ClickListener(view -> {
        submit(presenter.bookBookRequest, presenter.estimatePriceRequest);
    });

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        // The initializer assigns the presenter field while building the list. selectCode must
        // already be set by newInstance, because the presenter is created with it.
        return new ArrayList<Presenter<? extends BaseCarConstast.V>>() {{
            add(presenter = new AppointmentCarPresenter<>(selectCode));
        }};
    }

    /**
     * fragment 创建工厂
     *
     * @param tag        fragment 标识
     * @param selectCode 页标识
     * @param bundle     参数, 可为 null
     */
    public static AppointmentCarFragment newInstance(int tag, int selectCode, Bundle bundle) {
        AppointmentCarFragment f = new AppointmentCarFragment();
        f.tag = tag;
        f.selectCode = selectCode;
        // With no bundle, or no "title" key in it, the default title is used.
        f.setTitle(bundle == null ? "预约用车" : bundle.getString("title", "预约用车"));
        f.setArguments(bundle);
        return f;
    }

    public static AppointmentCarFragment newInstance(int tag, int selectCode) {
        return newInstance(tag, selectCode, null);
    }

    public static AppointmentCarFragment newInstance(Bundle bundle) {
        // The bundle must not be null. A missing "tag" or "selectCode" is read as 0.
        return newInstance(bundle.getInt("tag"), bundle.getInt("selectCode"), bundle);
    }

    @Override
    public Bundle getBundle() {
        return Any.ins(super.getBundle()).whenNotNull(it -> it).it;
    }

    @Override
    protected void fragmentReBuild(Bundle savedInstanceState) {
        super.fragmentReBuild(savedInstanceState);
        // The text view is refilled only when a departure time has already been set.
        Any.whenNotEmpty(presenter.estimatePriceRequest.getDepartureTime(), this::dateToView);
    }


    private void dateToView(String dateTime) {
        dateTime = TimeUtils.dateToFormat(dateTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm");
        final TextView startTimeView = carStartTimeTvFragment;
        Any.whenNotEmpty(dateTime, startTimeView::setText);
    }


    @Override
    public View.OnClickListener getQueryClickListener() {
        return queryClickListener;
    }
}
