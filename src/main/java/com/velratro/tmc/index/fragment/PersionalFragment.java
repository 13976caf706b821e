/*
 * Shows the signed-in user's profile card and a set of order and account shortcuts, and routes
 * each tap to a screen. Profile fields come from a UserBean stored on the device, read in setViews
 * and again on every onResume. Most shortcuts do not navigate at once: they pass a type code to
 * requestCompanySettings, the presenter fetches company settings, and companySettingSuccess stores
 * the product switches in fields and preferences before jumpPage maps the same code to an
 * activity. Other taps open a screen directly, show the daily tag share dialogs or log out. The
 * ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.velratro.tmc.index.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velratro.tmc.H5.H5Activity;
import com.velratro.tmc.H5.H5Route;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseMvpFragment;
import com.velratro.tmc.base.MyList;
import com.velratro.tmc.common.LoginActivity;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.index.IndexActivity;
import com.velratro.tmc.index.bean.EveryDayTagBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.personalcenter.SettingsActivity;
import com.velratro.tmc.personalcenter.activity.AboutActivity;
import com.velratro.tmc.personalcenter.activity.ApplyNoListActivity;
import com.velratro.tmc.personalcenter.activity.CertificatesListActivity;
import com.velratro.tmc.personalcenter.activity.ContactsListActivity;
import com.velratro.tmc.personalcenter.activity.MoreOrderListActivity;
import com.velratro.tmc.personalcenter.activity.MyTravalInfoActivity;
import com.velratro.tmc.personalcenter.activity.OrderListActivity;
import com.velratro.tmc.personalcenter.activity.PersonInfoActivity;
import com.velratro.tmc.personalcenter.activity.updatePassword.UpdatePasswordActivity;
import com.velratro.tmc.personalcenter.bean.CertificatesViewBinder;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterSheetListActivity;
import com.velratro.tmc.presenter.PersionalPresenterImpl;
import com.velratro.tmc.train.activity.Binding12306Activity;
import com.velratro.tmc.train.activity.UnBinding12306Activity;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.CarOrderListActivity;
import com.velratro.tmc.utils.AppCleanUtil;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.views.dialog.BottomShareDialogFragment;
import com.velratro.tmc.views.dialog.CenterShareDialogFragment;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import net.my.lib.ui.activity.LMindBillActivity;
import net.my.lib.ui.data.LUserInfoUtils;

/**
 * 我的页面
 */
public class PersionalFragment extends BaseMvpFragment<Contract.PersionalView, PersionalPresenterImpl> implements Contract.PersionalView, View.OnClickListener {

    public static final String IS_NEW_DAY = "是不是新的一天，每天只是显示一次根据本地时间";
    /**
     * Read from local storage in setViews and again in onResume; getTagByEveryDay reads its id and
     * company id, so it must be loaded before the daily tag icon can be handled.
     */
    private UserBean userBean;
    private TextView tvName, tvDeptTel;
    private ImageView ivRiQian;
    private TextView vipOrder;
    /**
     * Filled by findViewById in findViewByIds; several share ids with the ButterKnife fields
     * below, and these copies are the ones given click listeners.
     */
    private TextView tvPlaneOrder, tvHotelOrder, tvTrainOrder, tvTripOrder, tvUserCarOrder, tvUserCert, tvCommonUser, tvPolicy, tv12306Account, tvLikeArticle;
    /**
     * Product switch values taken from the latest company settings response and read by jumpPage.
     * Each is overwritten only when its key appears in a response, so it stays null before the
     * first response and keeps an older value when a later response omits the key.
     */
    private String trainService, hotelService, airService, chuchaiApproveService, carService, expenseService;
    /**
     * Loaded once in iniData; setViews uses it to show or hide the vipOrder entry.
     */
    private boolean checkCService;

