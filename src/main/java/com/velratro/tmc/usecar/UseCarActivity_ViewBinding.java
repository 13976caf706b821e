/*
 * Attaches an activity's view fields to the views of its inflated layout through Butterknife, and
 * later detaches them. The one-argument constructor takes the window's decor view as the search
 * root and passes it to the second constructor. That constructor looks up each id in the root and
 * writes the typed view into the matching field of the activity. The binder keeps the activity
 * until unbind, which clears that reference and sets each bound field back to null, and unbind may
 * succeed only once per binder.
 */
package com.velratro.tmc.usecar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.cars.MapViewControl;
import com.velratro.tmc.views.cars.NoScrollViewPager;
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView;

public class UseCarActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written here; it is non-null from construction until unbind, and
   * null afterwards marks the bindings as cleared.
   */
  private UseCarActivity target;

  @UiThread
  public UseCarActivity_ViewBinding(UseCarActivity target) {
    // Searching from the decor view covers the whole window, so the activity's content must
    // already be inflated, for example after setContentView, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseCarActivity_ViewBinding(UseCarActivity target, View source) {
    // Stored before the lookups so unbind can later reach the same activity.
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // fails with the quoted field description, so a layout change that drops or renames one of
    // these ids breaks binding for the whole activity.
    target.carIndexBack = Utils.findRequiredViewAsType(source, R.id.car_index_back, "field 'carIndexBack'", ImageView.class);
    target.carIndexChangeCityTv = Utils.findRequiredViewAsType(source, R.id.car_index_change_city_tv, "field 'carIndexChangeCityTv'", TextView.class);
    target.carIndexChangeCity = Utils.findRequiredViewAsType(source, R.id.car_index_change_city, "field 'carIndexChangeCity'", LinearLayout.class);
    target.carIndexTablayout = Utils.findRequiredViewAsType(source, R.id.car_index_tablayout, "field 'carIndexTablayout'", TabLayout.class);
    // Custom view types from the app's views package are bound like platform widgets; the layout
    // element for each id must be of the named class or a subclass, otherwise the cast fails.
    target.mapFragmentView = Utils.findRequiredViewAsType(source, R.id.mapFragmentView, "field 'mapFragmentView'", MapViewControl.class);
    target.carIndexViewpager = Utils.findRequiredViewAsType(source, R.id.car_index_viewpager, "field 'carIndexViewpager'", NoScrollViewPager.class);
    target.latEt = Utils.findRequiredViewAsType(source, R.id.latEt, "field 'latEt'", EditText.class);
    target.lngEt = Utils.findRequiredViewAsType(source, R.id.lngEt, "field 'lngEt'", EditText.class);
    target.goMyBtn = Utils.findRequiredViewAsType(source, R.id.goMyBtn, "field 'goMyBtn'", TextView.class);
    target.goBtn = Utils.findRequiredViewAsType(source, R.id.goBtn, "field 'goBtn'", TextView.class);
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", LinearLayout.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.constraintLayout, "field 'constraintLayout'", ConstraintLayout.class);
    target.space = Utils.findRequiredViewAsType(source, R.id.space, "field 'space'", Space.class);
    target.btnBack2 = Utils.findRequiredViewAsType(source, R.id.btn_back_2, "field 'btnBack2'", CardView.class);
    target.carTypeCard = Utils.findRequiredViewAsType(source, R.id.car_type_card, "field 'carTypeCard'", CardView.class);
    target.carTypeHeader = Utils.findRequiredViewAsType(source, R.id.carTypeHeader, "field 'carTypeHeader'", ConstraintLayout.class);
    target.typeListCard = Utils.findRequiredViewAsType(source, R.id.type_list_card, "field 'typeListCard'", CardView.class);
    target.btnSubmit2 = Utils.findRequiredViewAsType(source, R.id.btn_submit_2, "field 'btnSubmit2'", Button.class);
    target.carTypeFooter = Utils.findRequiredViewAsType(source, R.id.carTypeFooter, "field 'carTypeFooter'", ConstraintLayout.class);
    target.xingchengTv = Utils.findRequiredViewAsType(source, R.id.xingchengTv, "field 'xingchengTv'", TextView.class);
    target.needTimeTv = Utils.findRequiredViewAsType(source, R.id.need_time_tv, "field 'needTimeTv'", TextView.class);
    target.bannerRV = Utils.findRequiredViewAsType(source, R.id.bannerRV, "field 'bannerRV'", BannerRecyclerView.class);
    target.indicatorContainer = Utils.findRequiredViewAsType(source, R.id.indicatorContainer, "field 'indicatorContainer'", RecyclerView.class);
    target.servicesRecyclerView = Utils.findRequiredViewAsType(source, R.id.servicesRecyclerView, "field 'servicesRecyclerView'", RecyclerView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'carTypeTv'", TextView.class);
    target.carTypePsgSizeTv = Utils.findRequiredViewAsType(source, R.id.car_type_psg_size_tv, "field 'carTypePsgSizeTv'", TextView.class);
    target.carModelTv = Utils.findRequiredViewAsType(source, R.id.car_model_tv, "field 'carModelTv'", TextView.class);
  }

  /**
   * Subclasses that override this must call this implementation so that these fields are still
   * cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the activity's fields are reset.
    UseCarActivity target = this.target;
    // A second call finds the reference already null and throws instead of passing unnoticed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field the constructor set drops the activity's hold on its views, and code
    // reading these fields after unbind sees null. A field added to the constructor needs a
    // matching line here.
    target.carIndexBack = null;
    target.carIndexChangeCityTv = null;
    target.carIndexChangeCity = null;
    target.carIndexTablayout = null;
    target.mapFragmentView = null;
    target.carIndexViewpager = null;
    target.latEt = null;
    target.lngEt = null;
    target.goMyBtn = null;
    target.goBtn = null;
    target.navigationBar = null;
    target.constraintLayout = null;
    target.space = null;
    target.btnBack2 = null;
    target.carTypeCard = null;
    target.carTypeHeader = null;
    target.typeListCard = null;
    target.btnSubmit2 = null;
    target.carTypeFooter = null;
    target.xingchengTv = null;
    target.needTimeTv = null;
    target.bannerRV = null;
    target.indicatorContainer = null;
    target.servicesRecyclerView = null;
    target.carTypeTv = null;
    target.carTypePsgSizeTv = null;
    target.carModelTv = null;
  }
}
