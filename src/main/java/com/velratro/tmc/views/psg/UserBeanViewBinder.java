/*
 * Shows a UserBean in a RecyclerView item and writes the user's edits back into that bean. setData
 * fills the item's name, mobile, 1-based index, project name and cost name. Three text watchers
 * copy typed text into the bean, clearing the stored project or cost id when the text no longer
 * matches a picked value. Taps on the cost, project and title views register one shared result
 * callback with the item position through resultAction, then launch a picker or an edit screen.
 * That callback writes the returned values into the bean, passes it through the Apply carried by
 * the result, and re-renders with setData. The selection flags and context live on the binder and
 * are shared by all items.
 */
package com.velratro.tmc.views.psg;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.base.bean.ActivityResult;
import com.velratro.tmc.common.CommonCenterActivity;
import com.velratro.tmc.common.EditEmployeeInfoActivity;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.usecar.pages.changePersonInfo.ChangePersonInfoActivity;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.brilero.liubo.ifunction.IFunction;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;

import java.util.Map;

public class UserBeanViewBinder extends BaseClickItemViewBinder<UserBean, UserBeanViewBinder.ViewHolder> {
    /**
     * Receives the result callback with the item position and supplies the runner that starts each
     * intent. The Apply carried back in results is what decides which bean gets re-rendered.
     */
    private ResultAction<IFunction.Apply<UserBean>> resultAction;
    /**
     * Raised by the result callback while a picked project is written into the bean and the view
     * is refilled. If the refilled text differs from the bean's stored name while the flag is up,
     * the watcher keeps the id and lowers the flag instead of clearing the id.
     */
    private boolean isSelectProject = false;
    /**
     * Same role as isSelectProject, for the cost name and cost id.
     */
    private boolean isSelectCost = false;
    /**
     * Taken from the most recently inflated item view. It is used to launch intents and to read
     * settings, so getCostConfigure needs onCreateViewHolder to have run first.
     */
    private Context context;

    public UserBeanViewBinder(ResultAction<IFunction.Apply<UserBean>> resultAction, OnItemAllClickListener<UserBean> onItemAllClickListener) {
        super(onItemAllClickListener);
        this.resultAction = resultAction;
    }

