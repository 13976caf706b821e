/*
 * A bottom-sheet picker with three snapping columns for day, hour and minute, filled from a
 * SelectDateTimeDialogModelCopy passed in through Builder. onCreate binds the views and gives each
 * column an adapter over its own Items list, padded with an empty string at each end. It also
 * attaches to each column a BannerScaleHelper whose current-item callback writes the chosen index
 * back to the model. Picking a day reloads the hour and minute lists, and picking an hour reloads
 * the minutes, so the model's lists are read again after each selection is stored. Submit turns
 * the current rows into "yyyy-MM-dd HH:mm" text, and a model must be set before the dialog is
 * created. Static helpers build a default day list and test an hour or minute against the clock
 * shifted by an offset.
 */
package com.velratro.tmc.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.TimeUtil;
import com.velratro.tmc.utils.TimeUtils;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView;
import com.velratro.tmc.views.recyclerBanner.BannerScaleHelper;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ViewUtil;

import java.util.ArrayList;
import java.util.Date;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * T only types the listener accepted by setOnItemClick; the column lists, adapters and helpers
 * below are parallel, with index 0 for day, 1 for hour and 2 for minute.
 */
public class SelectDateTimeDialogForTaxiCopy<T> extends MyBottomSheetDialog {
    private static final String TAG = "SelectDateTimeDialog";
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(com.haijing.tmc.R.id.divider)
    View divider;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.day_recyclerView)
    BannerRecyclerView dayRecyclerView;
    @BindView(R.id.hour_recyclerView)
    BannerRecyclerView hourRecyclerView;
    @BindView(R.id.min_recyclerView)
    BannerRecyclerView minRecyclerView;
    @BindView(R.id.day_view)
    View dayView;
    @BindView(R.id.hour_view)
    View hourView;
    @BindView(R.id.min_view)
    View minView;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.select_line1)
    View selectLine1;
    @BindView(R.id.select_line2)
    View selectLine2;
    /**
     * Supplies the day, hour and minute values and receives each selected index; onCreate throws
     * NullPointerException when it is null.
     */
    private SelectDateTimeDialogModelCopy model;
    private String titleName;
    private String infoName;
    private OnItemAllClickListener onItemClick;
    private int listMaxHeight;
    private Context context;
    private long startTime;
    private long endTime;
    private boolean showBottomBar = false;
    /**
     * Filled in onCreate in day, hour, minute order, and itemss, adapters and mBannerScaleHelpers
     * follow the same order, so get(1) on any of them means the hour column.
     */
    private ArrayList<BannerRecyclerView> recyclerViews = new ArrayList<>();
    /**
     * Each Items list holds "" then the real values then "", so a row's list index is one more
     * than its index in the model's list.
     */
    private ArrayList<Items> itemss = new ArrayList<>();
    private ArrayList<MultiTypeAdapter> adapters = new ArrayList<>();
    private ArrayList<BannerScaleHelper> scaleHelpers = new ArrayList<>();
    /**
     * getCurrentItem on these helpers is a list index into the matching itemss entry, which
     * getSelectPos reads directly.
     */
    private ArrayList<BannerScaleHelper> mBannerScaleHelpers = new ArrayList<>();

    /**
     * Reached only through Builder.build(), which passes the builder's context, title, info,
     * height, listener and model.
     */
    private SelectDateTimeDialogForTaxiCopy(Builder builder) {
        super(builder.context);
        setmCancelable(builder.mCancelable);
        setmCancelable(builder.mCancelable);
        setContext(builder.context);

        setTitleName(builder.titleName);
        setInfoName(builder.infoName);
        setListMaxHeight(builder.listMaxHeight);
        setOnItemClick(builder.onItemClick);
        setModel(builder.model);

        mIsBackGroudTransparent = true;
    }

    /**
     * Sets only the context and leaves model null, so a dialog made this way throws in onCreate
     * unless setModel is called before it is shown.
     */
    public SelectDateTimeDialogForTaxiCopy(Builder builder, String test) {
        super(builder.context);
        setContext(builder.context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_date_time_for_taxi);
        ButterKnife.bind(this);

        recyclerViews.add(dayRecyclerView);
        recyclerViews.add(hourRecyclerView);
        recyclerViews.add(minRecyclerView);
        // The check runs after binding, so the views exist but nothing has been attached to them
        // yet when it throws.
        if (model == null)
            throw new NullPointerException("SelectDateTimeDialogModel can not be null");
        for (BannerRecyclerView recyclerView : recyclerViews) {
            Items items = new Items();
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            // Every column registers String first so the two padding rows can be drawn; the value
            // types are registered per column further down.
            adapter.register(String.class, new EmptyItemViewHolder());
            adapters.add(adapter);
            itemss.add(items);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }
        // Tapping a row passes its column to setScrollView; the hour and minute holders below do
        // the same for their own columns.
        DayItemViewHolder dayHolder = new DayItemViewHolder(new OnItemClick<Long>() {
            @Override
            public void onClick(Long value) {
                super.onClick(value);
                setScrollView(dayRecyclerView);
            }
        });
        DefaultItemViewHolder hourHolder = new DefaultItemViewHolder("时", new OnItemClick<Integer>() {
            @Override
            public void onClick(Integer value) {
                super.onClick(value);
                setScrollView(hourRecyclerView);
            }
        });
        DefaultItemViewHolder minHolder = new DefaultItemViewHolder("分", new OnItemClick<Integer>() {
            @Override
            public void onClick(Integer value) {
                super.onClick(value);
                setScrollView(minRecyclerView);
            }
        });

        // The three helpers are configured alike; each reports its current row through the
        // callbacks set at the end of onCreate.
        BannerScaleHelper scaleHelper1 = new BannerScaleHelper();
        scaleHelper1.setTop(true);
        scaleHelper1.attachToRecyclerView(recyclerViews.get(0));
        mBannerScaleHelpers.add(scaleHelper1);
        BannerScaleHelper scaleHelper2 = new BannerScaleHelper();
        scaleHelper2.setTop(true);
        scaleHelper2.attachToRecyclerView(recyclerViews.get(1));
        mBannerScaleHelpers.add(scaleHelper2);
        BannerScaleHelper scaleHelper3 = new BannerScaleHelper();
        scaleHelper3.setTop(true);
        scaleHelper3.attachToRecyclerView(recyclerViews.get(2));
        mBannerScaleHelpers.add(scaleHelper3);

        // Days are Long millisecond values and hours and minutes are Integer, the types that
        // getSelectPos and showDialog(String) test with instanceof.
        adapters.get(0).register(Long.class, dayHolder);
        adapters.get(1).register(Integer.class, hourHolder);
        adapters.get(2).register(Integer.class, minHolder);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setAutoMeasureEnabled(true);

        recyclerViews.get(0).setLayoutManager(layoutManager1);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setAutoMeasureEnabled(true);

        recyclerViews.get(1).setLayoutManager(layoutManager2);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(context);
        layoutManager3.setAutoMeasureEnabled(true);

        recyclerViews.get(2).setLayoutManager(layoutManager3);
        // The day list is filled first, so the hour and minute lists are read from the model only
        // after it.
        addDayDatas(itemss.get(0));
        addHourDatas(itemss.get(1));
        addMinDatas(itemss.get(2));
        // A column needs at least one real value besides the two padding entries
        ViewUtil.setVisibleOrGoneOfViews(itemss.get(0).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
        ViewUtil.setVisibleOrGoneOfViews(itemss.get(1).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
        ViewUtil.setVisibleOrGoneOfViews(itemss.get(2).size() < 3 ? View.GONE : View.VISIBLE, minRecyclerView, minView);

        NiceUtil.forEach(mBannerScaleHelpers, helper -> helper.setItemViewAnimeListener(BannerScaleHelper.ItemViewAnimeAlphaListener));

        // One refresh of all three adapters after every list is filled.
        NiceUtil.forEach(RecyclerView.Adapter::notifyDataSetChanged, adapters);


        setTitleName(titleName);
        setInfoName(infoName);
        // Cancel and submit get handlers only when a listener was given; each calls the listener
        // before dismissing, and submit passes the text built by getSelectPos.
        if (Utils.isNotNull(onItemClick))
            cancelBtn.setOnClickListener(v -> {
                onItemClick.onCancelClick("").onClick(v);
                dismiss();
            });
        if (Utils.isNotNull(onItemClick))
            submitBtn.setOnClickListener(v -> {
                onItemClick.onSubmitClick(getSelectPos()).onClick(v);
                dismiss();
            });

        // Returning false leaves the touch unconsumed, so the column still scrolls after
        // setScrollView has been told about it.
        hourView.setOnTouchListener((view, motionEvent) -> {
            Log.i(TAG, "hour:");
            setScrollView(hourRecyclerView);
            return false;
        });
        minView.setOnTouchListener((view, motionEvent) -> {
            Log.i(TAG, "min:");
            setScrollView(minRecyclerView);
            return false;
        });
        dayView.setOnTouchListener((view, motionEvent) -> {
            Log.i(TAG, "day:");
            setScrollView(dayRecyclerView);
            return false;
        });

        // The callback position counts the leading "" row, so position - 1 is the model's day
        // index, e.g. position 1 is the first day. The hour and minute lists are then reloaded and
        // any column with fewer than three entries is hidden.
        scaleHelper1.setCurrentItemCallBack(position -> {
            model.setDaySelectPosetion(position - 1);
            addHourDatas(itemss.get(1));
            addMinDatas(itemss.get(2));
            adapters.get(1).notifyDataSetChanged();
            adapters.get(2).notifyDataSetChanged();
            ViewUtil.setVisibleOrGoneOfViews(itemss.get(0).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
            ViewUtil.setVisibleOrGoneOfViews(itemss.get(1).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
            ViewUtil.setVisibleOrGoneOfViews(itemss.get(2).size() < 3 ? View.GONE : View.VISIBLE, minRecyclerView, minView);
        });
        // When the new hour leaves the minute list with only its two padding rows, the column is
        // moved one row on and the model gets the next hour's index; e.g. landing on row 3 with no
        // minutes moves to row 4 and stores hour index 3.
        scaleHelper2.setCurrentItemCallBack(position -> {
            System.out.println("eeeeeeeeeeeeeee" + position);
            model.setHourSelectPosetion(position - 1);
            addMinDatas(itemss.get(2));
            if (itemss.get(2).size() < 3) {
                scaleHelper2.setCurrentItem(position + 1);
                model.setHourSelectPosetion(position);
                addMinDatas(itemss.get(2));
                adapters.get(2).notifyDataSetChanged();
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(0).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(1).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(2).size() < 3 ? View.GONE : View.VISIBLE, minRecyclerView, minView);
            } else {
                adapters.get(2).notifyDataSetChanged();
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(0).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(1).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(2).size() < 3 ? View.GONE : View.VISIBLE, minRecyclerView, minView);
            }
        });
        // Minutes only store their index, as no other column is reloaded from them.
        scaleHelper3.setCurrentItemCallBack(position -> {
            model.setMinSelectPosetion(position - 1);
        });
    }

    /**
     * Reads the current row of each column; a padding row is a String and contributes nothing. The
     * day is formatted as yyyy-MM-dd and hour and minute are padded to two digits, so hour 9 and
     * minute 5 give "yyyy-MM-dd 09:05"; with no hour and no minute only the date is returned.
     */
    private String getSelectPos() {
        String result = "";
        Object o1 = itemss.get(0).get(mBannerScaleHelpers.get(0).getCurrentItem());
        if (o1 instanceof Long) {
            long date = (long) o1;
            result = TimeUtils.date2Format(new Date(date), "yyyy-MM-dd");
        }
        Object o2 = itemss.get(1).get(mBannerScaleHelpers.get(1).getCurrentItem());
        String h;
        if (o2 instanceof Integer) {
            h = String.valueOf((int) o2);
            if (h.length() < 2) h = "0" + h;
        } else {
            h = "";
        }
        Object o3 = itemss.get(2).get(mBannerScaleHelpers.get(2).getCurrentItem());
        String m;
        if (o3 instanceof Integer) {
            m = String.valueOf((int) o3);
            if (m.length() < 2) m = "0" + m;
        } else {
            m = "";
        }
        if (h.isEmpty() && m.isEmpty()) return result;
        if (NiceUtil.isEmpty(result, h)) return m;
        return result += " " + h + ":" + m;
    }

    private <T extends Items> T addDayDatas(T items) {
        return addDatas(items, model.getDays());
    }

    private <T extends Items> T addMinDatas(T items) {
        return addDatas(items, model.getMinsByRole());
    }

    private <T extends Items> T addHourDatas(T items) {
        return addDatas(items, model.getHoursByRole());
    }

    /**
     * Clears and refills the list in place, which the adapter already holds, so callers still need
     * notifyDataSetChanged. Hours [8, 9] become ["", 8, 9, ""], size 4; an empty data list gives
     * size 2, which the visibility checks treat as an empty column.
     */
    private <T extends Items, T2> T addDatas(T items, ArrayList<T2> datas) {
        items.clear();
        items.add("");
        items.addAll(datas);
        items.add("");
        Log.i(TAG, "addDatas: " + items.size());
        return items;
    }

    /**
     * Stretches the window to match its parent in both directions; both showDialog variants call
     * it right after show().
     */
    public void refreshHight() {
        getScreenHeight(getContext());
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Screen height in pixels taken from the window manager's default display.
     */
    public int getScreenHeight(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return wm.getDefaultDisplay().getHeight();
    }

    //获取屏幕的高度
    private int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    //获取状态栏的高度
    private int getStatusBarHeight() {
        Resources resources = getContext().getResources();
        // getIdentifier returns 0 when the platform has no such dimension, and then 0 is returned
        // as the height.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        int statusBarHeight = 0;
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    public SelectDateTimeDialogModelCopy getModel() {
        return model;
    }

    public void setModel(SelectDateTimeDialogModelCopy model) {
        this.model = model;
    }

    public String getTitleName() {
        return titleName;
    }

    /**
     * Before onCreate binds titleTv it is null and the name is only stored; onCreate calls this
     * again to show it, and an empty name hides the view.
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
        if (Utils.isNotNull(titleTv)) {
            if (NiceUtil.isEmpty(titleName)) titleTv.setVisibility(View.GONE);
            else titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(titleName);
        }
    }

    /**
     * Same rule as setTitleName: stored first, applied once infoTv is bound, hidden when empty.
     */
    public void setInfoName(String infoName) {
        this.infoName = infoName;
        if (Utils.isNotNull(infoTv)) {
            if (NiceUtil.isEmpty(infoName)) infoTv.setVisibility(View.GONE);
            else infoTv.setVisibility(View.VISIBLE);
            infoTv.setText(infoName);
        }
    }

    /**
     * Stored as an OnItemAllClickListener, whose onCancelClick and onSubmitClick onCreate uses for
     * the two buttons.
     */
    public void setOnItemClick(OnItemClick<T> onItemClick) {
        this.onItemClick = onItemClick;
    }

    public boolean ismCancelable() {
        return mCancelable;
    }

    public void setmCancelable(boolean mCancelable) {
        this.mCancelable = mCancelable;
    }

    public int getListMaxHeight() {
        return listMaxHeight;
    }

    public void setListMaxHeight(int listMaxHeight) {
        this.listMaxHeight = listMaxHeight;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public boolean isShowBottomBar() {
        return showBottomBar;
    }

    public void setShowBottomBar(boolean showBottomBar) {
        this.showBottomBar = showBottomBar;
    }

    /**
     * After showing and resizing, a task run 250 ms later moves every column to row 2 with
     * animation.
     */
    @Override
    public SelectDateTimeDialogForTaxiCopy showDialog() {
        System.out.println("weeeeee dialog2 ");
        show();
        refreshHight();
        dayRecyclerView.postDelayed(() -> NiceUtil.forEach(mBannerScaleHelpers, it -> it.setCurrentItem(2, true)), 250);
        return this;
    }

    public SelectDateTimeDialogForTaxiCopy showDialog(String time) {
        // Empty text falls back to showDialog(). A date-only value is padded to 16 characters, so
        // "yyyy-MM-dd" becomes "yyyy-MM-dd 00:00", and the columns are then moved by tasks posted
        // at 250, 300 and 350 ms, in day, hour, minute order.
        if (time.isEmpty()) return showDialog();
        show();
        refreshHight();
        if (time.length() < 16) {
            time += " 00:00";
        }
        String finalTime = time;
        dayRecyclerView.postDelayed(() -> {
            com.velratro.tmc.utils.blankj.TimeUtils.string2Date(finalTime, "yyyy-MM-dd HH:mm");
            String take = com.velratro.tmc.utils.blankj.TimeUtils.dateToFormat(finalTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
            int computeTimeSpan = -1;
            // Compares each day row with the text's date at day precision; the loop does not
            // break, so the last matching row wins, and no match leaves the column where it is.
            for (int i = 0; i < itemss.get(0).size(); i++) {
                Object obj = itemss.get(0).get(i);
                if (obj instanceof Long) {
                    long da = (long) obj;
                    Date date2 = new Date(da);
                    String today = com.velratro.tmc.utils.blankj.TimeUtils.date2Format(date2, "yyyy-MM-dd");
                    if (com.velratro.tmc.utils.blankj.TimeUtils.compareDay(take, today) == 0) {
                        computeTimeSpan = i;
                    }
                }
            }
            // The move aims past the match through getIndexForThree rather than at the match
            // itself.
            if (computeTimeSpan != -1)
                mBannerScaleHelpers.get(0).setCurrentItem(getIndexForThree(mBannerScaleHelpers.get(0).getCurrentItem(), computeTimeSpan), true);
        }, 250);
        dayRecyclerView.postDelayed(() -> {
            // The hour is taken from the text's "HH" field and the first Integer row equal to it
            // is used.
            int take = Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.dateToFormat(finalTime, "yyyy-MM-dd HH:mm", "HH"));
            int computeTimeSpan = -1;
            for (int i = 0; i < itemss.get(1).size(); i++) {
                if (itemss.get(1).get(i) instanceof Integer && (int) itemss.get(1).get(i) == take) {
                    computeTimeSpan = i;
                    break;
                }
            }
            System.out.println("hhhhindex " + computeTimeSpan);
            if (computeTimeSpan != -1)
                mBannerScaleHelpers.get(1).setCurrentItem(getIndexForThree(mBannerScaleHelpers.get(1).getCurrentItem(), computeTimeSpan), true);

        }, 300);

        dayRecyclerView.postDelayed(() -> {
            // read from the text, as a wait of 60 to 90 minutes is no clock minute
            int take = Integer.valueOf(finalTime.substring(finalTime.lastIndexOf(':') + 1));
            int computeTimeSpan = -1;
            for (int i = 0; i < itemss.get(2).size(); i++) {
                Object obj = itemss.get(2).get(i);
                if (obj instanceof Integer && (int) obj == take) {
                    computeTimeSpan = i;
                    break;
                }
            }
            if (computeTimeSpan != -1)
                mBannerScaleHelpers.get(2).setCurrentItem(getIndexForThree(mBannerScaleHelpers.get(2).getCurrentItem(), computeTimeSpan), true);
        }, 350);

        return this;
    }

    public static SelectDateTimeDialogModel getDefaultModel() {
        return getDefaultModel(false);
    }

    /**
     * Builds a SelectDateTimeDialogModel, not the Copy type the dialog reads, whose day list holds
     * TimeUtil.getNextDay(0), (1) and (2), preceded by TimeUtil.getLastDay(1) when isOnlyOne is
     * true, so it has three or four days.
     */
    public static SelectDateTimeDialogModel getDefaultModel(boolean isOnlyOne) {

        SelectDateTimeDialogModel selectDateTimeDialogModel = new SelectDateTimeDialogModel();
        ArrayList<Long> temp = new ArrayList<Long>() {{
            if (isOnlyOne)
                add(TimeUtil.getLastDay(1));
            for (int i = 0; i < 3; i++) {
                add(TimeUtil.getNextDay(i));
            }
        }};
        selectDateTimeDialogModel.setDays(temp);
        return selectDateTimeDialogModel;
    }

    /**
     * Uses the clock at now plus time milliseconds; past minute 50 the current hour no longer
     * counts, so at 14:55 h passes only from 15, while at 14:30 it passes from 14.
     */
    public static boolean isAfterNowForHour(int h, long time) {
        String hourStr = com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + time, "HH");
        String minuteStr = com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + time, "mm");
        int hour = Integer.valueOf(hourStr);
        int minute = Integer.valueOf(minuteStr);
        if (minute > 50) {
            return (hour + 1) <= h;
        } else {
            return hour <= h;
        }
    }

    public static boolean isAfterNowForMins(int m, long time) {
        return isAfterNowForMins(m, time, false);
    }

    /**
     * With isNextHH only minute <= m is tested. Otherwise at 14:20 every m from 20 upward passes.
     */
    public static boolean isAfterNowForMins(int m, long time, boolean isNextHH) {
        if (isNextHH) {
            String minuteStr = com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + time, "mm");
            int minute = Integer.valueOf(minuteStr);
            return minute <= m;
        }
        String minuteStr = com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + time, "mm");
        int minute = Integer.valueOf(minuteStr);
        // Past minute 50 only minute 0 is accepted.
        if (minute > 50) {
            return m == 0;
        } else {
            return minute <= m;
        }
    }

    /**
     * Aims one row past the target in the direction of travel: from current 2 to target 5 it
     * returns 6, from current 7 to target 5 it returns 4, and when current equals target it
     * returns target + 1.
     */
    private int getIndexForThree(int current, int target) {
        return current > target ? target - 1 : (target + 1);
    }

    /**
     * The product is computed in int and then widened, so it is exact while m times 60000 fits in
     * an int, up to m = 35791; m = 15 gives 900000.
     */
    public static long getLongForMins(int m) {
        return m * 60 * 1000;
    }

    public enum Type {
        DAY,
        HOUR,
        MIN
    }

    /**
     * Collects settings for build(); mCancelable defaults to false and listMaxHeight to 0, and
     * setModel must be called for the dialog to open.
     */
    public static final class Builder<T> {
        private SelectDateTimeDialogModelCopy model;
        private String titleName;
        private String infoName;
        private long startTime;
        private long endTime;
        private boolean mCancelable = false;
        private int listMaxHeight = 0;
        private OnItemClick onItemClick;
        private Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setStartTime(long startTime) {
            this.startTime = startTime;
            return this;
        }

        public Builder setEndTime(long endTime) {
            this.endTime = endTime;
            return this;
        }

        public Builder setModel(SelectDateTimeDialogModelCopy model) {
            this.model = model;
            return this;
        }

        public Builder setMCancelable(boolean mCancelable) {
            this.mCancelable = mCancelable;
            return this;
        }

        /**
         * Each call makes a new dialog that shares this builder's model object.
         */
        public SelectDateTimeDialogForTaxiCopy build() {
            return new SelectDateTimeDialogForTaxiCopy(this);
        }

        public Builder setTitleName(String titleName) {
            this.titleName = titleName;
            return this;
        }

        public Builder setInfoName(String infoName) {
            this.infoName = infoName;
            return this;
        }


        public Builder setListMaxHeight(int listMaxHeight) {
            this.listMaxHeight = listMaxHeight;
            return this;
        }

        public Builder<T> setOnItemClick(OnItemClick<T> onItemClick) {
            this.onItemClick = onItemClick;
            return this;
        }
    }


}
