/*
 * Binds the view fields of a trip tab to the views found under the view it is given, and clears
 * them again. The constructor looks up each field by its resource id and assigns it directly onto
 * the fragment, and unbind sets each of those fields back to null. Both lists must stay in step
 * with the fields the fragment declares. A binding object is used once: after unbind it holds no
 * target, and a second unbind throws.
 */
package com.velratro.tmc.usecar.fragments.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

/**
 * Wires BaseCarFragment's view fields (every trip tab) to the views of fragment_airport_transfer2.
 */
public class BaseCarFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. The constructor sets it and the first unbind clears it, which is how
   * a repeated unbind is detected.
   */
  private BaseCarFragment target;

  /**
   * The root view is a parameter rather than something read from the target, so the caller passes
   * the tab's inflated layout, and every lookup searches only below that view.
   */
  @UiThread
  public BaseCarFragment_ViewBinding(BaseCarFragment target, View source) {
    this.target = target;

    // Each lookup throws at bind time, not later when the field is used, if the id is missing
    // under source or the view found is not of the stated class. The quoted text only names the
    // field in that message; the id alone selects the view.
    target.carHomePersonsFragment = Utils.findRequiredViewAsType(source, R.id.car_home_persons_fragment, "field 'carHomePersonsFragment'", TextView.class);
    target.carLeavePlaceFragment = Utils.findRequiredViewAsType(source, R.id.car_leave_place_fragment, "field 'carLeavePlaceFragment'", TextView.class);
    target.carStartTimeTvFragment = Utils.findRequiredViewAsType(source, R.id.car_start_time_tv_fragment, "field 'carStartTimeTvFragment'", TextView.class);
    target.carHomeChailvLlFragment = Utils.findRequiredViewAsType(source, R.id.car_home_chailv_ll_fragment, "field 'carHomeChailvLlFragment'", LinearLayout.class);
    target.llEtFragment = Utils.findRequiredViewAsType(source, R.id.ll_et_fragment, "field 'llEtFragment'", LinearLayout.class);
    target.carHomeClickPersonFragment = Utils.findRequiredViewAsType(source, R.id.car_home_click_person_fragment, "field 'carHomeClickPersonFragment'", LinearLayout.class);
    target.carLocationTvFragment = Utils.findRequiredViewAsType(source, R.id.car_location_tv_fragment, "field 'carLocationTvFragment'", TextView.class);
    target.llLeavePlaceFragment = Utils.findRequiredViewAsType(source, R.id.ll_leave_place_fragment, "field 'llLeavePlaceFragment'", LinearLayout.class);
    target.carMyPlaneTv = Utils.findRequiredViewAsType(source, R.id.car_my_plane_tv, "field 'carMyPlaneTv'", TextView.class);
    target.carLocationLlFragment = Utils.findRequiredViewAsType(source, R.id.car_location_ll_fragment, "field 'carLocationLlFragment'", LinearLayout.class);
    target.carStartTimeLlFragment = Utils.findRequiredViewAsType(source, R.id.car_start_time_ll_fragment, "field 'carStartTimeLlFragment'", LinearLayout.class);
    target.taxiTabSelectJie = Utils.findRequiredViewAsType(source, R.id.taxi_tab_select_jie, "field 'taxiTabSelectJie'", CardView.class);
    target.taxiTabSelectSong = Utils.findRequiredViewAsType(source, R.id.taxi_tab_select_song, "field 'taxiTabSelectSong'", CardView.class);
    target.planeTypeJieFragment = Utils.findRequiredViewAsType(source, R.id.plane_type_jie_fragment, "field 'planeTypeJieFragment'", TextView.class);
    target.planeTypeSongFragment = Utils.findRequiredViewAsType(source, R.id.plane_type_song_fragment, "field 'planeTypeSongFragment'", TextView.class);
    target.llPlaneType = Utils.findRequiredViewAsType(source, R.id.ll_plane_type, "field 'llPlaneType'", LinearLayout.class);
    target.planeDateTv = Utils.findRequiredViewAsType(source, R.id.planeDateTv, "field 'planeDateTv'", TextView.class);
    target.planeNoTv = Utils.findRequiredViewAsType(source, R.id.planeNoTv, "field 'planeNoTv'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.mapTo = Utils.findRequiredViewAsType(source, R.id.mapTo, "field 'mapTo'", ImageView.class);
    target.problemBtn = Utils.findRequiredViewAsType(source, R.id.problem_btn, "field 'problemBtn'", ImageView.class);
    target.myOrderBtn = Utils.findRequiredViewAsType(source, R.id.my_order_btn, "field 'myOrderBtn'", ImageView.class);
  }

  /**
   * Clears the fields so the fragment no longer refers to its views once they are gone. Call it
   * once, after the views are no longer used.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseCarFragment target = this.target;
    // The target is read into a local before the field is cleared, so the check and the clearing
    // act on the same value. A second call finds null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block, any fragment code that touches these fields sees null, so use of a field
    // after unbind needs a null check.
    target.carHomePersonsFragment = null;
    target.carLeavePlaceFragment = null;
    target.carStartTimeTvFragment = null;
    target.carHomeChailvLlFragment = null;
    target.llEtFragment = null;
    target.carHomeClickPersonFragment = null;
    target.carLocationTvFragment = null;
    target.llLeavePlaceFragment = null;
    target.carMyPlaneTv = null;
    target.carLocationLlFragment = null;
    target.carStartTimeLlFragment = null;
    target.taxiTabSelectJie = null;
    target.taxiTabSelectSong = null;
    target.planeTypeJieFragment = null;
    target.planeTypeSongFragment = null;
    target.llPlaneType = null;
    target.planeDateTv = null;
    target.planeNoTv = null;
    target.constraintLayout = null;
    target.mapTo = null;
    target.problemBtn = null;
    target.myOrderBtn = null;
  }
}
