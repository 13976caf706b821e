/*
 * Lets the user pick filters for application records and hands them back to the caller as a
 * result. The filters are a creation date range, an application number, an applicant, a traveller
 * and an approval state. Dates come from a wheel picker limited to the past, the state comes from
 * a bottom dialog list, and the text fields are read as typed. Pressing submit packs every value
 * into an Intent under fixed keys, returns it with result code 222 and closes the activity.
 */
package com.velratro.tmc.personalcenter.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.common.dialog.RecyclerBottomDialogNoTitle;
import com.velratro.tmc.utils.OnMultiTypeListener;
import com.velratro.tmc.utils.TimeUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.MyEdittext;
import com.velratro.tmc.views.NewTitleView;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.brilero.liubo.niceutil.NiceUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class ApplyFilterActivity extends MvpActivity {

    @BindView(R.id.title_view)
    NewTitleView titleView;
    @BindView(R.id.apply_filter_date)
    TextView applyFilterDate;
    @BindView(R.id.apply_filter_start_date_tv)
    TextView applyFilterStartDateTv;
    @BindView(R.id.apply_filter_end_date_tv)
    TextView applyFilterEndDateTv;
    @BindView(R.id.apply_no_filter)
    TextView applyNoFilter;
    @BindView(R.id.apply_no_filter_et)
    MyEdittext applyNoFilterEt;
    @BindView(R.id.apply_no_Person_filter)
    TextView applyNoPersonFilter;
    @BindView(R.id.apply_no_person_filter_et)
    MyEdittext applyNoPersonFilterEt;
    @BindView(R.id.apply_no_use_person_filter)
    TextView applyNoUsePersonFilter;
    @BindView(R.id.apply_no_use_person_filter_et)
    MyEdittext applyNoUsePersonFilterEt;
    @BindView(R.id.apply_filter_status)
    TextView applyFilterStatus;
    @BindView(R.id.apply_filter_status_tv)
    TextView applyFilterStatusTv;
    @BindView(R.id.submit_btn)
    Button submitBtn;

    /**
     * A bottom sheet that shows items through the adapter. items is refilled from status each time
     * the state field is clicked.
     */
    private RecyclerBottomDialogNoTitle<OrderFilterActivity.FilterBean> dialog;
    private Items items = new Items();
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    @BindView(R.id.card_layout)
    LinearLayout cardLayout;
    /**
     * Parses the start-date text when it becomes the picker's lower bound. That text must match
     * the yyyy-MM-dd pattern the pickers write into the text views.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        }
    };
    final ArrayList<String> mSelect = new ArrayList<>();

    Calendar ca = Calendar.getInstance();//得到一个Calendar的实例
    final int[] mYear = {ca.get(Calendar.YEAR), ca.get(Calendar.YEAR)}; // 获取年月日
    final int[] mMonth = {ca.get(Calendar.MONTH), ca.get(Calendar.MONTH)};
    final int[] mDay = {ca.get(Calendar.DAY_OF_MONTH), ca.get(Calendar.DAY_OF_MONTH)};
    /**
     * The index into status of the chosen state. It starts at 0, the all-states entry whose code
     * is empty, so submitting without choosing sends an empty approvestate.
     */
    private int mSelectedStatus;
    private List<OrderFilterActivity.FilterBean> status;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_filter;
    }

    @Override
    public ArrayList<? extends Presenter> createPresenter() {
        return null;
    }

    @Override
    protected void initData() {
        // The status list is shared by three users: the dialog items, the row click that shows the
        // chosen name, and the submit handler that reads its code.
        status = getSelectBeans();

    }

    @Override
    protected void initView() {
        super.initView();
        // A tap on a row stores its position, copies that row's name into the state text view and
        // closes the dialog. For example, tapping row 2 shows the rejected label and a later
        // submit sends code "2".
        adapter.register(OrderFilterActivity.FilterBean.class, new OrderFilterBeanViewBinder(new OnItemClick<OrderFilterActivity.FilterBean>() {
            @Override
            public void onClick(OrderFilterActivity.FilterBean bean, int position) {
                super.onClick(bean, position);
                mSelectedStatus = position;
                applyFilterStatusTv.setText(status.get(position).getName());
                dialog.dismiss();
            }
        }));
        dialog = new RecyclerBottomDialogNoTitle.Builder<OrderFilterActivity.FilterBean>(context)
                .setAdapter(adapter)
                .setItems(items)
                .build();
        dialog.mIsRecyclerViewTransparent = true;
        dialog.mIsBackGroudTransparent = true;
    }

    @Override
    protected void getData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 2 answered with result code 9 is handled. Anything else is ignored
        // after the base class has seen it.
        switch (requestCode) {
            case 2:
                if (resultCode == 9) {
                    receiveCldData(data);
                }
                break;
        }
    }

    String defaultCheckIn;
    String defaultCheckOut;


    public void receiveCldData(Intent data) {
        // Stores the two strings from the returned Intent. Either one is null if that extra was
        // not put.
        defaultCheckIn = data.getStringExtra("KEY_RESULT_FIRST");//获取日期信息
        defaultCheckOut = data.getStringExtra("KEY_RESULT_SECOND");//获取特殊的字符串
    }

    @Override
    protected void initListener() {
        super.initListener();
        submitBtn.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                Intent intent=new Intent();
                intent.putExtra("datetype","create");
                intent.putExtra("createStartTime",applyFilterStartDateTv.getText().toString());
                intent.putExtra("createEndTime",applyFilterEndDateTv.getText().toString());
                intent.putExtra("tripApplyNo",applyNoFilterEt.getText().toString());
                intent.putExtra("applyPerson",applyNoPersonFilterEt.getText().toString());
                intent.putExtra("tripPerson",applyNoUsePersonFilterEt.getText().toString());
                // Reads the code of the selected status entry, for example "4" for the in-approval
                // state or an empty string for all states.
                intent.putExtra("approvestate",status.get(mSelectedStatus).getCode());
                // The caller must check result code 222 in its own onActivityResult to read these
                // extras.
                setResult(222,intent);
                finish();
            }
        });
        applyFilterStatusTv.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                // Cleared before refilling so that repeated opens don't stack duplicate rows in
                // the shared items list.
                items.clear();
                items.addAll(status);
                dialog.showDialog();
            }
        });

        applyFilterStartDateTv.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);


                // An empty lower bound makes showDatePicker fall back to its fixed earliest date.
                showDatePicker("", "", new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        applyFilterStartDateTv.setText(TimeUtils.date2Format(date, "yyyy-MM-dd"));
                        // Picking a new start clears the end date, so an end date earlier than the
                        // start cannot survive a change of start.
                        applyFilterEndDateTv.setText("");
                    }
                });
            }
        });
        applyFilterEndDateTv.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                // The end picker needs the start date as its lower bound, so it will not open
                // until a start date is set.
                if (NiceUtil.isEmpty(applyFilterStartDateTv.getText().toString())) {
                    Utils.toast("请先选择开始时间");
                } else {
                    showDatePicker(applyFilterStartDateTv.getText().toString(), "", new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            applyFilterEndDateTv.setText(TimeUtils.date2Format(date, "yyyy-MM-dd"));
                        }
                    });
                }
            }
        });

    }

    /**
     * Shows a wheel date picker preselected on the current moment and passes the chosen Date to
     * listener. The range runs from checkIn, or from a fixed earliest date when checkIn is empty,
     * up to now.
     */
    public void showDatePicker(String checkIn, String checkOut, OnTimeSelectListener listener) {
        Calendar selectedDate = Calendar.getInstance();

        Calendar invalidStartDate = Calendar.getInstance();
        // checkIn is parsed with dateFormat, so it must be yyyy-MM-dd text like the text the start
        // view holds.
        invalidStartDate.setTime(TimeUtil.string2Date(NiceUtil.isEmpty(checkIn) ? "2017-01-01" : checkIn, dateFormat));

        // A fresh Calendar holds the current moment, so no future day can be chosen and the end
        // date is capped at today.
        Calendar invalidEndDate = Calendar.getInstance();

        TimePickerBuilder builder = new TimePickerBuilder(context, listener);
        builder.setRangDate(invalidStartDate, invalidEndDate)
                .setDate(selectedDate)
                .build()
                .show();
    }

    /**
     * Returns four entries, each with a display name and an approval code. The first is all
     * states, with an empty code and its selected flag true, followed by codes 1, 2 and 4. The
     * list order sets the positions that mSelectedStatus stores.
     */
    private List<OrderFilterActivity.FilterBean> getSelectBeans() {
        List<OrderFilterActivity.FilterBean> list = new ArrayList<>();
        list.add(new OrderFilterActivity.FilterBean("全部", 0, "", true));
        list.add(new OrderFilterActivity.FilterBean("审批通过", 0, "1", false));
        list.add(new OrderFilterActivity.FilterBean("审批否决", 0, "2", false));
        list.add(new OrderFilterActivity.FilterBean("审批中", 0, "4", false));
        return list;
    }
}
