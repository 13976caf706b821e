/*
 * Finds HotelDetailActivity's views by id, stores them in the activity's fields, and attaches
 * click handlers that all call the one onViewClick with the clicked view, so the activity can
 * branch on its id. The six clickable views are also kept in fields here so unbind can detach
 * their listeners. unbind reverses the constructor's work and can run only once.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velratro.tmc.R;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.StateView;

/**
 * Binds HotelDetailActivity's view fields and click handlers (written by hand in the shape
 * ButterKnife generates), and unbind() undoes both.
 */
public class HotelDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only until unbind; null afterwards marks the bindings as cleared.
   */
  private HotelDetailActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners. The hotel_detail_date_rl view
   * has no field in the activity, so this is the only reference to it.
   */
  private View view_hotel_detail_back;
  private View view_hotel_detail_img;
  private View view_hotel_detail_date_rl;
  private View view_hotel_detail_home;
  private View view_iv_Location;
  private View view_hotel_info_arrow_iv;

  @UiThread
  public HotelDetailActivity_ViewBinding(HotelDetailActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelDetailActivity_ViewBinding(final HotelDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout. The quoted text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.hotel_detail_back, "field 'ivBack' and method 'onViewClick'");
    // castView checks that the found view really is an ImageView and fails with the same kind of
    // message if it is not.
    target.ivBack = Utils.castView(view, R.id.hotel_detail_back, "field 'ivBack'", ImageView.class);
    view_hotel_detail_back = view;
    // The debouncing listener drops a second click that arrives before the main thread has run
    // again after the first. A quick double tap on back therefore does not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views without a click handler are found and type-checked in a single call.
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_title_bg, "field 'rlBg'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.hotel_detail_title_name, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_detail_home, "field 'ivHome' and method 'onViewClick'");
    target.ivHome = Utils.castView(view, R.id.hotel_detail_home, "field 'ivHome'", ImageView.class);
    view_hotel_detail_home = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_detail_img, "field 'img' and method 'onViewClick'");
    target.img = Utils.castView(view, R.id.hotel_detail_img, "field 'img'", ImageView.class);
    view_hotel_detail_img = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.imgNum = Utils.findRequiredViewAsType(source, R.id.hotel_detail_imgnum, "field 'imgNum'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.hotel_detail_name, "field 'name'", TextView.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.hotel_detail_level, "field 'level'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_info_arrow_iv, "field 'ivInfoArrow' and method 'onViewClick'");
    target.ivInfoArrow = Utils.castView(view, R.id.hotel_info_arrow_iv, "field 'ivInfoArrow'", ImageView.class);
    view_hotel_info_arrow_iv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.addr = Utils.findRequiredViewAsType(source, R.id.hotel_detail_addr, "field 'addr'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_Location, "field 'ivLocation' and method 'onViewClick'");
    target.ivLocation = Utils.castView(view, R.id.iv_Location, "field 'ivLocation'", ImageView.class);
    view_iv_Location = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The custom view types are checked the same way; binding fails if the layout declares a
    // different class at that id.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.hotel_detail_lv, "field 'expandableListView'", MyExpandableListView.class);
    target.appraiseTv1 = Utils.findRequiredViewAsType(source, R.id.appraise_tv_1, "field 'appraiseTv1'", TextView.class);
    target.appraiseTv2 = Utils.findRequiredViewAsType(source, R.id.appraise_tv_2, "field 'appraiseTv2'", TextView.class);
    target.appraiseTv3 = Utils.findRequiredViewAsType(source, R.id.appraise_tv_3, "field 'appraiseTv3'", TextView.class);
    target.evaluateTv = Utils.findRequiredViewAsType(source, R.id.hotel_detail_evaluate_tv, "field 'evaluateTv'", TextView.class);
    target.outDate = Utils.findRequiredViewAsType(source, R.id.hotel_detail_outDate_tv, "field 'outDate'", TextView.class);
    target.inDate = Utils.findRequiredViewAsType(source, R.id.hotel_detail_inDate_tv, "field 'inDate'", TextView.class);
    target.total = Utils.findRequiredViewAsType(source, R.id.hotel_detail_total_tv, "field 'total'", TextView.class);
    target.wifi = Utils.findRequiredViewAsType(source, R.id.hotel_detail_detail_wifi, "field 'wifi'", StateView.class);
    target.park = Utils.findRequiredViewAsType(source, R.id.hotel_detail_detail_park, "field 'park'", StateView.class);
    target.pkg = Utils.findRequiredViewAsType(source, R.id.hotel_detail_detail_package, "field 'pkg'", StateView.class);
    target.meetingroom = Utils.findRequiredViewAsType(source, R.id.hotel_detail_detail_meettingroom, "field 'meetingroom'", StateView.class);
    target.weiControlBtn = Utils.findRequiredViewAsType(source, R.id.weiControlBtn, "field 'weiControlBtn'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.hotel_detail_scrollView, "field 'scrollView'", NestedScrollView.class);
    // Only the click matters for the date row, so no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.hotel_detail_date_rl, "method 'onViewClick'");
    view_hotel_detail_date_rl = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelDetailActivity target = this.target;
    // Because target is cleared before anything else, a second call to unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the activity no longer holds its views, so they can be garbage
    // collected once its view tree is gone.
    target.ivBack = null;
    target.rlBg = null;
    target.title = null;
    target.ivHome = null;
    target.img = null;
    target.imgNum = null;
    target.name = null;
    target.level = null;
    target.ivInfoArrow = null;
    target.addr = null;
    target.ivLocation = null;
    target.expandableListView = null;
    target.appraiseTv1 = null;
    target.appraiseTv2 = null;
    target.appraiseTv3 = null;
    target.evaluateTv = null;
    target.outDate = null;
    target.inDate = null;
    target.total = null;
    target.wifi = null;
    target.park = null;
    target.pkg = null;
    target.meetingroom = null;
    target.weiControlBtn = null;
    target.scrollView = null;

    // Each anonymous listener captures target, so removing the listeners breaks the link from each
    // view back to the activity.
    view_hotel_detail_back.setOnClickListener(null);
    view_hotel_detail_back = null;
    view_hotel_detail_img.setOnClickListener(null);
    view_hotel_detail_img = null;
    view_hotel_detail_date_rl.setOnClickListener(null);
    view_hotel_detail_date_rl = null;
    view_hotel_detail_home.setOnClickListener(null);
    view_hotel_detail_home = null;
    view_iv_Location.setOnClickListener(null);
    view_iv_Location = null;
    view_hotel_info_arrow_iv.setOnClickListener(null);
    view_hotel_info_arrow_iv = null;
  }
}
