/*
 * Screen where the user types a flight number and picks a takeoff date, then returns the chosen
 * flight stopover to the calling screen. Once both values are present, autoSubmit asks the
 * presenter to query the flight. The presenter answers through getPlaneNoDataSuccess. A single
 * result is returned at once; several are listed in a bottom dialog built on the presenter's
 * airportItems and airportAdapter. The dialog field is shared by the date picker and the result
 * list. A choice ends the screen with setResult(ResultCode) and finish.
 */
package com.velratro.tmc.usecar.pages.planeNoInput;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.base.mvp.RxLifecycleUtils;
import com.velratro.tmc.common.dialog.CarRecyclerBottomDialog;
import com.velratro.tmc.common.dialog.MyBottomSheetDialog;
import com.velratro.tmc.common.dialog.SelectDateTimeDialog;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogForTaxi;
import com.velratro.tmc.common.dialog.SelectDateTimeDialogModel;
import com.velratro.tmc.usecar.bean.AirStopoverDTO;
import com.velratro.tmc.usecar.bean.PlaneNoData;
import com.velratro.tmc.usecar.bean.TerminalDTO;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.SoftHideKeyBoardUtil;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.NewTitleView;
import com.brilero.liubo.ifunction.Any;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;

public class CarPlaneNoInputActivity extends MvpActivity<CarPlaneNoInputContrast.V> implements CarPlaneNoInputContrast.V {

    @BindView(R.id.title_view)
    NewTitleView titleView;
    @BindView(R.id.plane_no_et)
    EditText planeNoEt;
    @BindView(R.id.plane_date_time_tv)
    TextView planeDateTimeTv;


    /**
     * Encodes the flag as the string "1" for true and "0" for false under the "type" extra.
     */
    public static Intent launchIntent(Context context, boolean type) {
        return Any.ins(new Intent(context, CarPlaneNoInputActivity.class)).whenNotNull(intent -> {
            intent.putExtra("type", type ? "1" : "0");
            return intent;
        }).it;
    }

    /**
     * Result code passed to setResult when a stopover is returned; callers compare the result they
     * receive against this value.
     */
    public static int ResultCode = 2323;

    /**
     * Assigned inside createPresenter; the listeners, autoSubmit and the multi-result dialog use
     * this reference directly.
     */
    private CarPlaneNoInputPresenter<CarPlaneNoInputContrast.V> presenter;

    /**
     * Holds whichever bottom sheet was built last, either the date picker or the result list, so
     * it can be dismissed before being replaced.
     */
    private MyBottomSheetDialog dialog;

    @Override
    public ArrayList<? extends Presenter<CarPlaneNoInputContrast.V>> createPresenter() {
        // The anonymous list subclass both adds the presenter and stores it in the presenter field
        // in one expression.
        return new ArrayList<Presenter<CarPlaneNoInputContrast.V>>() {
            {
                add(presenter = new CarPlaneNoInputPresenter<>());
            }
        };
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plane_no_input;
    }

