/*
 * Binds every view field of UserBeanViewBinder.ViewHolder to its child view in an item layout, and
 * later clears those fields. The constructor looks up each id under the given source view and
 * stores the view, cast to the field's declared widget type, in the target holder. unbind drops
 * the holder reference and then sets every field back to null. The constructor must run on the UI
 * thread before any holder field is read, and unbind succeeds at most once per instance.
 */
package com.velratro.tmc.views.psg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class UserBeanViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind sets it to null, so a second unbind call can be detected.
   */
  private UserBeanViewBinder.ViewHolder target;

  /**
   * Each of the twenty-one lookups uses findRequiredViewAsType. It throws, naming the field from
   * its description string, if the id is absent under source or the view is not of the requested
   * class. A layout missing any of these ids therefore fails here instead of leaving a half-bound
   * holder.
   */
  @UiThread
  public UserBeanViewBinder$ViewHolder_ViewBinding(UserBeanViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.itemHotelBookPsgName = Utils.findRequiredViewAsType(source, R.id.item_hotel_book_psg_name, "field 'itemHotelBookPsgName'", TextView.class);
    target.hotelPsgPhone = Utils.findRequiredViewAsType(source, R.id.hotel_psg_phone, "field 'hotelPsgPhone'", TextView.class);
    target.itemPsgJumpArrowIv = Utils.findRequiredViewAsType(source, R.id.item_psg_jump_arrow_iv, "field 'itemPsgJumpArrowIv'", ImageView.class);
    target.itemPsgTitle = Utils.findRequiredViewAsType(source, R.id.item_psg_title, "field 'itemPsgTitle'", LinearLayout.class);
    target.itemPsgCostCenter = Utils.findRequiredViewAsType(source, R.id.item_psg_cost_center, "field 'itemPsgCostCenter'", TextView.class);
    target.itemPsgCostCenterEt = Utils.findRequiredViewAsType(source, R.id.item_psg_cost_center_et, "field 'itemPsgCostCenterEt'", EditText.class);
    target.itemPsgCostEtDel = Utils.findRequiredViewAsType(source, R.id.item_psg_cost_et_del, "field 'itemPsgCostEtDel'", ImageView.class);
    target.costRightBtn = Utils.findRequiredViewAsType(source, R.id.costRightBtn, "field 'costRightBtn'", ImageView.class);
    target.llCostCenter = Utils.findRequiredViewAsType(source, R.id.ll_cost_center, "field 'llCostCenter'", LinearLayout.class);
    target.tvProjectDesc = Utils.findRequiredViewAsType(source, R.id.tv_project_desc, "field 'tvProjectDesc'", TextView.class);
    target.itemPsgProjectCenterTv = Utils.findRequiredViewAsType(source, R.id.item_psg_project_center_tv, "field 'itemPsgProjectCenterTv'", TextView.class);
    target.itemPsgProjectCenterEt = Utils.findRequiredViewAsType(source, R.id.item_psg_project_center_et, "field 'itemPsgProjectCenterEt'", EditText.class);
    target.itemPsgProjectCenterEtDel = Utils.findRequiredViewAsType(source, R.id.item_psg_project_center_et_del, "field 'itemPsgProjectCenterEtDel'", ImageView.class);
    target.projectRightBtn = Utils.findRequiredViewAsType(source, R.id.projectRightBtn, "field 'projectRightBtn'", ImageView.class);
    target.llProjectCenter = Utils.findRequiredViewAsType(source, R.id.ll_project_center, "field 'llProjectCenter'", LinearLayout.class);
    target.tvShowCodeDesc = Utils.findRequiredViewAsType(source, R.id.tv_showCode_desc, "field 'tvShowCodeDesc'", TextView.class);
    target.itemPsgShowCodeCenterEt = Utils.findRequiredViewAsType(source, R.id.item_psg_showCode_center_et, "field 'itemPsgShowCodeCenterEt'", EditText.class);
    target.itemPsgShowCodeCenterEtDel = Utils.findRequiredViewAsType(source, R.id.item_psg_showCode_center_et_del, "field 'itemPsgShowCodeCenterEtDel'", ImageView.class);
    target.llShowCodeCenter = Utils.findRequiredViewAsType(source, R.id.ll_showCode_center, "field 'llShowCodeCenter'", LinearLayout.class);
    // This id comes from the com.haijing.tmc R class rather than the module's own R, like the
    // matching annotation on the holder field.
    target.psgIndexTv = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.psg_index_tv, "field 'psgIndexTv'", TextView.class);
    target.psgIndexBg = Utils.findRequiredViewAsType(source, R.id.psg_index_bg, "field 'psgIndexBg'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserBeanViewBinder.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the item views be released even if the holder itself outlives the
    // binding.
    target.itemHotelBookPsgName = null;
    target.hotelPsgPhone = null;
    target.itemPsgJumpArrowIv = null;
    target.itemPsgTitle = null;
    target.itemPsgCostCenter = null;
    target.itemPsgCostCenterEt = null;
    target.itemPsgCostEtDel = null;
    target.costRightBtn = null;
    target.llCostCenter = null;
    target.tvProjectDesc = null;
    target.itemPsgProjectCenterTv = null;
    target.itemPsgProjectCenterEt = null;
    target.itemPsgProjectCenterEtDel = null;
    target.projectRightBtn = null;
    target.llProjectCenter = null;
    target.tvShowCodeDesc = null;
    target.itemPsgShowCodeCenterEt = null;
    target.itemPsgShowCodeCenterEtDel = null;
    target.llShowCodeCenter = null;
    target.psgIndexTv = null;
    target.psgIndexBg = null;
  }
}
