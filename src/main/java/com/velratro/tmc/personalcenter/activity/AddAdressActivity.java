/*
 * Lets the user edit a frequent contact passed in the Intent and saves it to the server. Through
 * BaseActivity's hooks, initData reads the contact, initView finds the three inputs, setViews
 * fills them and the certificate type, and initListener wires the save button. setViews needs the
 * inputs from initView, so that order must hold. Saving sends the contact id, the logged-in user's
 * id and company id, and the trimmed inputs as JSON. Only a 200 reply updates the contact in
 * place, posts the event and finishes the screen.
 */
package com.velratro.tmc.personalcenter.activity;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.personalcenter.bean.OrderEmpEvent;
import com.velratro.tmc.train.bean.ResponseOuterBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.RetrofitUtil;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.ToastUtils;
import com.velratro.tmc.views.NewTitleView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits a frequent contact (the UserBean under the extra named by R.string.constacts_list_bean):
 * name, mobile and certificate number. Saving posts an OrderEmpEvent with the changed contact and
 * its id, so the contacts list loads again, and closes.
 */
public class AddAdressActivity extends BaseActivity {

    private UserBean contact;
    private EditText nameEt, mobileEt, certnoEt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_adress;
    }

    @Override
    protected void initData() {
        contact = (UserBean) getIntent().getSerializableExtra(getString(R.string.constacts_list_bean));
    }

    @Override
    protected void initView() {
        nameEt = findViewById(R.id.add_adress_name_et);
        mobileEt = findViewById(R.id.add_adress_mobile_et);
        certnoEt = findViewById(R.id.add_adress_certno_et);
    }

    @Override
    protected void setViews() {
        NewTitleView title = findViewById(R.id.add_adress_title);
        title.setTitle("编辑联系人");
        // Without a contact there is nothing to show and no id to save under, so the screen closes
        // before any field is filled.
        if (contact == null) {
            finish();
            return;
        }
        nameEt.setText(contact.getName());
        mobileEt.setText(contact.getMobile());
        // Shows certnounciphered when it has text; otherwise it falls back to certno.
        certnoEt.setText(TextUtils.isEmpty(contact.getCertnounciphered()) ? contact.getCertno() : contact.getCertnounciphered());
        ((TextView) findViewById(R.id.add_adress_certtype_tv)).setText(contact.getCerttypeName());
    }

    @Override
    protected void initListener() {
        findViewById(R.id.add_adress_save).setOnClickListener(v -> save());
    }

    private void save() {
        String name = nameEt.getText().toString().trim();
        String mobile = mobileEt.getText().toString().trim();
        String certno = certnoEt.getText().toString().trim();
        // Only the name is required; an empty mobile or certificate number is sent as an empty
        // string.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showTextToast("姓名不能为空");
            return;
        }
        // The logged-in user is read through SpUtil; its id and company id are sent as loginuserid
        // and cid.
        UserBean user = SpUtil.getObject(this, UserBean.class);
        Map<String, String> map = new HashMap<>();
        map.put("id", String.valueOf(contact.getId()));
        map.put("loginuserid", String.valueOf(user.getId()));
        map.put("cid", String.valueOf(user.getCompanyid()));
        map.put("name", name);
        map.put("mobile", mobile);
        map.put("certno", certno);
        RetrofitUtil.saveContact(this, AppUtils.getJson(map), null, new RetrofitUtil.OnResponse() {
            @Override
            public boolean onSuccess(ResponseOuterBean bean, int status, String msg, Object data) {
                ToastUtils.showTextToast(msg);
                if (status == 200) {
                    // Updates the same UserBean that came in the Intent. certno is written to both
                    // certno and certnounciphered, so setViews would show the typed number next
                    // time.
                    contact.setName(name);
                    contact.setMobile(mobile);
                    contact.setCertno(certno);
                    contact.setCertnounciphered(certno);
                    EventBus.getDefault().post(new OrderEmpEvent(contact, String.valueOf(contact.getId())));
                    finish();
                }
                return true;
            }

            @Override
            public boolean onFailed(Throwable t) {
                // A failed request only shows a message; the screen stays open with the typed
                // values.
                ToastUtils.showTextToast("保存失败，请稍后重试");
                return true;
            }
        });
    }
}
