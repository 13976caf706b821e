/*
 * Shows the stored user's name, department and mobile, and handles every tap in the centre through
 * one onClick that branches on the view id. Order entries open OrderListActivity with the order
 * kind. The travel policy opens with all four service extras set to "1". Clearing the cache
 * empties the app cache directory. Any id not matched gets a "not yet available" toast.
 */
package com.velratro.tmc.personalcenter.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.common.LoginActivity;
import com.velratro.tmc.personalcenter.activity.updatePassword.UpdatePasswordActivity;
import com.velratro.tmc.plane.PlaneInternationalQuery.PlaneInterSheetListActivity;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.SPUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.ToastUtils;

import net.my.lib.ui.data.LUserInfoUtils;

/**
 * The older personal centre: the user's card and entries to the order lists, the travel policy,
 * the travel applications, the international requests, the contacts, the password, about, and
 * log out (back to the login screen, auto login off).
 */
public class PersonalCenterActivity extends BaseActivity {

    TextView update_tv, name, department, info, internetSheet, commonInfo, binding12306, pcAboutTv;
    View myPlane, myHotel, myTrain, item_myChailvInfo, item_myRoute, item_myFlight, item_checkRecord, applyNo;
    ImageView ivBack, ivWrite;
    LinearLayout personalCenterInfoLayout, pcPsw, pcUpdate, pcAbout, pcClean, pcExit, activityPersonalCenter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_center;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void setViews() {
        // With no stored user the card keeps its layout text; the back button is wired either way.
        UserBean user = SpUtil.getObject(this, UserBean.class);
        if (user != null) {
            name.setText(user.getName());
            department.setText(user.getDeptname());
            info.setText(user.getMobile());
        }
        ivBack.setOnClickListener(v -> finish());
    }

    /**
     * Not an override; its public one-View signature is the form Android uses for an onClick
     * attribute in a layout.
     */
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.pc_myPlane) {
            orders("air");
        } else if (id == R.id.pc_myHotel) {
            orders("hotel");
        } else if (id == R.id.pc_myTrain) {
            orders("train");
        } else if (id == R.id.pc_item_myChailvInfo) {
            Intent intent = new Intent(this, MyTravalInfoActivity.class);
            // Every service is set to "1" because MyTravalInfoActivity hides any service whose
            // extra is not exactly "1".
            for (String service : new String[]{"airService", "hotelService", "trainService", "carService"}) {
                intent.putExtra(service, "1");
            }
            startActivity(intent);
        } else if (id == R.id.pc_item_applyNo) {
            startActivity(new Intent(this, ApplyNoListActivity.class).putExtra("from", "geren"));
        } else if (id == R.id.pc_item_internet_sheet) {
            startActivity(new Intent(this, PlaneInterSheetListActivity.class));
        } else if (id == R.id.pc_item_common_info) {
            startActivity(new Intent(this, ContactsListActivity.class));
        } else if (id == R.id.persion_base_info_iv) {
            startActivity(new Intent(this, PersonInfoActivity.class));
        } else if (id == R.id.pc_psw) {
            startActivity(new Intent(this, UpdatePasswordActivity.class));
        } else if (id == R.id.pc_about) {
            startActivity(new Intent(this, AboutActivity.class));
        } else if (id == R.id.pc_clean) {
            // Only the contents of the cache directory are removed, because deleteDir deletes the
            // children of its argument, not the argument itself; the toast shows whatever the
            // delete results are.
            deleteDir(getCacheDir());
            ToastUtils.showTextToast("清除缓存成功");
        } else if (id == R.id.pc_exit) {
            // The flag is stored as off before the login screen starts.
            SPUtils.put(this, "com.velratro.tmc.autologin", false);
            LUserInfoUtils.logout(this);
            // NEW_TASK together with CLEAR_TASK removes every activity of the task, so back from
            // the login screen cannot return here.
            startActivity(new Intent(this, LoginActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
            finish();
        } else {
            ToastUtils.showTextToast("暂缓开通，敬请期待！");
        }
    }

    private void orders(String type) {
        startActivity(new Intent(this, OrderListActivity.class).putExtra("class", type));
    }

    private static void deleteDir(java.io.File dir) {
        // A null directory, or one whose listing fails, returns at once; delete results are
        // ignored.
        java.io.File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (java.io.File f : files) {
            // Subdirectories are emptied first because File.delete removes a directory only when
            // it is empty.
            if (f.isDirectory()) deleteDir(f);
            f.delete();
        }
    }
}
