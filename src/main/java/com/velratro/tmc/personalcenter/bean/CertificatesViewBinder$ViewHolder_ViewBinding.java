/*
 * Connects a certificate row holder to its layout. The constructor looks up each of eight ids in
 * the source view and assigns the typed view to the matching holder field; unbind later sets those
 * fields back to null. Every lookup is required, so a missing id or a view of another type fails
 * at construction with a message that names the field. unbind may run only once: it clears the
 * held target reference first, so a repeated call can be detected.
 */
package com.velratro.tmc.personalcenter.bean;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.velratro.tmc.views.SwipeMenuLayout;

public class CertificatesViewBinder$ViewHolder_ViewBinding implements Unbinder {
  private CertificatesViewBinder.ViewHolder target;

  @UiThread
  public CertificatesViewBinder$ViewHolder_ViewBinding(CertificatesViewBinder.ViewHolder target,
      View source) {
    this.target = target;

    target.isDefaultImg = Utils.findRequiredViewAsType(source, R.id.is_default_img, "field 'isDefaultImg'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idCardTypeTv = Utils.findRequiredViewAsType(source, R.id.id_card_type_tv, "field 'idCardTypeTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'idCardTv'", TextView.class);
    target.setDefultBtn = Utils.findRequiredViewAsType(source, R.id.set_defult_btn, "field 'setDefultBtn'", Button.class);
    target.btnDelete = Utils.findRequiredViewAsType(source, com.haijing.tmc.R.id.btn_delete, "field 'btnDelete'", Button.class);
    target.swi = Utils.findRequiredViewAsType(source, R.id.swi, "field 'swi'", SwipeMenuLayout.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificatesViewBinder.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isDefaultImg = null;
    target.nameTv = null;
    target.idCardTypeTv = null;
    target.idCardTv = null;
    target.setDefultBtn = null;
    target.btnDelete = null;
    target.swi = null;
    target.card = null;
  }
}
