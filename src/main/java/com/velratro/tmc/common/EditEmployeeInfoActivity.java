/*
 * Edits a traveller's profile and certificate details, in a booking mode or an employee mode
 * chosen by the "bookFlag" extra kept in mFlag. In booking mode save() copies the form into the
 * passed UserBean, updates the UserBean list cached by SpUtil, and hands the bean back by
 * setResult or an OrderEmpEvent. In employee mode requestEditSubmit sends the form to the server.
 * Outside the hotel path, onResume reloads the person's certificates into certLists, and mPosition
 * marks the one the form shows and submits. The type code in certype decides which extra fields
 * appear, and picker results set skipCertRefresh so the next resume keeps the edits.
 */
package com.velratro.tmc.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.common.bean.AddEmpZhijiBean;
import com.velratro.tmc.common.bean.AddEmpZhijiBeanViewBinder;
import com.velratro.tmc.common.bean.ApproveLevelEmpBean;
import com.velratro.tmc.common.bean.County;
import com.velratro.tmc.common.bean.CrmEmployeeCert;
import com.velratro.tmc.common.bean.EmpAllCertInfoBean;
import com.velratro.tmc.common.dialog.IdCardType;
import com.velratro.tmc.common.dialog.IdCardTypeShowViewBinder;
import com.velratro.tmc.common.dialog.RecyclerBottomDialog;
import com.velratro.tmc.common.dialog.RecyclerBottomDialogNoTitle;
import com.velratro.tmc.common.viewbinder.CertModelListBeanViewBinder;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.RxObserver;
import com.velratro.tmc.net.RxRetrofitManager;
import com.velratro.tmc.net.RxTransformer;
import com.velratro.tmc.personalcenter.activity.CertificatesInfoActivity;
import com.velratro.tmc.personalcenter.bean.Certificate;
import com.velratro.tmc.personalcenter.bean.OrderEmpEvent;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.SelectionBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.CommonRequestParams;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.KeyboardChangeListener;
import com.velratro.tmc.utils.LogFactory;
import com.velratro.tmc.utils.OnMultiTypeListener;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.ItemView;
import com.velratro.tmc.views.ItemViewYCCertificates;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.MyPickerView;
import com.velratro.tmc.views.NewTitleView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.reactivex.annotations.NonNull;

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
 * setViews and onResume's certificate reload both read userBean and the flags that initData takes
 * from the intent, so initData has to run before either of them. The title back button and the
 * hardware back key both end in showDialogWhenBack.
 */
