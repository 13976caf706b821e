/*
 * Binds the booking screen's views into HotelBookActivity's fields through Butter Knife and routes
 * its clickable views to a single handler. The constructor finds each view by id under the source
 * root and assigns it to the target. For seven of these views it also installs a debouncing click
 * listener that calls onViewClick with the tapped view, so the activity has to tell the buttons
 * apart by that view. Those seven views are kept in this object's fields so that unbind can detach
 * their listeners after clearing every target field. Unbind may run only once.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.MyGridView;
import com.velratro.tmc.views.NewTitleView;
import com.liubo.filterbar.FilterBar;

public class HotelBookActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private HotelBookActivity target;

  /**
   * Each of these view fields exists only so unbind can remove that view's click listener later.
   */
  private View view2131624510;

  private View view2131624536;

  private View view2131624511;

  private View view2131624542;

  private View view2131624539;

  private View view2131624525;

  private View view2131624534;

  @UiThread
  public HotelBookActivity_ViewBinding(HotelBookActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelBookActivity_ViewBinding(final HotelBookActivity target, View source) {
    this.target = target;

    View view;
    target.hotel_name = Utils.findRequiredViewAsType(source, R.id.hotel_book_name, "field 'hotel_name'", TextView.class);
    target.room_info = Utils.findRequiredViewAsType(source, R.id.hotel_book_roominfo, "field 'room_info'", TextView.class);
    target.price_pay = Utils.findRequiredViewAsType(source, R.id.hotel_book_price, "field 'price_pay'", TextView.class);
    target.price_guarantee = Utils.findRequiredViewAsType(source, R.id.hotel_book_price_guarantee, "field 'price_guarantee'", TextView.class);
    target.price_name = Utils.findRequiredViewAsType(source, R.id.hotel_book_price_name, "field 'price_name'", TextView.class);
    // guarantee_ll is bound as a plain View without a type check, so any view type at that id is
    // accepted.
    target.guarantee_ll = Utils.findRequiredView(source, R.id.hotel_book_guarantee_price_ll, "field 'guarantee_ll'");
    target.contact = Utils.findRequiredViewAsType(source, R.id.hotel_book_contact, "field 'contact'", ItemView.class);
    target.tel = Utils.findRequiredViewAsType(source, R.id.hotel_book_tel, "field 'tel'", ItemView.class);
    // The description string names both the field and the method, so a missing id produces an
    // exception that says which binding failed.
    view = Utils.findRequiredView(source, R.id.hotel_book_room_keep, "field 'timeKeep' and method 'onViewClick'");
    target.timeKeep = Utils.castView(view, R.id.hotel_book_room_keep, "field 'timeKeep'", ItemViewCorner.class);
    view2131624510 = view;
    // Each listener passes the clicked view p0 through unchanged; for example, a tap on the
    // room-keep row delivers that ItemViewCorner to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.email = Utils.findRequiredViewAsType(source, R.id.hotel_book_email, "field 'email'", ItemView.class);
    target.psgExpandableListView = Utils.findRequiredViewAsType(source, R.id.hotel_book_expl, "field 'psgExpandableListView'", MyExpandableListView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.hotel_book_title, "field 'title'", NewTitleView.class);
    // applyNo follows the same three steps as timeKeep: cast and assign, remember for unbind, and
    // route taps to onViewClick.
    view = Utils.findRequiredView(source, R.id.hotel_book_applyNo, "field 'applyNo' and method 'onViewClick'");
    target.applyNo = Utils.castView(view, R.id.hotel_book_applyNo, "field 'applyNo'", ItemViewCorner.class);
    view2131624536 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Views bound with findRequiredViewAsType and no listener, such as rg here, need only their
    // field nulled in unbind.
    target.rg = Utils.findRequiredViewAsType(source, R.id.hotel_book_rg, "field 'rg'", RadioGroup.class);
    target.chuchaiReason = Utils.findRequiredViewAsType(source, R.id.hotel_send_detail_reason, "field 'chuchaiReason'", ItemViewCorner.class);
    target.weiItem = Utils.findRequiredViewAsType(source, R.id.hotel_send_detail_weiItem, "field 'weiItem'", ItemViewCorner.class);
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.approve_chose_elv, "field 'expandableListView'", MyExpandableListView.class);
    target.itemWeiReason = Utils.findRequiredViewAsType(source, R.id.hotel_send_detail_item_weiReason, "field 'itemWeiReason'", LinearLayout.class);
    target.itemApprove = Utils.findRequiredViewAsType(source, R.id.layout_approve_chose, "field 'itemApprove'", LinearLayout.class);
    // contentLayout is the page root itself and is cast to RelativeLayout; the cast throws if that
    // root is a different view type.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.activity_hotel_book, "field 'contentLayout'", RelativeLayout.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.hotel_book_mark, "field 'mark'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_book_location, "field 'ivLocation' and method 'onViewClick'");
    target.ivLocation = Utils.castView(view, R.id.hotel_book_location, "field 'ivLocation'", ImageView.class);
    view2131624511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // This LinearLayout row becomes tappable through the listener attached below, not through
    // anything in its type.
    view = Utils.findRequiredView(source, R.id.hotel_book_click_pricedetail, "field 'hotelBookClickPricedetail' and method 'onViewClick'");
    target.hotelBookClickPricedetail = Utils.castView(view, R.id.hotel_book_click_pricedetail, "field 'hotelBookClickPricedetail'", LinearLayout.class);
    view2131624542 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Commit taps go through the same debounced onViewClick, so taps arriving in quick succession
    // are not all delivered.
    view = Utils.findRequiredView(source, R.id.hotel_book_commit, "field 'hotelBookCommit' and method 'onViewClick'");
    target.hotelBookCommit = Utils.castView(view, R.id.hotel_book_commit, "field 'hotelBookCommit'", TextView.class);
    view2131624539 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.btmSend = Utils.findRequiredViewAsType(source, R.id.btm_send, "field 'btmSend'", LinearLayout.class);
    target.cbSendMsg = Utils.findRequiredViewAsType(source, R.id.cb_phone_message, "field 'cbSendMsg'", CheckBox.class);
    target.cbSendEmail = Utils.findRequiredViewAsType(source, R.id.cb_email, "field 'cbSendEmail'", CheckBox.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.hotel_book_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.hotel_book_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvTotalNight = Utils.findRequiredViewAsType(source, R.id.hotel_book_total_num, "field 'tvTotalNight'", TextView.class);
    target.violateGv = Utils.findRequiredViewAsType(source, R.id.violate_gv, "field 'violateGv'", MyGridView.class);
    // The add and minus room buttons both call onViewClick; any change to the count in tvRoomNum
    // is made by the activity, not by this binding.
    view = Utils.findRequiredView(source, R.id.hotel_book_room_add, "field 'ivAdd' and method 'onViewClick'");
    target.ivAdd = Utils.castView(view, R.id.hotel_book_room_add, "field 'ivAdd'", ImageView.class);
    view2131624525 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvRoomNum = Utils.findRequiredViewAsType(source, R.id.hotel_room_total_num, "field 'tvRoomNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hotel_book_room_minus, "field 'ivMinus' and method 'onViewClick'");
    target.ivMinus = Utils.castView(view, R.id.hotel_book_room_minus, "field 'ivMinus'", ImageView.class);
    view2131624534 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.hotelBookPaytype = Utils.findRequiredViewAsType(source, R.id.hotel_book_paytype, "field 'hotelBookPaytype'", LinearLayout.class);
    target.weiReasonTitle = Utils.findRequiredViewAsType(source, R.id.wei_reason_title, "field 'weiReasonTitle'", TextView.class);
    target.hotelBookPayTypeTv = Utils.findRequiredViewAsType(source, R.id.hotel_book_payType_tv, "field 'hotelBookPayTypeTv'", TextView.class);
    target.bottomFilterBar = Utils.findRequiredViewAsType(source, R.id.bottom_filter_bar, "field 'bottomFilterBar'", FilterBar.class);
    // TitleLeftIV is resolved through the R class of com.haijing.tmc instead of this module's R,
    // so its id comes from that package's resources.
    target.TitleLeftIV = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.TitleLeftIV, "field 'TitleLeftIV'", ImageView.class);
    target.showAllBtn = Utils.findRequiredViewAsType(source, R.id.showAllBtn, "field 'showAllBtn'", TextView.class);
    target.readLv = Utils.findRequiredViewAsType(source, R.id.readLv, "field 'readLv'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelBookActivity target = this.target;
    // Reading target into a local and nulling the field before the clears makes a repeat call fail
    // fast here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the views be released with the layout even if the activity
    // object lives on.
    target.hotel_name = null;
    target.room_info = null;
    target.price_pay = null;
    target.price_guarantee = null;
    target.price_name = null;
    target.guarantee_ll = null;
    target.contact = null;
    target.tel = null;
    target.timeKeep = null;
    target.email = null;
    target.psgExpandableListView = null;
    target.title = null;
    target.applyNo = null;
    target.rg = null;
    target.chuchaiReason = null;
    target.weiItem = null;
    target.expandableListView = null;
    target.itemWeiReason = null;
    target.itemApprove = null;
    target.contentLayout = null;
    target.mark = null;
    target.ivLocation = null;
    target.hotelBookClickPricedetail = null;
    target.hotelBookCommit = null;
    target.btmSend = null;
    target.cbSendMsg = null;
    target.cbSendEmail = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.tvTotalNight = null;
    target.violateGv = null;
    target.ivAdd = null;
    target.tvRoomNum = null;
    target.ivMinus = null;
    target.hotelBookPaytype = null;
    target.weiReasonTitle = null;
    target.hotelBookPayTypeTv = null;
    target.bottomFilterBar = null;
    target.TitleLeftIV = null;
    target.showAllBtn = null;
    target.readLv = null;

    // Each listener is removed before its view reference is dropped, because the anonymous
    // listener holds the activity.
    view2131624510.setOnClickListener(null);
    view2131624510 = null;
    view2131624536.setOnClickListener(null);
    view2131624536 = null;
    view2131624511.setOnClickListener(null);
    view2131624511 = null;
    view2131624542.setOnClickListener(null);
    view2131624542 = null;
    view2131624539.setOnClickListener(null);
    view2131624539 = null;
    view2131624525.setOnClickListener(null);
    view2131624525 = null;
    view2131624534.setOnClickListener(null);
    view2131624534 = null;
  }
}
