package com.velratro.tmc.approve.adapter;

import android.content.Context;

import com.velratro.tmc.hotel.bean.newbean.OrderApproval;

import java.util.List;
import java.util.Map;

/**
 * The approval levels a new flight order will go through, headed by the rule's name: the same
 * list as HotelApprovePersionStateAdapterNew.
 */
public class HotelApprovePersionStateAdapterNew2 extends HotelApprovePersionStateAdapterNew {

    public HotelApprovePersionStateAdapterNew2(Context context, Map<Integer, List<OrderApproval>> groupList, String appRuleName) {
        super(context, groupList, appRuleName);
    }
}
