/*
 * Binds HotelListSearchKeywordActivity's search box, delete icon and two lists to views under a
 * source view. It forwards text changes, the delete and back clicks, and lv row taps to the
 * activity's handlers. unbind reverses this once, using the stored view and watcher references.
 * The lv0 category list gets only a field here; the activity sets its tap listener itself.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class HotelListSearchKeywordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind call can be detected.
   */
  private HotelListSearchKeywordActivity target;

  private View etViewRef;
  private TextWatcher etWatcher;
  private View delViewRef;
  private View lvViewRef;
  private View backViewRef;

  @UiThread
  public HotelListSearchKeywordActivity_ViewBinding(HotelListSearchKeywordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotelListSearchKeywordActivity_ViewBinding(final HotelListSearchKeywordActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.hotel_keyword_et, "field 'et' and method 'onTextChange'");
    target.et = Utils.castView(view, R.id.hotel_keyword_et, "field 'et'", EditText.class);
    etViewRef = view;
    // Only onTextChanged is forwarded, with the full current text, so every edit, including
    // setText, reaches onTextChange. The watcher is kept in etWatcher because removing it later
    // needs the same instance.
    etWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChange(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(etWatcher);
    view = Utils.findRequiredView(source, R.id.hotel_keyword_delete, "field 'ivDel' and method 'onClearClick'");
    target.ivDel = Utils.castView(view, R.id.hotel_keyword_delete, "field 'ivDel'", ImageView.class);
    delViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClick();
      }
    });
    target.lv0 = Utils.findRequiredViewAsType(source, R.id.hotel_keyword_lv0, "field 'lv0'", ListView.class);
    view = Utils.findRequiredView(source, R.id.hotel_keyword_lv, "field 'lv' and method 'onItemClick'");
    target.lv = Utils.castView(view, R.id.hotel_keyword_lv, "field 'lv'", ListView.class);
    lvViewRef = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the row position is passed on, matching onItemClick(int). The view and row id are
        // dropped.
        target.onItemClick(p2);
      }
    });
    view = Utils.findRequiredView(source, R.id.hotel_keyword_back, "method 'onBack'");
    backViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HotelListSearchKeywordActivity target = this.target;
    // Fails on a second call, since the first call already nulled this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et = null;
    target.ivDel = null;
    target.lv0 = null;
    target.lv = null;

    ((TextView) etViewRef).removeTextChangedListener(etWatcher);
    etWatcher = null;
    etViewRef = null;
    delViewRef.setOnClickListener(null);
    delViewRef = null;
    ((AdapterView<?>) lvViewRef).setOnItemClickListener(null);
    lvViewRef = null;
    backViewRef.setOnClickListener(null);
    backViewRef = null;
  }
}
