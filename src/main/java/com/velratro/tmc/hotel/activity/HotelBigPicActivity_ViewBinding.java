/*
 * Binds the views of HotelBigPicActivity into its fields and wires their events, using Butter
 * Knife. The constructor looks up each view by id under a root view, stores it on the target, and
 * keeps the views that got listeners in its own fields. Unbind reverses this once: it clears the
 * target's fields and detaches each listener. A tap on the pager and a tap on the page root both
 * reach the same onclick method, while a page selection reaches onPageChange.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.PhotoViewViewPager;

public class HotelBigPicActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses the null state to detect that it already
   * ran.
   */
  private HotelBigPicActivity target;

  /**
   * Held only so unbind can detach both the click listener and the page-change listener from the
   * pager.
   */
  private View view2131624463;

  /**
   * Kept as a field because removeOnPageChangeListener needs the same instance that was added; a
   * new instance would not be removed.
   */
  private ViewPager.OnPageChangeListener view2131624463PageChangeListener;

  private View view2131624461;

  @UiThread
  public HotelBigPicActivity_ViewBinding(HotelBigPicActivity target) {
    // Searches the whole window's decor view, so setContentView must already have run, or the
    // required lookups throw because the ids are missing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelBigPicActivity_ViewBinding(final HotelBigPicActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.hotel_big_pic_title, "field 'title'", TextView.class);
    target.num = Utils.findRequiredViewAsType(source, R.id.hotel_big_pic_num, "field 'num'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.pic_back, "field 'ivBack'", ImageView.class);
    // The pager gets both a click handler and a page handler, and the description string names all
    // three bindings for the error message if the id is absent.
    view = Utils.findRequiredView(source, R.id.hotel_big_pic_vp, "field 'vp', method 'onclick', and method 'onPageChange'");
    target.vp = Utils.castView(view, R.id.hotel_big_pic_vp, "field 'vp'", PhotoViewViewPager.class);
    view2131624463 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
    // Only page selection is forwarded; the scrolled and scroll-state callbacks are left empty.
    // onPageChange(p0) therefore receives the index of the newly selected page and nothing about
    // drag progress.
    view2131624463PageChangeListener = new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int p0, float p1, int p2) {
      }

      @Override
      public void onPageSelected(int p0) {
        target.onPageChange(p0);
      }

      @Override
      public void onPageScrollStateChanged(int p0) {
      }
    };
    ((ViewPager) view).addOnPageChangeListener(view2131624463PageChangeListener);
    // The page root also forwards taps to onclick, so a touch outside the pager acts like a touch
    // on it.
    view = Utils.findRequiredView(source, R.id.activity_hotel_big_pic, "method 'onclick'");
    view2131624461 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onclick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelBigPicActivity target = this.target;
    // Because this.target is cleared right after this check, a second unbind throws instead of
    // touching freed fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.num = null;
    target.ivBack = null;
    target.vp = null;

    // The anonymous listeners capture the activity, so removing them from the views breaks the
    // path from the views back to it.
    view2131624463.setOnClickListener(null);
    ((ViewPager) view2131624463).removeOnPageChangeListener(view2131624463PageChangeListener);
    view2131624463PageChangeListener = null;
    view2131624463 = null;

    view2131624461.setOnClickListener(null);
    view2131624461 = null;
  }
}
