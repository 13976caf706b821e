/*
 * Binds each UserBean in a shared list to one inflated form row showing name, ID type and number,
 * phone, cost and project center fields, and SMS/email notification checkboxes. getView fills the
 * row from the bean, picks which widgets show from AppUtils.isBiKeCom and the MUtils configuration
 * strings, then attaches listeners. Those listeners write edits straight back into the same bean,
 * so the caller reads the results from the list it passed in. Selection dialogs, deletions and
 * whole-row taps are not handled here; they are reported through OnPsgChangeListener with the row
 * position.
 */
package com.velratro.tmc.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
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

import java.util.List;

/**
 * Adapter whose rows both display and edit the beans of the supplied list; it never copies them.
 */
public class PlanePsgListAdapter extends BaseAdapter {

    /**
     * The caller's own list object: row deletions remove from it and text or checkbox edits mutate
     * its elements.
     */
    private List<UserBean> list;
    private Context context;
    private LayoutInflater inflater;
    private int checkedEditTextPosition = -1;
    private OnPsgChangeListener listener;

    /**
     * Callbacks to the host; every method except onPsgChange takes the adapter position of the row
     * that was tapped.
     */
    public interface OnPsgChangeListener {
        void onPsgChange();

        void onCostCenterClick(int position);

        void onProjectCenterClick(int position);

        void onTotalItemClick(int position);
    }

    /**
     * The listener may be null for the click callbacks, which check it, but the delete button
     * calls onPsgChange without a check.
     */
    public PlanePsgListAdapter(Context context, List<UserBean> list, OnPsgChangeListener listener) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list gives an empty adapter rather than an exception here.
        return list != null ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id changes when an earlier row is deleted.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v;

        // A new row is inflated on every call and convertView is ignored, so each TextWatcher and
        // click listener below attaches to fresh widgets and never stacks on a recycled row.
        v = inflater.inflate(R.layout.item_train_book_psg_plane, null);

        TextView item_train_book_psg_name = (TextView) v.findViewById(R.id.item_train_book_psg_name);
        TextView item_train_book_psg_no = (TextView) v.findViewById(R.id.item_train_book_psg_no);
        TextView item_train_book_psg_tel = (TextView) v.findViewById(R.id.item_train_book_psg_tel);
        final ImageView del = (ImageView) v.findViewById(R.id.item_train_book_psg_del);
        TextView psgIndexTv = (TextView) v.findViewById(com.haijing.tmc.R.id.psg_index_tv);
        View psgIndexBg = v.findViewById(R.id.psg_index_bg);
        TextView idTypeTv = (TextView) v.findViewById(R.id.item_psg_idtype);

        final LinearLayout llCostCenter = (LinearLayout) v.findViewById(R.id.ll_cost_center);
        final TextView tvCostCenter = (TextView) v.findViewById(R.id.item_psg_cost_center);

        final LinearLayout llProjectCenter = (LinearLayout) v.findViewById(R.id.ll_project_center);
        final TextView tvItemNumber = (TextView) v.findViewById(R.id.item_psg_project_center_tv);
        final EditText tvShowName = (EditText) v.findViewById(R.id.item_psg_project_center_et);
        TextView tvProjectDesc = (TextView) v.findViewById(R.id.tv_project_desc);
        final ImageView ivArrow = (ImageView) v.findViewById(R.id.iv_project_arrow);

        final LinearLayout llShowCode = (LinearLayout) v.findViewById(R.id.ll_showcode);
        final EditText tvShowCode = (EditText) v.findViewById(R.id.item_psg_showcode);

        final CheckBox cb = v.findViewById(R.id.cb_phone_message);//短信通知
        final CheckBox cbEmail = v.findViewById(R.id.cb_email);//邮箱通知
        LinearLayout ll_item_total = v.findViewById(R.id.ll_item_total);
        ImageView item_view_del = v.findViewById(R.id.item_view_del);
        ImageView item_showcode_del = v.findViewById(R.id.item_showcode_del);

