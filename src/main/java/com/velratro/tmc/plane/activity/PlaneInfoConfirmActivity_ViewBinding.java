/*
 * Connects the views of the flight confirmation layout to the matching fields of a
 * PlaneInfoConfirmActivity, and later releases them. The one-argument constructor binds against
 * the activity window's decor view. The two-argument constructor does the lookups, each by layout
 * id and expected view class. unbind may run once, after which the target's view fields are null
 * and the binding holds no target.
 */
package com.velratro.tmc.plane.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.liubo.filterbar.FilterBar;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.PlaneDetailListCardViewNewNoCard;

public class PlaneInfoConfirmActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null in unbind, which is how a second unbind
   * is detected.
   */
  private PlaneInfoConfirmActivity target;

  @UiThread
  public PlaneInfoConfirmActivity_ViewBinding(PlaneInfoConfirmActivity target) {
    // The decor view is the window's root, so every view of the content can be found under it; the
    // lookups only succeed once the activity's layout is already in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlaneInfoConfirmActivity_ViewBinding(PlaneInfoConfirmActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class. A
    // missing id or a wrong class ends in an exception that names the field from the description
    // string, so a layout change that drops or retypes a view fails here at binding, not later as
    // a null field.
    target.planeFromCityTv = Utils.findRequiredViewAsType(source, R.id.plane_from_city_tv, "field 'planeFromCityTv'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    target.singIv = Utils.findRequiredViewAsType(source, R.id.sing_iv, "field 'singIv'", ImageView.class);
    target.wangfanIv = Utils.findRequiredViewAsType(source, R.id.wangfan_iv, "field 'wangfanIv'", ImageView.class);
    target.planeToCityTv = Utils.findRequiredViewAsType(source, R.id.plane_to_city_tv, "field 'planeToCityTv'", TextView.class);
    target.titleHome = Utils.findRequiredViewAsType(source, R.id.title_home, "field 'titleHome'", ImageView.class);
    target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", ImageView.class);
    // Both list fields are typed MyExpandableListView, so the layout must declare that class, or a
    // subclass of it, at both ids.
    target.planeInfoConfirmPsgLv = Utils.findRequiredViewAsType(source, R.id.plane_info_confirm_psg_lv, "field 'planeInfoConfirmPsgLv'", MyExpandableListView.class);
    // The ItemView fields need ItemView in the layout, and the ids keep their mixed spelling
    // (plane_book_applyNo, plane_send_detail_weiItem), which must match the layout exactly.
    target.planePayWay = Utils.findRequiredViewAsType(source, R.id.plane_pay_way, "field 'planePayWay'", ItemView.class);
    target.planeBookInsurance = Utils.findRequiredViewAsType(source, R.id.plane_book_insurance, "field 'planeBookInsurance'", ItemView.class);
    target.planeBookPeisongAddr = Utils.findRequiredViewAsType(source, R.id.plane_book_peisong_addr, "field 'planeBookPeisongAddr'", ItemView.class);
    target.planeBookApplyNo = Utils.findRequiredViewAsType(source, R.id.plane_book_applyNo, "field 'planeBookApplyNo'", ItemView.class);
    target.planeSendDetailReason = Utils.findRequiredViewAsType(source, R.id.plane_send_detail_reason, "field 'planeSendDetailReason'", ItemView.class);
    target.planeSendDetailWeiItem = Utils.findRequiredViewAsType(source, R.id.plane_send_detail_weiItem, "field 'planeSendDetailWeiItem'", ItemView.class);
    target.planeSendDetailWeiReason = Utils.findRequiredViewAsType(source, R.id.plane_send_detail_weiReason, "field 'planeSendDetailWeiReason'", ItemView.class);
    target.planeInfoApproveName = Utils.findRequiredViewAsType(source, R.id.plane_info_approve_name, "field 'planeInfoApproveName'", TextView.class);
    target.planeConfirmApproveStatusLl = Utils.findRequiredViewAsType(source, R.id.plane_confirm_approveStatus_ll, "field 'planeConfirmApproveStatusLl'", LinearLayout.class);
    target.planeApproveOrderDetailLv = Utils.findRequiredViewAsType(source, R.id.plane_approve_order_detail_lv, "field 'planeApproveOrderDetailLv'", MyExpandableListView.class);
    target.planeBookContact = Utils.findRequiredViewAsType(source, R.id.plane_book_contact, "field 'planeBookContact'", ItemView.class);
    target.planeBookTel = Utils.findRequiredViewAsType(source, R.id.plane_book_tel, "field 'planeBookTel'", ItemView.class);
    // The two card fields share one class but have separate ids, and each needs its own view in
    // the layout.
    target.planeBookCardview1 = Utils.findRequiredViewAsType(source, R.id.plane_book_cardview1, "field 'planeBookCardview1'", PlaneDetailListCardViewNewNoCard.class);
    target.planeBookCardview2 = Utils.findRequiredViewAsType(source, R.id.plane_book_cardview2, "field 'planeBookCardview2'", PlaneDetailListCardViewNewNoCard.class);
    target.planeBookEmail = Utils.findRequiredViewAsType(source, R.id.plane_book_email, "field 'planeBookEmail'", ItemView.class);
    target.planeInfoConfirmContactSendWay = Utils.findRequiredViewAsType(source, R.id.plane_info_confirm_contact_send_way, "field 'planeInfoConfirmContactSendWay'", ItemView.class);
    target.goBackArrow11 = Utils.findRequiredViewAsType(source, R.id.go_back_arrow_11, "field 'goBackArrow11'", LinearLayout.class);
    target.planeBookAllprice = Utils.findRequiredViewAsType(source, R.id.plane_book_allprice, "field 'planeBookAllprice'", TextView.class);
    target.planeBookCommit = Utils.findRequiredViewAsType(source, R.id.plane_book_commit, "field 'planeBookCommit'", TextView.class);
    target.planeBookClickPricedetail = Utils.findRequiredViewAsType(source, R.id.plane_book_click_pricedetail, "field 'planeBookClickPricedetail'", LinearLayout.class);
    target.activityPlaneBook = Utils.findRequiredViewAsType(source, R.id.activity_plane_book, "field 'activityPlaneBook'", RelativeLayout.class);
    target.goBackUp11 = Utils.findRequiredViewAsType(source, R.id.go_back_up_11, "field 'goBackUp11'", LinearLayout.class);
    target.chailvInfoTv = Utils.findRequiredViewAsType(source, R.id.chailv_info_tv, "field 'chailvInfoTv'", TextView.class);
    target.btmSend = Utils.findRequiredViewAsType(source, R.id.btm_send, "field 'btmSend'", LinearLayout.class);
    // FilterBar comes from an outside library; the view at bottomBar must be that class or a
    // subclass for the cast to pass.
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", FilterBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local first, so the binding forgets it at once while the nulling
    // below can still reach the activity.
    PlaneInfoConfirmActivity target = this.target;
    // A second call finds target already null and throws, so each binding is to be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field drops the activity's references to its views; activity code that reads
    // these fields after unbind gets null.
    target.planeFromCityTv = null;
    target.rlTop = null;
    target.singIv = null;
    target.wangfanIv = null;
    target.planeToCityTv = null;
    target.titleHome = null;
    target.titleBack = null;
    target.planeInfoConfirmPsgLv = null;
    target.planePayWay = null;
    target.planeBookInsurance = null;
    target.planeBookPeisongAddr = null;
    target.planeBookApplyNo = null;
    target.planeSendDetailReason = null;
    target.planeSendDetailWeiItem = null;
    target.planeSendDetailWeiReason = null;
    target.planeInfoApproveName = null;
    target.planeConfirmApproveStatusLl = null;
    target.planeApproveOrderDetailLv = null;
    target.planeBookContact = null;
    target.planeBookTel = null;
    target.planeBookCardview1 = null;
    target.planeBookCardview2 = null;
    target.planeBookEmail = null;
    target.planeInfoConfirmContactSendWay = null;
    target.goBackArrow11 = null;
    target.planeBookAllprice = null;
    target.planeBookCommit = null;
    target.planeBookClickPricedetail = null;
    target.activityPlaneBook = null;
    target.goBackUp11 = null;
    target.chailvInfoTv = null;
    target.btmSend = null;
    target.bottomBar = null;
  }
}