    /**
     * Filled by ButterKnife.bind in onCreateView and cleared again when onDestroyView unbinds.
     */
    @BindView(R.id.persional_setting)
    ImageView persionalSetting;
    @BindView(R.id.persional_username)
    TextView persionalUsername;
    @BindView(R.id.persional_dept_phone)
    TextView persionalDeptPhone;
    @BindView(R.id.min_name_tv)
    TextView minNameTv;
    @BindView(R.id.persional_phone)
    TextView persionalPhone;
    @BindView(R.id.persional_email)
    TextView persionalEmail;
    @BindView(R.id.persional_riqian)
    ImageView persionalRiqian;
    @BindView(R.id.info_card)
    CardView infoCard;
    @BindView(R.id.title_bar)
    ConstraintLayout titleBar;
    @BindView(R.id.persional_fragment_plane_order)
    TextView persionalFragmentPlaneOrder;
    @BindView(R.id.persional_fragment_hotel_order)
    TextView persionalFragmentHotelOrder;
    @BindView(R.id.persional_fragment_train_order)
    TextView persionalFragmentTrainOrder;
    @BindView(R.id.persional_fragment_trip_order)
    TextView persionalFragmentTripOrder;
    @BindView(R.id.persional_fragment_vip_order)
    TextView persionalFragmentVipOrder;
    @BindView(R.id.persional_fragment_guojixuqiudan_order)
    TextView persionalFragmentGuojixuqiudanOrder;
    @BindView(R.id.persional_fragment_chuchai_order)
    TextView persionalFragmentChuchaiOrder;
    @BindView(R.id.persional_fragment_baoxiao_order)
    TextView persionalFragmentBaoxiaoOrder;
    @BindView(R.id.persional_fragment_order_ll)
    LinearLayout persionalFragmentOrderLl;
    @BindView(R.id.persional_fragment_car_order)
    TextView persionalFragmentCarOrder;
    @BindView(R.id.persional_fragment_common_user)
    TextView persionalFragmentCommonUser;
    @BindView(R.id.persional_fragment_cert)
    TextView persionalFragmentCert;
    @BindView(R.id.persional_fragment_policy)
    TextView persionalFragmentPolicy;
    @BindView(R.id.persional_fragment_12306_account)
    TextView persionalFragmentTAccount;
    @BindView(R.id.persional_fragment_query_info_ll)
    LinearLayout persionalFragmentQueryInfoLl;
    @BindView(R.id.persional_fragment_like_article)
    TextView persionalFragmentLikeArticle;
    @BindView(R.id.card)
    CardView card;

    public PersionalFragment() {
    }

    public static PersionalFragment newInstance() {
        return new PersionalFragment();
    }

    @Override
    protected PersionalPresenterImpl createPresenter() {
        // The presenter reports back through the Contract.PersionalView callbacks further down:
        // companySettingSuccess or companySettingFailed, and tagEveryDaySuccess or
        // tagEveryDayFailed.
        return new PersionalPresenterImpl();
    }

    @Override
    protected void iniData() {
        // SPUtils.get returns an Object, so the stored value must be a Boolean for this cast; with
        // nothing stored, the default false keeps the VIP entry hidden.
        checkCService = (boolean) SPUtils.get(getActivity(), "showcservice", false);
    }