@BindsItself
public class EditEmployeeInfoActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Result code for the "car" caller. When a booking-mode save finishes and from is "car", the
     * updated UserBean goes back with this code under the key UserBean.class.getSimpleName().
     */
    public static int RESULT_CODE = 321;
    /**
     * Request code for picking nationality in CountriesActivity. onActivityResult compares
     * requestCode with this and with RESULT_CODE_PLACE_OF_ISSUE to decide which field takes the
     * chosen country.
     */
    public static int RESULT_CODE_NATIONALITY = 1001;
    public static int RESULT_CODE_PLACE_OF_ISSUE = 1002;
    /**
     * Filled by ButterKnife.bind in initView. The keyboard listener hides it while the soft
     * keyboard is up and shows it again when the keyboard closes.
     */
    @BindView(R.id.bottom_bar)
    LinearLayout bottomBar;

    private NewTitleView titleView;
    private ImageView ivBack; //返回键
    private ItemView itemEmployeeNum;//员工编号
    private ItemViewYCCertificates itemEmployeeDeptname;//部门
    private ItemViewYCCertificates itemEmployeeZhiji;//职级
    private ItemViewYCCertificates itemEmployeeName;//证件姓名
    private ItemViewYCCertificates itemEmployeeIdType;//证件类型
    private ItemViewYCCertificates itemEmployeeZjnum;//证件号码
    private ItemViewYCCertificates itemEmployeeTel;//手机号码
    private ItemViewYCCertificates itemEmployeeApprove;//审批人
    private ItemViewYCCertificates itemBirthday;//生日
    private ItemViewYCCertificates itemExpiryDate;//有效期
    private ItemViewYCCertificates itemGuoJi;//国籍
    private ItemViewYCCertificates itemPlaceOfIssue;//签发地
    private ItemViewYCCertificates itemGender;//性别
    private ItemViewYCCertificates itemEmail;//邮箱

    private TextView tvSubmit;//保存
    private TextView tvDescInfo;//描述信息

    /**
     * Department id sent as "deptid". It starts from userBean, is replaced by the department
     * picker's "deptid" extra, and becomes 0 when that extra is absent.
     */
    private int deptId;//部门id
    /**
     * Rank list from the latest requestZhiji response. setPop shows it, and its click handler
     * reads the picked entry from it.
     */
    private List<AddEmpZhijiBean> lists;//职级信息bean
    private int zhijiPosition;
    /**
     * Rank id sent as "zhiwei" by requestEditSubmit. The rank row only shows the name, so this
     * holds userBean.getZhiwei() until a rank is picked in setPop.
     */
    private String value;
    /**
     * Bottom dialog made by createDialog. It is used when the server answers a save with status
     * 411, to let the user pick the birthday to keep.
     */
    private RecyclerBottomDialog dialog;
    /**
     * One dialog slot shared by the rank picker and the certificate type picker. createTypeDialog
     * builds a new instance into it on each open, backed by the same typeItems and typeAdapter.
     */
    private RecyclerBottomDialogNoTitle typeDialog;
    /**
     * Index into genderLists. It stays -1 until getGenderDialog finds the shown gender in the list
     * or the user confirms a pick. While it is -1, setEmployeeCertInfo maps the field text to a
     * code instead.
     */
    private int genderPosition = -1;//性别位置
    /**
     * Sent as the certificate's flag. It is "" until the user picks an entry in the status 411
     * dialog. After that it stays "1" for every later submit from this screen.
     */
    private String isBrithDayFlag = "";//生日是否修改过，用于提交到后台校验
    private List<ApproveLevelEmpBean.ListBean> approveLists = new ArrayList<>();
    /**
     * Caller tag from the "from" extra. initData replaces null or empty with "", and save()
     * compares it with "car" to choose how the result is returned.
     */
    private String from = "";

    /**
     * Person being edited, from the "bean" extra. In booking mode save() writes the form back into
     * this object before returning it. The save button and setViews check it for null.
     */
    private UserBean userBean;
    private boolean mFlag;//控制编辑入口， true 是由核对信息页面进入
    /**
     * From the "newHotel" extra. In booking mode it swaps the certificate fields for plain name
     * and nationality. In every mode it stops onResume from loading certificates, so certLists
     * stays the empty list made in setViews.
     */
    private boolean fromNewHotel;
    private boolean fromContactListsPage;//从常用出行人列表进入
    private boolean fromPersionalContactList;//从个人中心常用出行人进入
    /**
     * Set by onActivityResult and cleared by onResume right after it is checked.
     */
    private boolean skipCertRefresh;//picker 返回时不重新加载证件

    /**
     * Reads the launch extras. Missing booleans default to false, so a launch without extras opens
     * the employee mode with a null userBean.
     */
    @Override
    protected void initData() {
        Intent intent = getIntent();
        from = intent.getStringExtra("from");
        if (TextUtils.isEmpty(from))
            from = "";
        userBean = (UserBean) intent.getSerializableExtra("bean");
        mFlag = intent.getBooleanExtra("bookFlag", false);
        fromNewHotel = intent.getBooleanExtra("newHotel", false);
        fromContactListsPage = intent.getBooleanExtra("fromContactListsPage", false);
        fromPersionalContactList = intent.getBooleanExtra("fromPersionalContactList", false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_employee_info;
    }

    /**
     * Finds the views and sets up the mode chosen by mFlag. ButterKnife.bind has to run first,
     * because the keyboard listener set up at the end uses bottomBar and only ButterKnife fills
     * it.
     */
    @Override
    protected void initView() {
        ButterKnife.bind(this);
        titleView = (NewTitleView) findViewById(R.id.employee_title);
        ivBack = (ImageView) findViewById(R.id.title_back);
        itemEmployeeNum = (ItemView) findViewById(R.id.edit_employee_number);
        itemEmployeeDeptname = (ItemViewYCCertificates) findViewById(R.id.edit_employee_deptname);
        itemEmployeeZhiji = (ItemViewYCCertificates) findViewById(R.id.edit_employee_zhiji);
        itemEmployeeName = (ItemViewYCCertificates) findViewById(R.id.edit_employee_name);
        itemEmployeeIdType = (ItemViewYCCertificates) findViewById(R.id.edit_employee_idtype);
        itemEmployeeZjnum = (ItemViewYCCertificates) findViewById(R.id.edit_employee_cerno);
        itemEmployeeTel = (ItemViewYCCertificates) findViewById(R.id.edit_employee_tel);
        itemEmployeeApprove = (ItemViewYCCertificates) findViewById(R.id.edit_employee_approve);
        tvSubmit = (TextView) findViewById(R.id.edit_employee_sure);
        tvDescInfo = (TextView) findViewById(R.id.tv_desc_info);
        itemBirthday = (ItemViewYCCertificates) findViewById(R.id.edit_employee_birthday);
        itemExpiryDate = (ItemViewYCCertificates) findViewById(R.id.edit_employee_expiry_date);
        itemGuoJi = (ItemViewYCCertificates) findViewById(R.id.edit_employee_guoji);
        itemPlaceOfIssue = (ItemViewYCCertificates) findViewById(R.id.edit_employee_place_of_issue);
        itemGender = (ItemViewYCCertificates) findViewById(R.id.edit_employee_gender);
        itemEmail = (ItemViewYCCertificates) findViewById(R.id.edit_employee_email);

        itemEmployeeTel.setNumOfEditText();

        // Booking mode makes department, rank and approver read-only. Of the four picker rows,
        // only the certificate type gets a listener here, and the five extra certificate fields
        // are hidden. setViews shows nationality again on the hotel path.
        if (mFlag) {//是从核对信息页面进入
            titleView.setTitle("更换信息");
            tvDescInfo.setText(R.string.common_edit_emp_from_book_notice);//设置描述信息
            itemEmployeeIdType.setOnClickListener(this);
            //设置不可编辑
            itemEmployeeDeptname.setNoEdit();
            itemEmployeeZhiji.setNoEdit();
            itemEmployeeApprove.setNoEdit();

            //其他隐藏
            itemBirthday.setVisibility(View.GONE);
            itemExpiryDate.setVisibility(View.GONE);
            itemPlaceOfIssue.setVisibility(View.GONE);
            itemGender.setVisibility(View.GONE);
            itemGuoJi.setVisibility(View.GONE);

            tvSubmit.setText("更换");
        } else {//从我的信息页面进入
            if (fromPersionalContactList) {
                titleView.setTitle("编辑常用出行人信息");
            }else {
                titleView.setTitle("编辑员工信息");
            }
            tvDescInfo.setText(R.string.common_edit_emp_notice);
            itemEmployeeDeptname.setOnClickListener(this);
            itemEmployeeZhiji.setOnClickListener(this);
            itemEmployeeIdType.setOnClickListener(this);
            itemEmployeeApprove.setOnClickListener(this);

            itemBirthday.setVisibility(View.VISIBLE);
            itemExpiryDate.setVisibility(View.VISIBLE);
            itemPlaceOfIssue.setVisibility(View.VISIBLE);
            itemGender.setVisibility(View.VISIBLE);
            itemGuoJi.setVisibility(View.VISIBLE);

            tvSubmit.setText("保存");
        }
        //监听软键盘弹出
        new KeyboardChangeListener(this).setKeyBoardListener(new KeyboardChangeListener.KeyBoardListener() {
            @Override
            public void onKeyboardChange(boolean isShow, int keyboardHeight) {
                LogFactory.d("onKeyboardChange----" + isShow);
                // The bar is gone for the whole time the keyboard is shown and comes back on every
                // close event.
                bottomBar.setVisibility(isShow ? View.GONE : View.VISIBLE);
            }
        });
    }

    /**
     * Fills the form from userBean and sets field visibility by mode and certificate type. Values
     * that are sent by id rather than by name (rank, certificate type, department, approvers) are
     * copied into fields here, because the rows only hold display text.
     */
    @Override
    protected void setViews() {
        // Starts empty, so the name toggle, showPickerDialog and setEmployeeCertInfo see an empty
        // list until getEmpCertInfo replaces it. On the hotel path it is never replaced.
        certLists = new ArrayList<>();
        // The certificate name can be typed only when the screen is opened from the contact list
        // page. getEmpCertInfo and showPickerDialog may lock or unlock it again for each
        // certificate.
        if (fromContactListsPage) {
            itemEmployeeName.setEdit();
        } else {
            itemEmployeeName.setNoEdit();//设置不可编辑
        }

        if (userBean != null) {
            itemEmployeeNum.setContent(userBean.getAccno());//员工编号
            itemEmployeeDeptname.setContent(userBean.getDeptname());//部门名称
            itemEmployeeZhiji.setContent(userBean.getZhiweiname());//职位名称
            // With no approver names the row shows a placeholder, and approveId below falls back
            // to "0".
            itemEmployeeApprove.setContent(TextUtils.isEmpty(userBean.getApprovenames()) ? "暂未配置审批人" : userBean.getApprovenames());//审批人名称

            // The hotel path shows the plain name and nationality. Other paths show the
            // certificate name, which getEmpCertInfo may overwrite once the certificates load.
            if (fromNewHotel) {
                itemEmployeeName.setContent(userBean.getName());
                itemGuoJi.setContent(userBean.getGuoji());//国籍
            } else {
                itemEmployeeName.setContent(userBean.getCertName());//证件姓名
            }

            itemEmployeeName.getRightIcon().setOnClickListener(new OnMultiTypeListener() {
                @Override
                public void onOneClick(View v) {
                    super.onOneClick(v);
                    // Writes the name field's new language mode back onto the certificate at
                    // mPosition, so setEmployeeCertInfo later sends it as "chinese". Without an
                    // entry there, only the field's mode changes.
                    if (certLists != null && mPosition < certLists.size()) certLists.get(mPosition).setChinese(itemEmployeeName.toggleRight());
                    else itemEmployeeName.toggleRight();
                }
            });
            itemEmployeeName.getTitleRightIcon().setOnClickListener(new OnMultiTypeListener() {
                @Override
                public void onOneClick(View v) {
                    super.onOneClick(v);
                    // Fetches a help page address and opens it in WebActivity only when the
                    // response status is 200. Other statuses do nothing, and a request error shows
                    // a one-button notice whose callbacks are empty.
                    DataManager.getH5Url()
                            .subscribe(response -> {
                                if (response.getStatus() == 200) {
                                    WebActivity.launchActivity(context, response.getData(), "证件姓名说明", false, false);
                                }
                            }, throwable -> {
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

            // Birthday, type name, number, phone and email start from userBean. getEmpCertInfo
            // later replaces the certificate-related ones with the matching certificate's values.
            itemBirthday.setContent(userBean.getBirthday());//生日
            itemEmployeeIdType.setContent(userBean.getCerttypeName());//证件类型
            itemEmployeeZjnum.setContent(userBean.getCertno());//证件号码
            itemEmployeeTel.setContent(userBean.getMobile());//手机号码
            itemEmail.setContent(userBean.getEmail());//邮箱

            // Keeps the ids that requestEditSubmit sends. An empty approver id list becomes "0",
            // which is then sent as "approves" unless a picker result replaces it.
            value = userBean.getZhiwei();// 保存职位id 用于提交后台
            certype = userBean.getCerttype();
            deptId = userBean.getDeptid();
            approveId = TextUtils.isEmpty(userBean.getApproveids()) ? "0" : userBean.getApproveids();

            // In booking mode the certificate number is read-only. On the hotel path the type and
            // number rows are hidden and nationality is shown; otherwise type and number are shown
            // and nationality is hidden.
            if (mFlag) {
                itemEmployeeZjnum.setNoEdit();//设置不可编辑
                itemBirthday.setVisibility(View.GONE);
                itemExpiryDate.setVisibility(View.GONE);
                itemPlaceOfIssue.setVisibility(View.GONE);
                itemGender.setVisibility(View.GONE);
                if (fromNewHotel) {
                    itemEmployeeIdType.setVisibility(View.GONE);
                    itemEmployeeZjnum.setVisibility(View.GONE);
                    itemGuoJi.setVisibility(View.VISIBLE);
                    tvDescInfo.setVisibility(View.GONE);
                } else {
                    itemEmployeeIdType.setVisibility(View.VISIBLE);
                    itemEmployeeZjnum.setVisibility(View.VISIBLE);
                    itemGuoJi.setVisibility(View.GONE);
                    tvDescInfo.setVisibility(View.VISIBLE);
                }
            } else {
                itemEmployeeIdType.setVisibility(View.VISIBLE);
                itemEmployeeZjnum.setVisibility(View.VISIBLE);
                // Sets visibility by certificate type code. "1" and "J" hide and clear all five
                // extra fields, so they are sent empty. "H" and "T" show birthday, expiry and
                // gender, hide and clear nationality and place of issue, and toggle the name field
                // when it is not in Chinese mode. Any other code shows all five. The default
                // branch placed before "H" and "T" does not change which case matches.
                switch (certype) {
                    case "1":
                    case "J": {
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
                        break;
                    }
                    default: {
                        itemBirthday.setVisibility(View.VISIBLE);
                        itemExpiryDate.setVisibility(View.VISIBLE);
                        itemPlaceOfIssue.setVisibility(View.VISIBLE);
                        itemGender.setVisibility(View.VISIBLE);
                        itemGuoJi.setVisibility(View.VISIBLE);

                        break;
                    }

                    case "H":
                        itemBirthday.setVisibility(View.VISIBLE);
                        itemExpiryDate.setVisibility(View.VISIBLE);
                        itemGender.setVisibility(View.VISIBLE);
                        itemPlaceOfIssue.setVisibility(View.GONE);
                        itemGuoJi.setVisibility(View.GONE);

                        itemGuoJi.setContent("");
                        itemPlaceOfIssue.setContent("");
                        if (!itemEmployeeName.isCN()) {
                            itemEmployeeName.toggleRight();
                        }
                        break;
                    case "T":
                        itemBirthday.setVisibility(View.VISIBLE);
                        itemExpiryDate.setVisibility(View.VISIBLE);
                        itemGender.setVisibility(View.VISIBLE);
                        itemPlaceOfIssue.setVisibility(View.GONE);
                        itemGuoJi.setVisibility(View.GONE);

                        itemGuoJi.setContent("");
                        itemPlaceOfIssue.setContent("");
                        if (!itemEmployeeName.isCN()) {
                            itemEmployeeName.toggleRight();
                        }
                        break;
                }
            }

        }

        // 当前界面的数据初始化
        initTypes();
    }

    /**
     * Gender options. Index 0 shows 男 and sends "M"; index 1 shows 女 and sends "F". genderPosition
     * indexes this list, and the name is what the gender row displays.
     */
    private void initTypes() {
        //性别
        genderLists = new ArrayList<>();
        genderLists.add(new SelectionBean("男", "M"));
        genderLists.add(new SelectionBean("女", "F"));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The hotel path keeps the empty certLists made in setViews. Every other path refetches on
        // each resume except right after a result from a picker started here, so returning from
        // CertificatesInfoActivity reloads the certificate data and rewrites the certificate fields.
        if (!fromNewHotel && !skipCertRefresh) {
            getEmpCertInfo();
        }
        // Cleared after the check, so a single picker result skips just the next resume.
        skipCertRefresh = false;
    }

    /**
     * Loads every certificate of the edited person and selects the one whose type matches
     * userBean.getCerttype(). The body is a JSON map with "empid" and "cid", both "" when userBean
     * is null, signed with CommonRequestParams.getSign. A success with an empty or null list, a
     * failure, and an error all clear the certificate fields through resetViews. A success whose
     * data is null changes nothing.
     */
    private void getEmpCertInfo() {
        Map<String, String> params = new HashMap<>();
        params.put("empid", userBean != null ? String.valueOf(userBean.getId()) : "");
        params.put("cid", userBean != null ? String.valueOf(userBean.getCompanyid()) : "");
        String content = AppUtils.dataToJson(params);
        RxRetrofitManager.getInstance().setTag("getEmpCertInfo")
                .getApiService()
                .getEmpCertInfoOfUpdateEmp(content, "xinglvand", CommonRequestParams.getSign(content))
                .compose(RxTransformer.transformer())
                .subscribe(new RxObserver<BaseResponseBean<EmpAllCertInfoBean>>(context, false) {
                    @Override
                    public void onSuccess(BaseResponseBean<EmpAllCertInfoBean> mBaseResponseBean) {
                        EmpAllCertInfoBean data = mBaseResponseBean.getData();
                        if (data != null) {
                            // certLists is replaced even when the new list is null. The name
                            // toggle, save, setEmployeeCertInfo and showPickerDialog check for
                            // null or size before reading it.
                            certLists = data.getCertModelList();
                            if (certLists == null || certLists.size() <= 0) {
                                resetViews();
                                return;
                            }

                            if (userBean != null) {
                                // The loop does not stop at the first match, so if two
                                // certificates share the type, the last one fills the form and
                                // mPosition. With no match, mPosition keeps its earlier value (0
                                // at first), and the fields keep their earlier values.
                                for (int i = 0; i < certLists.size(); i++) {
                                    if (!TextUtils.isEmpty(certLists.get(i).getCerttype()) && certLists.get(i).getCerttype().equals(userBean.getCerttype())) {
                                        EmpAllCertInfoBean.CertModelListBean certModelListBean = certLists.get(i);
                                        mPosition = i;
                                        itemEmployeeName.setContent(certModelListBean.getUsername());
                                        itemEmployeeIdType.setContent(certModelListBean.getCerttypeName());
                                        itemEmployeeZjnum.setContent(certModelListBean.getCertificate());
                                        itemBirthday.setContent(!TextUtils.isEmpty(certModelListBean.getBirthday()) ? certModelListBean.getBirthday() : "");
                                        itemExpiryDate.setContent(!TextUtils.isEmpty(certModelListBean.getPassportdate()) ? certModelListBean.getPassportdate() : "");
                                        itemGuoJi.setContent(!TextUtils.isEmpty(certModelListBean.getGuoji()) ? certModelListBean.getGuoji() : "");
                                        itemPlaceOfIssue.setContent(!TextUtils.isEmpty(certModelListBean.getPlaceIssue()) ? certModelListBean.getPlaceIssue() : "");
                                        itemGender.setContent(!TextUtils.isEmpty(certModelListBean.getSex()) ? "M".equals(certModelListBean.getSex()) ? "男" : "女" : "");

                                        if (mFlag) {
                                            itemEmployeeZjnum.setNoEdit();
                                        }
                                    }
                                }

                                // Uses mPosition as the loop or an earlier selection left it. For
                                // a certificate with a number, the name field is brought to the
                                // certificate's language, the language icon is shown only for
                                // bilingual certificates, and the name is locked. A certificate
                                // without a number leaves those settings as they were.
                                if (!TextUtils.isEmpty(certLists.get(mPosition).getCertificate())) {
                                    //控制中文
                                    if (certLists.get(mPosition).getChinese() != itemEmployeeName.isCN()) {
                                        itemEmployeeName.toggleRight();
                                    }
                                    //控制中英文icon显隐
                                    if (certLists.get(mPosition).isBilingualism()) {
                                        itemEmployeeName.getRightIcon().setVisibility(View.VISIBLE);
                                    } else {
                                        itemEmployeeName.getRightIcon().setVisibility(View.GONE);
                                    }
                                    itemEmployeeName.setNoEdit();
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailed(BaseResponseBean<EmpAllCertInfoBean> mBase) {
                        super.onFailed(mBase);
                        // Failure and error clear the certificate fields but leave certLists
                        // holding its previous contents.
                        resetViews();
                    }

                    @Override
                    public void onErrors(@NonNull Throwable e) {
                        super.onErrors(e);
                        resetViews();
                    }
                });
    }

    /**
     * Clears the eight certificate fields. Employee number, department, rank, approver, phone and
     * email are left alone, and certLists and mPosition are not touched.
     */
    private void resetViews() {
        itemEmployeeName.setContent("");
        itemEmployeeIdType.setContent("");
        itemEmployeeZjnum.setContent("");
        itemBirthday.setContent("");
        itemExpiryDate.setContent("");
        itemGuoJi.setContent("");
        itemPlaceOfIssue.setContent("");
        itemGender.setContent("");
    }

    /**
     * Returns a new list holding, in their order, the entries whose id is not null; the argument
     * list is not changed. For example, entries with ids 5, null and 8 give a list of the first
     * and third.
     */
    private List<EmpAllCertInfoBean.CertModelListBean> getHaveId(List<EmpAllCertInfoBean.CertModelListBean> certLists) {
        List<EmpAllCertInfoBean.CertModelListBean> c = new ArrayList<>();
        for (EmpAllCertInfoBean.CertModelListBean temp : certLists) {
            if (temp.getId() != null) {
                c.add(temp);
            }
        }
        return c;
    }

    /**
     * Rows wired here get a listener in both modes. The department, rank, approver and certificate
     * type rows are wired in initView, depending on mFlag.
     */
    @Override
    protected void initListener() {
        tvSubmit.setOnClickListener(this);
        itemBirthday.setOnClickListener(this);
        itemExpiryDate.setOnClickListener(this);
        itemGuoJi.setOnClickListener(this);
        itemPlaceOfIssue.setOnClickListener(this);
        itemGender.setOnClickListener(this);
        ivBack.setOnClickListener(this);
    }

    /**
     * Certificates from getEmpCertInfo. mPosition indexes the one the form shows, and setViews
     * starts it as an empty list.
     */
    private List<EmpAllCertInfoBean.CertModelListBean> certLists;
    private String approveName;
    /**
     * Approver ids sent as "approves". It starts from userBean, or "0" when that is empty, and is
     * replaced by the "approveId" extra from ApproveLevelActivity.
     */
    private String approveId;
    /**
     * Type code of the selected certificate. It drives the visibility switches and is sent as
     * "certtype"; it comes from userBean and then from each pick in showPickerDialog.
     */
    private String certype;
    /**
     * Approvers chosen last time, null until ApproveLevelActivity returns. The list is passed back
     * to that activity together with approveIds on the next open.
     */
    private List<ApproveLevelEmpBean.ListBean> checkApproveLists;//已选列表

    /**
     * Routes row clicks. Each click builds a fresh Intent, used only by the branches that start
     * another activity. Request codes 60 and 61 and the two country codes are matched again in
     * onActivityResult.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.edit_employee_deptname: {//选择部门
                intent.setClass(this, DeptnameActivity.class);
                startActivityForResult(intent, 60);
                break;
            }
            case R.id.edit_employee_zhiji: {//选择职级
                requestZhiji();
                break;
            }
            case R.id.edit_employee_approve: {//选择审批人
                intent.setClass(this, ApproveLevelActivity.class);
                intent.putExtra("approveLists", (Serializable) checkApproveLists);
                intent.putExtra("approveIds", approveId);
                startActivityForResult(intent, 61);
                break;
            }
            case R.id.edit_employee_sure: {//保存
                // Without a person to edit, the save button does nothing.
                if (userBean != null)
                    save();
                break;
            }
            case R.id.edit_employee_idtype: {//选择证件类型
                // Does nothing while certLists is empty, which is the case on the hotel path and
                // before the certificates load.
                showPickerDialog();
                break;
            }
            case R.id.edit_employee_birthday: {//选择生日
                getTime(itemBirthday);
                break;
            }
            case R.id.edit_employee_expiry_date: {//选择有效期
                getTime(itemExpiryDate);
                break;
            }
            case R.id.edit_employee_gender: {//选择性别
                getGenderDialog();
                break;
            }
            case R.id.edit_employee_guoji: {//选择国籍
                intent.setClass(context, CountriesActivity.class);
                startActivityForResult(intent, RESULT_CODE_NATIONALITY);
                break;
            }
            case R.id.edit_employee_place_of_issue: {//选择签发地
                intent.setClass(context, CountriesActivity.class);
                startActivityForResult(intent, RESULT_CODE_PLACE_OF_ISSUE);
                break;
            }
            // Same exit check as the hardware back key in onKeyUp.
            case R.id.title_back:
                showDialogWhenBack();
                break;
        }
    }

    /**
     * Validates the form, then either writes back (booking mode) or submits (employee mode). The
     * four required-field checks run only in employee mode. Phone and email are checked in both
     * modes, but only when not empty, and the first failing check shows a toast and stops.
     */
    private void save() {
        String zjnum = itemEmployeeZjnum.getContent().trim();
        String tel = itemEmployeeTel.getContent().trim();
        String email = itemEmail.getContent().trim();//邮箱

        if (!mFlag) {
            if (TextUtils.isEmpty(itemEmployeeDeptname.getContent().trim())) {
                ToastUtils.showTextToast("请选择部门");
                return;
            }
            if (TextUtils.isEmpty(itemEmployeeZhiji.getContent().trim())) {
                ToastUtils.showTextToast("请选择员工职级");
                return;
            }
            if (TextUtils.isEmpty(itemEmployeeApprove.getContent().trim())) {
                ToastUtils.showTextToast("请选择审批级别");
                return;
            }
            if (TextUtils.isEmpty(itemEmployeeName.getContent().trim())) {
                ToastUtils.showTextToast("请输入证件姓名");
                return;
            }
        }

        // A phone number must be 1 followed by exactly ten digits. "12345678901" passes, while
        // "1234567890" (ten digits) and "22345678901" fail.
        if (TextUtils.isEmpty(tel) == false) {
            if (!Pattern.matches("^[1]\\d{10}$", tel)) {
                ToastUtils.showTextToast("输入的手机号码格式不正确");
                return;
            }
        }
        if (TextUtils.isEmpty(email) == false) {
            String pattern = "^[a-zA-Z0-9_.-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)*\\.[a-zA-Z0-9]{2,6}$";
            //   账号.域名.两个到六个英文；
            if (!Pattern.matches(pattern, email)) {
                ToastUtils.showTextToast("输入的邮箱格式不正确");
                return;
            }
        }

        // Booking mode changes only the in-memory bean and the local cache; nothing is sent to the
        // server. The hotel path writes name and nationality. The others write the certificate
        // name, type code and number, plus the type name and birthday from certLists at mPosition
        // when that index is in range.
        if (mFlag) {
            if (fromNewHotel) {
                userBean.setName(itemEmployeeName.getContent().trim());
                userBean.setGuoji(itemGuoJi.getContent().trim());
            } else {
                userBean.setCertName(itemEmployeeName.getContent().trim());
                userBean.setCerttype(certype);
                userBean.setCertno(zjnum);
                if (certLists != null && !certLists.isEmpty() && mPosition < certLists.size()) {
                    userBean.setCerttypeName(certLists.get(mPosition).getCerttypeName());
                    userBean.setBirthday(certLists.get(mPosition).getBirthday());
                }
            }
            userBean.setMobile(itemEmployeeTel.getContent().trim());
            userBean.setEmail(itemEmail.getContent().trim());//邮箱

            // The phone and email checkboxes are switched on when the field has text. An empty
            // field leaves the earlier checkbox state.
            if (!TextUtils.isEmpty(itemEmployeeTel.getContent().trim())) {
                userBean.setCheckBoxPhoneSelected(true);
            }
            if (!TextUtils.isEmpty(itemEmail.getContent().trim())) {
                userBean.setCheckBoxEmailSelected(true);
            }
            // Every cached entry whose id equals the edited bean's id is replaced in place, and
            // the whole list is written back after each replacement. With no match or no cached
            // list, the cache is left as it is.
            List<UserBean> beans = (List<UserBean>) SpUtil.getObject(context, new TypeToken<List<UserBean>>() {
            }.getType());
            if (beans != null && beans.size() > 0) {
                for (int i = 0; i < beans.size(); i++) {
                    if (beans.get(i).getId() == userBean.getId()) {
                        beans.remove(i);
                        beans.add(i, userBean);
                        SpUtil.putObject(context, beans, new TypeToken<List<UserBean>>() {
                        }.getType());
                    }
                }
            }
            // For "car" the bean goes back as the activity result. Any other caller gets it
            // through an OrderEmpEvent on the default EventBus.
            if (from.equals("car")) {
                Intent intent = new Intent();
                intent.putExtra(UserBean.class.getSimpleName(), userBean);
                setResult(RESULT_CODE, intent);
            } else {
                EventBus.getDefault().post(new OrderEmpEvent(userBean, String.valueOf(userBean.getId())));
            }
            finish();
        } else {
            //编辑接口
            requestEditSubmit();
        }

    }

    /**
     * Posts the employee-mode form. Company id and "loginuserid" come from the logged-in UserBean
     * cached by SpUtil, while "empid" and "name" come from the edited userBean. So the name at
     * this level is userBean's stored name, and the typed certificate name travels inside "cert".
     * The status 411 branch calls this method again after the user picks a birthday.
     */
    private void requestEditSubmit() {
        Map<String, Object> params = new HashMap<>();
        params.put("cid", SpUtil.getObject(context, UserBean.class).getCompanyid());
        params.put("loginuserid", SpUtil.getObject(context, UserBean.class).getId());
        params.put("accno", itemEmployeeNum.getContent().trim());
        params.put("deptid", deptId);//部门id
        params.put("zhiwei", value);//职位id
        params.put("name", userBean.getName());
        params.put("certtype", certype);
        params.put("certno", itemEmployeeZjnum.getContent().trim());
        params.put("mobile", itemEmployeeTel.getContent().trim());
        params.put("empid", userBean.getId());
        params.put("approves", !TextUtils.isEmpty(approveId) ? approveId : "");
        params.put("email", itemEmail.getContent().trim());//邮箱
        CrmEmployeeCert empCert = setEmployeeCertInfo();
        params.put("cert", empCert);
        RetrofitUtil.getAddOrEditEmpInfo(context, AppUtils.getJson(params), null, new RetrofitUtil.OnResponse() {

            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                // Status 200 saves and closes. 410 offers a phone call, 499, 498 and 202 show the
                // server message, and 411 asks for a birthday. Any other status shows a generic
                // failure toast, and the screen stays open in all cases but 200.
                if (status == 200) {
                    ToastUtils.showTextToast("保存成功");
                    UserBean userBean_new = new Gson().fromJson(bean.getData(), UserBean.class);
                    if (userBean_new != null) {
                        // The cached single UserBean is replaced only when the saved person is the
                        // logged-in user. The cached UserBean list is updated for any id match,
                        // and an OrderEmpEvent goes out before the screen closes.
                        if (userBean_new.getId() == SpUtil.getObject(context, UserBean.class).getId()) {
                            SpUtil.putObject(context, userBean_new);
                        }
                        List<UserBean> beans = (List<UserBean>) SpUtil.getObject(context, new TypeToken<List<UserBean>>() {
                        }.getType());
                        if (beans != null && beans.size() > 0) {
                            for (int i = 0; i < beans.size(); i++) {
                                if (beans.get(i).getId() == userBean_new.getId()) {
                                    beans.remove(i);
                                    beans.add(i, userBean_new);
                                    SpUtil.putObject(context, beans, new TypeToken<List<UserBean>>() {
                                    }.getType());
                                }
                            }
                        }
                        EventBus.getDefault().post(new OrderEmpEvent(userBean_new, String.valueOf(userBean_new.getId())));
                    }
                    finish();
                } else if (status == 410) {
                    showDialog();

                } else if (status == 499) {
                    ToastUtils.showTextToast(msg);
                } else if (status == 498) {
                    ToastUtils.showTextToast(msg);
                } else if (status == 202) {
                    ToastUtils.showTextToast(msg);
                } else if (status == 411) {
                    // 出生日期与其他证件不一致，让用户选择正确的日期后重新提交
                    System.out.println(bean.getData());
                    // The data here is a list of UserBean records, each giving a certificate type
                    // name and birthday. The dialog lists them, plus the certificate being edited
                    // with the birthday now in the form. Picking an entry writes its getName()
                    // text into the birthday field, sets isBrithDayFlag to "1" and submits again.
                    ArrayList<UserBean> user = new Gson().fromJson(bean.getData(), new TypeToken<ArrayList<UserBean>>() {
                    }.getType());
                    createDialog();
                    dialog.setTitleName("出生日期不一致,请选择正确日期");
                    items = new Items();
                    for (UserBean u : user) {
                        items.add(new IdCardType(u.getCerttypeName(),u.getBirthday() ));
                    }
                    // The edited certificate is read from certLists at mPosition, so this entry's
                    // label follows the current selection.
                    items.add(new IdCardType("（正在编辑的证件）" + certLists.get(mPosition).getCerttypeName(), itemBirthday.getContent().trim()));
                    dialog.setItems(items);
                    dialog.getAdapter().register(IdCardType.class, new IdCardTypeShowViewBinder(new OnItemClick<IdCardType>() {
                        @Override
                        public void onClick(IdCardType item) {
                            isBrithDayFlag = "1";
                            itemBirthday.setContent(item.getName().trim());
                            requestEditSubmit();
                            dialog.dismiss();
                        }
                    }));
                    dialog.showDialog();
                } else {
                    ToastUtils.showTextToast("保存失败");
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable err) {
                return false;
            }
        });
    }

    /**
     * Builds the certificate part of the submit from the form. Type "1" forces nationality to "中国"
     * and an empty expiry date, whatever the hidden fields hold, and "isdefault" is always 1.
     */
    private CrmEmployeeCert setEmployeeCertInfo() {
        CrmEmployeeCert crmEmployeeCert = new CrmEmployeeCert();
        crmEmployeeCert.setCompanyid((long) SpUtil.getObject(context, UserBean.class).getCompanyid());
        crmEmployeeCert.setEmpid((long) userBean.getId());
        crmEmployeeCert.setCerttype(certype);
        crmEmployeeCert.setCertificate(itemEmployeeZjnum.getContent().trim());
        crmEmployeeCert.setGuoji("1".equals(certype) ? "中国" : itemGuoJi.getContent().trim());
        crmEmployeeCert.setIsdefault(1);
        crmEmployeeCert.setPassportdate("1".equals(certype) ? "" : itemExpiryDate.getContent().trim());
        crmEmployeeCert.setUsername(itemEmployeeName.getContent().trim());
        crmEmployeeCert.setBirthday(itemBirthday.getContent().trim());
        crmEmployeeCert.setPlaceIssue(itemPlaceOfIssue.getContent().trim());
        // The picker's position is mapped through genderLists, so the value sent is "M" or "F".
        // Until the gender picker has run once, the gender shown in the field is mapped instead.
        String sex = "";
        // With distinct names, at most one option matches, and an empty or unknown gender text
        // leaves sex as "". For example, a row showing 女 with genderPosition -1 gives "F".
        for (SelectionBean g : genderLists) {
            if (g.getName().equals(itemGender.getContent().trim())) {
                sex = g.getExtra();
            }
        }
        crmEmployeeCert.setSex(genderPosition != -1 ? genderLists.get(genderPosition).getExtra() : sex);
        // Reads certLists at mPosition for language, id and type name. Without an entry there,
        // the name field's mode is sent and id and type name stay unset.
        boolean hasCert = certLists != null && mPosition < certLists.size();
        crmEmployeeCert.setChinese(hasCert ? certLists.get(mPosition).getChinese() : itemEmployeeName.isCN());
        // Carries "1" once a birthday was chosen in the status 411 dialog, otherwise "".
        crmEmployeeCert.setFlag(isBrithDayFlag);
        if (hasCert) {
            crmEmployeeCert.setId(certLists.get(mPosition).getId());
            crmEmployeeCert.setCerttypeName(certLists.get(mPosition).getCerttypeName());
        }
        return crmEmployeeCert;
    }

    /**
     * Shown for status 410. The left button does nothing, and the right one dials the number held
     * in R.string.callPhone through AppUtils.callPhone.
     */
    private void showDialog() {
        DialogUtil.showDialog(context, "提示", "取消", "拨打",
                Utils.getString(R.string.not_support_children), new MyDialog.OnButtonClickListener() {
                    @Override
                    public void onLeftClick() {
                    }

                    @Override
                    public void onRightClick() {
                        AppUtils.callPhone(context, Utils.getString(R.string.callPhone));
                    }
                });
    }

    /**
     * Fetches the company's rank list, using the logged-in user's company id, and opens the
     * picker. Data equal to the text "null", or an empty list, opens nothing.
     */
    private void requestZhiji() {
        Map<String, String> params = new HashMap<>();
        params.put("cid", String.valueOf(SpUtil.getObject(context, UserBean.class).getCompanyid()));
        RetrofitUtil.getZhijiByCompany(context, AppUtils.getJson(params), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                if (status == 200 && !bean.getData().equals("null")) {
                    Gson gson = new Gson();
                    lists = gson.fromJson(bean.getData(), new TypeToken<List<AddEmpZhijiBean>>() {
                    }.getType());
                    if (lists == null || lists.size() <= 0) {
                        return false;
                    }
                    // Remembers where the current rank name sits in the list. The first match
                    // wins, and with none, zhijiPosition keeps its old value.
                    for (int j = 0; j < lists.size(); j++) {
                        if (lists.get(j).getName().equals(itemEmployeeZhiji.getContent())) {
                            zhijiPosition = j;
                            break;
                        }
                    }
                    setPop(lists);
                }
                return false;
            }

            @Override
            public boolean onFailed(Throwable err) {
                return false;
            }
        });
    }

    /**
     * Shows the ranks in the shared type dialog. A pick closes the dialog and stores both the
     * shown name and the rank id in value, which requestEditSubmit sends.
     */
    private void setPop(List<AddEmpZhijiBean> lists) {
        createTypeDialog();
        typeItems.clear();
        typeItems.addAll(lists);
        typeAdapter.register(AddEmpZhijiBean.class, new AddEmpZhijiBeanViewBinder(new OnItemClick<AddEmpZhijiBean>() {
            @Override
            public void onClick(AddEmpZhijiBean item, int position) {
                super.onClick(item, position);
                typeDialog.dismiss();
                zhijiPosition = position;
                itemEmployeeZhiji.setContent(lists.get(position).getName());
                value = lists.get(position).getValue();
            }
        }));
        typeDialog.showDialog();
    }

    private List<SelectionBean> genderLists;

    /**
     * Opens the single-choice gender picker, preselected at the shown gender. If the row text
     * matches no option, genderPosition keeps its previous value, -1 at first. Confirming stores
     * the index and shows the name.
     */
    private void getGenderDialog() {
        for (int i = 0; i < genderLists.size(); i++) {
            if (genderLists.get(i).getName().equals(itemGender.getContent())) {
                genderPosition = i;
                break;
            }
        }
        DialogUtil.showExpandablePickDialog(this, "性别", genderPosition, genderLists, new MyPickerView.OnPickerViewSure() {
            @Override
            public void onSingleSureClick(int position) {
                genderPosition = position;
                itemGender.setContent(genderLists.get(position).getName());
            }

            @Override
            public void onMultiSureClick(List<Integer> positions) {
            }
        });
    }

    /**
     * Index into certLists of the certificate the form shows and submits; it is 0 until changed.
     * getEmpCertInfo sets it to the type match and showPickerDialog to the shown or picked entry.
     * The name toggle, save, setEmployeeCertInfo and the status 411 dialog read it.
     */
    private int mPosition;


    /**
     * 证件类型
     */
    private void showPickerDialog() {
        // With no certificates loaded there is nothing to pick, so the row click is ignored.
        if (certLists == null || certLists.size() == 0) {
            return;
        }

        // Points mPosition at the entry whose type name the row shows before the dialog opens. So
        // it moves even if the user closes the dialog without picking.
        for (int i = 0; i < certLists.size(); i++) {
            if (certLists.get(i).getCerttypeName().equals(itemEmployeeIdType.getContent())) {
                mPosition = i;
                break;
            }
        }
        // The type dialog is rebuilt and refilled from certLists on each open.
        createTypeDialog();
        typeItems.clear();
        typeItems.addAll(certLists);
        typeDialog.setItems(typeItems);
        typeDialog.getAdapter().register(EmpAllCertInfoBean.CertModelListBean.class, new CertModelListBeanViewBinder(new OnItemClick<EmpAllCertInfoBean.CertModelListBean>() {
            @Override
            public void onClick(EmpAllCertInfoBean.CertModelListBean c, int position) {
                super.onClick(c, position);
                typeDialog.dismiss();
                //证件号为空时需要跳转补充,不能选择
                if (TextUtils.isEmpty(certLists.get(position).getCertificate()) && mFlag) {
                    if (userBean.getId() == DataManager.getUser().getId()) {
                        DialogUtil.showDialog(context,"温馨提示","维护证件","取消",
                                certLists.get(position).getCerttypeName()+"证件信息不完善，请补充信息",new MyDialog.OnButtonClickListener(){

                            @Override
                            public void onLeftClick() {
                                Certificate certificate = new Certificate();
                                String birthday = "";
                                certificate.setBilingualism(c.isBilingualism());
                                certificate.setCerttype(c.getCerttype());
                                certificate.setCerttypeName(c.getName());
                                certificate.setChinese(c.isChinese());
                                // The birthday handed over comes from the type "1" certificate.
                                // With several, the last one wins; with none it is "".
                                for (EmpAllCertInfoBean.CertModelListBean bean : certLists) {
                                    if (bean.getCerttype().equals("1"))
                                        birthday = bean.getBirthday();
                                }
                                certificate.setBirthday(birthday);

                                Bundle bundle = new Bundle();
                                bundle.putSerializable("certificate", certificate);
                                // Started through Utils.startAct rather than for a result, so
                                // skipCertRefresh stays false.
                                Utils.startAct(CertificatesInfoActivity.class, bundle);
                            }

                            @Override
                            public void onRightClick() {
                            }
                        });
                    } else {
                        DialogUtil.showDialog(context, "温馨提示", "知道了", "", "暂未维护" + certLists.get(position).getCerttypeName() + "证件信息，请联系您的差旅负责人", null);
                    }
                } else {

                    // A usable pick moves mPosition, certype, and the type, name and number rows
                    // to the picked certificate.
                    mPosition = position;
                    EmpAllCertInfoBean.CertModelListBean c1 = certLists.get(position);
                    certype = certLists.get(position).getCerttype();
                    itemEmployeeIdType.setContent(certLists.get(position).getCerttypeName());
                    itemEmployeeName.setContent(certLists.get(position).getUsername());
                    if (c1.getId() != null) {//有ID 已验证不能编辑
                        itemEmployeeName.setNoEdit();
                    } else {
                        itemEmployeeName.setEdit();
                    }
                    itemEmployeeZjnum.setContent(certLists.get(position).getCertificate());
                    if (mFlag) {
                        itemEmployeeZjnum.setNoEdit();
                    }

                    // Same visibility rules as in setViews, but the shown fields are filled from
                    // the picked certificate. Sex "M" shows as 男, and any other non-empty code
                    // shows as 女. Here "1" and "J" also bring the name field to Chinese mode,
                    // which setViews does not do for them.
                    if (!mFlag) {
                        switch (certype) {
                            case "1":
                            case "J": {
                                itemBirthday.setVisibility(View.GONE);
                                itemExpiryDate.setVisibility(View.GONE);
                                itemPlaceOfIssue.setVisibility(View.GONE);
                                itemGender.setVisibility(View.GONE);
                                itemGuoJi.setVisibility(View.GONE);
                                //去除
                                itemBirthday.setContent("");
                                itemExpiryDate.setContent("");
                                itemGuoJi.setContent("");
                                itemPlaceOfIssue.setContent("");
                                itemGender.setContent("");
                                if (!itemEmployeeName.isCN()) {
                                    itemEmployeeName.toggleRight();
                                }
                                break;
                            }
                            default: {
                                itemBirthday.setVisibility(View.VISIBLE);
                                itemExpiryDate.setVisibility(View.VISIBLE);
                                itemPlaceOfIssue.setVisibility(View.VISIBLE);
                                itemGender.setVisibility(View.VISIBLE);
                                itemGuoJi.setVisibility(View.VISIBLE);
                                itemBirthday.setContent(TextUtils.isEmpty(certLists.get(position).getBirthday()) ?
                                        "" : certLists.get(position).getBirthday());
                                itemExpiryDate.setContent(TextUtils.isEmpty(certLists.get(position).getPassportdate()) ?
                                        "" : certLists.get(position).getPassportdate());
                                itemGuoJi.setContent(TextUtils.isEmpty(certLists.get(position).getGuoji()) ?
                                        "" : certLists.get(position).getGuoji());
                                itemPlaceOfIssue.setContent(TextUtils.isEmpty(certLists.get(position).getPlaceIssue()) ?
                                        "" : certLists.get(position).getPlaceIssue());
                                itemGender.setContent(TextUtils.isEmpty(certLists.get(position).getSex()) ?
                                        "" : "M".equals(certLists.get(position).getSex()) ? "男" : "女");
                                break;
                            }

                            case "H":
                                itemBirthday.setVisibility(View.VISIBLE);
                                itemExpiryDate.setVisibility(View.VISIBLE);
                                itemGender.setVisibility(View.VISIBLE);
                                itemPlaceOfIssue.setVisibility(View.GONE);
                                itemGuoJi.setVisibility(View.GONE);
                                itemGuoJi.setContent("");
                                itemPlaceOfIssue.setContent("");
                                itemBirthday.setContent(TextUtils.isEmpty(certLists.get(position).getBirthday()) ?
                                        "" : certLists.get(position).getBirthday());
                                itemExpiryDate.setContent(TextUtils.isEmpty(certLists.get(position).getPassportdate()) ?
                                        "" : certLists.get(position).getPassportdate());
                                itemGender.setContent(TextUtils.isEmpty(certLists.get(position).getSex()) ?
                                        "" : "M".equals(certLists.get(position).getSex()) ? "男" : "女");
                                if (!itemEmployeeName.isCN()) {
                                    itemEmployeeName.toggleRight();
                                }
                                break;
                            case "T":
                                itemBirthday.setVisibility(View.VISIBLE);
                                itemExpiryDate.setVisibility(View.VISIBLE);
                                itemGender.setVisibility(View.VISIBLE);
                                itemPlaceOfIssue.setVisibility(View.GONE);
                                itemGuoJi.setVisibility(View.GONE);
                                itemGuoJi.setContent("");
                                itemPlaceOfIssue.setContent("");
                                itemBirthday.setContent(TextUtils.isEmpty(certLists.get(position).getBirthday()) ?
                                        "" : certLists.get(position).getBirthday());
                                itemExpiryDate.setContent(TextUtils.isEmpty(certLists.get(position).getPassportdate()) ?
                                        "" : certLists.get(position).getPassportdate());
                                itemGender.setContent(TextUtils.isEmpty(certLists.get(position).getSex()) ?
                                        "" : "M".equals(certLists.get(position).getSex()) ? "男" : "女");
                                if (!itemEmployeeName.isCN()) {
                                    itemEmployeeName.toggleRight();
                                }
                                break;
                        }
                    } else {
                        // Booking mode hides and clears all five extra fields for any certificate
                        // type.
                        itemBirthday.setVisibility(View.GONE);
                        itemExpiryDate.setVisibility(View.GONE);
                        itemPlaceOfIssue.setVisibility(View.GONE);
                        itemGender.setVisibility(View.GONE);
                        itemGuoJi.setVisibility(View.GONE);
                        //去除
                        itemBirthday.setContent("");
                        itemExpiryDate.setContent("");
                        itemGuoJi.setContent("");
                        itemPlaceOfIssue.setContent("");
                        itemGender.setContent("");
                    }

                    //控制中文
                    if (certLists.get(position).isBilingualism()) {
                        if (certLists.get(position).getChinese() != itemEmployeeName.isCN()) {
                            itemEmployeeName.toggleRight();
                        }
                    } else if (itemEmployeeName.isCN() != certLists.get(position).getChinese()) {
                        // For a certificate that is not bilingual, the field is toggled when the
                        // modes differ.
                        itemEmployeeName.toggleRight();
                    }
                    //控制中英文icon显隐
                    if (!TextUtils.isEmpty(certLists.get(mPosition).getCertificate())) {
                        itemEmployeeName.getRightIcon().setVisibility(View.GONE);
                        return;
                    }

                    itemEmployeeName.getRightIcon().setVisibility(certLists.get(position).isBilingualism() ? View.VISIBLE : View.GONE);
                    //控制中英文
                    if (certLists.get(position).isChinese() != itemEmployeeName.isCN()) {
                        itemEmployeeName.toggleRight();
                    }

                }
            }
        }));
        typeDialog.showDialog();
    }

    /**
     * Opens a date picker with the builder's defaults and writes the chosen day as yyyyMMdd, so 5
     * March 1990 becomes "19900305". The birthday and expiry rows share it.
     */
    private void getTime(final ItemViewYCCertificates itemView) {
        new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                itemView.setContent(TimeUtils.date2Format(date, "yyyyMMdd"));
            }
        }).build().show();
    }

    /**
     * 点击回退按钮时的弹窗提示
     */
    private void showDialogWhenBack() {
        // Only booking mode checks for unsaved changes; employee mode closes at once. Name,
        // number, phone and email are trimmed before comparing, while nationality and type name
        // are compared as shown. A null value in userBean never equals the field text, so it
        // counts as a change and brings up the prompt.
        if (mFlag) {
            //如果是核对信息页面跳转过来的，并且信息有变动，就给弹窗提示
            String name = itemEmployeeName.getContent().trim();
            String card = itemEmployeeZjnum.getContent().trim();
            String phone = itemEmployeeTel.getContent().trim();
            String email = itemEmail.getContent().trim();
            if (fromNewHotel) {
                if (name.equals(userBean.getName()) &&
                        itemGuoJi.getContent().equals(userBean.getGuoji()) &&
                        phone.equals(userBean.getMobile()) &&
                        email.equals(userBean.getEmail())) {//没有任何变动
                    finish();
                } else {
                    // The right button "确定" leaves without saving, and the left one keeps the
                    // screen open.
                    DialogUtil.showDialog(EditEmployeeInfoActivity.this, "温馨提示", "取消", "确定", "信息有变动，确定不保存吗？",
                            new MyDialog.OnButtonClickListener() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    EditEmployeeInfoActivity.this.finish();
                                }
                            });
                }
            } else {
                if (name.equals(userBean.getCertName())
                        && itemEmployeeIdType.getContent().equals(userBean.getCerttypeName())
                        && card.equals(userBean.getCertno())
                        && phone.equals(userBean.getMobile())
                        && email.equals(userBean.getEmail())) {//没有任何变动
                    finish();
                } else {
                    DialogUtil.showDialog(EditEmployeeInfoActivity.this, "温馨提示", "取消", "确定", "信息有变动，确定不保存吗？",
                            new MyDialog.OnButtonClickListener() {
                                @Override
                                public void onLeftClick() {

                                }

                                @Override
                                public void onRightClick() {
                                    EditEmployeeInfoActivity.this.finish();
                                }
                            });
                }
            }
        } else {
            finish();
        }
    }

    /**
     * Nothing is loaded here. Certificates load in onResume, and everything else comes from the
     * intent.
     */
    @Override
    protected void getData() {

    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {

        // A first back press is consumed and sent to showDialogWhenBack, so super.onKeyUp does not
        // run its own back handling. Repeats and other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            showDialogWhenBack();
            return true;

        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Set before the result code is checked, so even a cancelled picker skips the next
        // certificate reload.
        skipCertRefresh = true;
        //返回值为59  则为选择部门或审批人返回值
        if (resultCode == 59) {
            // Request 60 is the department picker and 61 the approver picker, and both return
            // result code 59.
            if (requestCode == 60) {
                String deptname = data.getStringExtra("deptname");//部门名称
                deptId = data.getIntExtra("deptid", 0);//部门id
                itemEmployeeDeptname.setContent(deptname);
            } else if (requestCode == 61) {
                approveName = data.getStringExtra("approveName");//审批人名字 逗号拼接
                approveId = data.getStringExtra("approveId");
                // Replaced as a whole, so the next approver picker opens with this selection.
                checkApproveLists = (List<ApproveLevelEmpBean.ListBean>) data.getSerializableExtra("selectedList");
                itemEmployeeApprove.setContent(approveName);
            }

        } else if (resultCode == CountriesActivity.RESULT_CODE) {
            // A country pick returns a bundle under "bundle" holding a County under "county". Its
            // Chinese name fills the field chosen by the request code.
            Bundle bundle = data.getBundleExtra("bundle");
            if (requestCode == RESULT_CODE_NATIONALITY) {
                County county = (County) bundle.getSerializable("county");
                itemGuoJi.setContent(county.getCountryNameCn());
            } else if (requestCode == RESULT_CODE_PLACE_OF_ISSUE) {
                County county = (County) bundle.getSerializable("county");
                itemPlaceOfIssue.setContent(county.getCountryNameCn());
            }
        }
    }

    /**
     * Items and adapter for the status 411 birthday dialog. items is replaced with a new list on
     * each 411 response.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter = new MultiTypeAdapter();

    /**
     * Builds a new bottom dialog on each call. The status 411 branch replaces the default title.
     */
    private void createDialog() {
        dialog = new RecyclerBottomDialog.Builder(context)
                .setItems(items)
                .setAdapter(adapter)
                .setTitleName("请选择证件类型")
                .build();
    }

    /**
     * Backing list and adapter reused by every type dialog, so each open clears typeItems before
     * filling it.
     */
    private Items typeItems = new Items();
    private MultiTypeAdapter typeAdapter = new MultiTypeAdapter();

    /**
     * Builds a new dialog with an empty title over the shared list and adapter. The two
     * transparency flags are set on the built instance.
     */
    private void createTypeDialog() {
        typeDialog = new RecyclerBottomDialogNoTitle.Builder(context)
                .setItems(typeItems)
                .setAdapter(typeAdapter)
                .setTitleName("")
                .build();
        typeDialog.mIsRecyclerViewTransparent = true;
        typeDialog.mIsBackGroudTransparent = true;
    }
}
