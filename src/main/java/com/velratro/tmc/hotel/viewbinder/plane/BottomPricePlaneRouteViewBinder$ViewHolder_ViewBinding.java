/*
 * Binds every view field of BottomPricePlaneRouteViewBinder.ViewHolder to the view with the
 * matching id under a row's root, and clears those fields again on unbind. The constructor runs
 * when the holder calls ButterKnife.bind, so all sixteen fields are set before any row data is
 * bound into them. The held target is the only state, and it lets unbind succeed just once.
 */
package com.velratro.tmc.hotel.viewbinder.plane;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class BottomPricePlaneRouteViewBinder$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets it to null so that a second unbind can be detected.
   */
  private BottomPricePlaneRouteViewBinder.ViewHolder target;

  @UiThread
  public BottomPricePlaneRouteViewBinder$ViewHolder_ViewBinding(
      BottomPricePlaneRouteViewBinder.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws at once, naming the quoted field, if the layout lacks the id or the view
    // is not of the given class. A layout change that drops or retypes a view therefore fails when
    // the row is created, not later when data is bound.
    target.routeTypeTv = Utils.findRequiredViewAsType(source, R.id.route_type_tv, "field 'routeTypeTv'", TextView.class);
    target.priceTitleTv = Utils.findRequiredViewAsType(source, R.id.priceTitleTv, "field 'priceTitleTv'", TextView.class);
    target.itemPlaneRecommentSeatnum = Utils.findRequiredViewAsType(source, R.id.item_plane_recomment_seatnum, "field 'itemPlaneRecommentSeatnum'", TextView.class);
    target.priceCountTv = Utils.findRequiredViewAsType(source, R.id.priceCountTv, "field 'priceCountTv'", TextView.class);
    // This id is taken from com.haijing.tmc.R, not the imported R. It has to name the same id as
    // the @BindView on priceSizeTv.
    target.priceSizeTv = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.priceSizeTv, "field 'priceSizeTv'", TextView.class);
    target.jijianTitleTv = Utils.findRequiredViewAsType(source, R.id.jijianTitleTv, "field 'jijianTitleTv'", TextView.class);
    target.jijianCountTv = Utils.findRequiredViewAsType(source, R.id.jijianCountTv, "field 'jijianCountTv'", TextView.class);
    target.jijianSizeTv = Utils.findRequiredViewAsType(source, R.id.jijianSizeTv, "field 'jijianSizeTv'", TextView.class);
    target.baoxianTitleTv = Utils.findRequiredViewAsType(source, R.id.baoxianTitleTv, "field 'baoxianTitleTv'", TextView.class);
    target.baoxianCountTv = Utils.findRequiredViewAsType(source, R.id.baoxianCountTv, "field 'baoxianCountTv'", TextView.class);
    target.baoxianSizeTv = Utils.findRequiredViewAsType(source, R.id.baoxianSizeTv, "field 'baoxianSizeTv'", TextView.class);
    target.fuwufeeTitleTv = Utils.findRequiredViewAsType(source, R.id.fuwufeeTitleTv, "field 'fuwufeeTitleTv'", TextView.class);
    target.fuwufeeCountTv = Utils.findRequiredViewAsType(source, R.id.fuwufeeCountTv, "field 'fuwufeeCountTv'", TextView.class);
    target.fuwufeeSizeTv = Utils.findRequiredViewAsType(source, R.id.fuwufeeSizeTv, "field 'fuwufeeSizeTv'", TextView.class);
    target.fuwufeeLayout = Utils.findRequiredViewAsType(source, R.id.fuwufee_layout, "field 'fuwufeeLayout'", ConstraintLayout.class);
    target.bxLayout = Utils.findRequiredViewAsType(source, R.id.bx_layout, "field 'bxLayout'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BottomPricePlaneRouteViewBinder.ViewHolder target = this.target;
    // Bindings may be released only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so the holder counts as released as soon as this line runs.
    this.target = null;

    // Nulling the view references means the released holder no longer points at the row's views.
    target.routeTypeTv = null;
    target.priceTitleTv = null;
    target.itemPlaneRecommentSeatnum = null;
    target.priceCountTv = null;
    target.priceSizeTv = null;
    target.jijianTitleTv = null;
    target.jijianCountTv = null;
    target.jijianSizeTv = null;
    target.baoxianTitleTv = null;
    target.baoxianCountTv = null;
    target.baoxianSizeTv = null;
    target.fuwufeeTitleTv = null;
    target.fuwufeeCountTv = null;
    target.fuwufeeSizeTv = null;
    target.fuwufeeLayout = null;
    target.bxLayout = null;
  }
}