    @Override
    protected void initListener() {
        super.initListener();
        // The transformation only changes how the text is displayed, so autoSubmit still
        // upper-cases the raw text itself.
        planeNoEt.setTransformationMethod(new AppUtils.AllCapTransformationMethod());

        // Registers the row binders on presenter.airportAdapter; the multi-result dialog relies on
        // these being registered before it shows items.
        presenter.setDialogListener(new OnItemClick<AirStopoverDTO>() {
            @Override
            public void onClick(AirStopoverDTO bean) {
            }
        });
        planeNoEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key starts a query; returning true consumes that action, and any
                // other action returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //屏幕关闭软键盘的时候，自动查询
                    SoftHideKeyBoardUtil.closeSoftKeyboard(activity);
                    autoSubmit();
                    return true;
                }
                return false;
            }
        });


        planeDateTimeTv.setOnClickListener(new ClickListener(view -> {
            SelectDateTimeDialogModel dialogModel = SelectDateTimeDialog.getDefaultModel(true);
            // Gives the minute and hour columns a role that returns false for every value, since
            // the dialog asks for a takeoff date.
            dialogModel.setRole(SelectDateTimeDialogModel.DateTimeType.MIN, in -> false);
            dialogModel.setRole(SelectDateTimeDialogModel.DateTimeType.HOUR, in -> false);

            dialog = new SelectDateTimeDialogForTaxi.Builder<>(getContext())
                    .setTitleName("选择起飞日期")
                    .setInfoName("(起飞城市当地时间)")
                    .setOnItemClick(new OnItemClick<String>() {
                        @Override
                        public void onSubmit(String item) {
                            super.onSubmit(item);
                            // The date is stored before autoSubmit runs because autoSubmit reads
                            // this field, not the text view.
                            date = item;
                            planeDateTimeTv.setText(item);
                            autoSubmit();
                            dialog.dismiss();
                        }
                    })
                    .setModel(dialogModel).build();
            ((SelectDateTimeDialogForTaxi) dialog).showDialog(planeDateTimeTv.getText().toString());
        }));
    }

    private String planeNo;
    private String date;

    /**
     * Reads the flight number in upper case and returns early if NiceUtil.isEmpty flags the date
     * or the number. Otherwise it wraps both in a PlaneNoData, filters it, and passes it to the
     * presenter under the activity's lifecycle. For example, typing "ca1234" and then picking a
     * date sends PlaneNoData("CA1234", date); a search with no date picked yet sends nothing.
     */
    private void autoSubmit() {
        planeNo = planeNoEt.getText().toString().toUpperCase();

        if (NiceUtil.isEmpty(date, planeNo)) {
            return;
        }

        Observable.just(new PlaneNoData(planeNo, date))
                .filter(new Predicate<PlaneNoData>() {
                    @Override
                    public boolean test(PlaneNoData model) throws Exception {
                        return NiceUtil.hFilter(model.getAirline(), "")
                                && NiceUtil.hFilter(model.getDate(), "");
                    }
                })
                .as(RxLifecycleUtils.bindLifecycle(getLifecycleOwner())).subscribe(new Consumer<PlaneNoData>() {
            @Override
            public void accept(PlaneNoData planeNoReq) throws Exception {
                presenter.queryPlaneNo(planeNoReq);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void getData() {

    }

    @Override
    public void getPlaneNoDataSuccess(PlaneNoData data) {
        // A missing or empty list, or a null first entry, ends here and leaves the screen open
        // with no feedback.
        if (data.getContent() == null || data.getContent().isEmpty() || Utils.isNull(data.getContent().get(0))) {
            return;
        }

        // With exactly one stopover there is nothing to choose, so it is returned straight away,
        // with its taxi flight model cleared just as a list choice would be.
        if (data.getContent().size() == 1) {
            AirStopoverDTO dto = data.getContent().get(0);
            dto.setTaxiFlightModel(null);
            airStopoverDTOClick(dto);
        } else {
            // Dismisses a dialog that is still showing before the reference is overwritten;
            // otherwise it would stay on screen with nothing left to close it.
            if (Utils.isNotNull(dialog) && dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = new CarRecyclerBottomDialog.Builder<>(getContext())
                    .setTitleName("选择起终点")
                    .setInfoName("(起飞城市当地时间)")
                    .setOnItemClick(new OnItemClick<AirStopoverDTO>() {
                        @Override
                        public void onSubmit(AirStopoverDTO item) {
                            super.onSubmit(item);
                            item.setTaxiFlightModel(null);
                            airStopoverDTOClick(item);
                        }
                    }).setAdapter(presenter.airportAdapter)
                    .setItems(presenter.airportItems).build();
            dialog.mIsBackGroudTransparent = true;
            dialog.showDialog();
        }
    }

    @Override
    public void getTerminalSuccess(ArrayList<TerminalDTO> terminals) {
    }

    /**
     * Packs the stopover under the key "AirStopoverDTO" (the class's simple name), which the
     * caller must read with the same key, and then closes the screen.
     */
    private void airStopoverDTOClick(AirStopoverDTO bean) {
        Intent intent = new Intent();
        intent.putExtra(AirStopoverDTO.class.getSimpleName(), bean);
        setResult(ResultCode, intent);
        finish();
    }
}