        final LinearLayout llCostInput = (LinearLayout) v.findViewById(R.id.item_psg_cost_input_ll);//成本中心输入框
        final EditText tvCostInput = (EditText) v.findViewById(R.id.item_psg_cost_center_input);
        final ImageView ivCostDel = (ImageView) v.findViewById(R.id.item_psg_cost_input_del);
        final ImageView ivCostCenterArrow = v.findViewById(R.id.item_psg_cost_arrow_iv);
        final LinearLayout llProjectInput = (LinearLayout) v.findViewById(R.id.item_psg_project_input_ll);
        final EditText tvProjectInput = (EditText) v.findViewById(R.id.item_psg_project_center_input);
        final ImageView ivItemDel = (ImageView) v.findViewById(R.id.item_psg_project_input_del);

        // The index badge is numbered from one only when there are several entries, e.g. position
        // 0 of 3 shows "1"; a single entry shows blank text and its background is made invisible.
        if (list.size() > 1) {
            psgIndexTv.setText(position + 1 + "");
        } else {
            psgIndexTv.setText("");
        }

        psgIndexBg.setVisibility(getCount() > 1 ? View.VISIBLE : View.INVISIBLE);

        // Reads the stored user from SpUtil on every row; an allow-book value of 0 hides the
        // delete icon while keeping its space.
        del.setVisibility(SpUtil.getObject(context, UserBean.class).getIfallowbook() == 0 ? View.INVISIBLE : View.VISIBLE);
        final UserBean item = list.get(position);
        item_train_book_psg_name.setText(item.getCertName());
        // Falls back to a generic label when the type name is empty or the placeholder "--".
        idTypeTv.setText(!TextUtils.isEmpty(item.getCerttypeName()) && !"--".equals(item.getCerttypeName()) ? item.getCerttypeName() : "证件号");
        item_train_book_psg_no.setText(TextUtils.isEmpty(item.getCertno()) ? "--" : item.getCertno());

        // In this mode the project field becomes a free-text EditText with its own SHOWCODE row,
        // and the arrow that opens the project picker is hidden.
        if (AppUtils.isBiKeCom(context)) {
            llShowCode.setVisibility(View.VISIBLE);
            tvProjectDesc.setText("SHOWNAME");
            ivArrow.setVisibility(View.GONE);
            tvItemNumber.setVisibility(View.GONE);
            tvShowName.setVisibility(View.VISIBLE);
            tvShowName.setText(item.getItemNumber());
            tvShowCode.setText(item.getShowCode());
            tvCostCenter.setText(item.getCostName());

        } else {
            llShowCode.setVisibility(View.GONE);
            tvProjectDesc.setText("项目中心");
            ivArrow.setVisibility(View.VISIBLE);
            tvItemNumber.setVisibility(View.VISIBLE);
            tvShowName.setVisibility(View.GONE);
            tvItemNumber.setText(item.getItemNumber());
        }

        /**
         * 成本中心动态行编辑
         */
        String costInfo = MUtils.setCostInfoInput(context);
        String projectInfo = MUtils.setProjectInfoInput(context);
        boolean isBiKeUser = AppUtils.isBiKeCom(context);
        // The input-box switches apply only outside the special company mode; a value of "1" swaps
        // the read-only text for an editable box with a clear icon.
        if (!isBiKeUser) {
            if ("1".equals(costInfo)) {
                llCostInput.setVisibility(View.VISIBLE);
                tvCostCenter.setVisibility(View.GONE);
                tvCostInput.setText(item == null ? "" : item.getCostName());
            } else {
                llCostInput.setVisibility(View.GONE);
                tvCostCenter.setVisibility(View.VISIBLE);
                tvCostCenter.setText(item == null ? "" : item.getCostName());
            }
            if ("1".equals(projectInfo)) {
                llProjectInput.setVisibility(View.VISIBLE);
                tvItemNumber.setVisibility(View.GONE);
                tvProjectInput.setText(item == null ? "" : item.getItemNumber());
            } else {
                llProjectInput.setVisibility(View.GONE);
                tvItemNumber.setVisibility(View.VISIBLE);
                tvItemNumber.setText(item == null ? "" : item.getItemNumber());
            }
        }

