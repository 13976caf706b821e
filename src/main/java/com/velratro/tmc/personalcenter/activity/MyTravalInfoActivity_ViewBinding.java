/*
 * Binds fifteen view fields of MyTravalInfoActivity to views looked up by id, and clears them
 * again on unbind. The one-argument constructor uses the window's decor view as the search root
 * and hands off to the two-argument one. That constructor fills each field through Butter Knife's
 * Utils.findRequiredViewAsType, which fails when a required id is missing or has the wrong type.
 * unbind nulls every field and the stored target, so a second call throws.
 */
package com.velratro.tmc.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.MyGridView;

public class MyTravalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set at construction and nulled by unbind; null is what marks the bindings as cleared.
   */
  private MyTravalInfoActivity target;

  @UiThread
  public MyTravalInfoActivity_ViewBinding(MyTravalInfoActivity target) {
    // Searching from the decor view covers the activity's whole window, so the content view must
    // already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyTravalInfoActivity_ViewBinding(MyTravalInfoActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the view is absent, and the class
    // argument is the type the view is cast to.
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    target.myTravalInfoPlane = Utils.findRequiredViewAsType(source, R.id.my_traval_info_plane, "field 'myTravalInfoPlane'", TextView.class);
    target.myTravalInfoPlaneGv = Utils.findRequiredViewAsType(source, R.id.my_traval_info_plane_gv, "field 'myTravalInfoPlaneGv'", MyGridView.class);
    target.llTotalPlane = Utils.findRequiredViewAsType(source, R.id.ll_total_plane, "field 'llTotalPlane'", LinearLayout.class);
    target.myTravalInfoHotel = Utils.findRequiredViewAsType(source, R.id.my_traval_info_hotel, "field 'myTravalInfoHotel'", TextView.class);
    target.llTotalHotel = Utils.findRequiredViewAsType(source, R.id.ll_total_hotel, "field 'llTotalHotel'", LinearLayout.class);
    target.noTrainPolicyTv = Utils.findRequiredViewAsType(source, R.id.no_train_policy_tv, "field 'noTrainPolicyTv'", TextView.class);
    target.myTravalInfoTrainGaotie = Utils.findRequiredViewAsType(source, R.id.my_traval_info_train_gaotie, "field 'myTravalInfoTrainGaotie'", TextView.class);
    target.myTravalInfoTrainDongche = Utils.findRequiredViewAsType(source, R.id.my_traval_info_train_dongche, "field 'myTravalInfoTrainDongche'", TextView.class);
    target.myTravalInfoTrainPutong = Utils.findRequiredViewAsType(source, R.id.my_traval_info_train_putong, "field 'myTravalInfoTrainPutong'", TextView.class);
    target.llTrainChailvInfo = Utils.findRequiredViewAsType(source, R.id.ll_train_chailv_info, "field 'llTrainChailvInfo'", LinearLayout.class);
    target.llTotalTrain = Utils.findRequiredViewAsType(source, R.id.ll_total_train, "field 'llTotalTrain'", LinearLayout.class);
    target.myTravalInfoTrainApproveRule = Utils.findRequiredViewAsType(source, R.id.my_traval_info_train_approve_rule, "field 'myTravalInfoTrainApproveRule'", TextView.class);
    target.myTravalInfoTrainApproveLeaders = Utils.findRequiredViewAsType(source, R.id.my_traval_info_train_approve_leaders, "field 'myTravalInfoTrainApproveLeaders'", TextView.class);
    target.activityMyTravalInfo = Utils.findRequiredViewAsType(source, R.id.activity_my_traval_info, "field 'activityMyTravalInfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyTravalInfoActivity target = this.target;
    // Guards against a double unbind, which would otherwise silently null fields on an activity
    // that may have been bound again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call hits the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views, so views are not used after
    // unbind.
    target.rv = null;
    target.myTravalInfoPlane = null;
    target.myTravalInfoPlaneGv = null;
    target.llTotalPlane = null;
    target.myTravalInfoHotel = null;
    target.llTotalHotel = null;
    target.noTrainPolicyTv = null;
    target.myTravalInfoTrainGaotie = null;
    target.myTravalInfoTrainDongche = null;
    target.myTravalInfoTrainPutong = null;
    target.llTrainChailvInfo = null;
    target.llTotalTrain = null;
    target.myTravalInfoTrainApproveRule = null;
    target.myTravalInfoTrainApproveLeaders = null;
    target.activityMyTravalInfo = null;
  }
}
