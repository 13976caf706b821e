/*
 * Runs the app's main screen: a bottom bar of Index, Find and Personal tabs that switch fragments
 * inside one container, plus a customer-service entry that lists hotline numbers in a bottom
 * dialog. A stored preference read in initData picks what the Find tab shows, and a presenter
 * request started from getData reveals that tab on success. Every onStart consumes a pending push
 * jump held on the application object and opens the matching approval or order-detail screen. Back
 * presses exit only when repeated within a short window, tracked by a shared timestamp.
 */
package com.velratro.tmc.index;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.MyApplication;
import com.velratro.tmc.R;
import com.velratro.tmc.approve.PlaneApproveActivity;
import com.velratro.tmc.approve.TrainApproveActivity;
import com.velratro.tmc.base.BaseMvpActivity;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.NiceActivityBackUtil;
import com.velratro.tmc.bean.JpushJumpInfo;
import com.velratro.tmc.common.dialog.IOSRecyclerBottomDialog;
import com.velratro.tmc.common.dialog.MyBottomSheetDialog;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.debug.IOSBottomData;
import com.velratro.tmc.debug.IOSBottomDataViewBinder;
import com.velratro.tmc.hotel.activity.HotelOrderDetailActivity;
import com.velratro.tmc.index.fragment.FindFragment;
import com.velratro.tmc.index.fragment.IndexFragment;
import com.velratro.tmc.index.fragment.PersionalFragment;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.personalcenter.activity.ApplyNoDetailActivity;
import com.velratro.tmc.plane.activity.PlaneAlterDetailActivity;
import com.velratro.tmc.plane.activity.PlaneOrderDetailActivity;
import com.velratro.tmc.plane.activity.PlaneReturnDetailActivity;
import com.velratro.tmc.presenter.IndexAcPresenterImpl;
import com.velratro.tmc.train.activity.AlterOrderDetailActivity;
import com.velratro.tmc.train.activity.TrainOrderDetailActivity;
import com.velratro.tmc.train.activity.TrainReturnDetailActivity;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.gyf.immersionbar.ImmersionBar;
import com.brilero.liubo.niceutil.NiceUtil;
import com.umeng.socialize.UMShareAPI;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

import net.my.lib.ui.fragment.LVIPFragment;

/**
 * @overview Index Page 首页
 */
