/*
 * Creates or edits one of the user's identity documents and posts it to the server. initData reads
 * the intent's "bundle" extra to choose between a blank entry and an existing one, and fills the
 * form from the passed Certificate and from a JSON list of the user's other certificates. initView
 * then wires every row so that user input writes straight into the shared certificate field. The
 * type choice, the sex choice and the birthday-conflict list all reuse one bottom dialog that
 * createDialog builds over the shared items and adapter. Saving runs a duplicate-type check, then
 * the validation chain in checkCertificateInfo, then updateCertificateInfo, which can resubmit
 * after the user picks a birthday in the 411 case.
 */
package com.velratro.tmc.personalcenter.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.CountriesActivity;
import com.velratro.tmc.common.WebActivity;
import com.velratro.tmc.common.bean.County;
import com.velratro.tmc.common.dialog.IdCardType;
import com.velratro.tmc.common.dialog.IdCardTypeShowViewBinder;
import com.velratro.tmc.common.dialog.IdCardTypeViewBinder;
import com.velratro.tmc.common.dialog.RecyclerBottomDialog;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.net.bean.Request;
import com.velratro.tmc.net.cancle.ApiCancleManager;
import com.velratro.tmc.personalcenter.bean.Certificate;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.KeyboardChangeListener;
import com.velratro.tmc.utils.LogFactory;
import com.velratro.tmc.utils.OnMultiTypeListener;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.ItemViewYCCertificates;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.NewTitleView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.brilero.liubo.kt.NiceListenerKt;
import com.suke.widget.SwitchButton;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Date;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@BindsItself
public class CertificatesInfoActivity extends BaseActivity {
    /**
     * Title bar. Its text is rewritten from the document type name in several places, and in edit
     * mode a tap on it acts as a back action with an unsaved-changes check.
     */
    @BindView(R.id.title_tv)
    NewTitleView titleTv;
    @BindView(R.id.card)
    CardView card;
    /**
     * Preview of the name on the card. In edit mode a text watcher keeps it in step with the name
     * input.
     */
    @BindView(R.id.name_tv)
    TextView nameTv;
    /**
     * Preview of the document number, kept in step with the number input the same way as the name
     * preview.
     */
    @BindView(R.id.id_card_tv)
    TextView idCardTv;
    @BindView(R.id.is_default_img)
    ImageView isDefaultImg;
    @BindView(R.id.id_card_type_tv)
    TextView idCardTypeTv;
    /**
     * Row that opens the type dialog. setViews disables it for certificates that already have a
     * server id.
     */
    @BindView(R.id.id_card_type_item)
    ItemViewYCCertificates idCardTypeItem;
    /**
     * Name row. Its right icon toggles between Chinese and English name input and is shown only
     * for bilingual types.
     */
    @BindView(R.id.id_card_name_item)
    ItemViewYCCertificates idCardNameItem;
    @BindView(R.id.id_card_item)
    ItemViewYCCertificates idCardItem;
    /**
     * Birthday row. Its content is a yyyyMMdd string from the date picker and is copied into the
     * certificate's birthday.
     */
    @BindView(R.id.brith_date_item)
    ItemViewYCCertificates brithDateItem;
    @BindView(R.id.id_card_validity_item)
    ItemViewYCCertificates idCardValidityItem;
    @BindView(R.id.sex_item)
    ItemViewYCCertificates sexItem;
    /**
     * Default switch. It is mirrored into isDefult and into the certificate's default flag.
     */
    @BindView(R.id.set_defult_btn)
    SwitchButton setDefultBtn;
    /**
     * Row that holds the default switch. It is hidden when the user has no other certificates, and
     * also when an existing certificate is already the default.
     */
    @BindView(R.id.set_defult_layout)
    LinearLayout setDefultLayout;
    @BindView(R.id.save_btn)
    Button saveBtn;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certificates_info;
    }

    /**
     * Single bottom dialog, replaced by every createDialog call. The type list, sex list and
     * birthday list each rebuild it before showing it.
     */
    private RecyclerBottomDialog dialog;
    /**
     * The record on screen. Every row listener writes into it, and this object is what gets
     * validated and posted.
     */
    private Certificate certificate;
    /**
     * JSON-copied snapshot for the back check. It is set only when an existing certificate object
     * arrives in the bundle, which is also the only case where the title click listener is
     * installed.
     */
    private Certificate oldCertificate ;
    /**
     * Adapter passed to every dialog that createDialog builds. Each dialog fill registers a new
     * IdCardType binder carrying that dialog's click handler.
     */
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * List backing the current dialog. It is replaced with a new Items before each fill.
     */
    private Items items = new Items();
    /**
     * The user's other certificates, used for the duplicate-type checks. initData never leaves it
     * null.
     */
    private ArrayList<Certificate> certificates;
    /**
     * Stays null until getIdCardTypes succeeds. The type row tests for null and fetches again.
     */
    private ArrayList<IdCardType> idCardTypes;
    /**
     * Key of the current type. "1" is the default for new entries and gets the 15-or-18-character
     * number rule in checkCertificateInfo.
     */
    private String type = "1";
    private boolean isDefult = true;
    /**
     * Request codes for CountriesActivity. onActivityResult compares them with requestCode to
     * decide which row to fill.
     */
    public static int RESULT_CODE_NATIONALITY = 1001;
    public static int RESULT_CODE_PLACE_OF_ISSUE = 1002;
    /**
     * Nationality and place-of-issue rows. Only showSome makes them visible, for types other than
     * 1, J, T and H.
     */
    @BindView(R.id.nationality_item)
    ItemViewYCCertificates nationalityItem;
    @BindView(R.id.place_of_issue_item)
    ItemViewYCCertificates placeOfIssueItem;
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;

    /**
     * Chooses the add or edit path from the bundle, seeds the certificate and the visibility of
     * the fields, then labels the type and starts the type-list request.
     */
    @Override
    protected void initData() {
        // Must come before any view access below, because the @BindView fields are null until
        // binding.
        ButterKnife.bind(this);

        Bundle bundle = getIntent().getBundleExtra("bundle");

        // Blank identity-card entry marked as default. The certificates list is empty here, so the
        // duplicate-type loops find nothing.
        if (bundle == null) {//新增
            type = "1";
            certificate = new Certificate();
            certificate.setCerttype("1");
            certificate.setDefult(true);
            certificates = new ArrayList<>();
            idCardNameItem.getRightIcon().setVisibility(View.GONE);
            hideSome(true);
        } else {//修改
            certificate = (Certificate) bundle.getSerializable("certificate");
            Gson gson = new Gson();
            // Gson returns null for a null string, so a missing "certificates" extra is turned
            // into an empty list by the next check.
            certificates = gson.fromJson(bundle.getString("certificates"), new TypeToken<ArrayList<Certificate>>() {
            }.getType());
            if (Utils.isNull(certificates))
                certificates = new ArrayList<>();
            // The bundle has no certificate, so a new identity-card entry is built. The default
            // switch is shown and set from isDefult, which is still true here, then hidden again
            // when no other certificates exist. No snapshot is taken and no back check is
            // installed on this path.
            if (Utils.isNull(certificate)) {
                certificate = new Certificate();
                certificate.setCerttype("1");
                setDefultLayout.setVisibility(View.VISIBLE);
                setDefultBtn.setChecked(isDefult);
                certificate.setDefult(isDefult);
                if (certificates.isEmpty())
                    setDefultLayout.setVisibility(View.GONE);
            } else {
                // A certificate with no id has not been saved yet. It is treated like a new one,
                // with the switch shown and forced on.
                if (certificate.getId() == null) {
                    setDefultLayout.setVisibility(View.VISIBLE);
                    setDefultBtn.setChecked(isDefult);
                    certificate.setDefult(isDefult);
                } else {
                    titleTv.setTitle("编辑证件");
                    isDefult = certificate.isDefult();
                    setDefultBtn.setChecked(isDefult);
                    certificate.setDefult(isDefult);
                    if (isDefult)
                        setDefultLayout.setVisibility(View.GONE);
                }
                idCardNameItem.getRightIcon().setVisibility(certificate.isBilingualism() ? View.VISIBLE : View.GONE);
                // Back check. The snapshot and the current certificate are serialised with the
                // name and number read from the inputs in the same way as for the snapshot. Equal
                // JSON finishes at once. Otherwise a confirm dialog opens whose right button
                // finishes and whose left button does nothing.
                titleTv.setTitleClickListener(new OnMultiTypeListener() {
                    @Override
                    public void onOneClick(View v) {
                        super.onOneClick(v);
                        Gson gson = new Gson();
                        String str1 = gson.toJson(oldCertificate);
                        certificate.setUsername(idCardNameItem.getContent());
                        certificate.setCertificate(idCardItem.getContent());
                        String str2 = gson.toJson(certificate);
                        System.out.println(str1);
                        System.out.println(str2);
                        if (str1.equals(str2)) {
                            finish();
                        } else {
                            DialogUtil.showDialog(context, "已编辑信息未保存，确定返回吗？", "取消", "确认", "", new MyDialog.OnButtonClickListener() {
                                @Override
                                public void onLeftClick() {
                                }

                                @Override
                                public void onRightClick() {
                                    finish();
                                }
                            });
                        }
                    }
                });
                // A type that Utils.isNull reports as missing falls back to identity card "1",
                // with its type name filled in.
                type = certificate.getCerttype();
                if (Utils.isNull(type)) {
                    certificate.setCerttype("1");
                    type = certificate.getCerttype();
                    certificate.setCerttypeName("身份证");
                }

                // Types 1 and J hide birthday, validity and sex, and override the toggle icon set
                // above to hidden. Types T and H show those three fields. Every case listed here
                // hides nationality and place of issue. Any other key leaves visibility as the
                // layout sets it.
                switch (type) {//设置证件姓名是否可输入中文
                    case "1":
                        idCardNameItem.getRightIcon().setVisibility(View.GONE);
                        hideSome(true);
                        break;
                    case "J":
                        idCardNameItem.getRightIcon().setVisibility(View.GONE);
                        hideSome(true);
                        break;
                    case "T":
                        hideSome();
                        break;
                    case "H":
                        hideSome();
                        break;
                    default:
                        break;
                }
                // Aligns the name input's language with the certificate's Chinese flag with a
                // single toggle.
                if (idCardNameItem.isCN() != certificate.isChinese())
                    idCardNameItem.toggleRight();
                // Keeps the card preview in step with typing. The lambda returns null to satisfy
                // the callback's return type.
                idCardNameItem.getEt().addTextChangedListener(NiceListenerKt.getTextWatcher(null, null, charSequence -> {
                    nameTv.setText(charSequence.toString());
                    return null;
                }));
                idCardItem.getEt().addTextChangedListener(NiceListenerKt.getTextWatcher(null, null, charSequence -> {
                    idCardTv.setText(charSequence.toString());
                    return null;
                }));
                nameTv.setText(certificate.getUsername());
                idCardNameItem.setContent(certificate.getUsername());
                // This title is later replaced by setIdCardType and again by getIdCardTypes once
                // the server list arrives.
                titleTv.setTitle(certificate.getCerttypeName());
                idCardTypeTv.setText(certificate.getCerttypeName());
                idCardTypeItem.setContent(certificate.getCerttypeName());
                idCardItem.setContent(certificate.getCertificate());
                idCardTv.setText(certificate.getCertificate());
                brithDateItem.setContent(certificate.getBirthday());
                idCardValidityItem.setContent(certificate.getPassportdate());
                // Sex is stored as a key. "F" shows as female, and any other non-empty value shows
                // as male.
                if (!TextUtils.isEmpty(certificate.getSex()))
                    sexItem.setContent(certificate.getSex().equals("F") ? "女" : "男");

                nationalityItem.setContent(certificate.getGuoji());
                placeOfIssueItem.setContent(certificate.getPlaceIssue());
                if (certificates == null || certificates.isEmpty())
                    setDefultLayout.setVisibility(View.GONE);
                // A deep copy made by a JSON round trip once the defaults above are filled in, with
                // name and number read back as the back check reads them, so later edits to
                // certificate leave oldCertificate as it was and only the user's edits count.
                certificate.setUsername(idCardNameItem.getContent());
                certificate.setCertificate(idCardItem.getContent());
                oldCertificate = Utils.gson.fromJson(Utils.gson.toJson(certificate), Certificate.class);
            }
        }
        // Labels the title and type row from the key before the server list arrives, and warns
        // when another certificate already has this type. getIdCardTypes later swaps in the
        // server's name for the key.
        setIdCardType(type);
        getIdCardTypes();
    }

    /**
     * Shorthand for hideSome(false): shows birthday, validity and sex, and hides nationality and
     * place of issue.
     */
    private void hideSome() {
        hideSome(false);
    }

    /**
     * b true hides birthday, validity and sex, and b false shows them. Either way nationality and
     * place of issue are hidden, so only showSome reveals them.
     */
    private void hideSome(boolean b) {
        if (b) {
            brithDateItem.setVisibility(View.GONE);
            idCardValidityItem.setVisibility(View.GONE);
            sexItem.setVisibility(View.GONE);
        } else {
            brithDateItem.setVisibility(View.VISIBLE);
            idCardValidityItem.setVisibility(View.VISIBLE);
            sexItem.setVisibility(View.VISIBLE);
        }

        nationalityItem.setVisibility(View.GONE);
        placeOfIssueItem.setVisibility(View.GONE);
    }

    /**
     * Used for types outside 1, J, T and H, which need all five fields.
     */
    private void showSome() {
        brithDateItem.setVisibility(View.VISIBLE);
        idCardValidityItem.setVisibility(View.VISIBLE);
        sexItem.setVisibility(View.VISIBLE);
        nationalityItem.setVisibility(View.VISIBLE);
        placeOfIssueItem.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // The bottom bar holding the save button is hidden while the soft keyboard is visible and
        // shown again when it closes.
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                LogFactory.d("onKeyboardChange----" + isShow);
                bottomBar.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        });

        // The name row's title and its title icon both fetch an H5 URL and open it in WebActivity
        // when the status is 200. Any other status does nothing, and a request error shows the
        // generic error dialog with no-op buttons.
        idCardNameItem.getTitleView().setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                DataManager.getH5Url().subscribe(bean -> {
                    if (bean.getStatus() == 200) {
                        WebActivity.launchActivity(context, bean.getData(), "证件姓名说明", false, false);
                    }
                }, e -> {
                    DialogUtil.showDialog(context, "温馨提示", "确定", "", context.getString(R.string.error_msg), new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                });

            }
        });
        idCardNameItem.getTitleRightIcon().setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                DataManager.getH5Url().subscribe(bean -> {
                    if (bean.getStatus() == 200) {
                        WebActivity.launchActivity(context, bean.getData(), "证件姓名说明", false, false);
                    }
                }, e -> {
                    DialogUtil.showDialog(context, "温馨提示", "确定", "", context.getString(R.string.error_msg), new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {

                        }
                    });
                });
            }
        });
        // toggleRight returns the new language state, stored as the Chinese flag. That flag
        // decides whether the 26-character name limit applies on save.
        idCardNameItem.getRightIcon().setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onClick(View v) {
                certificate.setChinese(idCardNameItem.toggleRight());
            }
        });
        // The picked date is formatted as yyyyMMdd, so 5 March 2030 becomes "20300305". It is then
        // stored as the passport date, read back from the row.
        idCardValidityItem.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                getTime(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        idCardValidityItem.setContent(TimeUtils.date2Format(date, "yyyyMMdd"));
                        certificate.setPassportdate(idCardValidityItem.getContent());
                    }
                });
            }
        });
        brithDateItem.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                getTime(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        brithDateItem.setContent(TimeUtils.date2Format(date, "yyyyMMdd"));
                        certificate.setBirthday(brithDateItem.getContent());
                    }
                });
            }
        });
        // When the types have not loaded yet, this toasts and refetches without showing the
        // dialog, so the user has to tap again. Otherwise it lists the cached types.
        idCardTypeItem.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                createDialog();
                items = new Items();
                if (idCardTypes == null) {
                    Utils.toast("请稍等，正在获取证件类型！");
                    getIdCardTypes();
                } else {
                    items.addAll(idCardTypes);
                    dialog.setItems(items);
                    dialog.getAdapter().register(IdCardType.class, new IdCardTypeViewBinder(new OnItemClick<IdCardType>() {
                        @Override
                        public void onClick(IdCardType t) {
                            // A type is blocked when another certificate, one with a different id,
                            // already has that key. For example, while editing id 9, picking the
                            // key of a saved passport with id 7 only shows a toast and the dialog
                            // stays open.
                            boolean flag = false;
                            for (Certificate certificate : certificates) {
                                if (!certificate.getId().equals(CertificatesInfoActivity.this.certificate.getId()) && certificate.getCerttype().equals(t.getKey())) {
                                    flag = true;
                                    Utils.longToast(String.format("已经添加%s,请选择添加其他证件类型!", certificate.getCerttypeName()));
                                    break;
                                }
                            }
                            if (!flag) {
                                certificate.setCerttype(t.getKey());
                                certificate.setCerttypeName(t.getName());
                                titleTv.setTitle(t.getName());
                                idCardTypeTv.setText(t.getName());
                                idCardTypeItem.setContent(t.getName());
                                // Moves the check mark to the chosen type in the cached list, so
                                // the next opening shows the current choice.
                                for (IdCardType type : idCardTypes) {
                                    type.setChecked(false);
                                    if (type.getKey().equals(t.getKey()))
                                        type.setChecked(true);
                                }
                                // For 1, J, T and H the name input switches to Chinese only when
                                // the type allows Chinese, and a non-Chinese type keeps the
                                // current mode. For any other key all fields are shown and the
                                // language is forced to match the type in both directions.
                                switch (t.getKey()) {//设置证件姓名是否可输入中文
                                    case "1":
                                        if (t.isChinese()) {
                                            if (idCardNameItem.isCN() != t.isChinese())
                                                certificate.setChinese(idCardNameItem.toggleRight());
                                        }
                                        hideSome(true);
                                        break;
                                    case "J":
                                        if (t.isChinese()) {
                                            if (idCardNameItem.isCN() != t.isChinese())
                                                certificate.setChinese(idCardNameItem.toggleRight());
                                        }
                                        hideSome(true);
                                        break;
                                    case "T":
                                        if (t.isChinese()) {
                                            if (idCardNameItem.isCN() != t.isChinese())
                                                certificate.setChinese(idCardNameItem.toggleRight());
                                        }
                                        hideSome();
                                        break;
                                    case "H":
                                        if (t.isChinese()) {
                                            if (idCardNameItem.isCN() != t.isChinese())
                                                certificate.setChinese(idCardNameItem.toggleRight());
                                        }
                                        hideSome();
                                        break;
                                    default:
                                        showSome();
                                        if (t.isChinese() != idCardNameItem.isCN()) {
                                            certificate.setChinese(idCardNameItem.toggleRight());
                                        }
                                        break;
                                }
                                idCardNameItem.getRightIcon().setVisibility(t.isBilingualism() ? View.VISIBLE : View.GONE);
                                dialog.dismiss();
                            }
                        }
                    }));
                    dialog.showDialog();
                }
            }
        });
        // Two fixed entries, M and F, pre-checked from the sex row's current text. A tap stores
        // the key and shows the label.
        sexItem.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                createDialog();
                items = new Items();
                dialog.setTitleName("请选择性别");
                items.add(new IdCardType("M", "男", sexItem.getContent().equals("男")));
                items.add(new IdCardType("F", "女", sexItem.getContent().equals("女")));
                dialog.setItems(items);
                dialog.getAdapter().register(IdCardType.class, new IdCardTypeViewBinder(new OnItemClick<IdCardType>() {
                    @Override
                    public void onClick(IdCardType t) {
                        certificate.setSex(t.getKey());
                        sexItem.setContent(t.getName());
                        dialog.dismiss();
                    }
                }));
                dialog.showDialog();
            }
        });
        setDefultBtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isDefult = isChecked;
                certificate.setDefult(isDefult);
            }
        });

        // Both rows open CountriesActivity. The request code tells onActivityResult which row
        // receives the country.
        nationalityItem.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View view) {
                super.onOneClick(view);
                Intent intent = new Intent(context, CountriesActivity.class);
                startActivityForResult(intent, RESULT_CODE_NATIONALITY);
            }
        });

        placeOfIssueItem.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View view) {
                super.onOneClick(view);
                Intent intent = new Intent(context, CountriesActivity.class);
                startActivityForResult(intent, RESULT_CODE_PLACE_OF_ISSUE);
            }
        });

        // Same duplicate rule as the type dialog, but tested against the certificate's current
        // type. Validation and posting run only when no other certificate shares that type.
        saveBtn.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                boolean flag = false;
                for (Certificate certificate : certificates) {
                    if (!certificate.getId().equals(CertificatesInfoActivity.this.certificate.getId()) && certificate.getCerttype().equals(CertificatesInfoActivity.this.certificate.getCerttype())) {
                        flag = true;
                        Utils.longToast(String.format("已经添加%s,请选择添加其他证件类型!", certificate.getCerttypeName()));
                        break;
                    }
                }
                if (!flag)
                    checkCertificateInfo(certificate);
            }
        });
    }

    /**
     * Stamps employee and company ids from the stored UserBean and copies name and number from the
     * inputs. Observable.just then emits the certificate once. A filter that returns false drops
     * it, so updateCertificateInfo runs only when every filter returns true.
     */
    @SuppressLint("CheckResult")
    private void checkCertificateInfo(Certificate certificate) {
        UserBean user = SpUtil.getObject(Utils.getContext(), UserBean.class);
        certificate.setEmpid(((long)user.getId()));
        certificate.setCompanyid(((long)user.getCompanyid()));
        certificate.setUsername(idCardNameItem.getContent());
        certificate.setCertificate(idCardItem.getContent());
        Observable.just(certificate)
                //证件姓名
                .filter(item -> Utils.handlefilter(TextUtils.isEmpty(item.getUsername()), "证件姓名不能为空"))
                //证件姓名是否合法
                .filter(item -> item.isChinese() || Utils.handlefilter(item.getUsername().length() > 26, "英文证件名不得超过26个字符,请使用缩写"))
                //证件号码
                .filter(item -> Utils.handlefilter(TextUtils.isEmpty(item.getCertificate().trim()), "证件号码不能为空"))
                //证件号码是否合法
                .filter(item -> {
                    // Numbers are trimmed before the length test. Type "1" accepts exactly 15 or
                    // 18 characters, so 17 fails. Every other type accepts 5 to 15: "E1234567",
                    // with 8 characters, passes, and a 16-character number fails.
                    if (item.getCerttype().equals("1")) {
                        return Utils.handlefilter(item.getCertificate().trim().length() != 18 && item.getCertificate().trim().length() != 15, "请填写正确的身份证号码");
                    } else {
                        return Utils.handlefilter(item.getCertificate().trim().length() <= 4 || item.getCertificate().trim().length() >= 16, "请填写正确的5-15位证件号码");
                    }
                })
                .subscribe(item -> updateCertificateInfo(item));
    }

    /**
     * Posts the JSON with a signature computed over the same string, tagged so onDestroy can
     * cancel it. Success toasts and finishes.
     */
    private void updateCertificateInfo(Certificate certificateInfo) {
        String str = AppUtils.getJson(certificateInfo);
        RxRetrofitManager.getInstance().setTag("addCertificate")
                .getApiService().addCertificate(str, "APP_TOKEN_PLACEHOLDER", CommonRequestParams.getSign(str))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<ArrayList<Certificate>>>(context, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<ArrayList<Certificate>> bean) {
                        Utils.toast("保存成功！");
                        finish();
                    }

                    @Override
                    public void onFailed(BaseResponseBean<ArrayList<Certificate>> bean) {
                        // Status 411 returns certificates whose birthdays disagree. The dialog
                        // lists each one's type name and birthday, plus an entry for the
                        // certificate on screen with the birthday it was sent with. Any other
                        // failure shows the server message.
                        if (bean.getStatus() == 411){
                            createDialog();
                            dialog.setTitleName("出生日期不一致,请选择正确日期");
                            items = new Items();
                            for (Certificate certificate : bean.getData()) {
                                items.add(new IdCardType(certificate.getCerttypeName(), certificate.getBirthday()));
                            }
                            items.add(new IdCardType("（正在编辑的证件）"+certificate.getCerttypeName(), certificateInfo.getBirthday()));

                            dialog.setItems(items);
                            dialog.getAdapter().register(IdCardType.class, new IdCardTypeShowViewBinder(new OnItemClick<IdCardType>() {
                                        @Override
                                        public void onClick(IdCardType t) {
                                            // The chosen entry's getName value becomes the
                                            // birthday. Flag "1" is set and the same object is
                                            // posted again, so another 411 reopens this chooser.
                                            certificateInfo.setBirthday(t.getName());
                                            certificateInfo.setFlag("1");
                                            updateCertificateInfo(certificateInfo);
                                            dialog.dismiss();
                                        }
                                    }));
                            dialog.showDialog();
                        }else {
                            Utils.toast(bean.getMsg());
                        }
                    }
                });
    }

    /**
     * Builds a new dialog from the current items and the shared adapter. The type title set here
     * is the default, and the sex and birthday callers overwrite it.
     */
    private void createDialog() {//创建dialog
        dialog = new RecyclerBottomDialog.Builder<>(context)
                .setItems(items)
                .setAdapter(adapter)
                .setTitleName("请选择证件类型")
                .build();
    }

    /**
     * A certificate that already has a server id cannot change type, because the type row loses
     * its click handler.
     */
    @Override
    protected void setViews() {
        if (certificate.getId() != null) {
            idCardTypeItem.setClickable(false);
            idCardTypeItem.setOnClickListener(null);
        }
    }

    public void getTime(OnTimeSelectListener onTimeSelectListener) {
        new TimePickerBuilder(context, onTimeSelectListener)
                .build()
                .show();
    }

    /**
     * The key alone only yields a real label for "1". Other keys get generic edit labels until the
     * server list arrives. A duplicate type only raises a toast here and does not block anything.
     */
    public void setIdCardType(String idCardType) {
        switch (idCardType) {
            case "1":
                titleTv.setTitle("二代身份证");
                idCardTypeTv.setText("二代身份证");
                idCardTypeItem.setContent("二代身份证");
                break;
            default:
                titleTv.setTitle("编辑证件");
                idCardTypeTv.setText("编辑证件");
                idCardTypeItem.setContent("请选择证件类型");
                break;
        }
        for (Certificate certificate : certificates) {
            if (!certificate.getId().equals(this.certificate.getId()) && certificate.getCerttype().equals(idCardType)) {
                Utils.longToast(String.format("已经添加%s,请选择添加其他证件类型!", certificate.getCerttypeName()));
                break;
            }
        }
    }

    /**
     * Handles only CountriesActivity.RESULT_CODE, reading "county" from the returned "bundle". The
     * Chinese country name is stored as guoji or as place of issue, depending on the request code.
     * Any other result leaves both fields as they were.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == CountriesActivity.RESULT_CODE) {
            Bundle bundle = data.getBundleExtra("bundle");
            if (requestCode == RESULT_CODE_NATIONALITY) {
                County county = (County) bundle.getSerializable("county");
                nationalityItem.setContent(county.getCountryNameCn());
                certificate.setGuoji(nationalityItem.getContent());
            }
            if (requestCode == RESULT_CODE_PLACE_OF_ISSUE) {
                County county = (County) bundle.getSerializable("county");
                placeOfIssueItem.setContent(county.getCountryNameCn());
                certificate.setPlaceIssue(placeOfIssueItem.getContent());
            }
        }
    }

    /**
     * Sends an empty signed Request. On success it caches the list and labels and checks the entry
     * whose key matches the current type. Null data shows a toast and leaves idCardTypes null, so
     * the type row fetches again.
     */
    public void getIdCardTypes() {
        String str = AppUtils.getJson(new Request.Builder().build());
        RxRetrofitManager.getInstance().setTag("getIdCardTypeList")
                .getApiService().getIdCardTypeList(str, "APP_TOKEN_PLACEHOLDER", CommonRequestParams.getSign(str))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<ArrayList<IdCardType>>>(context, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<ArrayList<IdCardType>> bean) {
                        if (bean.getData() != null) {
                            idCardTypes = bean.getData();
                            for (IdCardType idCardType : idCardTypes) {
                                if (idCardType.getKey().equals(type)) {
                                    titleTv.setTitle(idCardType.getName());
                                    idCardTypeTv.setText(idCardType.getName());
                                    idCardTypeItem.setContent(idCardType.getName());
                                    idCardType.setChecked(true);
                                }
                            }
                        } else {
                            Utils.toast("数据返回为空，请稍后再试");
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels both requests by the tags set when they were made.
        ApiCancleManager.getInstance().cancel("getIdCardTypeList");
        ApiCancleManager.getInstance().cancel("addCertificate");
    }
}