    @Override
    protected void findViewByIds(View view) {
        // The ButterKnife fields used below must already be bound, which relies on bind in
        // onCreateView running before this method.
        tvName = view.findViewById(R.id.persional_username);

        tvDeptTel = view.findViewById(R.id.persional_dept_phone);

        tvPlaneOrder = view.findViewById(R.id.persional_fragment_plane_order);
        tvHotelOrder = view.findViewById(R.id.persional_fragment_hotel_order);
        tvTrainOrder = view.findViewById(R.id.persional_fragment_train_order);
        tvTripOrder = view.findViewById(R.id.persional_fragment_trip_order);
        tvUserCarOrder = view.findViewById(R.id.persional_fragment_car_order);
        tvUserCert = view.findViewById(R.id.persional_fragment_cert);
        tvCommonUser = view.findViewById(R.id.persional_fragment_common_user);
        tvPolicy = view.findViewById(R.id.persional_fragment_policy);
        tv12306Account = view.findViewById(R.id.persional_fragment_12306_account);
        tvLikeArticle = view.findViewById(R.id.persional_fragment_like_article);
        ivRiQian = view.findViewById(R.id.persional_riqian);
        vipOrder = view.findViewById(R.id.persional_fragment_vip_order);

        // All of these go to onClick, which picks the action by view id.
        tvPlaneOrder.setOnClickListener(this);
        tvHotelOrder.setOnClickListener(this);
        tvTrainOrder.setOnClickListener(this);
        tvTripOrder.setOnClickListener(this);
        ivRiQian.setOnClickListener(this);
        tvUserCarOrder.setOnClickListener(this);
        tvUserCert.setOnClickListener(this);
        tvCommonUser.setOnClickListener(this);
        tvPolicy.setOnClickListener(this);
        tv12306Account.setOnClickListener(this);
        tvLikeArticle.setOnClickListener(this);
        vipOrder.setOnClickListener(this);

        persionalFragmentBaoxiaoOrder.setOnClickListener(this);
        persionalFragmentGuojixuqiudanOrder.setOnClickListener(this);
        persionalFragmentChuchaiOrder.setOnClickListener(this);
        // the order row's header opens all order kinds (更多订单, jumpPage case 5)
        persionalFragmentOrderLl.setOnClickListener(v -> requestCompanySettings(5));
        // The profile card opens PersonInfoActivity through its own listener instead of going
        // through onClick.
        infoCard.setOnClickListener(new ClickListener(v -> {
            Utils.startAct(PersonInfoActivity.class);
        }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Type 0 has no case in jumpPage, so this request only refreshes the stored switches and
        // the service fields, and never navigates.
        requestCompanySettings(0);
        // Reloaded on every resume so the card shows whatever user data is stored now.
        userBean = SpUtil.getObject(getActivity(), UserBean.class);
        tvName.setText(userBean.getName());
        minNameTv.setText(Utils.get2String(userBean.getName()));
        tvDeptTel.setText(userBean.getDeptname());
        // An empty mobile shows a placeholder; otherwise the number goes through
        // CertificatesViewBinder.getSafeString, replacing the unaltered number that setViews
        // shows.
        persionalPhone.setText(NiceUtil.isEmpty(userBean.getMobile()) ? "手机号码未填写" : CertificatesViewBinder.getSafeString(userBean.getMobile()));
        persionalEmail.setText(NiceUtil.defaultString(userBean.getEmail(), "邮箱地址未填写"));
    }

    @Override
    public void initImmersionBar() {
        // Requests dark status bar text and dark navigation bar icons for this fragment.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarDarkFont(true);
        immersionBar.navigationBarDarkIcon(true);
        immersionBar.init();
    }


    @Override
    public void onClick(View v) {
        // Cases that set intentClass share the startActivity call at the end. Cases that call
        // requestCompanySettings only send a request, and navigation happens later in jumpPage.
        // The expense case returns early because H5Activity.launch opens its own screen.
        Intent intent = new Intent();
        Class intentClass = null;
        switch (v.getId()) {
            case com.haijing.tmc.R.id.persional_fragment_about_us:
                intentClass = AboutActivity.class;
                break;
            case com.haijing.tmc.R.id.persional_fragment_clear_data:
                AppCleanUtil.cleanApplicationData(getActivity());
                DialogUtil.showDialog(getActivity(), "提示", "确定", "", "清除成功！", null);
                break;
            case R.id.persional_riqian:
                getTagByEveryDay();
                break;
            case com.haijing.tmc.R.id.persional_fragment_exit:
                // FLAG_ACTIVITY_CLEAR_TASK with NEW_TASK clears the existing task before
                // LoginActivity starts, so Back cannot return to screens from the signed-in
                // session.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intentClass = LoginActivity.class;
                // Switches off automatic login, so the next start needs credentials again.
                SPUtils.put(getActivity(), "com.velratro.tmc.autologin", false);
                String unBindingAccount = (String) SPUtils.get(getActivity(), "bindingaccount", "");
                String unBinding12306Psw = (String) SPUtils.get(getActivity(), "bindingpsw", "");
                // Only when both the account and the password are stored are they removed locally
                // and the server unbind request sent; that request's result is ignored, so local
                // removal happens whatever the server answers.
                if (!TextUtils.isEmpty(unBindingAccount) && !TextUtils.isEmpty(unBinding12306Psw)) {
                    SPUtils.remove(getActivity(), "bindingaccount");
                    SPUtils.remove(getActivity(), "bindingpsw");
                    unBinding12306Account();
                }
                // 清除net.my.lib底层存储
                LUserInfoUtils.getInstance();
                // Runs before the shared startActivity at the end of onClick, so storage is
                // cleared before LoginActivity opens.
                LUserInfoUtils.logout(getActivity());
                break;
            case com.haijing.tmc.R.id.persional_fragment_update_psw:
                intentClass = UpdatePasswordActivity.class;
                break;
            case R.id.persional_fragment_plane_order:
                // Codes 1 to 8 here match the cases in jumpPage: 1 air orders, 2 hotel, 3 train, 4
                // trip applications, 6 policy, 7 the 12306 account, 8 car orders.
                requestCompanySettings(1);
                break;
            case R.id.persional_fragment_guojixuqiudan_order:
                intentClass = PlaneInterSheetListActivity.class;
                break;
            case R.id.persional_fragment_hotel_order:
                requestCompanySettings(2);
                break;
            case R.id.persional_fragment_train_order:
                requestCompanySettings(3);
                break;
            case R.id.persional_fragment_trip_order:
                requestCompanySettings(4);
                break;
            case R.id.persional_fragment_car_order:
                requestCompanySettings(8);
                break;
            case R.id.persional_fragment_vip_order:
                intentClass = LMindBillActivity.class;
                // The user id here comes from DataManager.getUser(), not from the locally stored
                // userBean.
                intent.putExtra("userid", String.valueOf(DataManager.getUser().getId()));
                break;
            case R.id.persional_fragment_cert:
                intentClass = CertificatesListActivity.class;
                break;
            case R.id.persional_fragment_common_user:
                intentClass = ContactsListActivity.class;
                break;
            case R.id.persional_fragment_policy:
                requestCompanySettings(6);
                break;
            case R.id.persional_fragment_12306_account:
                requestCompanySettings(7);
                break;
            case R.id.persional_fragment_like_article:
                ToastUtils.showTextToast("暂缓开通，敬请期待！");
                break;
            case R.id.persional_fragment_chuchai_order:
                intentClass = ApplyNoListActivity.class;
                // Uses the same "from" extra as jumpPage case 4, so this direct entry opens
                // ApplyNoListActivity the same way the settings-gated trip entry does.
                intent.putExtra("from", "geren");
                break;
            case R.id.persional_fragment_baoxiao_order:
                H5Activity.launch(getActivity(), IndexActivity.class.getSimpleName(), "", H5Route.EXPENSE_ORDER_LIST);
                return;
        }
        // Cases that only send a request, show a dialog or toast leave intentClass null, so
        // nothing starts here.
        if (intentClass != null) {
            intent.setClass(getActivity(), intentClass);
            startActivity(intent);
        }
    }

    /**
     * The response arrives in tagEveryDaySuccess, which opens the share dialog, or in
     * tagEveryDayFailed, which shows a toast.
     */
    private void getTagByEveryDay() {
        //这是请求后台返回
        getPresenter().getTagByEveryDay(getActivity(), String.valueOf(userBean.getId()), String.valueOf(userBean.getCompanyid()));
    }

    /**
     * Builds the centered dialog from the tag's image URL, day, month and text. Its confirm
     * callback hands a Bitmap to sharePictureToWX, which opens the second, bottom dialog.
     */
    private void shareEveryDayTagDialog(EveryDayTagBean dayTagBean) {
        CenterShareDialogFragment.Builder builder = new CenterShareDialogFragment.Builder();
        CenterShareDialogFragment centerShareDialogFragment = builder.setDialogImageUrl(dayTagBean.getImgUrl())
                .setDialogDayOfDate(dayTagBean.getDayTagDay())
                .setDialogMonthOfDate(dayTagBean.getDayMonth())
                .setDialogContentText(dayTagBean.getContent())
                .setDialogGravity(0)
                .setDialogAnimationType(1).build();
        centerShareDialogFragment.setViewsClickListener(new CenterShareDialogFragment.OnViewsClickListener() {
            @Override
            public void onConfirmListener(Bitmap bitmap) {
                sharePictureToWX(bitmap);
            }
        });
        centerShareDialogFragment.show(getFragmentManager(), "centerShareDialog");
    }

    /**
     * Both share options first check that WeChat is installed; if it is not, the tap does nothing
     * and shows no message. The same Bitmap serves as the shared image and as its thumbnail.
     */
    private void sharePictureToWX(Bitmap bitmap) {
        BottomShareDialogFragment.Builder builder = new BottomShareDialogFragment.Builder();
        BottomShareDialogFragment bottomShareDialogFragment = builder.setDialogGravity(1)
                .setDialogAnimationType(0).build();
        bottomShareDialogFragment.setViewsClickListener(new BottomShareDialogFragment.OnViewsClickListener() {
            @Override
            public void onShareWXFriend() {
                boolean isWxInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                if (isWxInstall) {
                    UMImage image = new UMImage(getActivity(), bitmap);
                    image.setThumb(new UMImage(getActivity(), bitmap));
                    new ShareAction(getActivity())
                            .setPlatform(SHARE_MEDIA.WEIXIN)
                            .withMedia(image)
                            .share();
                }
            }

            @Override
            public void onShareWXCircle() {
                // The installed check uses SHARE_MEDIA.WEIXIN here too, because Moments sharing
                // goes through the same app, while the share targets WEIXIN_CIRCLE.
                boolean isWxInstall = UMShareAPI.get(getActivity()).isInstall(getActivity(), SHARE_MEDIA.WEIXIN);
                if (isWxInstall) {
                    UMImage image = new UMImage(getActivity(), bitmap);
                    image.setThumb(new UMImage(getActivity(), bitmap));
                    new ShareAction(getActivity())
                            .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                            .withMedia(image)
                            .share();
                }
            }
        });
        bottomShareDialogFragment.show(getFragmentManager(), "bottomShareDialog");
    }

    /**
     * 解绑12306账号
     */
    public static void unBinding12306Account() {
        Map<String, String> map = new HashMap<>();
        final UserBean userBean = SpUtil.getObject(Utils.getContext(), UserBean.class);
        map.put("empid", String.valueOf(userBean.getId()));
        map.put("cid", String.valueOf(userBean.getCompanyid()));
        String s = AppUtils.getJson(map);
        RetrofitUtil.getUnBinding12306Account(Utils.getContext(), s, null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onFailed(Throwable throwable) {
                return true;
            }

            @Override
            public boolean onSuccess(ResponseOuterBean bean, int code, String msg, Object data) {

                return true;
            }
        });
    }

    @Override
    protected void setViews() {
        persionalSetting.setOnClickListener(v -> Utils.startAct(SettingsActivity.class));
        userBean = SpUtil.getObject(getActivity(), UserBean.class);
        tvName.setText(userBean.getName());
        minNameTv.setText(Utils.get2String(userBean.getName()));
        tvDeptTel.setText(userBean.getDeptname());
        persionalPhone.setText(NiceUtil.defaultString(userBean.getMobile(), "手机号码未填写"));
        persionalEmail.setText(NiceUtil.defaultString(userBean.getEmail(), "邮箱地址未填写"));

        String bindingAccount = (String) SPUtils.get(getActivity(), "bindingaccount", "");
        String binding12306Psw = (String) SPUtils.get(getActivity(), "bindingpsw", "");

        vipOrder.setVisibility(checkCService ? View.VISIBLE : View.GONE);
    }

    /**
     * The type code is sent to the presenter and comes back in companySettingSuccess, where
     * jumpPage uses it to pick the screen; type 0 refreshes settings without navigating.
     */
    private void requestCompanySettings(int type) {
        getPresenter().getCompanySetting(getActivity(), type);
    }

    @Override
    public void companySettingSuccess(ComSettingBean data, int type) {
        if (data.getProductSet() == null) {
            return;
        }
        Type listtype = new TypeToken<MyList<ComSettingBean.ProductSetBean.ProconfvalueBean>>() {
        }.getType();
        // Gson returns null for a null or empty string, which the next check handles.
        MyList<ComSettingBean.ProductSetBean.ProconfvalueBean> mList = new Gson().fromJson(data.getProductSet().getProconfvalue(), listtype);
        if (mList == null) {
            return;
        }
        // The parsed list is put back into the bean and the whole bean is saved before the scan,
        // so other readers of the stored ComSettingBean get the parsed form.
        data.getProductSet().setProconfValue(mList);
        SpUtil.putObject(getActivity(), data);

        for (int i = 0; i < mList.size(); i++) {
            ComSettingBean.ProductSetBean.ProconfvalueBean proconfvalueBeanList = mList.get(i);
            // Null entries in the parsed list are skipped.
            if (proconfvalueBeanList != null) {
                if ("dkhkaiqi".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "dkhstatus", proconfvalueBeanList.getValue());
                }
                if ("kaiqiair".equals(proconfvalueBeanList.getName())) {
                    airService = proconfvalueBeanList.getValue();
                }
                if ("kaiqihotel".equals(proconfvalueBeanList.getName())) {
                    hotelService = proconfvalueBeanList.getValue();
                }
                if ("kaiqitrain".equals(proconfvalueBeanList.getName())) {
                    trainService = proconfvalueBeanList.getValue();
                }
                if ("kaiqitaxiair".equals(proconfvalueBeanList.getName())) {
                    carService = proconfvalueBeanList.getValue();
                }
                if ("isexpense".equals(proconfvalueBeanList.getName())) {
                    expenseService = proconfvalueBeanList.getValue();
                }
                if ("kaiqiccsq".equals(proconfvalueBeanList.getName())) {
                    chuchaiApproveService = proconfvalueBeanList.getValue();
                    SPUtils.put(getActivity(), "tripServiceOpen", chuchaiApproveService);
                }
                if ("uplodcertificate".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "APPLY_UPLOD_CERTIFICATE", proconfvalueBeanList.getValue());
                }
                if ("businessbook".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "businessbook", proconfvalueBeanList.getValue());
                }
                if ("bookroute".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "bookroute", proconfvalueBeanList.getValue());
                }
                if ("showair".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "showair", proconfvalueBeanList.getValue());
                }
                if ("showhotel".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "showhotel", proconfvalueBeanList.getValue());
                }
                if ("showtrain".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "showtrain", proconfvalueBeanList.getValue());
                }
                if ("showyusuan".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "showyusuan", proconfvalueBeanList.getValue());
                }
                if ("gwprice".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "planegwprice", proconfvalueBeanList.getValue());
                }
                if ("jpautoticket".equals(proconfvalueBeanList.getName())) {
                    SPUtils.put(getActivity(), "planeautoticket", proconfvalueBeanList.getValue());
                }


            }
        }
        // Runs after the scan, so jumpPage sees this response's switch values.
        jumpPage(type);
    }

    @Override
    public void companySettingFailed(String msg) {
        // Shows the error and skips jumpPage, so the tap leads nowhere.
        DialogUtil.errorDialog(getActivity(), msg);
    }


    @Override
    public void tagEveryDaySuccess(EveryDayTagBean data) {
        // A null result is dropped without any message.
        if (data != null) {
            shareEveryDayTagDialog(data);
        }
    }

    @Override
    public void tagEveryDayFailed(String msg) {
        ToastUtils.showTextToast(msg);
    }


    /**
     * Maps a type code to an activity and extras. Codes without a case, such as 0 from onResume,
     * leave intentClass null and start nothing.
     */
    private void jumpPage(int type) {
        Intent intent = new Intent();
        Class intentClass = null;
        switch (type) {
            case 7:// 7:12306账号
                // Only the exact value "1" enables the 12306 entry; the isEmpty check comes first
                // so a null trainService never reaches equals. Anything else shows a toast saying
                // the company has not enabled train ticket booking.
                if (!TextUtils.isEmpty(trainService) && trainService.equals("1")) {
                    String bindingAccount = (String) SPUtils.get(getActivity(), "bindingaccount", "");
                    String binding12306Psw = (String) SPUtils.get(getActivity(), "bindingpsw", "");
                    // Binding opens when either stored value is empty. For example, a stored
                    // account with an empty password opens Binding12306Activity, and both present
                    // opens UnBinding12306Activity.
                    if (TextUtils.isEmpty(bindingAccount) || TextUtils.isEmpty(binding12306Psw)) {
                        intentClass = Binding12306Activity.class;
                    } else {
                        intentClass = UnBinding12306Activity.class;
                    }
                } else {
                    ToastUtils.showTextToast("贵公司未开启火车票预订功能");
                }
                break;
            case 1:// 1:机票
                intentClass = OrderListActivity.class;
                intent.putExtra("class", "air");
                break;
            case 2: //2:酒店
                intentClass = OrderListActivity.class;
                intent.putExtra("class", "hotel");
                break;
            case 3:// 3:火车票
                intentClass = OrderListActivity.class;
                intent.putExtra("class", "train");
                break;
            case 4:// 4:出差单
                intentClass = ApplyNoListActivity.class;
                intent.putExtra("from", "geren");
                break;
            case 5:// 5:更多订单
                intentClass = MoreOrderListActivity.class;
                // Passes all six switch values; any whose key was never returned is sent as null.
                intent.putExtra("airService", airService);
                intent.putExtra("hotelService", hotelService);
                intent.putExtra("trainService", trainService);
                intent.putExtra("carService", carService);
                intent.putExtra("expenseService", expenseService);
                intent.putExtra("chuchaiApproveService", chuchaiApproveService);
                break;
            case 8:// 8:用车
                intentClass = CarOrderListActivity.class;
                break;
            case 6://6:差旅政策
                // Passes four switch values, leaving out expenseService and chuchaiApproveService.
                intent.putExtra("airService", airService);
                intent.putExtra("hotelService", hotelService);
                intent.putExtra("trainService", trainService);
                intent.putExtra("carService", carService);
                intentClass = MyTravalInfoActivity.class;
                break;

        }
        if (intentClass != null) {
            intent.setClass(getActivity(), intentClass);
            startActivity(intent);
        }
    }

    /**
     * Set in onCreateView and used in onDestroyView to release the ButterKnife binding.
     */
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @BindView fields to the view returned by the base class, so they stay null
        // until this line runs.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbind sets the bound fields back to null, so those fields must not be
        // used after the view is destroyed.
        unbinder.unbind();
    }

    @Override
    protected void requestDatas() {

    }

    @Override
    protected int getLayoutId() {
        // Layout resource for this fragment, supplied to the base class.
        return R.layout.fragment_persional;
    }


}
