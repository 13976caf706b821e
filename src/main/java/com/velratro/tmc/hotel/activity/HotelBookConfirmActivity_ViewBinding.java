/*
 * Fills HotelBookConfirmActivity's view fields from its layout when constructed and sets them back
 * to null in unbind. Each lookup goes by resource id, checks the view's type and stores it
 * straight into the activity's field, so the fields must be visible from this package. The binder
 * holds the activity until unbind, which may run only once.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import com.liubo.filterbar.FilterBar;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.velratro.tmc.R;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.NewTitleView;

/**
 * Binds HotelBookConfirmActivity's view fields (written by hand in the shape ButterKnife
 * generates; the screen sets its own click listeners), and unbind() clears them.
 */
public class HotelBookConfirmActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards, which marks the binding as cleared.
   */
  private HotelBookConfirmActivity target;


  @UiThread
  public HotelBookConfirmActivity_ViewBinding(HotelBookConfirmActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelBookConfirmActivity_ViewBinding(final HotelBookConfirmActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted field text when the id is missing from the layout or the
    // view is of a different type; that text is only used in the error.
    target.activityHotelOrderDetail = Utils.findRequiredViewAsType(source, R.id.activity_hotel_order_detail, "field 'activityHotelOrderDetail'", ConstraintLayout.class);
    target.readLv = Utils.findRequiredViewAsType(source, R.id.readLv, "field 'readLv'", RecyclerView.class);
    // Several fields use hotel_book_ or hotel_order_detail_ ids that differ from the field names,
    // so renaming a field or an id means changing both the lookup and its description text.
    target.hotel_name = Utils.findRequiredViewAsType(source, R.id.hotel_book_name, "field 'hotel_name'", TextView.class);
    target.mark = Utils.findRequiredViewAsType(source, R.id.hotel_book_mark, "field 'mark'", TextView.class);
    target.room_info = Utils.findRequiredViewAsType(source, R.id.hotel_book_roominfo, "field 'room_info'", TextView.class);
    target.tvCheckInDate = Utils.findRequiredViewAsType(source, R.id.hotel_book_check_in_date, "field 'tvCheckInDate'", TextView.class);
    target.tvCheckOutDate = Utils.findRequiredViewAsType(source, R.id.hotel_book_check_out_date, "field 'tvCheckOutDate'", TextView.class);
    target.tvTotalNight = Utils.findRequiredViewAsType(source, R.id.hotel_book_total_num, "field 'tvTotalNight'", TextView.class);
    // The card's room count text, separate from tvTotalNight above.
    target.tvCardRoomNums = Utils.findRequiredViewAsType(source, R.id.hotel_card_view_total_num, "field 'tvCardRoomNums'", TextView.class);
    target.hotelBookPayTypeTv = Utils.findRequiredViewAsType(source, R.id.hotel_book_payType_tv, "field 'hotelBookPayTypeTv'", TextView.class);
    target.ivLocation = Utils.findRequiredViewAsType(source, R.id.hotel_book_location, "field 'ivLocation'", ImageView.class);
    // The bottom price bar, looked up as a LinearLayout.
    target.llBottomPrice = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_click_pricedetail, "field 'llBottomPrice'", LinearLayout.class);
    target.price_name = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_price_name, "field 'price_name'", TextView.class);
    target.price_pay = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_price_pay, "field 'price_pay'", TextView.class);
    target.price_guarantee = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_price_guarantee, "field 'price_guarantee'", TextView.class);
    // Looked up as a plain View with no type check, since only its visibility is needed.
    target.guarantee_ll = Utils.findRequiredView(source, R.id.hotel_order_detail_guarantee_price_ll, "field 'guarantee_ll'");
    target.button1_tv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_button1, "field 'button1_tv'", TextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_title, "field 'titleView'", NewTitleView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_scrollview, "field 'scrollView'", ScrollView.class);
    // The guest list, using the custom expandable list view.
    target.psgs_lv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_psg_lv, "field 'psgs_lv'", MyExpandableListView.class);
    target.tvContactName = Utils.findRequiredViewAsType(source, R.id.contact_name_tv, "field 'tvContactName'", TextView.class);
    // The phone, email, approval number, trip reason, over-standard item, reason and send-message
    // rows all use the ItemView class, so the layout must declare them as that type.
    target.tel_item = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_tel, "field 'tel_item'", ItemView.class);
    target.email_item = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_email, "field 'email_item'", ItemView.class);
    target.applyNo_iv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_applyNo, "field 'applyNo_iv'", ItemView.class);
    target.reason_iv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_reason, "field 'reason_iv'", ItemView.class);
    target.over_item = Utils.findRequiredViewAsType(source, R.id.hotel_confirm_over_item, "field 'over_item'", ItemView.class);
    target.weiReason_iv = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_weiReason, "field 'weiReason_iv'", ItemView.class);
    target.itemSendMesg = Utils.findRequiredViewAsType(source, R.id.hotel_confirm_send, "field 'itemSendMesg'", ItemView.class);
    // Another plain View lookup, like guarantee_ll.
    target.approveStatus_vg = Utils.findRequiredView(source, R.id.hotel_order_detail_approveStatus_ll, "field 'approveStatus_vg'");
    // The approval list, using the same expandable list type as the guest list.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.hotel_approve_order_detail_lv, "field 'expandableListView'", MyExpandableListView.class);
    target.tvApprovename = Utils.findRequiredViewAsType(source, R.id.hotel_info_confirm_approve_name, "field 'tvApprovename'", TextView.class);
    // The arrival-time row is the only ItemViewCorner in this screen.
    target.timeKeep = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_time_keep, "field 'timeKeep'", ItemViewCorner.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line1, "field 'line1'", LinearLayout.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line2, "field 'line2'", LinearLayout.class);
    target.chailvInfoTv = Utils.findRequiredViewAsType(source, R.id.chailv_info_tv, "field 'chailvInfoTv'", TextView.class);
    target.llChaiLv = Utils.findRequiredViewAsType(source, R.id.ll_chailv_info, "field 'llChaiLv'", LinearLayout.class);
    target.llOther = Utils.findRequiredViewAsType(source, R.id.ll_other, "field 'llOther'", LinearLayout.class);
    // A plain View used as a divider line; no type check is made.
    target.numLineV = Utils.findRequiredView(source, R.id.num_line_v, "field 'numLineV'");
    target.hotelOrderDetailApproveLl = Utils.findRequiredViewAsType(source, R.id.hotel_order_detail_approve_ll, "field 'hotelOrderDetailApproveLl'", LinearLayout.class);
    // The filter bar comes from the external filterbar library, so that class must match the
    // layout's element.
    target.bottomBarDataFilterBar = Utils.findRequiredViewAsType(source, R.id.bottom_filter_bar, "field 'bottomBarDataFilterBar'", FilterBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local first so that this.target can be cleared before the fields are released.
    HotelBookConfirmActivity target = this.target;
    // A second unbind fails here, because the first one left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field the constructor assigned is set back to null, so the activity no longer holds
    // the views after unbinding.
    target.activityHotelOrderDetail = null;
    target.readLv = null;
    target.hotel_name = null;
    target.mark = null;
    target.room_info = null;
    target.tvCheckInDate = null;
    target.tvCheckOutDate = null;
    target.tvTotalNight = null;
    target.tvCardRoomNums = null;
    target.hotelBookPayTypeTv = null;
    target.ivLocation = null;
    target.llBottomPrice = null;
    target.price_name = null;
    target.price_pay = null;
    target.price_guarantee = null;
    target.guarantee_ll = null;
    target.button1_tv = null;
    target.titleView = null;
    target.scrollView = null;
    target.psgs_lv = null;
    target.tvContactName = null;
    target.tel_item = null;
    target.email_item = null;
    target.applyNo_iv = null;
    target.reason_iv = null;
    target.over_item = null;
    target.weiReason_iv = null;
    target.itemSendMesg = null;
    target.approveStatus_vg = null;
    target.expandableListView = null;
    target.tvApprovename = null;
    target.timeKeep = null;
    target.line1 = null;
    target.line2 = null;
    target.chailvInfoTv = null;
    target.llChaiLv = null;
    target.llOther = null;
    target.numLineV = null;
    target.hotelOrderDetailApproveLl = null;
    // The last field, the filter bar, is cleared, matching the constructor's final lookup.
    target.bottomBarDataFilterBar = null;

  }
}