        /*后台配置是否需要成本中心或项目中心*/
        final String costCenterFlag = MUtils.setCostCenterFlag(context);
        final String projectCenterFlag = MUtils.setProjectCenterFlag(context);
        // Flag "2" hides the whole row; other values keep it visible and only choose the hint, so
        // an unknown value shows the row with the layout's default hint.
        if ("2".equals(costCenterFlag)) {
            llCostCenter.setVisibility(View.GONE);
        } else {
            llCostCenter.setVisibility(View.VISIBLE);
            //是否显示成本中心，是否显示必填标记;1:必填；2：不显示；3：占位；4：占位+禁止选择
            if ("1".equals(costCenterFlag)) {
                tvCostCenter.setHint("请选择成本中心（必填）");
            } else if ("3".equals(costCenterFlag)) {
                tvCostCenter.setHint("请选择成本中心");
            } else if ("4".equals(costCenterFlag)) {
                tvCostCenter.setHint("暂无默认配置");
            }
        }
        // Same scheme as the cost center, except that no hint is set for "4" or other values.
        if ("2".equals(projectCenterFlag)) {
            llProjectCenter.setVisibility(View.GONE);
        } else {
            llProjectCenter.setVisibility(View.VISIBLE);
            //是否显示项目中心，是否显示必填标记；1：必填,2:不显示,3：占位
            if ("1".equals(projectCenterFlag)) {
                tvItemNumber.setHint("请选择项目中心（必填）");
            } else if ("3".equals(projectCenterFlag)) {
                tvItemNumber.setHint("请选择项目中心");
            }
        }
        // With no mobile number the phone line becomes a prompt with its own background and a
        // smaller 12dp text size instead of 14dp.
        if (!TextUtils.isEmpty(item.getMobile())) {
            item_train_book_psg_tel.setText(item.getMobile());
            item_train_book_psg_tel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        } else {
            item_train_book_psg_tel.setBackgroundResource(R.drawable.tel_describle_shape);
            item_train_book_psg_tel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
            item_train_book_psg_tel.setText("为了便于联系，请提供常用手机号码");
        }