public class IndexActivity extends BaseMvpActivity<Contract.IndexAcView, IndexAcPresenterImpl> implements
        Contract.IndexAcView, View.OnClickListener {
    /**
     * addFragment looks fragments up by these tags and adds one only when none with that tag
     * exists, so repeated taps reuse the same instance.
     */
    public static final String INDEX_FRAGMENT_TAG = "indexFragment";
    public static final String FIND_FRAGMENT_TAG = "findFragment";
    public static final String PERSIONAL_FRAGMENT_TAG = "persionalFragment";
    private LinearLayout llIndex;
    private LinearLayout llFind;
    private LinearLayout llPersional;
    private LinearLayout llCustomerService;
    private ImageView ivIndex;
    private ImageView ivFind;
    private ImageView ivPersional;
    private TextView tvIndex;
    private TextView tvFind;
    private TextView tvPersional;

    private FragmentManager fragmentManager;
    /**
     * Reassigned by every addFragment call; currentFragment is the fragment most recently shown or
     * added there.
     */
    private FragmentTransaction transaction;
    private Fragment currentFragment;

    /**
     * Time in milliseconds of the last back press that showed the exit toast; starting at 0 means
     * the first press always shows the toast.
     */
    long start = 0;
    /**
     * Read once in initData; it decides the Find tab's icon and label, the status bar font, and
     * which fragment the Find tab creates.
     */
    private boolean isStartCService;

    /**
     * Kept as a field because the item click listener is created before the dialog is built and
     * reads this field when a row is tapped, to dismiss it.
     */
    MyBottomSheetDialog dialog;

    @Override
    protected IndexAcPresenterImpl createPresenter() {
        return new IndexAcPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index;
    }

    @Override
    protected void initData() {
        // Falls back to false when the preference has not been stored.
        isStartCService = (boolean) SPUtils.get(this, "showcservice", false);
    }

    @Override
    protected void findViews() {
        ivIndex = findViewById(R.id.bottom_index_iv);
        ivFind = findViewById(R.id.bottom_find_iv);
        ivPersional = findViewById(R.id.bottom_persional_iv);
        tvIndex = findViewById(R.id.bottom_index_tv);
        tvFind = findViewById(R.id.bottom_find_tv);
        tvPersional = findViewById(R.id.bottom_persional_tv);
        llIndex = findViewById(R.id.bottom_index_ll);
        llFind = findViewById(R.id.bottom_find_ll);
        // The Find tab is hidden here until cServiceSuccess(true) shows it.
        llFind.setVisibility(View.GONE);
        llPersional = findViewById(R.id.bottom_persional_ll);
        llCustomerService = findViewById(R.id.bottom_customer_service_ll);
    }

    @Override
    protected void initListener() {
        llIndex.setOnClickListener(this);
        llFind.setOnClickListener(this);
        llPersional.setOnClickListener(this);
        llCustomerService.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each tab case sets the selected state of all three icon and label pairs, so only the
        // tapped tab looks selected, then shows that tab's fragment.
        switch (v.getId()) {
            case R.id.bottom_index_ll:
                ivIndex.setSelected(true);
                tvIndex.setSelected(true);
                ivFind.setSelected(false);
                tvFind.setSelected(false);
                ivPersional.setSelected(false);
                tvPersional.setSelected(false);
                addFragment(INDEX_FRAGMENT_TAG);
                break;
            case R.id.bottom_persional_ll:
                ivIndex.setSelected(false);
                tvIndex.setSelected(false);
                ivFind.setSelected(false);
                tvFind.setSelected(false);
                ivPersional.setSelected(true);
                tvPersional.setSelected(true);
                addFragment(PERSIONAL_FRAGMENT_TAG);
                break;
            case R.id.bottom_find_ll:
                ivIndex.setSelected(false);
                tvIndex.setSelected(false);
                ivFind.setSelected(true);
                tvFind.setSelected(true);
                ivPersional.setSelected(false);
                tvPersional.setSelected(false);
                addFragment(FIND_FRAGMENT_TAG);
                break;
            case R.id.bottom_customer_service_ll:
                // Builds one dialog row per hotline number taken from the user's show config, then
                // shows the dialog or, with no numbers, a toast instead.
                Items items = new Items();


                final MultiTypeAdapter adapter = new MultiTypeAdapter();
                if (!NiceUtil.isEmpty(DataManager.getUser().getShowConfig().getServiceTel().trim())) {

                    // The config holds numbers separated by commas; for example "a,,b" gives three
                    // rows, the middle one empty, and entries are not trimmed one by one.
                    String[] phones = DataManager.getUser().getShowConfig().getServiceTel().trim().split(",");
                    for (int i = 0; i < phones.length; i++) {
                        items.add(new IOSBottomData(phones[i]));
                    }
                }

                // Tapping a row calls the number only when it is not empty, so an empty row from a
                // doubled comma just closes the dialog.
                adapter.register(IOSBottomData.class, new IOSBottomDataViewBinder(new OnItemClick<IOSBottomData>() {
                    @Override
                    public void onClick(IOSBottomData iosBottomData) {
                        super.onClick(iosBottomData);
                        if (!NiceUtil.isEmpty(iosBottomData.getPhoneNumber())) {
                            AppUtils.callPhone(context, iosBottomData.getPhoneNumber());
                        }
                        dialog.dismiss();
                    }
                }));
                // The dialog is built even when there are no rows, but it is shown only when items
                // is not empty.
                dialog = new IOSRecyclerBottomDialog.Builder<>(getContext())
                        .setAdapter(adapter)
                        .setItems(items)
                        .build();
                if (items.size() != 0) {
                    ((IOSRecyclerBottomDialog) dialog).showDialog();
                } else {
                    Utils.longToast("暂无客服电话");
                }
                break;
        }
    }

    private void getCService() {

        // Sends the card number saved in preferences, or an empty string when none is saved; the
        // outcome comes back through cServiceSuccess or cServiceFailed.
        getPresenter().getCService(context, (String) SPUtils.get(context, "cardnum", ""));

    }

    @Override
    protected void setViews() {
        // Needs the views from findViews and the flag from initData, since it sets the Find tab's
        // image and text from that flag.
        if (isStartCService) {
            ivFind.setImageResource(R.drawable.activity_bottom_vip_image_selector);
            tvFind.setText("心意选");
        } else {
            ivFind.setImageResource(R.drawable.activity_bottom_find_image_selector);
            tvFind.setText("发现");
        }
        // The Index tab starts out selected and its fragment is added first, making it
        // currentFragment for later tab switches.
        ivIndex.setSelected(true);
        tvIndex.setSelected(true);
        addFragment(INDEX_FRAGMENT_TAG);
        // A dark status bar font is set only when the flag is on.
        if (isStartCService) {
            ImmersionBar bar = ImmersionBar.with(this);
            bar.statusBarDarkFont(true);
            bar.init();
        }
    }

    @Override
    public void cServiceSuccess(boolean b) {
        // A false result leaves the Find tab hidden as findViews left it.
        if (b) {
            llFind.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void cServiceFailed(String error) {
        ToastUtils.showTextToast(error);
    }

    @Override
    public void companySettingSuccess(ComSettingBean bean) {

    }

    @Override
    public void companySettingFailed(String error) {

    }

    /**
     * Handles a pending push jump stored on the application. It runs on every onStart, so the flag
     * is reset before the jump is handled to stop the same jump from being handled again.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Intent intent = new Intent();
        JpushJumpInfo info = MyApplication.getApplication().getjInfo();
        if (info == null) {
            return;
        }
        // The flag is copied before the reset so the switch below still sees the original value.
        int jumpFlag = info.flag;
        info.flag = -1;
        switch (jumpFlag) {
            case 0://待审批
                // Approval jumps need the stored user's approve flag to equal 1; otherwise a
                // no-permission toast is shown and nothing opens.
                if (SpUtil.getObject(context, UserBean.class).getIfapprove() == 1) {
                    int flag = -1;
                    // Maps the push type in extra2 to a small index; an unknown type leaves -1,
                    // which reaches the default case and returns without starting anything.
                    switch (info.extra2) {
                        case "train":
                            flag = 0;
                            break;
                        case "air":
                            flag = 1;
                            break;
                        case "hotel":
                            flag = 2;
                            break;
                        case "airgq":
                            flag = 3;
                            break;
                        case "appform":
                            flag = 4;
                            break;
                    }
                    // Both "air" and "airgq" open the plane approval screen, which receives extra2
                    // under "type" to tell them apart; hotel approvals open the hotel detail
                    // screen with the "from" and "tag" extras.
                    switch (flag) {
                        case 0:
                            intent.setClass(this, TrainApproveActivity.class);
                            break;
                        case 1:
                            intent.putExtra("type", info.extra2);
                            intent.setClass(this, PlaneApproveActivity.class);
                            break;
                        case 2:
                            intent.putExtra("from", true);
                            intent.putExtra("tag", "wappro");
                            intent.setClass(this, HotelOrderDetailActivity.class);
                            break;
                        case 3:
                            intent.putExtra("type", info.extra2);
                            intent.setClass(this, PlaneApproveActivity.class);
                            break;
                        case 4:
                            intent.setClass(this, ApplyNoDetailActivity.class);
                            break;
                        default:
                            return;
                    }
                    // Every approval target gets the order number from extra1 under "orderNo".
                    intent.putExtra("orderNo", info.extra1);
                } else {
                    ToastUtils.showTextToast(context.getString(R.string.home_toast_no_approve_permission));
                    return;
                }
                break;
            case 1://跳转订单详情
                // Order-detail jumps map extra2 straight to a screen; for example flag 1 with
                // "traintp" opens TrainReturnDetailActivity with extra1 as "orderNo", and an
                // unknown type returns without starting anything.
                switch (info.extra2) {
                    case "train":
                        intent.setClass(this, TrainOrderDetailActivity.class);
                        break;
                    case "air":
                        intent.setClass(this, PlaneOrderDetailActivity.class);
                        break;
                    case "hotel":
                        intent.setClass(this, HotelOrderDetailActivity.class);
                        break;
                    case "airgq":
                        intent.setClass(this, PlaneAlterDetailActivity.class);
                        break;
                    case "appform":
                        intent.setClass(this, ApplyNoDetailActivity.class);
                        break;
                    case "traintp":
                        intent.setClass(this, TrainReturnDetailActivity.class);
                        break;
                    case "traingq":
                        intent.setClass(this, AlterOrderDetailActivity.class);
                        break;
                    case "airtp":
                        intent.setClass(this, PlaneReturnDetailActivity.class);
                        break;
                    default:
                        return;
                }
                intent.putExtra("orderNo", info.extra1);
                break;
            case 2://跳转首页
                // Flag 2 reopens this same activity with no extras.
                intent.setClass(this, IndexActivity.class);
                break;
            // Any other flag, -1 included, leaves the intent without a target class.
            default:
                break;
        }
        // -1 means there is no pending jump
        if (jumpFlag != -1) {
            startActivity(intent);
        }
        info.flag = -1;
    }

    private void addFragment(String tag) {
        // The manager is fetched again on each call rather than cached once.
        fragmentManager = getSupportFragmentManager();

        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // An existing fragment for the tag is reused; otherwise a new one is created and added
        // below.
        if (fragment == null) {
            transaction = fragmentManager.beginTransaction();
        } else {
            transaction = fragmentManager.beginTransaction();
            // Every other tagged fragment that exists is hidden, not just currentFragment, so only
            // the chosen tab stays visible.
            for (String otherTag : new String[]{INDEX_FRAGMENT_TAG, FIND_FRAGMENT_TAG, PERSIONAL_FRAGMENT_TAG}) {
                Fragment other = fragmentManager.findFragmentByTag(otherTag);
                if (other != null && other != fragment) {
                    transaction.hide(other);
                }
            }
            transaction.show(fragment);
            // Allowing state loss lets the switch commit even after the activity's state has been
            // saved, instead of throwing.
            transaction.commitAllowingStateLoss();
            currentFragment = fragment;
            return;
        }

        // Creates the fragment for a tag seen for the first time; for example the first Personal
        // tap creates PersionalFragment, and later taps reuse it through the branch above.
        if (INDEX_FRAGMENT_TAG.equals(tag)) {
            fragment = IndexFragment.newInstance();
        } else if (FIND_FRAGMENT_TAG.equals(tag)) {
            // The Find fragment type is fixed when it is first created: the VIP fragment built
            // from the stored user's id when the flag is on, otherwise FindFragment.
            if (isStartCService) {
                fragment = LVIPFragment.getInstance(String.valueOf(SpUtil.getObject(context, UserBean.class).getId()));
            } else {
                fragment = FindFragment.newInstance();
            }
        } else if (PERSIONAL_FRAGMENT_TAG.equals(tag)) {
            fragment = PersionalFragment.newInstance();
        }

        // Only the current fragment is hidden here, and only while it is visible.
        if (currentFragment != null && currentFragment.isVisible()) {
            transaction.hide(currentFragment);
        }

        // New fragments go into the single fl_fragments container under their tag, which is how
        // later calls find them again.
        transaction.add(R.id.fl_fragments, fragment, tag);
        transaction.commitAllowingStateLoss();
        currentFragment = fragment;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {

        // A press more than 2000 ms after the last toast shows the toast again and restarts the
        // window; a second press within it exits the activity.
        if (System.currentTimeMillis() - start > 2000) {
            start = System.currentTimeMillis();
            Utils.toast("再次按下返回键退出应用");
        } else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    public void onBackClick() {
        // Shares the start timestamp with onBackPressed but uses a 1000 ms window, so two back
        // clicks must be closer together to exit.
        if (System.currentTimeMillis() - start > 1000) {
            start = System.currentTimeMillis();
            Utils.toast("再次按下返回键退出应用");
        } else {
            super.onBackPressed();
            finish();
        }
    }


    @Override
    protected void getData() {
        // Starts the hotline-service request whose success reveals the Find tab.
        getCService();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share API instance held for this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Starts this activity from the caller's context, passing the caller's name under
     * ACTIVITY_FROM.
     */
    public static void launch(NiceActivityBackUtil.INiceBack back) {
        Intent intent = new Intent();
        intent.setClass(back.getContext(), IndexActivity.class);
        intent.putExtra(MvpActivity.ACTIVITY_FROM, back.getMeName());
        back.getContext().startActivity(intent);
    }
}
