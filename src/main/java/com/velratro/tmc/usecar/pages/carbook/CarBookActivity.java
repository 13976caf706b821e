/*
 * Shows the order form for booking a car and submits the order. initData passes the launching
 * Intent to the presenter, and initView then reads presenter.bean and the route details to fill
 * the route card, the passenger fragment, the contacts and the price bar. initView also asks the
 * presenter for approvers, which arrive later in onCarBookApprovePsgSuccess. Both the bottom bar
 * and the submit button call submit, which checks the form in a fixed order and then calls
 * createOrder. createOrder fetches booking parameters, creates the order with them, and opens the
 * order detail screen on success; isCanSubmit and the button's enabled state block a second
 * request while one is running.
 */
package com.velratro.tmc.usecar.pages.carbook;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.MyApplication;
import com.velratro.tmc.R;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.common.ApplyNoChoseActivity;
import com.velratro.tmc.diy.NameByCardNumUtil;
import com.velratro.tmc.hotel.adapter.HotelApproveLevelNewAdapter;
import com.velratro.tmc.hotel.bean.HotelNewApprovePsgsBean;
import com.velratro.tmc.hotel.viewbinder.hotel.HotelBottomBarData;
import com.velratro.tmc.hotel.viewbinder.hotel.HotelBottomShowFilterBarViewBinder;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.net.exception.ApiException;
import com.velratro.tmc.plane.BottomDialogUtil;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.DialogObserver;
import com.velratro.tmc.usecar.bean.BookBook;
import com.velratro.tmc.usecar.bean.BookMatchPolicyBean;
import com.velratro.tmc.usecar.bean.CarBookBean;
import com.velratro.tmc.usecar.bean.CreateOrderRoot;
import com.velratro.tmc.usecar.bean.PriceDTO;
import com.velratro.tmc.usecar.pages.CarOrderDetailWithMapActivity;
import com.velratro.tmc.usecar.pages.carbook.contrast.CarBookContrast;
import com.velratro.tmc.usecar.pages.carbook.presenter.CarBookPresenter;
import com.velratro.tmc.usecar.viewholder.TaxiBottomBarFilterBarViewBinder;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.SoftHideKeyBoardUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.SpanUtils;
import com.velratro.tmc.utils.StringUtil;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.blankj.TimeUtils;
import com.velratro.tmc.views.ItemViewCorner;
import com.velratro.tmc.views.MyExpandableListView;
import com.velratro.tmc.views.NewTitleView;
import com.velratro.tmc.views.psg.PSGFragment;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;
import com.liubo.filterbar.FilterBar;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

@BindsItself(afterCreate = true)
public class CarBookActivity extends MvpActivity implements CarBookContrast.V {

