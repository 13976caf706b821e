/*
 * Debug screen that lists sample dialogs and opens one when a row is tapped. getData fills
 * typeItems with four Type rows, and initData registers TypeItemViewHolder for them and shows
 * typeAdapter in the RecyclerView. Tapping a row runs the listener from getItemClickListener,
 * which switches on the row's TypeClass to build and show one dialog. The dialog and
 * planeMulitColorDialog fields hold the last dialogs built, so their own callbacks can reach them
 * to dismiss them. items is refilled on each call-phone tap and handed to IOSRecyclerBottomDialog.
 */
package com.velratro.tmc.debug;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.common.dialog.IOSRecyclerBottomDialog;
import com.velratro.tmc.common.dialog.MyBottomSheetDialog;
import com.velratro.tmc.common.dialog.SelectDateTimeDialog;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogModel;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogModelCopy;
import com.velratro.tmc.common.dialog.SelectMinsDialog;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.DialogUtil;
import com.velratro.tmc.utils.TimeUtil;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.MyDialog;
import com.velratro.tmc.views.dialog.EditViewDialog;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * 调试弹窗相关页面
 */
public class DebugDialogActivity extends MvpActivity {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.textView14)
    TextView textView14;

    /**
     * Rows for the call-phone bottom dialog; the list is shared across taps, so the call-phone
     * case clears it before adding rows.
     */
    private Items items = new Items();
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    /**
     * Rows of the sample list; getData fills it and typeAdapter renders it.
     */
    private Items typeItems = new Items();
    private MultiTypeAdapter typeAdapter = new MultiTypeAdapter();
    /**
     * Most recently built bottom-sheet dialog. The submit and click callbacks reach it through
     * this field rather than a local, because the same builder chain that creates the dialog also
     * registers them.
     */
    private MyBottomSheetDialog dialog;
    /**
     * Kept in a field for the same reason: its confirm callback, set inside the builder chain,
     * reads editContent and dismisses this dialog.
     */
    EditViewDialog planeMulitColorDialog;

    /**
     * The screen uses no presenters, so it returns an empty list.
     */
    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        return new ArrayList<>();
    }


    /**
     * Registers TypeItemViewHolder for Type rows with the listener from getItemClickListener, then
     * attaches typeAdapter and a vertical LinearLayoutManager to the list.
     */
    @Override
    protected void initData() {
        adapter.setItems(items);
        typeAdapter.register(Type.class, new TypeItemViewHolder(getItemClickListener()));
        typeAdapter.setItems(typeItems);
        recyclerView.setAdapter(typeAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    /**
     * One OnItemClick serves every Type row. TypeItemViewHolder calls onItemClick for each bound
     * row, and each returned ClickListener wraps a lambda that captures that row's Type and
     * branches on its classType.
     */
    private OnItemAllClickListener<Type> getItemClickListener() {
        return new OnItemClick<Type>() {
            @Override
            public View.OnClickListener onItemClick(Type data) {
                return new ClickListener(view -> {
                    switch (data.classType) {
                        case SELECT_DATE_TIME_DIALOG:
                            SelectDateTimeDialogModel selectDateTimeDialogModel = new SelectDateTimeDialogModel();
                            // The model's day list holds four values in order:
                            // TimeUtil.getLastDay(1), then getNextDay(0), getNextDay(1) and
                            // getNextDay(2) from the loop j = 0..2.
                            selectDateTimeDialogModel.setDays(new ArrayList<Long>() {{
                                add(TimeUtil.getLastDay(1));
                                for (int j = 0; j < 3; j++) {
                                    add(TimeUtil.getNextDay(j));
                                }
                            }});
                            // The submit callback shows the chosen string in a toast and closes
                            // the dialog through the dialog field.
                            dialog = new SelectDateTimeDialog.Builder<>(getContext()).setTitleName("当地时间").setOnItemClick(new OnItemClick<String>() {
                                @Override
                                public void onSubmit(String s) {
                                    super.onSubmit(s);
                                    Utils.toast(s);
                                    dialog.dismiss();
                                }
                            }).setModel(selectDateTimeDialogModel)
                                    .build();
                            ((SelectDateTimeDialog) dialog).showDialog();
                            break;
                        case SELECT_MINS_DIALOG:
                            SelectDateTimeDialogModelCopy selectDateTimeDialogModel2 = new SelectDateTimeDialogModelCopy();
                            // Only minute values that are multiples of ten and not zero pass the
                            // rule: 10 and 30 pass, while 0 and 25 do not.
                            selectDateTimeDialogModel2.setRole(SelectDateTimeDialogModelCopy.DateTimeType.MIN, f -> f % 10 == 0 && f != 0);
                            dialog = new SelectMinsDialog.Builder<>(getContext()).setTitleName("若航班延误，我们也会免费等候").setOnItemClick(new OnItemClick<String>() {
                                @Override
                                public void onSubmit(String s) {
                                    super.onSubmit(s);
                                    Utils.toast(s);
                                    dialog.dismiss();
                                }
                            }).setModel(selectDateTimeDialogModel2).build();
                            ((SelectMinsDialog) dialog).showDialog();
                            break;
                        case IOS_CALL_PHONE_BOTTOM_DIALOG:
                            MultiTypeAdapter iosAdapter = new MultiTypeAdapter();
                            // items is a field reused on every tap, so clearing it first keeps
                            // rows from piling up; each tap leaves exactly two entries.
                            items.clear();
                            items.add(new IOSBottomData("010-55501234"));
                            items.add(new IOSBottomData("010-55501234"));
                            iosAdapter.register(IOSBottomData.class, new IOSBottomDataViewBinder(new OnItemClick<IOSBottomData>() {
                                @Override
                                public void onClick(IOSBottomData iosBottomData) {
                                    super.onClick(iosBottomData);
                                    //打电话
                                    if (!NiceUtil.isEmpty(iosBottomData.getPhoneNumber()))
                                        AppUtils.callPhone(context, iosBottomData.getPhoneNumber());
                                    // The dialog closes after any row tap, including a tap on a
                                    // row whose number is empty, where no call is placed.
                                    dialog.dismiss();
                                }
                            }));
                            dialog = new IOSRecyclerBottomDialog.Builder<>(getContext()).setAdapter(iosAdapter).setItems(items).setTitleName("拨打示例商旅客服电话").build();
                            ((IOSRecyclerBottomDialog) dialog).showDialog();
                            break;
                        case EDIT_DIALOG:
                            // The title ends with a required or optional marker, chosen by
                            // AdminViewRuleUtil.INS.isMustHaveApproveReason().
                            planeMulitColorDialog = new EditViewDialog.Builder()
                                    .setDialogTitle("请填写审批意见" + (AdminViewRuleUtil.INS.isMustHaveApproveReason() ? "（必填）" : "（非必填）"))
                                    .setType(1)
                                    .setDialogConfirmText("提交")
                                    .setDialogQita("取消")
                                    .build()
                                    .setQitaListener(() -> {
                                    })
                                    .setViewsClickListener(() -> {
                                        // An empty entry only shows a prompt and leaves the dialog
                                        // open. A non-empty entry is echoed in a toast, the dialog
                                        // is dismissed, and a confirmation dialog follows.
                                        if (planeMulitColorDialog.editContent.isEmpty()) {
                                            Utils.toast("请填写审批意见！");
                                        } else {
                                            Utils.toast("获取输入的文本 ： " + planeMulitColorDialog.editContent);
                                            planeMulitColorDialog.dismiss();
                                            DialogUtil.showDialog(context, "提示", "取消", "确定", "确定通过申请？", new MyDialog.OnButtonClickListener() {
                                                @Override
                                                public void onLeftClick() {

                                                }

                                                @Override
                                                public void onRightClick() {

                                                }
                                            });
                                        }
                                    });
                            // This dialog is shown through the fragment manager, while the
                            // bottom-sheet samples call their own showDialog.
                            planeMulitColorDialog.show(getSupportFragmentManager(), "去程");
                            break;
                        default:
                            // Every TypeClass constant has a case above, so this branch runs only
                            // if a constant is added without a matching case.
                            Utils.toast("该类型未被收集，请到DebugDialogActivity getItemClickListener 方法中进行完善！");
                            break;
                    }
                });
            }
        };
    }


    @Override
    protected void getData() {
        // Each Type pairs a label with the TypeClass that picks its branch in
        // getItemClickListener; viewholderName is empty, so holderTv shows nothing.
        typeItems.addAll(new ArrayList<Object>() {{
            add(new Type("用车预约时间选择", TypeClass.SELECT_DATE_TIME_DIALOG, ""));
            add(new Type("用车到达后xx分钟选择", TypeClass.SELECT_MINS_DIALOG, ""));
            add(new Type("iOS 底部弹出框 多个电话选择", TypeClass.IOS_CALL_PHONE_BOTTOM_DIALOG, ""));
            add(new Type("全屏编辑输入（伪页面）", TypeClass.EDIT_DIALOG, ""));
        }});
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_debug_dialog;
    }

    /**
     * The dialog kinds this screen offers; className is the text shown in each row's class label.
     */
    public enum TypeClass {
        SELECT_DATE_TIME_DIALOG("SelectDateTimeDialog"),
        SELECT_MINS_DIALOG("SelectMinsDialog"),
        EDIT_DIALOG("EditDialog"),
        IOS_CALL_PHONE_BOTTOM_DIALOG("IOS_CALL_PHONE_BOTTOM_DIALOG");
        private String className;

        TypeClass(String className) {
            this.className = className;
        }

        public String getClassName() {
            return className;
        }
    }


    /**
     * One sample row; it is an inner class, so each instance keeps a reference to the activity.
     */
    public class Type {
        String name;
        TypeClass classType;
        String viewholderName;

        public Type(String name, TypeClass classType, String viewholderName) {
            this.name = name;
            this.classType = classType;
            this.viewholderName = viewholderName;
        }
    }

    /**
     * Row binder for Type. Tap handling comes from the listener passed to the constructor.
     */
    public class TypeItemViewHolder extends BaseClickItemViewBinder<Type, TypeItemViewHolder.ViewHolder> {

        public TypeItemViewHolder(OnItemAllClickListener<Type> onItemAllClickListener) {
            super(onItemAllClickListener);
        }

        @NonNull
        @Override
        protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
            View root = inflater.inflate(R.layout.dialog_item_debug_type, parent, false);
            return new ViewHolder(root);
        }

        @Override
        @SuppressLint("SetTextI18n")
        protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Type type) {
            holder.nameTv.setText(type.name);
            holder.classTv.setText(type.classType.getClassName());
            holder.holderTv.setText(type.viewholderName);
            // Uses the single-argument onItemClick, which getItemClickListener overrides, so each
            // bind attaches a new listener for that row's Type.
            holder.itemView.setOnClickListener(clickListener.onItemClick(type));
        }


        /**
         * Non-static inner class of TypeItemViewHolder; its ButterKnife.bind call resolves to
         * DebugDialogActivity$TypeItemViewHolder$ViewHolder_ViewBinding, which fills the three
         * fields.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.name_tv)
            TextView nameTv;
            @BindView(R.id.class_tv)
            TextView classTv;
            @BindView(R.id.holder_tv)
            TextView holderTv;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
