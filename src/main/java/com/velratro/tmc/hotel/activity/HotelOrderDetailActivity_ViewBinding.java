/*
 * Binds views from the order-detail activity's layout to fields on the activity, and routes clicks
 * from five views to the activity's single onClick method. The constructor finds each view by id
 * under a root view and assigns the typed result to a field. The clickable views are also kept in
 * boundXView fields so that unbind can detach their listeners later. unbind is meant to run once
 * after construction: it nulls every field on the activity, removes the five listeners, and throws
 * if called again.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.EmptyView;
import com.velratro.tmc.views.HotelDetailCardView;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.TextItem;
import com.velratro.tmc.views.TitleView;
import com.liubo.filterbar.FilterBar;

public class HotelOrderDetailActivity_ViewBinding implements Unbinder {
  private HotelOrderDetailActivity target;

  /**
   * These hold the views that were given click listeners. They are set only in the constructor and
   * read only in unbind, where each listener is removed.
   */
  private View boundButton1View;
  private View boundButton2View;
  private View boundButton3View;
  private View boundButton4View;
  private View boundClickPriceDetailView;

  /**
   * Searches from the window's decor view, so setContentView must already have run on the
   * activity.
   */
  @UiThread
  public HotelOrderDetailActivity_ViewBinding(HotelOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelOrderDetailActivity_ViewBinding(final HotelOrderDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found untyped, cast for its field, recorded in a
    // boundXView field, then given a listener.
    View view;
    target.price_pay = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_price_pay, "field 'price_pay'", TextView.class);
    target.price_guarantee = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_price_guarantee, "field 'price_guarantee'", TextView.class);
    target.price_name = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_price_name, "field 'price_name'", TextView.class);
    // The description mentions both the field and the method, so a missing-view error reports both
    // bindings that depend on this id.
    view = Utils.findRequiredView(source, R.id.hotel_order_detail_button1, "field 'button1_tv' and method 'onClick'");
    // castView throws if the found view is not a TextView, again naming the field in the message.
    target.button1_tv = Utils.castView(view, R.id.hotel_order_detail_button1, "field 'button1_tv'", TextView.class);
    boundButton1View = view;
    // The debouncing listener drops extra clicks that arrive before it re-enables itself. Every
    // listener here forwards the clicked view to the same target.onClick, so that method has to
    // tell the views apart from the view it receives, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // target is a final parameter so the anonymous listener can capture it. Until unbind
        // removes the listener, this keeps the activity reachable from the view.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_order_detail_button2, "field 'button2_tv' and method 'onClick'");
    target.button2_tv = Utils.castView(view, R.id.hotel_order_detail_button2, "field 'button2_tv'", TextView.class);
    boundButton2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that are only displayed are looked up and typed in one call. No reference to them is
    // kept in this class, because unbind only has to null the activity's fields.
    target.contact_tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_contact, "field 'contact_tv'", TextItem.class);
    target.tel_tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_tel, "field 'tel_tv'", TextItem.class);
    target.email_tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_email, "field 'email_tv'", TextItem.class);
    target.applyNo_iv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_applyNo, "field 'applyNo_iv'", TextItem.class);
    target.reason_iv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_reason, "field 'reason_iv'", TextItem.class);
    target.weiItem_iv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_weiItem, "field 'weiItem_iv'", TextItem.class);
    target.weiReason_iv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_weiReason, "field 'weiReason_iv'", TextItem.class);
    target.psgs_lv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_psg_lv, "field 'psgs_lv'", MyExpandableListView.class);
    // These two use the untyped lookup, so the fields receive a plain View; any subclass found
    // under the id is accepted.
    target.approveStatus_vg = Utils.findRequiredView(source, R.id.hotel_order_detail_approveStatus_ll, "field 'approveStatus_vg'");
    target.guarantee_ll = Utils.findRequiredView(source, R.id.hotel_order_detail_guarantee_price_ll, "field 'guarantee_ll'");
    target.cv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_cv, "field 'cv'", HotelDetailCardView.class);
    target.timeKeep = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_time_keep, "field 'timeKeep'", ItemViewCorner.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_refreshLayout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_title, "field 'titleView'", TitleView.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.hotel_approve_order_detail_lv, "field 'expandableListView'", MyExpandableListView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_empty, "field 'emptyView'", EmptyView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_scrollview, "field 'scrollView'", NestedScrollView.class);
    // The third and fourth buttons follow the same pattern as the first two. Their listeners also
    // call onClick, so one handler serves all five clickable views.
    view = Utils.findRequiredView(source, R.id.hotel_order_detail_button3, "field 'hotelOrderDetailButton3' and method 'onClick'");
    target.hotelOrderDetailButton3 = Utils.castView(view, R.id.hotel_order_detail_button3, "field 'hotelOrderDetailButton3'", TextView.class);
    boundButton3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_order_detail_button4, "field 'hotelOrderDetailButton4' and method 'onClick'");
    target.hotelOrderDetailButton4 = Utils.castView(view, R.id.hotel_order_detail_button4, "field 'hotelOrderDetailButton4'", TextView.class);
    boundButton4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.activityHotelOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail, "field 'activityHotelOrderDetail'", ConstraintLayout.class);
    target.hotelConfirmSend = Utils.findRequiredViewAsType(source, R.id.hotel_confirm_send, "field 'hotelConfirmSend'", TextItem.class);
    target.hotelFaPiao = Utils.findRequiredViewAsType(source, R.id.hotel_book_describle_rule, "field 'hotelFaPiao'", TextView.class);
    target.hotelCancelRule = Utils.findRequiredViewAsType(source, R.id.hotel_book_cancel_rule, "field 'hotelCancelRule'", TextView.class);
    target.llChailvInfo = Utils.findRequiredViewAsType(source, R.id.ll_chailv_info, "field 'llChailvInfo'", LinearLayout.class);
    target.bottomFilterBar = Utils.findRequiredViewAsType(source, R.id.bottom_filter_bar, "field 'bottomFilterBar'", FilterBar.class);
    target.approveReasonRv = Utils.findRequiredViewAsType(source, R.id.approveReasonRv, "field 'approveReasonRv'", RecyclerView.class);
    target.approveReasonLayout = Utils.findRequiredViewAsType(source, R.id.approveReasonLayout, "field 'approveReasonLayout'", LinearLayout.class);
    // This view gets a listener but no field on the activity. Its only stored reference is
    // boundClickPriceDetailView, which unbind needs in order to detach the listener.
    view = Utils.findRequiredView(source, R.id.hotel_order_detail_click_pricedetail, "method 'onClick'");
    boundClickPriceDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing this.target before anything else means a second unbind call finds null and throws
    // instead of repeating the work.
    HotelOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this block the activity no longer references any view from this layout, so its fields
    // must not be used once unbind has run.
    target.price_pay = null;
    target.price_guarantee = null;
    target.price_name = null;
    target.button1_tv = null;
    target.button2_tv = null;
    target.contact_tv = null;
    target.tel_tv = null;
    target.email_tv = null;
    target.applyNo_iv = null;
    target.reason_iv = null;
    target.weiItem_iv = null;
    target.weiReason_iv = null;
    target.psgs_lv = null;
    target.approveStatus_vg = null;
    target.guarantee_ll = null;
    target.cv = null;
    target.timeKeep = null;
    target.swipeRefreshLayout = null;
    target.titleView = null;
    target.expandableListView = null;
    target.emptyView = null;
    target.scrollView = null;
    target.hotelOrderDetailButton3 = null;
    target.hotelOrderDetailButton4 = null;
    target.activityHotelOrderDetail = null;
    target.hotelConfirmSend = null;
    target.hotelFaPiao = null;
    target.hotelCancelRule = null;
    target.llChailvInfo = null;
    target.bottomFilterBar = null;
    target.approveReasonRv = null;
    target.approveReasonLayout = null;

    // Each listener captured the activity. Setting it to null on its view removes that link from
    // the view back to the activity, and the stored view reference is then dropped as well.
    boundButton1View.setOnClickListener(null);
    boundButton1View = null;
    boundButton2View.setOnClickListener(null);
    boundButton2View = null;
    boundButton3View.setOnClickListener(null);
    boundButton3View = null;
    boundButton4View.setOnClickListener(null);
    boundButton4View = null;
    boundClickPriceDetailView.setOnClickListener(null);
    boundClickPriceDetailView = null;
  }
}