    @BindView(R.id.title_view)
    NewTitleView titleView;
    @BindView(R.id.xingli_tv)
    TextView xingliTv;
    @BindView(R.id.car_type_name_tv)
    TextView carTypeNameTv;
    @BindView(R.id.car_type_n_tv)
    TextView carTypeNTv;
    @BindView(R.id.car_date_time_tv)
    TextView carDateTimeTv;
    @BindView(R.id.location_start_ic)
    ImageView locationStartIc;
    @BindView(R.id.car_location_start_tv)
    TextView carLocationStartTv;
    @BindView(R.id.location_line_v)
    View locationLineV;
    @BindView(R.id.location_end_ic)
    ImageView locationEndIc;
    @BindView(R.id.car_location_end_tv)
    TextView carLocationEndTv;
    @BindView(R.id.car_contacts_name)
    ItemViewCorner carContactsName;
    @BindView(R.id.car_contacts_phone)
    ItemViewCorner carContactsPhone;
    @BindView(R.id.cb_policy_tv)
    TextView cbPolicyTv;
    @BindView(R.id.car_book_cb_policy_item)
    LinearLayout carBookCbPolicyItem;
    @BindView(R.id.card)
    CardView card;
    @BindView(R.id.call_phone_rule_layout)
    ConstraintLayout callPhoneRuleLayout;
    @BindView(R.id.call_phone_rule_tv)
    TextView callPhoneRuleTv;
    @BindView(R.id.call_phone_rule_title_tv)
    TextView callPhoneRuleTitleTv;
    @BindView(R.id.taxi_phone_rule_ic)
    ImageView taxiPhoneRuleIc;
    @BindView(R.id.psg_fragment_layout)
    FrameLayout psgFragmentLayout;
    @BindView(R.id.card2)
    CardView card2;
    @BindView(R.id.hotel_book_applyNo)
    ItemViewCorner hotelBookApplyNo;
    @BindView(R.id.car_book_cb_reason_item)
    ItemViewCorner carBookCbReasonItem;
    @BindView(R.id.hotel_send_detail_reason)
    ItemViewCorner hotelSendDetailReason;
    @BindView(R.id.card3)
    CardView card3;
    @BindView(R.id.approve_chose_elv)
    MyExpandableListView approveChoseElv;
    @BindView(R.id.card5)
    CardView cardView5;
    @BindView(R.id.card4)
    CardView card4;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.car_book_tag)
    TextView carBookTag;
    @BindView(R.id.taxi_plane_no_tv)
    TextView taxiPlaneNoTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLayout;
    @BindView(R.id.card6)
    CardView card6;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(R.id.cardTitle)
    TextView cardTitle;
    @BindView(R.id.date_time_tv)
    TextView dateTimeTv;


    /**
     * Id of the approver currently checked, sent as approveid in getOrder; reset to "" when no
     * approvers come back.
     */
    private String approveId = "";
    private String approveName = "";
    /**
     * Passenger picker fragment set up in initView; submit and getOrder read its passenger list
     * and run its project, cost and SHOWCODE checks.
     */
    PSGFragment psgFragment;
    /**
     * Assigned inside createPresenter, so it must not be used before that method has run.
     */
    private CarBookPresenter<CarBookContrast.V> presenter;
    /**
     * Approver list from the presenter; submit checks that it is non-empty and that one entry is
     * checked when approval is needed.
     */
    private List<HotelNewApprovePsgsBean> approvesLists;
    private HotelApproveLevelNewAdapter approveNewAdapter;
    /**
     * Set to false while an order request is running and back to true on each failure path; a
     * successful order finishes the activity instead.
     */
    private boolean isCanSubmit = true;
    @BindView(R.id.bottom_filter_bar)
    FilterBar<HotelBottomBarData> bottomFilterBar;
    /**
     * Single item shown by bottomFilterBar; initView writes the price fields into it before each
     * notifyDataSetChanged.
     */
    private HotelBottomBarData bottomBarData;


    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        // The anonymous ArrayList subclass adds the presenter while also storing it in the
        // presenter field, so the activity keeps a typed reference to the same instance it hands
        // to the base class.
        return new ArrayList<Presenter<CarBookContrast.V>>() {{
            add(presenter = new CarBookPresenter());
        }};
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void initData() {
        // The presenter builds its bean and route data from the Intent here; initView and
        // setCardInfo read that data, so they expect it to be loaded already.
        presenter.initData(getIntent());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_car_book;
    }

    @Override
    protected void initView() {
        super.initView();
        // The fragment is created with both flags false and tagged with a fixed name; the field
        // keeps the instance so other methods can query it.
        replaceFragment(R.id.psg_fragment_layout, psgFragment = PSGFragment.newInstance(false, false), "乘车人模块");
        //出差审批单号
        AdminViewRuleUtil.INS.applyNoOnBook(hotelBookApplyNo);
        //市内用车 出差单号隐藏
        if (MyApplication.carModeName.equals("市内用车")) {
            // In the "市内用车" mode the application-number row is hidden, and submit skips the reason
            // and over-policy checks in that mode as well.
            hotelBookApplyNo.setVisibility(View.GONE);
        }
        // The hint says the field is required only when the admin rule makes the application
        // number mandatory; submit enforces the same rule.
        hotelBookApplyNo.setContentHint(AdminViewRuleUtil.INS.isMustHaveApplyNoCode() ? "请输入或选择出差单号（必填）" : "请输入或选择出差单号");
        hotelSendDetailReason.setContentHint(AdminViewRuleUtil.INS.isMustHaveApplyNoReason() ? "请输入用车事由（必填）" : "请输入用车事由");
        // 软键盘弹出时隐藏底部栏
        SoftHideKeyBoardUtil.assistActivity(this, new SoftHideKeyBoardUtil.KeyBoardListener() {
            @Override
            public void keyBoardUp() {
                bottomFilterBar.setVisibility(View.GONE);
            }

            @Override
            public void keyBoardDown() {
                bottomFilterBar.setVisibility(View.VISIBLE);
            }
        });
        // Contact name and phone are filled in from the stored user when one exists; otherwise
        // both fields stay empty and submit will ask for them.
        UserBean userBean = SpUtil.getObject(context, UserBean.class);
        if (userBean != null) {
            carContactsPhone.setNumOfEditText();
            carContactsName.setContent(userBean.getName());
            carContactsPhone.setContent(userBean.getMobile());
        }


        titleView.setTitle("填写订单");
        setCardInfo();

        // The binder receives submit as its callback, so the bottom bar's booking button runs the
        // same checks as submitBtn.
        bottomFilterBar.ready(new TaxiBottomBarFilterBarViewBinder(this::submit), data -> {
        }, o -> Utils.convertByJson(o, o.getClass()));
        bottomFilterBar.register(HotelBottomBarData.class, new HotelBottomShowFilterBarViewBinder());
        // The item is first configured only for booking and arrow icons and refreshed; the price
        // fields are added further down and refreshed a second time.
        bottomFilterBar.addData(bottomBarData = new HotelBottomBarData());
        bottomBarData.setBook(true);
        bottomBarData.setSelectDrawable(R.drawable.book_bottom_price_down_icon);
        bottomBarData.setUnSelectDrawable(R.drawable.book_bottom_price_up_icon);
        bottomFilterBar.notifyDataSetChanged();


        // Caps the passenger picker at the car's seat count, and submit checks the same limit
        // again.
        psgFragment.setMaxCount(presenter.getCarPassengerNum());
        // When the passenger list is empty, the driver-call notice is hidden. Otherwise the notice
        // names the first passenger.
        psgFragment.setPsgSizeChengeAction(datas -> {
            if (datas.size() <= 0) {
                callPhoneRuleLayout.setVisibility(View.GONE);
            } else {
                refreshCallPhoneTv(datas.get(0).getName());
            }
        });
        // Deferred with post until the title view's message queue runs. It first refreshes the
        // notice from the fragment's current list, then loads the passengers chosen earlier from
        // the application.
        titleView.post(() -> {
            refreshCallPhoneTv(psgFragment.getDatas().size() > 0 ? psgFragment.getDatas().get(0).getName() : "");
            psgFragment.setDatas(MyApplication.getApplication().selectedPsgs);
        });
        // Placeholder text: 0.000001 formatted with "0.00" gives "0.00".
        priceTv.setText(StringUtil.getCarTypePrice(new DecimalFormat("0.00").format(0.000001), "预估"));
        // A one-element array lets the lambda write a result into a local variable. isShow[0] is
        // read on the next line, so only a callback that runs before getFuwufei returns has any
        // effect.
        boolean[] isShow = {false};
        AdminViewRuleUtil.INS.getFuwufei(AdminViewRuleUtil.INS.getTaxiFuWuFei(), 0.0, 0, 0, a -> isShow[0] = a);
        // With the fee shown the price is sale price plus charge, for example 50.0 + 5.0 = 55.0;
        // without it the price is 50.0.
        double price = isShow[0] ? presenter.bean.getEstimatedSalePrice() + presenter.bean.getEstimatedCharge().doubleValue() : presenter.bean.getEstimatedSalePrice();
        carBookTag.setVisibility(isShow[0] ? View.VISIBLE : View.INVISIBLE);
        // Only when the fee is shown do the tag and the price text open a dialog that lists the
        // route price items from presenter.bean.
        if (isShow[0]) {
            carBookTag.setOnClickListener(v -> BottomDialogUtil.showBottomDialogPrice(context, objects -> {
                objects.addAll(BottomDialogUtil.getRoutePrice(presenter.bean));
                return objects;
            }));
            priceTv.setOnClickListener(v -> BottomDialogUtil.showBottomDialogPrice(context, objects -> {
                objects.addAll(BottomDialogUtil.getRoutePrice(presenter.bean));
                return objects;
            }));
        }
        // The bar holds both the total and the bare sale price, with the fee amount kept apart so
        // the bar can show the split.
        bottomBarData.setType("TAXI");
        bottomBarData.setCanShow(isShow[0]);
        bottomBarData.setShowFuwuFee(isShow[0]);
        bottomBarData.setFuwufee(presenter.bean.getEstimatedCharge());
        bottomBarData.setPrice(price);
        bottomBarData.setBarePrice(presenter.bean.getEstimatedSalePrice());
        bottomBarData.setPriceDesc("预估");
        bottomBarData.setNextName("预约用车");
        bottomFilterBar.notifyDataSetChanged();
        // The over-policy items appear only when wbFlag is 1 outside the "市内用车" mode; submit
        // requires the over-policy text under the same condition.
        carBookCbPolicyItem.setVisibility(presenter.bean.getWbFlag() == 1 && !MyApplication.carModeName.equals("市内用车") ? View.VISIBLE : View.GONE);
        carBookCbReasonItem.setVisibility(presenter.bean.getWbFlag() == 1 && !MyApplication.carModeName.equals("市内用车") ? View.VISIBLE : View.GONE);
        // needApprove can be null, so it is compared to 1 only after the null check.
        // onCarBookApprovePsgSuccess may change this visibility again.
        cardView5.setVisibility(presenter.bean.getNeedApprove() != null && presenter.bean.getNeedApprove() == 1 ? View.VISIBLE : View.GONE);
        cbPolicyTv.setText(presenter.bean.getWbReason());
        // The result comes back through onCarBookApprovePsgSuccess, which selects the first
        // approver by default.
        presenter.getApprovalPsg();
        NameByCardNumUtil.chaobiaoName(carBookCbReasonItem);
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The button passes an empty string, the same entry point the bottom bar uses.
        submitBtn.setOnClickListener(new ClickListener(v -> submit("")));
        hotelBookApplyNo.setOnClickListener(v -> {
            Intent intent = new Intent(CarBookActivity.this, ApplyNoChoseActivity.class);
            // When there is no departure time, today's date is used. Otherwise the flight delay in
            // minutes is added in milliseconds, for example 30 × 60 × 1000 = 1,800,000 ms, and the
            // sum is formatted as yyyy-MM-dd.
            String date = TimeUtils.longToString(presenter.getDepartureTime() == null ? System.currentTimeMillis() :
                    TimeUtils.getyyMMddToLong(presenter.getDepartureTime()) + presenter.getFlightDelayTime() * 60 * 1000, "yyyy-MM-dd");
            // The same date is sent as both start and return date for the application-number
            // search.
            intent.putExtra("fromdate", date);
            intent.putExtra("backdate", date);
            intent.putExtra("from", "order");
            // The result is handled in onActivityResult, which checks the result code but not this
            // request code.
            startActivityForResult(intent, 36);
        });
    }

    /**
     * Shows the notice that only the named passenger's phone can call the driver; an empty name
     * still makes the notice visible.
     */
    private void refreshCallPhoneTv(String name) {
        callPhoneRuleLayout.setVisibility(View.VISIBLE);
        callPhoneRuleTv.setText(String.format("只有乘车人%s手机号可拨打司机电话", name));
    }

    /**
     * Fills the route card from the presenter. The time shown depends on the service id: "3" uses
     * the flight arrival time plus a delay line and the route code, "2", "4", "5" and "6" use the
     * departure time, and any other id hides the time.
     */
    private void setCardInfo() {
        xingliTv.setText(String.format("乘坐%s人", presenter.getBean().getMaxCount()));
        carTypeNameTv.setText(presenter.getBean().getPlatformName());
        carTypeNTv.setText(presenter.getStaticCarGroupDTO().getNameCn());
        carDateTimeTv.setVisibility(View.GONE);
        switch (presenter.getServiceId()) {
            case "2":
                // Converts the stored "yyyy-MM-dd HH:mm" text into the month-day display pattern.
                dateTimeTv.setText(TimeUtils.dateToFormat(presenter.getDepartureTime(), "yyyy-MM-dd HH:mm", "MM月dd日 HH:mm"));
                break;
            case "3":
                String pickTime = TimeUtils.dateToFormat(presenter.getFlightArriveDate(), "yyyy-MM-dd HH:mm", "MM月dd日 HH:mm");
                carDateTimeTv.setVisibility(View.VISIBLE);
                // Three spans: the delay minutes are drawn in the highlight color and the text
                // around them in the dark text color.
                carDateTimeTv.setText(new SpanUtils().append("航班到达后").setForegroundColor(Color.parseColor("#383f4f"))
                        .append(" " + presenter.getFlightDelayTime() + "分钟 ").setForegroundColor(Color.parseColor("#FE624B"))
                        .append("上车").setForegroundColor(Color.parseColor("#383f4f")).create());
                dateTimeTv.setText(String.format("%s %s ", pickTime, " 到达"));
                taxiPlaneNoTv.setVisibility(View.VISIBLE);
                taxiPlaneNoTv.setText(presenter.getRouteCode());
                break;
            case "4":
                dateTimeTv.setText(TimeUtils.dateToFormat(presenter.getDepartureTime(), "yyyy-MM-dd HH:mm", "MM月dd日 HH:mm"));
                break;
            case "5":
                dateTimeTv.setText(TimeUtils.dateToFormat(presenter.getDepartureTime(), "yyyy-MM-dd HH:mm", "MM月dd日 HH:mm"));
                break;
            case "6":
                dateTimeTv.setText(TimeUtils.dateToFormat(presenter.getDepartureTime(), "yyyy-MM-dd HH:mm", "MM月dd日 HH:mm"));
                break;
            default:
                dateTimeTv.setText("");
                dateTimeTv.setVisibility(View.GONE);
        }
        carLocationStartTv.setText(presenter.getStartWhere());
        carLocationEndTv.setText(presenter.getEndWhere());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null Intent, for example when the picker is closed without choosing, leaves the field
        // unchanged.
        if (data != null) {
            if (resultCode == ApplyNoChoseActivity.RESULT_CODE) {
                hotelBookApplyNo.setContent(data.getStringExtra("no"));
            }
        }
    }

    @Override
    public void onCarBookPolicyInfoSuccess(BookMatchPolicyBean bean) {
        // When the matched policy needs no approval, the button text changes to the
        // immediate-booking label; it is never changed back.
        if (bean.getNeedApprove() == 0) {
            submitBtn.setText("立即预约");
        }
    }

    /**
     * Each check that fails shows a toast and returns at once, so the user sees only the first
     * problem. Order matters: the duplicate-ID check runs before the empty-list check.
     */
    private void submit(String cbReasonc) {
        if (MUtils.checkIdDulpicated(psgFragment.getDatas())) {
            ToastUtils.showTextToast("身份证号码不能相同");
            return;
        }
        if (psgFragment.getDatas().size() == 0) {
            ToastUtils.showTextToast("请选择乘车人");
            return;
        }
        if (psgFragment.getDatas().size() > presenter.getCarPassengerNum()) {
            ToastUtils.showTextToast("您选择的车型最多可乘坐" + presenter.getCarPassengerNum() + "人，请减少乘车人数");
            return;
        }
        if (AdminViewRuleUtil.INS.isMustHaveApplyNoCode() && hotelBookApplyNo.getContent().trim().isEmpty()) {
            ToastUtils.showTextToast("请选填出差申请单");
            return;
        }
        if (hotelSendDetailReason.getContent().trim().isEmpty() && AdminViewRuleUtil.INS.isMustHaveApplyNoReason() && !MyApplication.carModeName.equals("市内用车")) {
            ToastUtils.showTextToast("用车事由不能为空");
            return;
        }
        if (!psgFragment.checkProjectCenter()) {
            ToastUtils.showTextToast(AppUtils.isBiKeCom(Utils.getContext()) ? "SHOWNAME不能为空" : "项目中心不能为空");
            return;
        }
        // A missing cost center blocks the order when the setting is "4" (with a message to
        // contact the travel admin), when it is "1", or when cost control is on; in every other
        // case the order goes ahead without one.
        if (!psgFragment.checkCostCenter()) {
            if (getCostConfigure().equals("4")) {
                ToastUtils.showTextToast("请联系差旅负责人设置成本中心默认项，再预订。");
                return;
            }
            if (getCostConfigure().equals("1")) {
                ToastUtils.showTextToast("成本中心不能为空");
                return;
            }
            if (AdminViewRuleUtil.INS.isOpenCostControll()) {
                ToastUtils.showTextToast("成本中心不能为空");
                return;
            }
        }
        if (!psgFragment.checkBiKe()) {
            ToastUtils.showTextToast("SHOWCODE不能为空");
            return;
        } else if (NiceUtil.isEmpty(carContactsName.getContent())) {
            ToastUtils.showTextToast("请填写联系人姓名");
            return;
        } else if (NiceUtil.isEmpty(carContactsPhone.getContent())) {
            ToastUtils.showTextToast("请填写联系人手机号");
            return;
        } else if (!NiceUtil.isEmpty(carContactsPhone.getContent())) {
            if (!Pattern.matches("^(0|86|17951)?(1)[0-9]{10}$", carContactsPhone.getContent())) {
                ToastUtils.showTextToast("请输入正确的手机号码");
                return;
            }
        }
        // With approval required, an approver list that is null or empty and one with nothing
        // checked get different messages.
        if (presenter.bean.getNeedApprove() != null && presenter.bean.getNeedApprove() == 1 && (approvesLists == null || approvesLists.isEmpty())) {
            ToastUtils.showTextToast("请联系差旅负责人配置审批人");
            return;
        } else if (presenter.bean.getNeedApprove() != null && presenter.bean.getNeedApprove() == 1 && !NiceUtil.forEachCheck((ArrayList<HotelNewApprovePsgsBean>) approvesLists, HotelNewApprovePsgsBean::isCheck)) {
            ToastUtils.showTextToast("请选择审批人");
            return;
        } else if (presenter.bean.getWbFlag() == 1 && !MyApplication.carModeName.equals("市内用车") && NiceUtil.isEmpty(carBookCbReasonItem.getContent())) {
            ToastUtils.showTextToast("请填写" + NameByCardNumUtil.chaobiaoName());
            return;
        }

        // This guard catches a second tap that passes validation while an order request is still
        // running.
        if (isCanSubmit) {
            createOrder();
        } else {
            Utils.toast("请勿重复提交");
        }
    }

    private void createOrder() {
        // The flag and the button are set before the request starts, so a quick second tap is
        // blocked even before any response comes back.
        isCanSubmit = false;
        submitBtn.setEnabled(false);
        // carUseType is 2 in the "市内用车" mode and 1 otherwise, and is stored on the order.
        int carUseType = MyApplication.carModeName.equals("市内用车") ? 2 : 1;

        // The order request runs only after booking parameters return status 200. Status 501
        // becomes an ApiException shown in a dialog, and any other status becomes a plain
        // Exception whose message is shown as a toast.
        DataManager.getBookParameter(presenter.getBookBookRequest())
                .flatMap(book -> {
                    if (book.getStatus() == 200) {
                        return DataManager.createTaxiOrder(getOrder(book, presenter.bean, approveId, carBookCbReasonItem.getContent(), carUseType));
                    } else if (book.getStatus() == 501) {
                        throw new ApiException(501, book.getMsg());
                    } else {
                        throw new Exception(book.getMsg());
                    }
                })
                .subscribe(new DialogObserver<BaseResponseBean<CreateOrderRoot>>(this) {
                    @Override
                    public void onError(Throwable e) {
                        // The base observer runs first, then the submit guard is released so the
                        // user can retry.
                        super.onError(e);
                        submitBtn.setEnabled(true);
                        isCanSubmit = true;
                        if (e instanceof ConnectException) {
                            Utils.longToast("网络不给力 请重试！");
                        }
                        // Plain exceptions, including the one thrown for non-200/501 booking
                        // statuses, show their message. Timeouts get no toast of their own here.
                        if (e instanceof Exception && !(e instanceof ConnectException) && !(e instanceof SocketTimeoutException) && !(e instanceof ApiException)) {
                            Utils.longToast(e.getMessage());
                        }
                        if (e instanceof ApiException) {
                            ApiException ex = (ApiException) e;
                            DialogUtil.showDialog(CarBookActivity.this.context, "温馨提示", "知道了", "", ex.getDisplayMessage(), null);
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean<CreateOrderRoot> resultBean) {
                        // Status 200 with order data opens the detail screen by order number and
                        // closes this form. Status 200 without data only re-enables the button,
                        // 204 and 300 show their message in a dialog, and any other status shows
                        // it as a toast.
                        if (resultBean.getStatus() == 200) {
                            if (Utils.isNotNull(resultBean.getData()) && Utils.isNotNull(resultBean.getData().getData())) {
                                CarOrderDetailWithMapActivity.launchByOrderNo(CarBookActivity.this, resultBean.getData().getData().getOrderNo());
                                CarBookActivity.this.finish();
                            } else {
                                submitBtn.setEnabled(true);
                                isCanSubmit = true;
                            }
                        } else if (resultBean.getStatus() == 204) {
                            submitBtn.setEnabled(true);
                            isCanSubmit = true;
                            DialogUtil.showDialog(CarBookActivity.this.context, "温馨提示", "知道了", "", resultBean.getMsg(), null);
                        } else if (resultBean.getStatus() == 300) {
                            submitBtn.setEnabled(true);
                            isCanSubmit = true;
                            DialogUtil.showDialog(CarBookActivity.this.context, "温馨提示", "知道了", "", resultBean.getMsg(), null);
                        } else {
                            Utils.toast(resultBean.getMsg());
                            submitBtn.setEnabled(true);
                            isCanSubmit = true;
                        }
                    }
                });
    }

    /**
     * Starts from the order the presenter builds out of the booking model, then adds passengers,
     * form fields, the approver and the policy fields. resultBean is presenter.bean and coverMark
     * is the over-policy reason text.
     */
    private CarBookBean.OrderBean getOrder(BaseResponseBean<BookBook> book, PriceDTO resultBean, String aid, String coverMark, int carUseType) {
        CarBookBean.OrderBean orderBean = presenter.getOrder(book.getData().getModel());
        orderBean.setPassenger(passengerChange(psgFragment.getDatas()));
        orderBean.setTravelNo(hotelBookApplyNo.getContent());
        orderBean.setTravelReason(hotelSendDetailReason.getContent());
        orderBean.setApproveid(aid);
        orderBean.setBookpolicy(resultBean.getWbReason());
        orderBean.setOverMark(coverMark);
        // Marked over policy only when wbFlag is exactly 1; the policy reason text is sent either
        // way.
        orderBean.setOverweight(resultBean.getWbFlag() == 1);
        orderBean.setMaxCount(presenter.getBean().getMaxCount());
        orderBean.setCarUseType(carUseType);
        orderBean.setContact(new HashMap<String, String>() {
            {
                put("contactName", carContactsName.getContent());
                put("contactPhone", carContactsPhone.getContent());
            }
        });
        return orderBean;
    }

    /**
     * Sets, on each UserBean in the given list, the field names the order expects, copied from
     * that bean's own fields, and returns the same list. The id, department id and account number
     * are turned into strings with String.valueOf.
     */
    private ArrayList<UserBean> passengerChange(ArrayList<UserBean> userBeans) {
        for (int i = 0; i < userBeans.size(); i++) {
            userBeans.get(i).setCostDeptId(userBeans.get(i).getItemNumberCode());
            userBeans.get(i).setCostCode(userBeans.get(i).getCostId());
            userBeans.get(i).setCostDeptName(userBeans.get(i).getItemNumber());
            // Both send flags are set to true for every passenger.
            userBeans.get(i).setSend(true);
            userBeans.get(i).setSendEmail(true);
            userBeans.get(i).setLevelId(userBeans.get(i).getZhiWei());
            userBeans.get(i).setLevelName(userBeans.get(i).getLevel());
            userBeans.get(i).setDeptName(userBeans.get(i).getDeptname());
            userBeans.get(i).setDeptId(String.valueOf(userBeans.get(i).getDeptid()));
            userBeans.get(i).setUserId(String.valueOf(userBeans.get(i).getId()));
            userBeans.get(i).setAccountNo(String.valueOf(userBeans.get(i).getAccno()));
            userBeans.get(i).setCompanyId(userBeans.get(i).getCompanyid());
        }
        return userBeans;
    }

    @Override
    public void onCarBookApprovePsgSuccess(List<HotelNewApprovePsgsBean> approvesLists) {
        // Kept so that submit can check that the list exists and has a checked entry.
        this.approvesLists = approvesLists;
        if (this.approvesLists != null && this.approvesLists.size() > 0) {
            cardView5.setVisibility(View.VISIBLE);
            // The first approver is checked and its id stored, so a form with approvers never
            // starts with none selected.
            this.approvesLists.get(0).setCheck(true);
            approveId = String.valueOf(this.approvesLists.get(0).getId());
            approveName = this.approvesLists.get(0).getName();
            approveNewAdapter = new HotelApproveLevelNewAdapter(context, this.approvesLists);
            approveChoseElv.setGroupIndicator(null);
            approveChoseElv.setChildIndicator(null);
            approveChoseElv.setChildDivider(getResources().getDrawable(R.color.transparent));
            approveChoseElv.setDivider(getResources().getDrawable(R.color.white));
            approveChoseElv.setDividerHeight(0);
            approveChoseElv.setAdapter(approveNewAdapter);
            approveChoseElv.expandGroup(0);
            // When a group expands, every other group is collapsed, so only one stays open.
            approveChoseElv.setOnGroupExpandListener(v -> {
                for (int i = 0; i < approveNewAdapter.getGroupCount(); i++) {
                    if (v != i) {
                        approveChoseElv.collapseGroup(i);
                    }
                }
            });
            // Single choice: all entries are unchecked, then the tapped group is checked and its
            // id becomes approveId.
            approveNewAdapter.setOnCheckedClickListener(groupPosition -> {
                if (approveNewAdapter != null) {
                    List<HotelNewApprovePsgsBean> list = approveNewAdapter.getList();
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setCheck(false);
                        }
                        list.get(groupPosition).setCheck(true);
                        approveId = String.valueOf(list.get(groupPosition).getId());
                        approveName = list.get(groupPosition).getName();
                        approveNewAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // With no approvers the card is hidden and approveId cleared; if approval is required,
            // submit then asks the user to contact the travel admin.
            approveId = "";
            cardView5.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the "costcenter" value from the stored company settings and returns "" when it is null
     * or empty, so the equals checks in submit never see null.
     */
    public String getCostConfigure() {
        ComSettingBean bean = SpUtil.getObject(context, ComSettingBean.class);
        String productSet = bean.getProductSet().getProconfValue().get("costcenter");
        return TextUtils.isEmpty(productSet) ? "" : productSet;
    }
}
