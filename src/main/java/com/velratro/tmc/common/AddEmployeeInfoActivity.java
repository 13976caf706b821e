/*
 * Builds a new employee record for the logged-in user's company. Defaults come from the server:
 * the certificate type list, the department named 临时部门 and the first zhiji entry. The approver
 * comes from the cached UserBean. Each row can be changed through pickers, a bottom dialog or
 * other screens that answer through onActivityResult. The chosen certificate type, held as
 * mPosition into idCardTypes plus idTypesValue, decides which of the birthday, expiry,
 * place-of-issue, gender and nationality rows show and whether the name may switch between Chinese
 * and English. save validates the rows in a fixed order, requestSubmit posts them, and a 200 reply
 * fires an EditContastsEvent and closes the screen.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.bean.AddEmpZhijiBean;
import com.velratro.tmc.common.bean.ApproveLevelEmpBean;
import com.velratro.tmc.common.bean.County;
import com.velratro.tmc.common.bean.CrmEmployeeCert;
import com.velratro.tmc.common.bean.DeptnameBean;
import com.velratro.tmc.common.dialog.IdCardType;
import com.velratro.tmc.common.dialog.IdCardTypeViewBinder;
import com.velratro.tmc.common.dialog.RecyclerBottomDialog;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.net.bean.Request;
import com.velratro.tmc.personalcenter.activity.CertificateNameRulesActivity;
import com.velratro.tmc.personalcenter.bean.EditContastsEvent;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.SelectionBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.OnMultiTypeListener;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.ItemViewNew;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.MyPickerView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import org.greenrobot.eventbus.EventBus;

/**
 * The activity is its own click listener for every row and onClick dispatches on view id. Results
 * from other screens come back through onActivityResult, keyed by request code 58, 61,
 * RESULT_CODE_NATIONALITY or RESULT_CODE_PLACE_OF_ISSUE.
 */
public class AddEmployeeInfoActivity extends BaseActivity implements View.OnClickListener {

    private ItemViewNew itemEmployeeDeptname;
    private ItemViewNew itemEmployeeZhiji;
    private ItemViewNew itemEmployeeName;
    private ItemViewNew itemEmployeeIdType;
    private ItemViewNew itemEmployeeZjnum;
    private ItemViewNew itemEmployeeTel;
    private TextView tvSubmit;
    private TextView tvTopNotice;
    private List<DeptnameBean> deptBeanLists;
    /**
     * Holds the "type" intent extra; the value "hotel" hides the top notice in setViews.
     */
    private String fromFlag;
    /**
     * Sent as deptid. Stays 0 until the default department is found or DeptnameActivity returns
     * one.
     */
    private int deptId;
    /**
     * zhiji entries from the last requestZhiji reply; setPop reads picked indices from the same
     * list it shows.
     */
    private List<AddEmpZhijiBean> lists;
    /**
     * Last picked zhiji index, passed back to the picker as its initial selection. It starts at 0,
     * which matches the first entry that requestZhiji(true) applies as the default.
     */
    private int zhijiPosition;
    /**
     * Value of the chosen zhiji entry, sent as zhiwei; null until requestZhiji or the picker sets
     * it.
     */
    private String value;
    /**
     * Parent id sent with the department request; nothing in this class changes it from 0.
     */
    private int pid = 0;
    private ItemViewNew itemEmployeeApprove;
    private String approveName;
    /**
     * Approver ids sent as approves; "0" when the cached user has none.
     */
    private String approveId;
    /**
     * Current approver selection. It is handed to ApproveLevelActivity so that screen opens with
     * it, and it is replaced by that screen's selectedList result.
     */
    private List<ApproveLevelEmpBean.ListBean> approveLists = new ArrayList<>();

    /**
     * 生日、有效期、国籍、签发地、性别、邮箱
     */
    private ItemViewNew itemBirthday, itemExpiryDate, itemGuoJi, itemPlaceOfIssue, itemGender, itemEmail;
    /**
     * Two entries built in initTypes, each a display name plus a code, M or F.
     */
    private List<SelectionBean> genderLists;
    /**
     * -1 means no gender chosen, in which case setEmployeeCertInfo sends an empty sex.
     */
    private int genderPosition = -1;

