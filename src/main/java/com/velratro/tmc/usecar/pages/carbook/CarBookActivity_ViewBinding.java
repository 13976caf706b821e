/*
 * Binds the booking form's view fields to views in its window and clears them again. It has two
 * entry points: the activity alone, which searches its whole window, or an explicit root view. It
 * fills 38 fields by id in one pass, and unbind nulls the same 38. A field added to the activity
 * needs a line in both places and a view with that id in the layout, or binding throws.
 */
package com.velratro.tmc.usecar.pages.carbook;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.liubo.filterbar.FilterBar;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.NewTitleView;

/**
 * Wires CarBookActivity's view fields to the views of activity_car_book.
 */
public class CarBookActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; its null value is what makes a repeated
   * unbind throw.
   */
  private CarBookActivity target;

  @UiThread
  public CarBookActivity_ViewBinding(CarBookActivity target) {
    // Uses the window's decor view as the search root, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CarBookActivity_ViewBinding(CarBookActivity target, View source) {
    // Each lookup fails at once if the id is missing below source or the view found is of a
    // different class, so a mismatch shows up when the form opens rather than on first use.
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", NewTitleView.class);
    target.xingliTv = Utils.findRequiredViewAsType(source, R.id.xingli_tv, "field 'xingliTv'", TextView.class);
    target.carTypeNameTv = Utils.findRequiredViewAsType(source, R.id.car_type_name_tv, "field 'carTypeNameTv'", TextView.class);
    target.carTypeNTv = Utils.findRequiredViewAsType(source, R.id.car_type_n_tv, "field 'carTypeNTv'", TextView.class);
    target.carDateTimeTv = Utils.findRequiredViewAsType(source, R.id.car_date_time_tv, "field 'carDateTimeTv'", TextView.class);
    target.locationStartIc = Utils.findRequiredViewAsType(source, R.id.location_start_ic, "field 'locationStartIc'", ImageView.class);
    target.carLocationStartTv = Utils.findRequiredViewAsType(source, R.id.car_location_start_tv, "field 'carLocationStartTv'", TextView.class);
    // locationLineV uses the untyped lookup, so it is assigned with no class check and its field
    // holds a plain View.
    target.locationLineV = Utils.findRequiredView(source, R.id.location_line_v, "field 'locationLineV'");
    target.locationEndIc = Utils.findRequiredViewAsType(source, R.id.location_end_ic, "field 'locationEndIc'", ImageView.class);
    target.carLocationEndTv = Utils.findRequiredViewAsType(source, R.id.car_location_end_tv, "field 'carLocationEndTv'", TextView.class);
    // carContactsName, carContactsPhone, hotelBookApplyNo, carBookCbReasonItem and
    // hotelSendDetailReason are ItemViewCorner rows, so their layout entries must be of that class
    // or a subclass.
    target.carContactsName = Utils.findRequiredViewAsType(source, R.id.car_contacts_name, "field 'carContactsName'", ItemViewCorner.class);
    target.carContactsPhone = Utils.findRequiredViewAsType(source, R.id.car_contacts_phone, "field 'carContactsPhone'", ItemViewCorner.class);
    target.cbPolicyTv = Utils.findRequiredViewAsType(source, R.id.cb_policy_tv, "field 'cbPolicyTv'", TextView.class);
    target.carBookCbPolicyItem = Utils.findRequiredViewAsType(source, R.id.car_book_cb_policy_item, "field 'carBookCbPolicyItem'", LinearLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.callPhoneRuleLayout = Utils.findRequiredViewAsType(source, R.id.call_phone_rule_layout, "field 'callPhoneRuleLayout'", ConstraintLayout.class);
    target.callPhoneRuleTv = Utils.findRequiredViewAsType(source, R.id.call_phone_rule_tv, "field 'callPhoneRuleTv'", TextView.class);
    target.callPhoneRuleTitleTv = Utils.findRequiredViewAsType(source, R.id.call_phone_rule_title_tv, "field 'callPhoneRuleTitleTv'", TextView.class);
    target.taxiPhoneRuleIc = Utils.findRequiredViewAsType(source, R.id.taxi_phone_rule_ic, "field 'taxiPhoneRuleIc'", ImageView.class);
    target.psgFragmentLayout = Utils.findRequiredViewAsType(source, R.id.psg_fragment_layout, "field 'psgFragmentLayout'", FrameLayout.class);
    target.card2 = Utils.findRequiredViewAsType(source, R.id.card2, "field 'card2'", CardView.class);
    target.hotelBookApplyNo = Utils.findRequiredViewAsType(source, R.id.hotel_book_applyNo, "field 'hotelBookApplyNo'", ItemViewCorner.class);
    target.carBookCbReasonItem = Utils.findRequiredViewAsType(source, R.id.car_book_cb_reason_item, "field 'carBookCbReasonItem'", ItemViewCorner.class);
    target.hotelSendDetailReason = Utils.findRequiredViewAsType(source, R.id.hotel_send_detail_reason, "field 'hotelSendDetailReason'", ItemViewCorner.class);
    target.card3 = Utils.findRequiredViewAsType(source, R.id.card3, "field 'card3'", CardView.class);
    // approveChoseElv must be a MyExpandableListView, or a subclass of it, in the layout; any
    // other list class there fails the class check.
    target.approveChoseElv = Utils.findRequiredViewAsType(source, R.id.approve_chose_elv, "field 'approveChoseElv'", MyExpandableListView.class);
    // The field cardView5 is found by the id card5. Only the id selects the view; the quoted field
    // name is used just in the failure message.
    target.cardView5 = Utils.findRequiredViewAsType(source, R.id.card5, "field 'cardView5'", CardView.class);
    target.card4 = Utils.findRequiredViewAsType(source, R.id.card4, "field 'card4'", CardView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.price_tv, "field 'priceTv'", TextView.class);
    target.carBookTag = Utils.findRequiredViewAsType(source, R.id.car_book_tag, "field 'carBookTag'", TextView.class);
    target.taxiPlaneNoTv = Utils.findRequiredViewAsType(source, R.id.taxi_plane_no_tv, "field 'taxiPlaneNoTv'", TextView.class);
    // The view with id submit_btn must be a Button or a subclass of it.
    target.submitBtn = Utils.findRequiredViewAsType(source, R.id.submit_btn, "field 'submitBtn'", Button.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.card6 = Utils.findRequiredViewAsType(source, R.id.card6, "field 'card6'", CardView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);
    target.cardTitle = Utils.findRequiredViewAsType(source, R.id.cardTitle, "field 'cardTitle'", TextView.class);
    target.dateTimeTv = Utils.findRequiredViewAsType(source, R.id.date_time_tv, "field 'dateTimeTv'", TextView.class);
    target.bottomFilterBar = Utils.findRequiredViewAsType(source, R.id.bottom_filter_bar, "field 'bottomFilterBar'", FilterBar.class);
  }

  /**
   * Releases every bound view so the activity no longer refers to its old hierarchy. Call it once,
   * after the views stop being used.
   */
  @Override
  @CallSuper
  public void unbind() {
    CarBookActivity target = this.target;
    // The target is copied to a local and the field cleared before the nulling, so the check sees
    // the cleared state on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // This order mirrors the constructor. It does not affect correctness, but keeping the two
    // aligned makes a missing field easy to spot.
    target.titleView = null;
    target.xingliTv = null;
    target.carTypeNameTv = null;
    target.carTypeNTv = null;
    target.carDateTimeTv = null;
    target.locationStartIc = null;
    target.carLocationStartTv = null;
    target.locationLineV = null;
    target.locationEndIc = null;
    target.carLocationEndTv = null;
    target.carContactsName = null;
    target.carContactsPhone = null;
    target.cbPolicyTv = null;
    target.carBookCbPolicyItem = null;
    target.card = null;
    target.callPhoneRuleLayout = null;
    target.callPhoneRuleTv = null;
    target.callPhoneRuleTitleTv = null;
    target.taxiPhoneRuleIc = null;
    target.psgFragmentLayout = null;
    target.card2 = null;
    target.hotelBookApplyNo = null;
    target.carBookCbReasonItem = null;
    target.hotelSendDetailReason = null;
    target.card3 = null;
    target.approveChoseElv = null;
    target.cardView5 = null;
    target.card4 = null;
    target.priceTv = null;
    target.carBookTag = null;
    target.taxiPlaneNoTv = null;
    target.submitBtn = null;
    target.bottomLayout = null;
    target.card6 = null;
    target.scrollView = null;
    target.cardTitle = null;
    target.dateTimeTv = null;
    target.bottomFilterBar = null;
  }
}
