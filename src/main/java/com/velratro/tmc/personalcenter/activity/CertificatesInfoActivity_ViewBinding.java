/*
 * Finds the certificate editor's views by id inside a root view, assigns them to the fields of
 * CertificatesInfoActivity, and clears the same fields in unbind. The one-argument constructor
 * searches the window's decor view, so the content view must be set before it runs. Each lookup
 * throws, naming the field, if the id is missing or its view is of another class. The constructor
 * and unbind must list the same fields, or unbind leaves views attached to the activity.
 */
package com.velratro.tmc.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.support.v7.widget.CardView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velratro.tmc.R;
import com.suke.widget.SwitchButton;
import com.velratro.tmc.views.ItemViewYCCertificates;
import com.velratro.tmc.views.NewTitleView;

/**
 * Binds the certificate editor's views by id. No clicks are wired here; the activity sets its own listeners.
 */
public class CertificatesInfoActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; cleared by unbind, which then refuses a second call.
   */
  private CertificatesInfoActivity target;

  @UiThread
  public CertificatesInfoActivity_ViewBinding(CertificatesInfoActivity target) {
    // The decor view contains the whole content view, so ids anywhere in the layout are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CertificatesInfoActivity_ViewBinding(CertificatesInfoActivity target, View source) {
    this.target = target;

    // The title is a NewTitleView, so the view at title_tv must be that class or a subclass.
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTv'", NewTitleView.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.idCardTv = Utils.findRequiredViewAsType(source, R.id.id_card_tv, "field 'idCardTv'", TextView.class);
    target.isDefaultImg = Utils.findRequiredViewAsType(source, R.id.is_default_img, "field 'isDefaultImg'", ImageView.class);
    target.idCardTypeTv = Utils.findRequiredViewAsType(source, R.id.id_card_type_tv, "field 'idCardTypeTv'", TextView.class);
    // Type, name, number, birth date, validity, sex, nationality and place of issue are all
    // ItemViewYCCertificates rows, so each id must hold that custom view.
    target.idCardTypeItem = Utils.findRequiredViewAsType(source, R.id.id_card_type_item, "field 'idCardTypeItem'", ItemViewYCCertificates.class);
    target.idCardNameItem = Utils.findRequiredViewAsType(source, R.id.id_card_name_item, "field 'idCardNameItem'", ItemViewYCCertificates.class);
    target.idCardItem = Utils.findRequiredViewAsType(source, R.id.id_card_item, "field 'idCardItem'", ItemViewYCCertificates.class);
    target.brithDateItem = Utils.findRequiredViewAsType(source, R.id.brith_date_item, "field 'brithDateItem'", ItemViewYCCertificates.class);
    target.idCardValidityItem = Utils.findRequiredViewAsType(source, R.id.id_card_validity_item, "field 'idCardValidityItem'", ItemViewYCCertificates.class);
    target.sexItem = Utils.findRequiredViewAsType(source, R.id.sex_item, "field 'sexItem'", ItemViewYCCertificates.class);
    // The default switch is a SwitchButton from the com.suke widget library, not an Android
    // switch; setDefultBtn and setDefultLayout keep their spelling, which must match the
    // activity's fields.
    target.setDefultBtn = Utils.findRequiredViewAsType(source, R.id.set_defult_btn, "field 'setDefultBtn'", SwitchButton.class);
    target.setDefultLayout = Utils.findRequiredViewAsType(source, R.id.set_defult_layout, "field 'setDefultLayout'", LinearLayout.class);
    target.saveBtn = Utils.findRequiredViewAsType(source, R.id.save_btn, "field 'saveBtn'", Button.class);
    target.nationalityItem = Utils.findRequiredViewAsType(source, R.id.nationality_item, "field 'nationalityItem'", ItemViewYCCertificates.class);
    target.placeOfIssueItem = Utils.findRequiredViewAsType(source, R.id.place_of_issue_item, "field 'placeOfIssueItem'", ItemViewYCCertificates.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottom_bar, "field 'bottomBar'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CertificatesInfoActivity target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Sets every field from the constructor back to null so the activity no longer holds its
    // views.
    target.titleTv = null;
    target.card = null;
    target.nameTv = null;
    target.idCardTv = null;
    target.isDefaultImg = null;
    target.idCardTypeTv = null;
    target.idCardTypeItem = null;
    target.idCardNameItem = null;
    target.idCardItem = null;
    target.brithDateItem = null;
    target.idCardValidityItem = null;
    target.sexItem = null;
    target.setDefultBtn = null;
    target.setDefultLayout = null;
    target.saveBtn = null;
    target.nationalityItem = null;
    target.placeOfIssueItem = null;
    target.bottomBar = null;
  }
}

