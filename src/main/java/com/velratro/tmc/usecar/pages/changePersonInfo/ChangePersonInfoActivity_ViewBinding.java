/*
 * Butter Knife binding that fills the activity's five @BindView fields from a view tree and clears
 * them on unbind. The one-argument constructor uses the window's decor view as the source. Each
 * lookup is required, so a missing id or a view of the wrong type fails at bind time. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.velratro.tmc.usecar.pages.changePersonInfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.MyEdittext;
import com.velratro.tmc.views.TitleView;

public class ChangePersonInfoActivity_ViewBinding implements Unbinder {
  private ChangePersonInfoActivity target;

  @UiThread
  public ChangePersonInfoActivity_ViewBinding(ChangePersonInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePersonInfoActivity_ViewBinding(ChangePersonInfoActivity target, View source) {
    this.target = target;

    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'titleView'", TitleView.class);
    target.textView16 = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'textView16'", TextView.class);
    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.userPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'userPhoneEt'", MyEdittext.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePersonInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields are nulled, so the binding stops holding
    // the activity even though the fields are cleared one by one.
    this.target = null;

    target.titleView = null;
    target.textView16 = null;
    target.userNameTv = null;
    target.userPhoneEt = null;
    target.saveBtn = null;
  }
}