        // Three cases: a number with the box previously selected gives an enabled, checked, dark
        // box; a number without selection only unchecks it and keeps the layout's enabled state;
        // no number gives a disabled grey box even if the bean was marked selected.
        if (!TextUtils.isEmpty(item.getMobile()) && item.isCheckBoxPhoneSelected()) {//成人有手机号码 并且选中了
            cb.setChecked(true);
            cb.setEnabled(true);
            cb.setClickable(true);
            cb.setTextColor(ContextCompat.getColor(context, R.color.color_333));
        } else if (!TextUtils.isEmpty(item.getMobile()) && !item.isCheckBoxPhoneSelected()) {//成人有手机号码 在选择不为空并且没有选中的时候，将选中标记置为false
            cb.setChecked(false);
        } else {//成人没有手机号码 置灰
            cb.setChecked(false);
            cb.setEnabled(false);
            cb.setClickable(false);
            cb.setTextColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
        }
        // Same three cases as the SMS box, driven by the email address and the email-selected
        // flag.
        if (!TextUtils.isEmpty(item.getEmail()) && item.isCheckBoxEmailSelected()) {
            cbEmail.setChecked(true);
            cbEmail.setEnabled(true);
            cbEmail.setClickable(true);
            cbEmail.setTextColor(ContextCompat.getColor(context, R.color.color_333));
        } else if (!TextUtils.isEmpty(item.getEmail()) && !item.isCheckBoxEmailSelected()) {
            cbEmail.setChecked(false);
        } else {//成人没有邮箱置灰
            cbEmail.setChecked(false);
            cbEmail.setEnabled(false);
            cbEmail.setClickable(false);
            cbEmail.setTextColor(ContextCompat.getColor(context, R.color.color_dcdcdc));
        }
        // The check-change listeners are attached only further down, so the setChecked calls above
        // do not reach sendMessage; this explicit call syncs the bean, e.g. clearing the send flag
        // for an entry without a mobile number.
        sendMessage(cb, cbEmail, item);

        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removes by the position captured when this row was built; notifyDataSetChanged
                // rebuilds every row so later rows get their new positions.
                list.remove(position);
                PlanePsgListAdapter.this.notifyDataSetChanged();
                listener.onPsgChange();
            }
        });

        // Flag "4" makes the cost center display-only by clearing the listeners on both the text
        // and its arrow; every other value lets either one open the host's selector.
        if (!"4".equals(costCenterFlag)) {
            tvCostCenter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCostCenterClick(position);
                    }
                }
            });
            ivCostCenterArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onCostCenterClick(position);
                    }
                }
            });
        } else {
            tvCostCenter.setOnClickListener(null);
            ivCostCenterArrow.setOnClickListener(null);
        }

        // The watchers are added after the initial setText calls, so filling the row does not
        // write back into the bean; only user edits and clear clicks do.
        if (AppUtils.isBiKeCom(context)) {//特定企业：SHOWNAME 与 SHOWCODE 可编辑
            tvShowName.addTextChangedListener(new MyEditTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.setItemNumber(s.toString());
                    if (!TextUtils.isEmpty(s.toString())) {
                        item_view_del.setVisibility(View.VISIBLE);
                    } else {
                        item_view_del.setVisibility(View.GONE);
                    }
                }
            });
            tvShowCode.addTextChangedListener(new MyEditTextWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    item.setShowCode(s.toString());
                    if (!TextUtils.isEmpty(s.toString())) {
                        item_showcode_del.setVisibility(View.VISIBLE);
                    } else {
                        item_showcode_del.setVisibility(View.GONE);
                    }
                }
            });
        } else {//其他公司配置项目中心
            ivArrow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onProjectCenterClick(position);
                    }
                }
            });
        }

        // Taps on the whole row are forwarded independently of the field-level listeners.
        ll_item_total.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onTotalItemClick(position);
                }
            }
        });
        // Either checkbox re-runs sendMessage with both boxes, so both bean flag pairs always
        // reflect the current state of the two boxes together.
        cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sendMessage(cb, cbEmail, item);
            }
        });
        cbEmail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                sendMessage(cb, cbEmail, item);
            }
        });

        item_view_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text also fires the SHOWNAME watcher, which empties the item number
                // and hides this icon; the direct setter repeats the bean update.
                tvShowName.setText("");
                item.setItemNumber("");
            }
        });
        item_showcode_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvShowCode.setText("");
                item.setShowCode("");
            }
        });
        ivItemDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptied text triggers the watcher below, which clears the number and its id
                // and hides this icon.
                tvProjectInput.setText("");
                item.setItemNumber("");
                item.setItemNumberId("");
            }
        });
        // Added in every mode, even when the input row is hidden. Typed text replaces only the
        // item number and keeps any earlier item number id; emptying the box clears both, so a
        // picked project cannot keep a stale id once its text is erased.
        tvProjectInput.addTextChangedListener(new MyEditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    item.setItemNumber(s.toString());
                    ivItemDel.setVisibility(View.VISIBLE);
                } else {
                    item.setItemNumber("");
                    item.setItemNumberId("");
                    ivItemDel.setVisibility(View.GONE);
                }
            }
        });
        // Mirrors the project clear icon: emptying the box lets the watcher below reset the cost
        // name and id and hide the icon.
        ivCostDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCostInput.setText("");
                item.setCostName("");
                item.setCostId("");
            }
        });
        // Non-empty input overwrites only the cost name, leaving a previously selected cost id in
        // place; empty input clears name and id together.
        tvCostInput.addTextChangedListener(new MyEditTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextUtils.isEmpty(s.toString())) {
                    item.setCostName(s.toString());
                    ivCostDel.setVisibility(View.VISIBLE);
                } else {
                    item.setCostName("");
                    item.setCostId("");
                    ivCostDel.setVisibility(View.GONE);
                }
            }
        });
        return v;
    }

    /**
     * 是否发送短信,邮件判断
     */
    private void sendMessage(CheckBox cb, CheckBox cbEmail, UserBean item) {
        // Each checkbox drives two bean fields: the send flag used for the notification, and the
        // selected flag that getView reads to restore the box when the row is rebuilt.
        if (cb.isChecked()) {// 成人点上了
            item.setSend(true);
            item.setCheckBoxPhoneSelected(true);
        } else {// 成人没点上
            item.setSend(false);
            item.setCheckBoxPhoneSelected(false);
        }
        if (cbEmail.isChecked()) {
            item.setSendEmail(true);
            item.setCheckBoxEmailSelected(true);
        } else {
            item.setSendEmail(false);
            item.setCheckBoxEmailSelected(false);
        }
    }

    /**
     * No-op before and on-change callbacks so the anonymous watchers above only override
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