    /**
     * Starts empty and is replaced by the server list in getIdCardTypes. mPosition indexes into
     * it, so save and setEmployeeCertInfo need it filled.
     */
    private ArrayList<IdCardType> idCardTypes = new ArrayList<>();
    private RecyclerBottomDialog dialog;
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private Items items = new Items();
    /**
     * Index of the selected type in idCardTypes; 0 until a load or a tap sets it.
     */
    private int mPosition;

    /**
     * Key of the type last picked in the dialog; setViews reads it to choose the initial rows.
     */
    private String idTypesValue = "1";//标记当前所选证件类型
    /**
     * Cached name language; save refreshes it from the name row before the cert is built.
     */
    private boolean isCn = true;//标记名字的中英文，默认中文

    @Override
    protected void initData() {
        fromFlag = getIntent().getStringExtra("type");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_employee_info;
    }

    @Override
    protected void initView() {
        itemEmployeeDeptname = (ItemViewNew) findViewById(R.id.add_employee_deptname);
        itemEmployeeZhiji = (ItemViewNew) findViewById(R.id.add_employee_zhiji);
        itemEmployeeName = (ItemViewNew) findViewById(R.id.add_employee_name);
        itemEmployeeIdType = (ItemViewNew) findViewById(R.id.add_employee_idtype);
        itemEmployeeZjnum = (ItemViewNew) findViewById(R.id.add_employee_cerno);
        itemEmployeeTel = (ItemViewNew) findViewById(R.id.add_employee_tel);
        tvSubmit = (TextView) findViewById(R.id.add_employee_sure);
        itemEmployeeApprove = (ItemViewNew) findViewById(R.id.add_employee_approve);
        tvTopNotice = (TextView) findViewById(R.id.top_notice_tv);

        itemBirthday = (ItemViewNew) findViewById(R.id.edit_employee_birthday);
        itemExpiryDate = (ItemViewNew) findViewById(R.id.edit_employee_expiry_date);
        itemGuoJi = (ItemViewNew) findViewById(R.id.edit_employee_guoji);
        itemPlaceOfIssue = (ItemViewNew) findViewById(R.id.edit_employee_place_of_issue);
        itemGender = (ItemViewNew) findViewById(R.id.edit_employee_gender);
        itemEmail = (ItemViewNew) findViewById(R.id.edit_employee_email);

        itemEmployeeTel.setNumOfEditText();
        itemEmployeeDeptname.setOnClickListener(this);
        itemEmployeeZhiji.setOnClickListener(this);
        itemEmployeeIdType.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
        itemEmployeeApprove.setOnClickListener(this);

        itemBirthday.setOnClickListener(this);
        itemExpiryDate.setOnClickListener(this);
        itemGuoJi.setOnClickListener(this);
        itemPlaceOfIssue.setOnClickListener(this);
        itemGender.setOnClickListener(this);

        // Tapping the name row's right icon flips between Chinese and English entry. toggleRight
        // returns the new state, and that state is cached in isCn.
        itemEmployeeName.getRightIcon().setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(android.view.View v) {
                super.onOneClick(v);
                isCn = itemEmployeeName.toggleRight();
            }
        });
    }

    @Override
    protected void setViews() {
        // Starts the asynchronous certificate type request and fills the two gender options.
        initTypes();
        itemEmployeeName.getTitleRightIcon().setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(android.view.View v) {
                super.onOneClick(v);
                // Requests the page that explains certificate names and opens it in WebActivity
                // only on status 200. Any error shows a notice whose button handlers do nothing,
                // so the notice simply closes.
                DataManager.getH5Url().subscribe(bean -> {
                    if (bean.getStatus() == 200) {
                        WebActivity.launchActivity(context, bean.getData(), "证件姓名说明", false, false);
                    }
                }, e -> {
                    DialogUtil.showDialog(context, "温馨提示", "确定", "", context.getString(R.string.error_msg), new MyDialog.OnButtonClickListener() {
                        @Override
                        public void onRightClick() {
                        }

                        @Override
                        public void onLeftClick() {
                        }
                    });
                });
            }
        });

        // 来自酒店时隐藏顶部提示
        if (TextUtils.equals("hotel", fromFlag)) {
            tvTopNotice.setVisibility(View.GONE);
        } else {
            tvTopNotice.setVisibility(View.VISIBLE);
        }

        // idTypesValue is still its default "1" unless a type was already picked, so this usually
        // sets up the rows for key "1". The branches mirror those run after a pick in onClick.
        switch (idTypesValue) {
            case "1": // 隐藏生日、有效期、签发地、性别、国籍
            case "J": // 同上
                itemBirthday.setVisibility(View.GONE);
                itemExpiryDate.setVisibility(View.GONE);
                itemPlaceOfIssue.setVisibility(View.GONE);
                itemGender.setVisibility(View.GONE);
                itemGuoJi.setVisibility(View.GONE);
                // These types hide the language switch, so the name is forced back to Chinese
                // first.
                if (!itemEmployeeName.isCN()) itemEmployeeName.toggleRight();
                itemEmployeeName.getRightIcon().setVisibility(View.GONE);
                break;
            case "T": // 显示生日、有效期、性别
            case "H": // 显示生日、有效期、性别
                itemBirthday.setVisibility(View.VISIBLE);
                itemExpiryDate.setVisibility(View.VISIBLE);
                itemGender.setVisibility(View.VISIBLE);
                itemPlaceOfIssue.setVisibility(View.GONE);
                itemGuoJi.setVisibility(View.GONE);
                itemEmployeeName.getRightIcon().setVisibility(View.GONE);
                break;
            default: // 显示所有
                showSome();
                break;
        }

        // A missing approver name shows 无需审批 and its id becomes "0". This keeps the approve row
        // filled, so save's approver check passes by default.
        UserBean userBean = SpUtil.getObject(context, UserBean.class);
        itemEmployeeApprove.setContent(TextUtils.isEmpty(userBean.getApprovenames()) ? "无需审批" : userBean.getApprovenames());
        approveId = TextUtils.isEmpty(userBean.getApproveids()) ? "0" : userBean.getApproveids();
    }

    private void initTypes() {
        getIdCardTypes();
        genderLists = new ArrayList<>();
        genderLists.add(new SelectionBean("男", "M"));
        genderLists.add(new SelectionBean("女", "F"));
    }

    /**
     * Posts an empty Request as JSON together with its signature. On data, the list replaces
     * idCardTypes and the entry keyed "1" becomes the selection: mPosition points at it, its name
     * fills the row and it is checked. If no entry has key "1", mPosition keeps its previous
     * value. Null data only shows a toast and leaves the former list in place.
     */
    public void getIdCardTypes() {
        String json = AppUtils.getJson(new Request.Builder().build());
        RxRetrofitManager.getInstance()
                .setTag("getIdCardTypeList")
                .getApiService()
                .getIdCardTypeList(json, "xinglvand", CommonRequestParams.getSign(json))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<ArrayList<IdCardType>>>(context, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<ArrayList<IdCardType>> bean) {
                        if (bean.getData() != null) {
                            idCardTypes = bean.getData();
                            for (IdCardType idType : idCardTypes) {
                                if (idType.getKey().equals("1")) {
                                    mPosition = idCardTypes.indexOf(idType);
                                    itemEmployeeIdType.setContent(idType.getName());
                                    idType.setChecked(true);
                                }
                            }
                        } else Utils.toast("数据返回为空，请稍后再试");
                    }
                });
    }

    @Override
    protected void getData() {
        // Both requests run independently and each fills its own row when it answers.
        getDeptDefaultName();
        requestZhiji(true);
    }

    /**
     * Requests the departments for the cached company id with pid 0 and picks a default from the
     * reply.
     */
    private void getDeptDefaultName() {
        Map<String, String> map = new HashMap<>();
        map.put("cid", String.valueOf(SpUtil.getObject(context, UserBean.class).getCompanyid()));
        map.put("pid", String.valueOf(pid));
        RetrofitUtil.getDeptnameByCompany(this, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int code, String msg, Object extra) {

                if (code == 200) {
                    // The reply carries the list as a JSON string, and the literal text "null"
                    // means there are no departments.
                    if (!bean.getData().equals("null")) {
                        Gson gson = new Gson();
                        deptBeanLists = gson.fromJson(bean.getData()
                                , new TypeToken<List<DeptnameBean>>() {
                                }.getType());
                        if (deptBeanLists != null && deptBeanLists.size() > 0) {
                            for (int i = 0; i < deptBeanLists.size(); i++) {
                                DeptnameBean deptnameBean = deptBeanLists.get(i);
                                if (deptnameBean != null) {
                                    DeptnameBean.DataBean dataBean = deptnameBean.getData();
                                    // Only an entry named 临时部门 becomes the default. If several
                                    // match, the last one wins. If none match, the row stays empty
                                    // with deptId 0, and save stops at its department check.
                                    if (dataBean != null && "临时部门".equals(dataBean.getName())) {
                                        itemEmployeeDeptname.setContent(dataBean.getName());
                                        deptId = dataBean.getId();
                                    }
                                }
                            }
                        }
                    }
                }

                return true;

            }

            @Override
            public boolean onFailed(Throwable e) {
                return true;
            }
        });
    }

    @Override
    public void onClick(android.view.View v) {
        switch (v.getId()) {
            //选择部门
            case R.id.add_employee_deptname:
                // Request code 58; the result is read only when DeptnameActivity answers with
                // result code 59.
                startActivityForResult(new Intent(this, DeptnameActivity.class), 58);
                break;
            case R.id.add_employee_zhiji:
                // Fetches the zhiji list again on every tap and opens the picker once it arrives.
                requestZhiji(false);
                break;
            case R.id.add_employee_idtype:
                // A new bottom dialog is built on every tap around the shared adapter. items is
                // then replaced, and setItems gives the dialog a fresh copy of idCardTypes instead
                // of rows from an earlier opening.
                createDialog();
                items = new Items();
                if (idCardTypes == null) {
                    Utils.toast("请稍等，正在获取证件类型！");
                    getIdCardTypes();
                } else {
                    items.addAll(idCardTypes);
                    dialog.setItems(items);
                    // The binder is registered on every opening so that row taps reach the handler
                    // below.
                    dialog.getAdapter().register(IdCardType.class, new IdCardTypeViewBinder(new OnItemClick<IdCardType>() {
                        @Override
                        public void onClick(IdCardType item, int position) {
                            // Both mPosition and idTypesValue change here; later code reads the
                            // chosen key through mPosition.
                            mPosition = position;
                            idTypesValue = idCardTypes.get(position).getKey();
                            itemEmployeeIdType.setContent(idCardTypes.get(position).getName());
                            // Clears every checked flag, then re-checks each entry whose key
                            // equals the tapped one, so exactly one row stays marked when keys are
                            // distinct.
                            for (IdCardType type : idCardTypes) {
                                type.setChecked(false);
                                if (type.getKey().equals(item.getKey())) type.setChecked(true);
                            }
                            switch (item.getKey()) {
                                // Hides the five extra rows, clears birthday, place of issue and
                                // gender, and resets genderPosition. The expiry row keeps its
                                // text, but setEmployeeCertInfo sends an empty date for this key
                                // anyway. The name is finally forced to Chinese.
                                case "1": // 隐藏生日、有效期、签发地、性别、国籍
                                    if (item.isChinese() && itemEmployeeName.isCN() != item.isChinese())
                                        itemEmployeeName.toggleRight();
                                    itemBirthday.setVisibility(View.GONE);
                                    itemExpiryDate.setVisibility(View.GONE);
                                    itemPlaceOfIssue.setVisibility(View.GONE);
                                    itemGender.setVisibility(View.GONE);
                                    itemGuoJi.setVisibility(View.GONE);
                                    itemBirthday.setContent("");
                                    itemPlaceOfIssue.setContent("");
                                    itemGender.setContent("");
                                    genderPosition = -1;
                                    if (!itemEmployeeName.isCN()) itemEmployeeName.toggleRight();
                                    itemEmployeeName.getRightIcon().setVisibility(View.GONE);
                                    break;
                                // Hides the same rows as key "1" but keeps their text, so earlier
                                // input is still included in the cert.
                                case "J": // 同上
                                    if (item.isChinese() && itemEmployeeName.isCN() != item.isChinese())
                                        itemEmployeeName.toggleRight();
                                    itemBirthday.setVisibility(View.GONE);
                                    itemExpiryDate.setVisibility(View.GONE);
                                    itemPlaceOfIssue.setVisibility(View.GONE);
                                    itemGender.setVisibility(View.GONE);
                                    itemGuoJi.setVisibility(View.GONE);
                                    if (!itemEmployeeName.isCN()) itemEmployeeName.toggleRight();
                                    itemEmployeeName.getRightIcon().setVisibility(View.GONE);
                                    break;
                                case "T": // 显示生日、有效期、性别
                                // The name language follows item.isChinese(). Birthday, expiry and
                                // gender show, while place of issue and nationality hide but keep
                                // their content.
                                case "H": // 显示生日、有效期、性别
                                    if (itemEmployeeName.isCN() != item.isChinese())
                                        itemEmployeeName.toggleRight();
                                    itemBirthday.setVisibility(View.VISIBLE);
                                    itemExpiryDate.setVisibility(View.VISIBLE);
                                    itemGender.setVisibility(View.VISIBLE);
                                    itemPlaceOfIssue.setVisibility(View.GONE);
                                    itemGuoJi.setVisibility(View.GONE);
                                    itemEmployeeName.getRightIcon().setVisibility(View.GONE);
                                    break;
                                // Other keys sync the name language to the type and show every
                                // extra row.
                                default: // 显示所有
                                    if (itemEmployeeName.isCN() != item.isChinese())
                                        itemEmployeeName.toggleRight();
                                    showSome();
                                    break;
                            }

                            // This runs after every branch, so the type's bilingual flag, not the
                            // branch above, decides whether the language switch shows.
                            itemEmployeeName.getRightIcon().setVisibility(item.isBilingualism() ? View.VISIBLE : View.GONE);
                            dialog.dismiss();
                        }
                    }));
                    dialog.showDialog();
                }
                break;
            case R.id.add_employee_sure:
                save();
                break;
            case R.id.add_employee_approve:
                Intent approveIntent = new Intent(this, ApproveLevelActivity.class);
                // The list is cast to Serializable so it can travel as an intent extra.
                approveIntent.putExtra("approveLists", (Serializable) approveLists);
                // Request code 61; onActivityResult reads it only together with result code 59.
                startActivityForResult(approveIntent, 61);
                break;
            case R.id.edit_employee_birthday:
                getTime(itemBirthday);
                break;
            case R.id.edit_employee_expiry_date:
                getTime(itemExpiryDate);
                break;
            case R.id.edit_employee_guoji:
                // The same CountriesActivity serves both rows; the request code tells
                // onActivityResult which row to fill.
                startActivityForResult(new Intent(context, CountriesActivity.class), RESULT_CODE_NATIONALITY);
                break;
            case R.id.edit_employee_place_of_issue:
                startActivityForResult(new Intent(context, CountriesActivity.class), RESULT_CODE_PLACE_OF_ISSUE);
                break;
            case R.id.edit_employee_gender:
                getGenderDialog();
                break;
        }
    }

    /**
     * Shows all five extra rows and the language switch; their contents are left as they are.
     */
    private void showSome() {
        //生日、有效期、签发地、性别、国籍
        itemBirthday.setVisibility(View.VISIBLE);
        itemExpiryDate.setVisibility(View.VISIBLE);
        itemPlaceOfIssue.setVisibility(View.VISIBLE);
        itemGender.setVisibility(View.VISIBLE);
        itemGuoJi.setVisibility(View.VISIBLE);
        itemEmployeeName.getRightIcon().setVisibility(View.VISIBLE);
    }

    /**
     * Hides and empties all five extra rows, forces Chinese name mode and hides the switch. It
     * then rebinds the title icon to open CertificateNameRulesActivity in place of the web page
     * set in setViews.
     */
    private void hideSome() {
        //隐藏并清空生日、有效期、签发地、性别、国籍
        itemBirthday.setVisibility(View.GONE);
        itemExpiryDate.setVisibility(View.GONE);
        itemPlaceOfIssue.setVisibility(View.GONE);
        itemGender.setVisibility(View.GONE);
        itemGuoJi.setVisibility(View.GONE);
        itemBirthday.setContent("");
        itemExpiryDate.setContent("");
        itemGuoJi.setContent("");
        itemPlaceOfIssue.setContent("");
        itemGender.setContent("");
        if (!itemEmployeeName.isCN()) itemEmployeeName.toggleRight();
        itemEmployeeName.getRightIcon().setVisibility(View.GONE);
        itemEmployeeName.getTitleRightIcon().setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(android.view.View v) {
                super.onOneClick(v);
                Utils.startAct(CertificateNameRulesActivity.class);
            }
        });
    }

    /**
     * isDefault true makes the first entry the selection, both its name and its value, without a
     * dialog. isDefault false shows the picker over the fresh list instead.
     */
    private void requestZhiji(boolean isDefault) {
        Map<String, String> map = new HashMap<>();
        map.put("cid", String.valueOf(SpUtil.getObject(context, UserBean.class).getCompanyid()));
        RetrofitUtil.getZhijiByCompany(context, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int code, String msg, Object extra) {

                if (code == 200) {
                    // The data field is a JSON string, and the literal "null" means no entries,
                    // which leaves the row unchanged.
                    if (!bean.getData().equals("null")) {
                        Gson gson = new Gson();
                        lists = gson.fromJson(bean.getData()
                                , new TypeToken<List<AddEmpZhijiBean>>() {
                                }.getType());
                        if (lists != null && lists.size() > 0) {
                            if (isDefault) {
                                //设置默认的职位级别
                                itemEmployeeZhiji.setContent(lists.get(0).getName());
                                value = lists.get(0).getValue();
                            } else {
                                setPop(lists);
                            }
                        }
                    }
                }

                // Both callbacks hand isDefault back to RetrofitUtil, so the silent default load
                // and the load triggered by a tap answer it differently.
                return isDefault;
            }

            @Override
            public boolean onFailed(Throwable e) {
                return isDefault;
            }
        });
    }

    /**
     * Tries to preselect the entry whose code equals the row's text. When none matches,
     * genderPosition keeps its last value, and -1 reaches the picker if nothing was ever chosen.
     */
    private void getGenderDialog() {
        for (int i = 0; i < genderLists.size(); i++) {
            if (genderLists.get(i).getExtra().equals(itemGender.getContent())) {
                genderPosition = i;
                break;
            }
        }
        DialogUtil.showExpandablePickDialog(this, "性别", genderPosition, genderLists, new MyPickerView.OnPickerViewSure() {
            @Override
            public void onSingleSureClick(int i) {
                // The row shows only the display name, while the index is kept so
                // setEmployeeCertInfo can map it to M or F.
                genderPosition = i;
                itemGender.setContent(genderLists.get(i).getName());
            }

            @Override
            public void onMultiSureClick(List<Integer> list) {

            }
        });
    }

    /**
     * Opens the picker at zhijiPosition. A confirmed pick updates the index, the row text and
     * value together, so the three stay in step.
     */
    private void setPop(List<AddEmpZhijiBean> lists) {

        DialogUtil.showExpandablePickDialog(this, "员工职级", zhijiPosition, lists, new MyPickerView.OnPickerViewSure() {
            @Override
            public void onSingleSureClick(int i) {
                zhijiPosition = i;
                itemEmployeeZhiji.setContent(lists.get(i).getName());
                value = lists.get(i).getValue();
            }

            @Override
            public void onMultiSureClick(List<Integer> list) {

            }
        });
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: department, zhiji,
     * approver, then name. Phone and email are optional but must match their patterns when filled.
     */
    private void save() {
        isCn = itemEmployeeName.isCN();
        // The cert payload indexes idCardTypes by mPosition, so an empty list would throw. Instead
        // the types are requested again and the user has to tap again.
        if (idCardTypes == null || idCardTypes.isEmpty()) {
            Utils.toast("请稍等，正在获取证件类型！");
            getIdCardTypes();
            return;
        }
        String employeeValue = idCardTypes.get(mPosition).getKey();
        String employeeRight = itemEmployeeZjnum.getContent().trim();

        String deptname = itemEmployeeDeptname.getContent().trim();
        String zhijiName = itemEmployeeZhiji.getContent().trim();
        if (!TextUtils.isEmpty(deptname)) {
            if (!TextUtils.isEmpty(zhijiName)) {
                if (!TextUtils.isEmpty(itemEmployeeApprove.getContent().trim())) {
                    if (!TextUtils.isEmpty(itemEmployeeName.getContent().trim())) {
                        // The phone must be a 1 followed by ten digits, optionally led by 0, 86 or
                        // 17951. For example, 13000000000 and 8613000000000 pass, while
                        // 23000000000 and the ten-digit 1300000000 fail.
                        if (!TextUtils.isEmpty(itemEmployeeTel.getContent().trim())
                                && !Pattern.matches("^(0|86|17951)?(1)[0-9]{10}$",
                                itemEmployeeTel.getContent().trim())) {
                            ToastUtils.showTextToast("输入的手机号码格式不正确");
                        } else {
                            if (!TextUtils.isEmpty(itemEmail.getContent().trim()) && !Pattern.matches("^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$", itemEmail.getContent().trim())) {
                                ToastUtils.showTextToast("输入的邮箱格式不正确");
                                return;
                            }
                            requestSubmit();
                        }
                    } else {
                        ToastUtils.showTextToast("请输入证件姓名");
                    }
                } else {
                    ToastUtils.showTextToast("请选择审批级别");
                }

            } else {
                ToastUtils.showTextToast("请选择员工职级");
            }
        } else {
            ToastUtils.showTextToast("请选择部门");

        }
    }

    /**
     * A raw Map is used because the values mix numbers, strings, null and a CrmEmployeeCert bean.
     */
    private void requestSubmit() {
        Map map = new HashMap();
        map.put("cid", SpUtil.getObject(context, UserBean.class).getCompanyid());
        map.put("loginuserid", SpUtil.getObject(context, UserBean.class).getId());
        map.put("deptid", deptId);
        map.put("zhiwei", value);
        map.put("name", itemEmployeeName.getContent().trim());
        map.put("certtype", idCardTypes.get(mPosition).getKey());
        map.put("certno", itemEmployeeZjnum.getContent().trim());
        map.put("mobile", itemEmployeeTel.getContent().trim());
        // empid is null for a new record, matching the null empid set on the cert bean.
        map.put("empid", null);//固定值
        map.put("approves", TextUtils.isEmpty(approveId) ? "" : approveId);//审批级别
        map.put("email", itemEmail.getContent().trim());
        // The nested cert carries the certificate rows, including hidden ones that still hold
        // text.
        map.put("cert", setEmployeeCertInfo()); // 新增联系人证件信息

        RetrofitUtil.getAddOrEditEmpInfo(context, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int code, String msg, Object extra) {
                if (code == 200) {
                    ToastUtils.showTextToast("保存成功");
                    // The event goes through the default EventBus so that subscribers elsewhere
                    // can refresh before this screen finishes.
                    EventBus.getDefault().post(new EditContastsEvent("1"));
                    finish();
                } else if (code == 410) {
                    // Code 410 opens a dialog that offers a phone call instead of a toast; every
                    // other non-200 code shows the server message.
                    showDialog();
                } else if (code == 499) {
                    ToastUtils.showTextToast(msg);
                } else if (code == 498) {
                    ToastUtils.showTextToast(msg);
                } else {
                    ToastUtils.showTextToast(msg);
                }

                return true;
            }

            @Override
            public boolean onFailed(Throwable e) {
                // Returns false on a transport failure, while onSuccess returns true for every
                // code.
                return false;
            }
        });
    }

    /**
     * 新增常旅客时的证件信息
     */
    private CrmEmployeeCert setEmployeeCertInfo() {
        // Reads every row whatever its visibility, so hidden rows with leftover text are still
        // sent.
        CrmEmployeeCert bean = new CrmEmployeeCert();
        // The company id is widened to long for the bean's setter.
        bean.setCompanyid((long) SpUtil.getObject(context, UserBean.class).getCompanyid());
        bean.setEmpid(null);
        bean.setCerttype(idCardTypes.get(mPosition).getKey());
        bean.setCertificate(itemEmployeeZjnum.getContent().trim());
        // For key "1" the nationality is fixed to 中国 and, below, the expiry date is sent empty.
        // Other types take both from their rows.
        bean.setGuoji("1".equals(idCardTypes.get(mPosition).getKey()) ? "中国" : itemGuoJi.getContent().trim());
        bean.setIsdefault(1);
        bean.setPassportdate("1".equals(idCardTypes.get(mPosition).getKey()) ? "" : itemExpiryDate.getContent().trim()); // 有效期
        bean.setUsername(itemEmployeeName.getContent().trim());
        bean.setBirthday(itemBirthday.getContent().trim());
        bean.setPlaceIssue(itemPlaceOfIssue.getContent().trim());
        // genderPosition -1 gives an empty sex, 0 gives M and 1 gives F.
        bean.setSex(genderPosition != -1 ? genderLists.get(genderPosition).getExtra() : ""); // 性别
        // isCn was refreshed from the name row at the start of save.
        bean.setChinese(isCn); // 记录名字的中英文
        return bean;
    }

    // 错误信息弹框提示
    private void showDialog() {
        // The right button, 拨打, dials the number in R.string.callPhone, and the left button only
        // closes the dialog.
        DialogUtil.showDialog(context, "提示", "取消", "拨打", Utils.getString(R.string.not_support_children), new MyDialog.OnButtonClickListener() {
            @Override
            public void onRightClick() {
                AppUtils.callPhone(context, Utils.getString(R.string.callPhone));
            }

            @Override
            public void onLeftClick() {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 59 is shared by the department and approver screens, so requestCode
        // separates them. data is read without a null check, so those screens must always return
        // an intent.
        if (resultCode == 59) {
            // 选择部门的回调
            if (requestCode == 58) {
                String deptname = data.getStringExtra("deptname");
                // A missing deptid extra falls back to 0.
                deptId = data.getIntExtra("deptid", 0);
                itemEmployeeDeptname.setContent(deptname);
            } else if (requestCode == 61) {
                //选择审批人的回调
                approveName = data.getStringExtra("approveName");
                approveId = data.getStringExtra("approveId");
                // The selection is stored so that the next opening of ApproveLevelActivity starts
                // from it.
                approveLists = (List<ApproveLevelEmpBean.ListBean>) data.getSerializableExtra("selectedList");
                itemEmployeeApprove.setContent(approveName);
            }
        } else if (resultCode == CountriesActivity.RESULT_CODE) {
            // CountriesActivity answers with a bundle holding a County under "county"; only its
            // Chinese country name is kept.
            Bundle bundle = data.getBundleExtra("bundle");
            if (requestCode == RESULT_CODE_NATIONALITY) { // 选择国籍返回
                County county = (County) bundle.getSerializable("county");
                itemGuoJi.setContent(county.getCountryNameCn());
            } else if (requestCode == RESULT_CODE_PLACE_OF_ISSUE) { // 选择签发地返回
                County county = (County) bundle.getSerializable("county");
                itemPlaceOfIssue.setContent(county.getCountryNameCn());
            }
        }
    }

    /**
     * Shows a date picker and writes the chosen day into the given row as eight digits: year, then
     * month and day with leading zeros. setEmployeeCertInfo sends this text after a trim.
     */
    private void getTime(ItemViewNew itemView) {
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                itemView.setContent(TimeUtils.date2Format(date, "yyyyMMdd"));
            }
        }).build().show();
    }

    /**
     * Request codes for the two CountriesActivity launches; onActivityResult compares against them
     * to pick the row to fill.
     */
    public static int RESULT_CODE_NATIONALITY = 1001; // 国籍请求码
    public static int RESULT_CODE_PLACE_OF_ISSUE = 1002; // 签发地请求码
    /**
     * Matches either 15 digits, or 17 digits followed by a digit, X or x, for 18 characters in
     * all.
     */
    public static final String REGEX_ID_CARD = "(^\\d{15}$)|(^\\d{17}([0-9]|X|x)$)";  // 身份证验证正则
    /**
     * Matches one or more ASCII letters or digits and nothing else.
     */
    public static final String REGEX_data_CARD = "^[A-Za-z0-9]+$";  // 数字字母验证正则

    /**
     * Builds a fresh bottom dialog around the shared adapter and the current items; onClick then
     * swaps in new items through setItems.
     */
    private void createDialog() {
        dialog = new RecyclerBottomDialog.Builder<>(context)
                .setItems(items)
                .setAdapter(adapter)
                .setTitleName("请选择证件类型")
                .build();
    }

    private void showPickerDialog() {
    }
}
