/*
 * Connects HotelListActivity's view fields to views found by id under a source view, and sends
 * clicks on eight of those views to the activity's handler methods. The constructor runs on the UI
 * thread once the layout exists, and unbind undoes all of it exactly once. Each view that gets a
 * listener is also kept in a ViewRef field, because unbind needs those views after it has nulled
 * the activity's own fields.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.EmptyView;
import com.liubo.filterbar.FilterBar;

public class HotelListActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that is how a second unbind
   * call is detected.
   */
  private HotelListActivity target;

  private View keywordViewRef;
  private View delViewRef;

  private View sortViewRef;
  private View priceStarViewRef;
  private View locationViewRef;
  private View filtViewRef;
  private View backViewRef;
  private View cldViewRef;

  @UiThread
  public HotelListActivity_ViewBinding(HotelListActivity target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // window. For example, a layout without R.id.filter_bar makes this constructor throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelListActivity_ViewBinding(final HotelListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, and the quoted description names the field or
    // method in the error. A completed constructor therefore leaves every listed field set.
    target.checkInDate = Utils.findRequiredViewAsType(source, R.id.hotel_list_checkin_tv, "field 'checkInDate'", TextView.class);
    target.checkOutDate = Utils.findRequiredViewAsType(source, R.id.hotel_list_checkout_tv, "field 'checkOutDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_list_keyword_tv, "field 'keyword' and method 'onCalendarClick'");
    target.keyword = Utils.castView(view, R.id.hotel_list_keyword_tv, "field 'keyword'", TextView.class);
    keywordViewRef = view;
    // The anonymous listener captures the final target parameter, not the field. It would keep
    // calling the activity after unbind nulls this.target, so unbind must also detach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onCalendarClick can tell this keyword box apart from the
        // calendar view wired at the end, which calls the same method.
        target.onCalendarClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_list_del, "field 'del' and method 'onDelClick'");
    target.del = view;
    delViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDelClick();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.hotel_list_lv, "field 'recyclerView'", RecyclerView.class);
    target.bottom_ll = Utils.findRequiredViewAsType(source, R.id.hotel_list_ll, "field 'bottom_ll'", LinearLayout.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", EmptyView.class);
    target.tvClickCity = Utils.findRequiredViewAsType(source, R.id.hotel_list_change_city_tv, "field 'tvClickCity'", TextView.class);
    // The four bottom tabs below all call onBottomClick with the clicked view, so the handler has
    // to branch on that view's id. Adding a fifth tab needs another block like these plus a
    // ViewRef field that unbind clears.
    view = Utils.findRequiredView(source, R.id.hotel_list_bottom_sort, "field 'tvBottomSort' and method 'onBottomClick'");
    target.tvBottomSort = Utils.castView(view, R.id.hotel_list_bottom_sort, "field 'tvBottomSort'", TextView.class);
    sortViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_list_bottom_level, "field 'tvBottomPriceStar' and method 'onBottomClick'");
    target.tvBottomPriceStar = Utils.castView(view, R.id.hotel_list_bottom_level, "field 'tvBottomPriceStar'", TextView.class);
    priceStarViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_list_bottom_location, "field 'tvBottomLocation' and method 'onBottomClick'");
    target.tvBottomLocation = Utils.castView(view, R.id.hotel_list_bottom_location, "field 'tvBottomLocation'", TextView.class);
    locationViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_list_bottom_filt, "field 'tvBottomFilt' and method 'onBottomClick'");
    target.tvBottomFilt = Utils.castView(view, R.id.hotel_list_bottom_filt, "field 'tvBottomFilt'", TextView.class);
    filtViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomClick(p0);
      }
    });
    target.filterBar = Utils.findRequiredViewAsType(source, R.id.filter_bar, "field 'filterBar'", FilterBar.class);
    // The back and calendar views are bound only to methods, so the activity gets no field for
    // them. Only the ViewRef fields keep them for unbind.
    view = Utils.findRequiredView(source, R.id.hotel_list_back, "method 'onBackClick'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_list_cld, "method 'onCalendarClick'");
    cldViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCalendarClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelListActivity target = this.target;
    // A second call fails here because the first call already set this.target to null, on the next
    // line, before releasing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the activity drop its view references even if it outlives the
    // layout.
    target.checkInDate = null;
    target.checkOutDate = null;
    target.keyword = null;
    target.del = null;
    target.recyclerView = null;
    target.bottom_ll = null;
    target.empty_view = null;
    target.tvClickCity = null;
    target.tvBottomSort = null;
    target.tvBottomPriceStar = null;
    target.tvBottomLocation = null;
    target.tvBottomFilt = null;
    target.filterBar = null;

    // Detaching each listener breaks the path from the view back to the activity through the
    // captured target. The ViewRef fields are needed because the activity's fields were already
    // nulled above, and two of these views never had a field.
    keywordViewRef.setOnClickListener(null);
    keywordViewRef = null;
    delViewRef.setOnClickListener(null);
    delViewRef = null;
    sortViewRef.setOnClickListener(null);
    sortViewRef = null;
    priceStarViewRef.setOnClickListener(null);
    priceStarViewRef = null;
    locationViewRef.setOnClickListener(null);
    locationViewRef = null;
    filtViewRef.setOnClickListener(null);
    filtViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
    cldViewRef.setOnClickListener(null);
    cldViewRef = null;
  }
}