    @NonNull
    @Override
    protected UserBeanViewBinder.ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches item views itself.
        View fragment = inflater.inflate(R.layout.item_fragment_user_bean, parent, false);
        context = fragment.getContext();
        return new UserBeanViewBinder.ViewHolder(fragment);
    }


    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull final UserBean userBean) {
        holder.itemPsgProjectCenterEt.removeTextChangedListener(holder.projectEtWatcher);
        holder.itemPsgCostCenterEt.removeTextChangedListener(holder.costEtWatcher);
        holder.itemPsgShowCodeCenterEt.removeTextChangedListener(holder.showCodeEtWatcher);
        setData(holder, userBean);

        TextWatcher projectEtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The else binds to the inner if. For example, with "Alpha" picked and id 12
                // stored, typing "Alphab" differs from the stored name while no pick is in
                // progress. The id is then cleared to "" and the name becomes "Alphab", a
                // free-text value without an id.
                if (!s.toString().equals(userBean.getItemNumber()))
                    if (!isSelectProject)
                        userBean.setItemNumberId("");
                    else
                        isSelectProject = false;
                userBean.setItemNumber(s.toString());
            }
        };
        TextWatcher costEtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Mirrors the project watcher: typing away from a picked cost name clears the cost
                // id unless a pick is being applied.
                if (!s.toString().equals(userBean.getCostName()))
                    if (!isSelectCost)
                        userBean.setCostId("");
                    else
                        isSelectCost = false;
                userBean.setCostName(s.toString());
            }
        };


        // One callback is shared by the three tap targets of this item and branches on request
        // code: 66 is a cost pick, 67 a project pick, and EditEmployeeInfoActivity.RESULT_CODE an
        // edited bean. The result's getT is cast to a raw Apply, and the bean that Apply returns
        // is the one rendered.
        IFunction.Run run = (IFunction.Run<ActivityResult>) result -> {
            if (result.getRequestCode() == 66) {
                String costName = result.getData().getStringExtra("name");
                String costId = result.getData().getStringExtra("id");
                isSelectCost = true;
                userBean.setCostName(costName);
                userBean.setCostId(costId);
                // The flag stays raised across setData, so a watcher that sees differing text
                // keeps the id just stored. It is lowered afterwards in case the watcher never
                // ran.
                setData(holder, (UserBean) ((IFunction.Apply) result.getT()).apply(userBean));
                isSelectCost = false;
            } else if (result.getRequestCode() == 67) {
                String projectName = result.getData().getStringExtra("name");
                String projectCode = result.getData().getStringExtra("code");
                String projectId = result.getData().getStringExtra("id");
                isSelectProject = true;
                userBean.setItemNumber(projectName);
                userBean.setItemNumberId(projectId);
                userBean.setItemNumberCode(projectCode);
                setData(holder, (UserBean) ((IFunction.Apply) result.getT()).apply(userBean));
                isSelectProject = false;
            } else if (result.getRequestCode() == EditEmployeeInfoActivity.RESULT_CODE) {
                // Unlike the two pick branches, this one does not change the bean captured at
                // bind. It renders whatever the Apply returns for the bean read from the extra
                // keyed by UserBean's simple class name.
                UserBean userBeanResult = (UserBean) result.getData().getSerializableExtra(UserBean.class.getSimpleName());
                setData(holder, (UserBean) ((IFunction.Apply) result.getT()).apply(userBeanResult));
            }
        };

        // Both cost tap targets share this listener, whose request code 66 travels as the
        // "REQUEST_CODE" extra. The department and employee ids become strings by concatenation
        // with "", so a null object would be sent as the text null.
        ClickListener costClickListener = new ClickListener(view -> {
            resultAction.setResultRun(run, getPosition(holder));
            Intent intent = new Intent(context, CommonCenterActivity.class);
            intent.putExtra("selectUser", userBean);
            intent.putExtra("departmentid", userBean.getDeptid() + "");
            intent.putExtra("employeeid", userBean.getId() + "");
            intent.putExtra("type", "cost");
            intent.putExtra("REQUEST_CODE", 66);
            resultAction.getGoIntentRun().run(intent);
        });
        // A cost setting of "4" disables both cost tap targets. Any other value, including "" when
        // the setting is missing, enables them. Setting null explicitly also clears a listener a
        // recycled holder may still carry from an earlier bind.
        if (getCostConfigure().equals("4")) {
            holder.costRightBtn.setOnClickListener(null);
            holder.itemPsgCostCenter.setOnClickListener(null);
        } else {
            holder.costRightBtn.setOnClickListener(costClickListener);
            holder.itemPsgCostCenter.setOnClickListener(costClickListener);
        }
        ClickListener projectClickListener = new ClickListener(view -> {
            resultAction.setResultRun(run, getPosition(holder));
            Intent intent = new Intent(context, CommonCenterActivity.class);
            intent.putExtra("selectUser", userBean);
            intent.putExtra("departmentid", userBean.getDeptid() + "");
            intent.putExtra("employeeid", userBean.getId() + "");
            intent.putExtra("type", "project");
            intent.putExtra("REQUEST_CODE", 67);
            resultAction.getGoIntentRun().run(intent);
        });
        // Project picking has no setting check and is always enabled.
        holder.projectRightBtn.setOnClickListener(projectClickListener);
        holder.itemPsgProjectCenterTv.setOnClickListener(projectClickListener);
        // Tapping the title row opens person editing. Its result is handled by the same callback's
        // third branch.
        holder.itemPsgTitle.setOnClickListener(new ClickListener(view -> {
            resultAction.setResultRun(run, getPosition(holder));
            Intent intent = ChangePersonInfoActivity.launchIntent(context, userBean);
            intent.putExtra("REQUEST_CODE", EditEmployeeInfoActivity.RESULT_CODE);
            resultAction.getGoIntentRun().run(intent);

        }));
        // Kept on the holder so the next bind of this holder can remove them at the top of
        // onBindViewHolder.
        holder.projectEtWatcher = projectEtWatcher;
        holder.costEtWatcher = costEtWatcher;
        holder.itemPsgProjectCenterEt.addTextChangedListener(projectEtWatcher);
        holder.itemPsgCostCenterEt.addTextChangedListener(costEtWatcher);
        // The show-code text is copied verbatim into the bean. There is no id to reset and no
        // selection flag involved.
        holder.itemPsgShowCodeCenterEt.addTextChangedListener(holder.showCodeEtWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                userBean.setShowCode(s.toString());
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private void setData(ViewHolder holder, UserBean person) {
        holder.itemHotelBookPsgName.setText(person.getName());
        holder.hotelPsgPhone.setText(person.getMobile());
        // The position plus one, so the first item shows "1".
        holder.psgIndexTv.setText((getPosition(holder) + 1) + "");
        // The index badge is visible only when the adapter holds more than one item. INVISIBLE
        // still keeps the badge's space in the layout.
        holder.psgIndexBg.setVisibility(getAdapter().getItemCount() > 1 ? View.VISIBLE : View.INVISIBLE);
        // projectV and costV are whichever views the rule util returned in the ViewHolder
        // constructor.
        setCenterName(holder.projectV, person.getItemNumber());
        setCenterName(holder.costV, person.getCostName());
    }

    private void setCenterName(View v, String name) {
        // A view that is neither an EditText nor a TextView, including null, is left unchanged.
        if (v instanceof EditText) {
            ((EditText) v).setText(name);
        } else if (v instanceof TextView) {
            ((TextView) v).setText(name);
        }
    }


    /**
     * Reads the company settings object stored through SpUtil and returns its "costcenter" product
     * configuration value, or "" when that value is empty or absent. It runs on every bind.
     */
    public String getCostConfigure() {
        ComSettingBean comSettingBean = SpUtil.getObject(context, ComSettingBean.class);
        com.velratro.tmc.base.MyList<?> maps = comSettingBean.getProductSet().getProconfValue();
        return TextUtils.isEmpty(maps.get("costcenter")) ? "" : maps.get("costcenter");

    }

    /**
     * ButterKnife.bind fills the annotated fields. The watcher fields hold what the last bind
     * attached, so the next bind can detach it.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_hotel_book_psg_name)
        TextView itemHotelBookPsgName;
        @BindView(R.id.hotel_psg_phone)
        TextView hotelPsgPhone;

        @BindView(R.id.item_psg_jump_arrow_iv)
        ImageView itemPsgJumpArrowIv;
        @BindView(R.id.item_psg_title)
        LinearLayout itemPsgTitle;
        @BindView(R.id.item_psg_cost_center)
        TextView itemPsgCostCenter;
        @BindView(R.id.item_psg_cost_center_et)
        EditText itemPsgCostCenterEt;
        @BindView(R.id.item_psg_cost_et_del)
        ImageView itemPsgCostEtDel;
        @BindView(R.id.costRightBtn)
        ImageView costRightBtn;
        @BindView(R.id.ll_cost_center)
        LinearLayout llCostCenter;

        @BindView(R.id.tv_project_desc)
        TextView tvProjectDesc;
        @BindView(R.id.item_psg_project_center_tv)
        TextView itemPsgProjectCenterTv;
        @BindView(R.id.item_psg_project_center_et)
        EditText itemPsgProjectCenterEt;
        @BindView(R.id.item_psg_project_center_et_del)
        ImageView itemPsgProjectCenterEtDel;
        @BindView(R.id.projectRightBtn)
        ImageView projectRightBtn;
        @BindView(R.id.ll_project_center)
        LinearLayout llProjectCenter;

        @BindView(R.id.tv_showCode_desc)
        TextView tvShowCodeDesc;
        @BindView(R.id.item_psg_showCode_center_et)
        EditText itemPsgShowCodeCenterEt;
        @BindView(R.id.item_psg_showCode_center_et_del)
        ImageView itemPsgShowCodeCenterEtDel;
        @BindView(R.id.ll_showCode_center)
        LinearLayout llShowCodeCenter;
        @BindView(com.haijing.tmc.R.id.psg_index_tv)
        TextView psgIndexTv;
        @BindView(R.id.psg_index_bg)
        LinearLayout psgIndexBg;

        /**
         * The views chosen by the rule util to display the project and cost names, set once per
         * holder.
         */
        private View projectV, costV;
        private TextWatcher projectEtWatcher, costEtWatcher, showCodeEtWatcher;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The rule util receives the cost row's views and returns the view that setData writes
            // the cost name into. This choice is made once per holder, not on every bind.
            costV = AdminViewRuleUtil.INS.costCenterOnBook(llCostCenter, itemPsgCostCenterEt, itemPsgCostEtDel, itemPsgCostCenter, costRightBtn);
            projectV = AdminViewRuleUtil.INS.projectCenterOnBook(llProjectCenter, itemPsgProjectCenterEt, itemPsgProjectCenterEtDel, itemPsgProjectCenterTv, projectRightBtn);
            // The show-code row is configured here but no view is returned. setData never fills
            // this field; the bean only receives what is typed.
            AdminViewRuleUtil.INS.bikeShowCodeOnBook(itemView.getContext(), llShowCodeCenter, itemPsgShowCodeCenterEt, itemPsgShowCodeCenterEtDel);
            // When isBiKeCom holds, the project label is replaced with fixed text.
            if (AppUtils.isBiKeCom(itemView.getContext()))
                tvProjectDesc.setText("SHOWNAME");
        }

    }
}
