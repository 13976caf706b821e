/*
 * View callbacks for showing and reading a reason, refreshing a card from a TrainOrderDetailBean,
 * and closing the screen.
 */
package com.velratro.tmc.train.interfaces;

import com.velratro.tmc.train.bean.TrainOrderDetailBean;

public interface ViewManager_trainAlterConfirm {

    void setWeiReason(String reason);

    String getReason();

    void updateCard(TrainOrderDetailBean orderDetailBean);

    void finish();

    void reasonView(String reason);
}
