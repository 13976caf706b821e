package com.velratro.tmc.plane.adapter;

import android.content.Context;

import com.velratro.tmc.train.bean.UserBean;

import java.util.List;

/**
 * The passenger rows of the flight booking: the app's passenger list adapter (cost centre,
 * project and notice boxes per passenger), under the flight package.
 */
public class PlanePsgListAdapter extends com.velratro.tmc.adapter.PlanePsgListAdapter {

    public PlanePsgListAdapter(Context context, List<UserBean> list, OnPsgChangeListener listener) {
        super(context, list, listener);
    }
}
