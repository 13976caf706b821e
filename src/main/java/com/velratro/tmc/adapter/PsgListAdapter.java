/*
 * Binds a list of UserBean entries to rows of an AdapterView, one inflated row per entry. Each row
 * shows name, ID or department, mobile, verification states, cost and project center fields and
 * two notify checkboxes. Which fields are shown and whether they are editable comes from MUtils
 * flags and AppUtils.isBiKeCom. Edits and checkbox changes are written straight into the bean
 * objects held in the caller's list. Clicks are forwarded to an OnPsgChangeListener with the row
 * position, and a row delete removes the entry from that same shared list.
 */
package com.velratro.tmc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.MUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.Utils;
import com.brilero.liubo.niceutil.NiceUtil;

import java.util.List;

public class PsgListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied: deletes made here change the caller's list, and beans edited
     * in rows are the caller's objects.
     */
    private List<UserBean> list;
    private Context context;
    private LayoutInflater inflater;
    private OnPsgChangeListener listener;
    /**
     * Stays false with the three-argument constructor. When true, the row shows the department
     * instead of the certificate number, and the first row gets the shandow image.
     */
    private boolean isApprovePage;
    private int checkedEditTextPosition = -1;

    /**
     * Leaves isApprovePage false, so rows are laid out for the booking page.
     */
    public PsgListAdapter(Context context, List<UserBean> list, OnPsgChangeListener listener) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * @param approvePage 审批页面时传true
     */
    public PsgListAdapter(Context context, List<UserBean> list, boolean approvePage, OnPsgChangeListener listener) {
        this.list = list;
        this.context = context;
        isApprovePage = approvePage;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows rather than an exception.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the ID, so IDs shift after a row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored. The text watchers and
        // listeners added below therefore never pile up on a reused view.
        final View view = inflater.inflate(R.layout.item_train_book_psg, null);
        TextView nameTv = view.findViewById(R.id.item_train_book_psg_name);
        TextView noTv = view.findViewById(R.id.item_train_book_psg_no);
        TextView telTv = view.findViewById(R.id.item_train_book_psg_tel);
        ImageView delIv = view.findViewById(R.id.item_train_book_psg_del);
        ImageView shandowIv = view.findViewById(R.id.shandow);
        TextView idtype = view.findViewById(R.id.item_psg_idtype);
        LinearLayout costCenterLl = view.findViewById(R.id.ll_cost_center);
        TextView costCenterTv = view.findViewById(R.id.item_psg_cost_center);

        LinearLayout projectCenterLl = view.findViewById(R.id.ll_project_center);
        TextView projectCenterTv = view.findViewById(R.id.item_psg_project_center_tv);
        EditText projectCenterEt = view.findViewById(R.id.item_psg_project_center_et);

        TextView tvPrjectDesc = view.findViewById(R.id.tv_project_desc);
        ImageView ivProjectArrow = view.findViewById(R.id.iv_project_arrow);

        LinearLayout llShowCode = view.findViewById(R.id.ll_showcode);
        EditText edtShowCode = view.findViewById(R.id.item_psg_showcode);

        final CheckBox checkBoxSendMsg = view.findViewById(R.id.cb_phone_message);
        final CheckBox checkBoxSendEmail = view.findViewById(R.id.cb_email);

        final LinearLayout totalLl = view.findViewById(R.id.ll_item_total);

        final ImageView viewDel = view.findViewById(R.id.item_view_del);
        final ImageView showCodeDel = view.findViewById(R.id.item_showcode_del);

        final LinearLayout costInputLl = view.findViewById(R.id.item_psg_cost_input_ll);
        final EditText costInputEt = view.findViewById(R.id.item_psg_cost_center_input);
        final ImageView costInputDel = view.findViewById(R.id.item_psg_cost_input_del);
        final ImageView costArrowIv = view.findViewById(R.id.item_psg_cost_arrow_iv);

        final LinearLayout projectInputLl = view.findViewById(R.id.item_psg_project_input_ll);
        final EditText projectInputEt = view.findViewById(R.id.item_psg_project_center_input);
        final ImageView projectInputDel = view.findViewById(R.id.item_psg_project_input_del);


        TextView telVerificationTv = view.findViewById(R.id.telVerificationTv);
        TextView verificationTv = view.findViewById(R.id.verificationTv);
        ImageView telVerificationIv = view.findViewById(R.id.telVerificationIv);
        ImageView verificationIv = view.findViewById(R.id.verificationIv);

        telVerificationTv.setHintTextColor(Utils.getColor("#D7D7D7"));

        // The delete icon uses INVISIBLE rather than GONE, so it keeps its space. It is hidden
        // when the UserBean from SpUtil has getIfallowbook equal to 0.
        if (SpUtil.getObject(context, UserBean.class).getIfallowbook() == 0) {
            delIv.setVisibility(View.INVISIBLE);
        } else {
            delIv.setVisibility(View.VISIBLE);
        }

        // The listeners below capture this bean, so every later edit writes into the list element
        // itself.
        final UserBean bean = list.get(position);

        // Each retry icon shows only while its check has not passed, and both icons report the
        // same onItemRefreshClick.
        verificationIv.setVisibility(bean.isVerification() ? View.INVISIBLE : View.VISIBLE);
        verificationIv.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemRefreshClick(position);
        });

        telVerificationIv.setVisibility(bean.isTellVerification() ? View.INVISIBLE : View.VISIBLE);
        telVerificationIv.setOnClickListener(v -> {
            if (listener != null)
                listener.onItemRefreshClick(position);
        });

        verificationTv.setOnClickListener(v -> {

        });

        System.out.println("eeeee " + bean.isTellVerification());

        // The phone check label is clickable only while unverified. If the identity check passed
        // but there is no mobile, the mobile hint turns red before the click is forwarded.
        if (!bean.isTellVerification()) {
            telVerificationTv.setOnClickListener(v -> {
                if (bean.isVerification() && NiceUtil.isEmpty(bean.getMobile()))
                    telTv.setHintTextColor(Utils.getColor("#FF2727"));
                if (listener != null)
                    listener.onTellItemClick(position);
            });
        } else {
            telVerificationTv.setOnClickListener(null);
        }

        verificationTv.setText(bean.isVerification() ? "已通过" : "未通过");
        telVerificationTv.setText(bean.isTellVerification() ? "已核验" : "待核验");

        telVerificationTv.setTextColor(Utils.getColor(bean.isTellVerification() ? "#1591CF" : "#d10773"));
        verificationTv.setTextColor(Utils.getColor(bean.isVerification() ? "#1591CF" : "#d10773"));

        nameTv.setText(bean.getCertName());
        idtype.setText(!TextUtils.isEmpty(bean.getCerttypeName()) ? bean.getCerttypeName() : "证件号");
        String costCenterFlag;
        String projectCenterFlag;


        // In this mode the project field becomes free text in projectCenterEt, its arrow is hidden
        // and the show code row appears. In the other mode the project is display-only text with a
        // picker arrow.
        if (AppUtils.isBiKeCom(context)) {
            llShowCode.setVisibility(View.VISIBLE);
            tvPrjectDesc.setText("SHOWNAME");
            ivProjectArrow.setVisibility(View.GONE);
            projectCenterTv.setVisibility(View.GONE);
            projectCenterEt.setVisibility(View.VISIBLE);
            projectCenterEt.setText(bean.getItemNumber());
            edtShowCode.setText(bean.getShowCode());
            costCenterTv.setText(bean.getCostName());
        } else {
            llShowCode.setVisibility(View.GONE);
            tvPrjectDesc.setText("项目中心");
            ivProjectArrow.setVisibility(View.VISIBLE);
            projectCenterTv.setVisibility(View.VISIBLE);
            projectCenterEt.setVisibility(View.GONE);
            projectCenterTv.setText(bean.getItemNumber());
        }
        //判断是否显示输入框
        String isHaveInputCostCenter = MUtils.setCostInfoInput(context);
        String isHaveInpuProjectCenter = MUtils.setProjectInfoInput(context);
        if (!AppUtils.isBiKeCom(context)) {
            //成本中心
            if ("1".equals(isHaveInputCostCenter)) {
                costInputLl.setVisibility(View.VISIBLE);
                costCenterTv.setVisibility(View.GONE);
                costInputEt.setText(bean == null ? "" : bean.getCostName());
            } else {
                costInputLl.setVisibility(View.GONE);
                costCenterTv.setVisibility(View.VISIBLE);
                costCenterTv.setText(bean == null ? "" : bean.getCostName());
            }
            //项目中心
            if ("1".equals(isHaveInpuProjectCenter)) {
                projectInputLl.setVisibility(View.VISIBLE);
                projectCenterTv.setVisibility(View.GONE);
                projectInputEt.setText(bean == null ? "" : bean.getItemNumber());
            } else {
                projectInputLl.setVisibility(View.GONE);
                projectCenterTv.setVisibility(View.VISIBLE);
                projectCenterTv.setText(bean == null ? "" : bean.getItemNumber());
            }
        }

        costCenterFlag = MUtils.setCostCenterFlag(context);
        projectCenterFlag = MUtils.setProjectCenterFlag(context);

        // "2" hides the cost center block. "1", "3" and "4" keep it and set a required, optional
        // or no-default hint; any other value keeps it with the layout's own hint.
        if ("2".equals(costCenterFlag)) {
            costCenterLl.setVisibility(View.GONE);

        } else {
            costCenterLl.setVisibility(View.VISIBLE);
            if ("1".equals(costCenterFlag)) {
                costCenterTv.setHint("请选择成本中心（必填）");
            } else if ("3".equals(costCenterFlag)) {
                costCenterTv.setHint("请选择成本中心");
            } else if ("4".equals(costCenterFlag)) {
                costCenterTv.setHint("暂无默认配置");
            }
        }

        // The same scheme as the cost center, except there is no "4" case, so that value keeps the
        // block with the layout hint.
        if ("2".equals(projectCenterFlag)) {
            projectCenterLl.setVisibility(View.GONE);

        } else {
            projectCenterLl.setVisibility(View.VISIBLE);
            if ("1".equals(projectCenterFlag)) {
                projectCenterTv.setHint("请选择项目中心（必填）");
            } else if ("3".equals(projectCenterFlag)) {
                projectCenterTv.setHint("请选择项目中心");
            }
        }
        // Only row 0 on the approval page shows the shandow image; every other row hides it.
        if (isApprovePage) {//审批单
            if (position == 0) {
                shandowIv.setVisibility(View.VISIBLE);
                shandowIv.setBackground(context.getResources().getDrawable(R.drawable.shandow));
            } else {
                shandowIv.setVisibility(View.GONE);
            }

            noTv.setText(bean.getDeptname());

        } else {//预订页
            noTv.setText(bean.getCertno());
            shandowIv.setVisibility(View.GONE);
        }
        telTv.setText(bean.getMobile());

        // Three cases: a mobile that was selected is checked and enabled; a mobile that was not
        // selected is unchecked but keeps its inflated enabled state; no mobile is unchecked,
        // disabled and greyed out.
        if (!TextUtils.isEmpty(bean.getMobile()) && bean.isCheckBoxPhoneSelected()) {//手机号不为空并且被选中
            checkBoxSendMsg.setChecked(true);
            checkBoxSendMsg.setEnabled(true);
            checkBoxSendMsg.setClickable(true);
            checkBoxSendMsg.setTextColor(ContextCompat.getColor(context, R.color.color_333));
        } else if (!TextUtils.isEmpty(bean.getMobile()) && !bean.isCheckBoxPhoneSelected()) {//手机号不为空并且没有选中
            checkBoxSendMsg.setChecked(false);
        } else {//手机号为空
            checkBoxSendMsg.setChecked(false);
            checkBoxSendMsg.setEnabled(false);
            checkBoxSendMsg.setClickable(false);
            checkBoxSendMsg.setTextColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
        }

        // The same three cases as the SMS box, keyed on the email address.
        if (!TextUtils.isEmpty(bean.getEmail()) && bean.isCheckBoxEmailSelected()) {//邮箱不为空并且被选中
            checkBoxSendEmail.setChecked(true);
            checkBoxSendEmail.setEnabled(true);
            checkBoxSendEmail.setClickable(true);
            checkBoxSendEmail.setTextColor(ContextCompat.getColor(context, R.color.color_333));
        } else if (!TextUtils.isEmpty(bean.getEmail()) && !bean.isCheckBoxEmailSelected()) {//邮箱不为空并且没有选中
            checkBoxSendEmail.setChecked(false);
        } else {
            checkBoxSendEmail.setChecked(false);
            checkBoxSendEmail.setEnabled(false);
            checkBoxSendEmail.setClickable(false);
            checkBoxSendEmail.setTextColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
        }

        // This runs before the change listeners are attached, so the setChecked calls above fire
        // nothing. It copies the displayed state into the bean once, which clears the flags when
        // the box was forced off.
        sendMessage(checkBoxSendMsg, checkBoxSendEmail, bean);
        delIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured at bind time. notifyDataSetChanged then rebinds
                // every row, so later rows get fresh positions before the next delete.
                list.remove(position);
                notifyDataSetChanged();
                listener.onPsgChange();
            }
        });

        // With flag "4", cost center selection is turned off by removing both click targets.
        // Otherwise both the text and the arrow ask the listener to pick a cost center for this
        // row.
        if ("4".equals(costCenterFlag)) {
            costCenterTv.setOnClickListener(null);
            costArrowIv.setOnClickListener(null);
        } else {
            costCenterTv.setOnClickListener(v -> {

                if (listener != null)
                    listener.onCostCenterClick(position);

            });

            costArrowIv.setOnClickListener(v -> {
                if (listener != null)
                    listener.onCostCenterClick(position);

            });
        }
        if (AppUtils.isBiKeCom(context)) {

            // Each watcher writes the typed text into the bean and shows its clear icon only while
            // the field is non-empty.
            MyEditTextWatcher projectCenterEtWatcher = new MyEditTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    bean.setItemNumber(s.toString());
                    if (!TextUtils.isEmpty(s.toString())) {
                        viewDel.setVisibility(View.VISIBLE);
                    } else {
                        viewDel.setVisibility(View.GONE);
                    }
                }
            };

            MyEditTextWatcher showCodeEtWatcher = new MyEditTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    bean.setShowCode(s.toString());
                    if (!TextUtils.isEmpty(s.toString())) {
                        showCodeDel.setVisibility(View.VISIBLE);
                    } else {
                        showCodeDel.setVisibility(View.GONE);
                    }
                }
            };

            // Watchers are attached after the setText calls above. The initial fill therefore does
            // not echo into the bean, and the clear icons keep their inflated visibility until the
            // user types.
            projectCenterEt.addTextChangedListener(projectCenterEtWatcher);
            edtShowCode.addTextChangedListener(showCodeEtWatcher);


        } else {
            // Outside the isBiKeCom mode, the project value is chosen through the listener instead
            // of being typed.
            ivProjectArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (listener != null)
                        listener.onProjectCenterClick(position);

                }
            });
        }

        totalLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null)
                    listener.onTotalItemClick(position);
            }
        });

        // Either checkbox re-syncs both send flags, so the bean always matches the pair of boxes.
        checkBoxSendMsg.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sendMessage(checkBoxSendMsg, checkBoxSendEmail, bean);
            }
        });
        checkBoxSendEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sendMessage(checkBoxSendMsg, checkBoxSendEmail, bean);
            }
        });


        // Clearing the field also fires the watcher, which hides the clear icon; the bean is
        // cleared here as well.
        viewDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectCenterEt.setText("");
                bean.setItemNumber("");
            }
        });
        showCodeDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edtShowCode.setText("");
                bean.setShowCode("");
            }
        });

        // Clearing the project input resets both the name and its ID.
        projectInputDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                projectInputEt.setText("");
                bean.setItemNumber("");
                bean.setItemNumberId("");
            }
        });

        // Non-empty text updates only the name and leaves any ID untouched. An emptied field
        // clears both, so an empty name is never left with an ID.
        projectInputEt.addTextChangedListener(new MyEditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    bean.setItemNumber(s.toString());
                    projectInputDel.setVisibility(View.VISIBLE);
                } else {
                    bean.setItemNumber("");
                    bean.setItemNumberId("");
                    projectInputDel.setVisibility(View.GONE);
                }
            }
        });

        // Clearing the cost input resets both the cost name and the cost ID.
        costInputDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                costInputEt.setText("");
                bean.setCostName("");
                bean.setCostId("");
            }
        });

        // Same rule as the project input: typing changes only the name, and emptying clears the
        // name and the ID.
        costInputEt.addTextChangedListener(new MyEditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    bean.setCostName(s.toString());
                    costInputDel.setVisibility(View.VISIBLE);
                } else {
                    bean.setCostName("");
                    bean.setCostId("");
                    costInputDel.setVisibility(View.GONE);
                }
            }
        });

        return view;
    }

    /**
     * Copies each checkbox into two bean fields, a send flag and a selected flag. The selected
     * flag is what the next bind reads to restore the checkbox.
     */
    private void sendMessage(CheckBox checkBoxSendMsg, CheckBox checkBoxSendEmail, UserBean bean) {
        if (checkBoxSendMsg.isChecked()) {
            bean.setSend(true);
            bean.setCheckBoxPhoneSelected(true);
        } else {
            bean.setSend(false);
            bean.setCheckBoxPhoneSelected(false);
        }
        if (checkBoxSendEmail.isChecked()) {
            bean.setSendEmail(true);
            bean.setCheckBoxEmailSelected(true);
        } else {
            bean.setSendEmail(false);
            bean.setCheckBoxEmailSelected(false);
        }
    }

    /**
     * Callbacks take the row position as bound; onPsgChange fires after a delete has already
     * changed the list.
     */
    public interface OnPsgChangeListener {
        void onPsgChange();

        void onCostCenterClick(int position);

        void onProjectCenterClick(int position);

        void onTotalItemClick(int position);

        void onTellItemClick(int position);

        void onItemRefreshClick(int position);
    }

    /**
     * Empty implementations of the two earlier callbacks let the row watchers override only
     * afterTextChanged.
     */
    private abstract class MyEditTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }
    }
}
