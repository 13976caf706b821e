/*
 * Shows a bottom-sheet picker with three scrolling columns for day, hour and minute, fed from a
 * SelectDateTimeDialogModel that must be set through the Builder before the dialog is created.
 * Each column keeps an Items list, a MultiTypeAdapter and a BannerScaleHelper in parallel lists
 * indexed by Type ordinal, and every list is padded with an empty string at each end. When the
 * centred day changes, the hour and minute lists are reloaded from the model, and an hour change
 * reloads the minutes, so selection flows from day to hour to minute. Submit hands the picked
 * value to the listener as a formatted string, and showDialog can preselect a given date and time.
 */
package com.velratro.tmc.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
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
 * T is the item type of the OnItemClick listener handed over by the Builder; the dialog itself
 * only stores that listener.
 */
public class SelectDateTimeDialogForTaxi<T> extends MyBottomSheetDialog {
    private static final String TAG = "SelectDateTimeDialog";
    private long startTime;
    private long endTime;
    private boolean showBottomBar = false;
    private Context context;
    private String titleName;
    private String infoName;

    private int listMaxHeight;
    private OnItemAllClickListener onItemClick;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.info_tv)
    TextView infoTv;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;

    @BindView(R.id.day_recyclerView)
    BannerRecyclerView dayRecyclerView;
    @BindView(R.id.select_line1)
    View selectLine1;
    @BindView(R.id.select_line2)
    View selectLine2;
    @BindView(com.haijing.tmc.R.id.divider)
    View divider;


    @BindView(R.id.hour_recyclerView)
    BannerRecyclerView hourRecyclerView;


    @BindView(R.id.min_recyclerView)
    BannerRecyclerView minRecyclerView;


    private SelectDateTimeDialogModel model;

    @BindView(R.id.day_view)
    View dayView;
    @BindView(R.id.hour_view)
    View hourView;
    @BindView(R.id.min_view)
    View minView;


    /**
     * Parallel per-column lists holding the day, hour and minute entries at index 0, 1 and 2, so
     * Type ordinals address them; onCreate fills them in that order.
     */
    private ArrayList<BannerRecyclerView> recyclerViews = new ArrayList<>();
    private ArrayList<Items> itemss = new ArrayList<>();
    private ArrayList<MultiTypeAdapter> adapters = new ArrayList<>();
    private ArrayList<BannerScaleHelper> scaleHelpers = new ArrayList<>();
    private ArrayList<BannerScaleHelper> mBannerScaleHelpers = new ArrayList<>();


    /**
     * The ordinals 0, 1 and 2 index the parallel per-column lists, so the order of these constants
     * must match the order in which onCreate adds the columns.
     */
    public enum Type {
        DAY, HOUR, MIN
    }


    /**
     * Copies the builder's settings. The model is required later, because onCreate throws when it
     * is null. mIsBackGroudTransparent is a field of MyBottomSheetDialog and is set for every
     * dialog built this way.
     */
    private SelectDateTimeDialogForTaxi(Builder builder) {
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
     * Keeps only the context, so the model stays null and onCreate throws unless setModel is
     * called before the dialog is first shown.
     */
    public SelectDateTimeDialogForTaxi(Builder builder, String TAG) {
        super(builder.context);
        setContext(builder.context);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_date_time_for_taxi);
        ButterKnife.bind(this);

        // The order matters: index 0, 1 and 2 must match Type.DAY, HOUR and MIN, because later
        // code reads the parallel lists by ordinal.
        recyclerViews.add(dayRecyclerView);
        recyclerViews.add(hourRecyclerView);
        recyclerViews.add(minRecyclerView);

        if (model == null) {
            throw new NullPointerException("SelectDateTimeDialogModel can not be null");
        }


        // Each column gets its own Items list, shared by reference with its adapter. The add*Datas
        // calls below therefore change what the adapter shows once it is notified. String items
        // are the empty padding entries.
        for (BannerRecyclerView recyclerView : recyclerViews) {
            Items items = new Items();
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(String.class, new EmptyItemViewHolder());
            adapters.add(adapter);
            itemss.add(items);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }


        // Tapping a row passes its column to setScrollView, the same call the touch overlays make
        // further down.
        DayItemViewHolder dayItemViewHolder = new DayItemViewHolder(new OnItemClick<Long>() {
            @Override
            public void onClick(Long item) {
                super.onClick(item);
                setScrollView(dayRecyclerView);
            }
        });


        DefaultItemViewHolder hourItemViewHolder = new DefaultItemViewHolder("时", new OnItemClick<Integer>() {
            @Override
            public void onClick(Integer item) {
                super.onClick(item);
                setScrollView(hourRecyclerView);
            }
        });

        DefaultItemViewHolder minItemViewHolder = new DefaultItemViewHolder("分", new OnItemClick<Integer>() {
            @Override
            public void onClick(Integer item) {
                super.onClick(item);
                setScrollView(minRecyclerView);
            }
        });


        // One helper per column, added to mBannerScaleHelpers in Type order so that getSelectPos
        // and showDialog can look them up by ordinal.
        BannerScaleHelper dayScaleHelper = new BannerScaleHelper();
        dayScaleHelper.setTop(true);
        dayScaleHelper.attachToRecyclerView(recyclerViews.get(0));
        mBannerScaleHelpers.add(dayScaleHelper);

        BannerScaleHelper hourScaleHelper = new BannerScaleHelper();
        hourScaleHelper.setTop(true);
        hourScaleHelper.attachToRecyclerView(recyclerViews.get(1));
        mBannerScaleHelpers.add(hourScaleHelper);

        BannerScaleHelper minScaleHelper = new BannerScaleHelper();
        minScaleHelper.setTop(true);
        minScaleHelper.attachToRecyclerView(recyclerViews.get(2));
        mBannerScaleHelpers.add(minScaleHelper);

        // Real values use these holders, while the empty padding strings keep the
        // EmptyItemViewHolder registered for String.
        adapters.get(0).register(Long.class, dayItemViewHolder);
        adapters.get(1).register(Integer.class, hourItemViewHolder);
        adapters.get(2).register(Integer.class, minItemViewHolder);


        // Each RecyclerView needs its own LinearLayoutManager, because a single instance cannot be
        // attached to two views.
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setAutoMeasureEnabled(true);
        recyclerViews.get(0).setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(context);
        layoutManager1.setAutoMeasureEnabled(true);
        recyclerViews.get(1).setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);
        layoutManager2.setAutoMeasureEnabled(true);
        recyclerViews.get(2).setLayoutManager(layoutManager2);


        // The first fill reads hours and minutes from the model as it stands before any selection
        // callback has run.
        addDayDatas(itemss.get(Type.DAY.ordinal()));
        addHourDatas(itemss.get(Type.HOUR.ordinal()));
        addMinDatas(itemss.get(Type.MIN.ordinal()));

        // fewer than 3 entries means only the two empty padding items, i.e. no real data
        ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.DAY.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
        ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.HOUR.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
        ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.MIN.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, minRecyclerView, minView);


        NiceUtil.forEach(mBannerScaleHelpers, bannerScaleHelper -> bannerScaleHelper.setItemViewAnimeListener(BannerScaleHelper.ItemViewAnimeAlphaListener));

        // Pushes the freshly filled lists to all three adapters.
        NiceUtil.forEach(RecyclerView.Adapter::notifyDataSetChanged, adapters);

        // Re-applies the values stored by the constructor: the text views were still unbound then,
        // so the setters skipped them.
        setTitleName(titleName);
        setInfoName(infoName);


        // The buttons are wired only when a listener was supplied. The listener returns a click
        // handler, which is run with the view before the dialog closes.
        if (Utils.isNotNull(onItemClick))
            cancelBtn.setOnClickListener(view -> {
                onItemClick.onCancelClick("").onClick(view);
                dismiss();
            });
        if (Utils.isNotNull(onItemClick))
            submitBtn.setOnClickListener(view -> {
                // The selection string is read through getSelectPos at the moment of the click,
                // for example the day followed by " 09:05".
                onItemClick.onSubmitClick(getSelectPos()).onClick(view);
                dismiss();
            });

        // Returning false leaves the event unconsumed, so it continues to the view's own touch
        // handling after setScrollView is called.
        hourView.setOnTouchListener((v, event) -> {
            Log.i(TAG, "hour:");
            setScrollView(hourRecyclerView);
            return false;
        });

        minView.setOnTouchListener((v, event) -> {
            Log.i(TAG, "min:");
            setScrollView(minRecyclerView);
            return false;
        });

        dayView.setOnTouchListener((v, event) -> {
            Log.i(TAG, "day:");
            setScrollView(dayRecyclerView);
            return false;
        });


        dayScaleHelper.setCurrentItemCallBack(pos -> {

            // pos is an adapter position. Subtracting 1 skips the leading pad to give the index
            // into the model's day list, so the first real day at position 1 becomes index 0.
            model.setDaySelectPosetion(pos - 1);

            // Hours and minutes are reloaded from the model after the new day index is stored.
            // Visibility is then recomputed, because a list left with only its two pads hides its
            // column.
            addHourDatas(itemss.get(Type.HOUR.ordinal()));
            addMinDatas(itemss.get(Type.MIN.ordinal()));
            adapters.get(Type.HOUR.ordinal()).notifyDataSetChanged();
            adapters.get(Type.MIN.ordinal()).notifyDataSetChanged();

            ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.DAY.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
            ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.HOUR.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
            ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.MIN.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, minRecyclerView, minView);
        });

        hourScaleHelper.setCurrentItemCallBack(pos -> {
            System.out.println("eeeeeeeeeeeeeee" + pos);
            // Stores the hour index with the same shift past the leading pad, then reloads the
            // minutes for that hour.
            model.setHourSelectPosetion(pos - 1);
            addMinDatas(itemss.get(Type.MIN.ordinal()));

            // no minutes available for this hour: move on to the next hour
            if (itemss.get(Type.MIN.ordinal()).size() < 3) {
                // Moves the hour column one row on and stores pos as the model index, which equals
                // (pos + 1) - 1. The model then matches the new row before the minutes are
                // reloaded again.
                hourScaleHelper.setCurrentItem(pos + 1);
                model.setHourSelectPosetion(pos);
                addMinDatas(itemss.get(Type.MIN.ordinal()));
                adapters.get(Type.MIN.ordinal()).notifyDataSetChanged();
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.DAY.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.HOUR.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.MIN.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, minRecyclerView, minView);
            } else {
                adapters.get(Type.MIN.ordinal()).notifyDataSetChanged();
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.DAY.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.HOUR.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(Type.MIN.ordinal()).size() < 3 ? View.GONE : View.VISIBLE, minRecyclerView, minView);
            }
        });

        // Stores the minute index, again shifted past the leading pad.
        minScaleHelper.setCurrentItemCallBack(pos -> model.setMinSelectPosetion(pos - 1));
    }


    /**
     * Builds the submitted value from the item under each helper's current position: the day as
     * yyyy-MM-dd, and the hour and minute zero-padded to two digits. A padding item fails the
     * instanceof test and leaves its part empty. If both hour and minute are empty, only the day
     * is returned; hour 9 and minute 5 give the day followed by " 09:05".
     */
    private String getSelectPos() {
        String day = "";
        Object dayCurrentItem = itemss.get(Type.DAY.ordinal()).get(mBannerScaleHelpers.get(Type.DAY.ordinal()).getCurrentItem());
        if (dayCurrentItem instanceof Long) {
            day = TimeUtils.date2Format(new Date(((Long) dayCurrentItem).longValue()), "yyyy-MM-dd");
        }
        String hour = "";
        Object hourCurrentItem = itemss.get(Type.HOUR.ordinal()).get(mBannerScaleHelpers.get(Type.HOUR.ordinal()).getCurrentItem());
        if (hourCurrentItem instanceof Integer) {
            hour = String.valueOf((int) (hourCurrentItem));
            if (hour.length() < 2)
                hour = "0" + hour;
        }

        String min = "";
        Object minCurrentItem = itemss.get(Type.MIN.ordinal()).get(mBannerScaleHelpers.get(Type.MIN.ordinal()).getCurrentItem());
        if (minCurrentItem instanceof Integer) {
            min = String.valueOf((int) (minCurrentItem));
            if (min.length() < 2)
                min = "0" + min;
        }

        return (hour.isEmpty() && min.isEmpty()) ? day : day + " " + hour + ":" + min;
    }


    /**
     * Each add* method refills the given list from the matching model getter and returns the same
     * list.
     */
    private <T extends Items> T addDayDatas(T t) {
        return addDatas(t, model.getDays());
    }

    private <T extends Items> T addMinDatas(T t) {
        return addDatas(t, model.getMinsByRole());
    }

    private <T extends Items> T addHourDatas(T t) {
        return addDatas(t, model.getHoursByRole());
    }


    /**
     * Fills the list with the given data, padded by an empty item at each end.
     */
    private <T extends Items, T2> T addDatas(T t, ArrayList<T2> ll) {
        // Clearing first makes repeated calls replace the old entries rather than append to them.
        // With n values the list holds n + 2 items, so size() < 3 means there are no values, which
        // is the test used to hide a column.
        t.clear();
        t.add("");
        t.addAll(ll);
        t.add("");
        Log.i(TAG, "addDatas: " + t.size());
        return t;
    }

    public void refreshHight() {
        getScreenHeight(getContext());
        // -1 is MATCH_PARENT, applied to both the width and the height of the dialog window.
        getWindow().setLayout(-1, -1);
    }

    /**
     * 获取屏幕高度
     */
    public int getScreenHeight(Context context) {
        return ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getHeight();
    }

    /**
     * 获取屏幕的高度
     */
    private int getScreenHeight() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * 获取状态栏的高度
     */
    private int getStatusBarHeight() {
        Resources resources = getContext().getResources();
        // Looks up the platform's status bar dimension by name. A non-positive id means it was not
        // found, and 0 is returned.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return resources.getDimensionPixelSize(resourceId);
        } else {
            return 0;
        }
    }

    public SelectDateTimeDialogModel getModel() {
        return model;
    }

    public void setModel(SelectDateTimeDialogModel model) {
        this.model = model;

    }


    public String getTitleName() {
        return titleName;
    }

    /**
     * Stores the value even before onCreate and touches the view only once it is bound. An empty
     * title hides the text view.
     */
    public void setTitleName(String titleName) {
        this.titleName = titleName;
        if (Utils.isNotNull(titleTv)) {
            if (NiceUtil.isEmpty(titleName)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setVisibility(View.VISIBLE);
                titleTv.setText(titleName);
            }
        }
    }

    public void setInfoName(String infoName) {
        this.infoName = infoName;
        if (Utils.isNotNull(infoTv)) {
            if (NiceUtil.isEmpty(infoName)) {
                infoTv.setVisibility(View.GONE);
            } else {
                infoTv.setVisibility(View.VISIBLE);
                infoTv.setText(infoName);
            }
        }
    }

    /**
     * The field's type is OnItemAllClickListener, so OnItemClick must be a subtype of it for this
     * assignment to compile.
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


    @Override
    public SelectDateTimeDialogForTaxi showDialog() {
        System.out.println("weeeeee dialog2 ");
        show();
        refreshHight();


        dayRecyclerView.postDelayed(() -> NiceUtil.forEach(mBannerScaleHelpers, mBannerScaleHelper -> mBannerScaleHelper.setCurrentItem(2, true)), 250);
        return this;
    }

    /**
     * Opens with the columns moved toward a time given as yyyy-MM-dd HH:mm. An empty string falls
     * back to the plain showDialog.
     */
    public SelectDateTimeDialogForTaxi showDialog(String formatDateTime) {
        if (formatDateTime.isEmpty())
            return showDialog();

        show();
        refreshHight();
        String date = formatDateTime;
        // 16 is the length of yyyy-MM-dd HH:mm. A shorter string, such as a bare 10-character
        // date, gets midnight appended.
        if (formatDateTime.length() < 16)
            date = formatDateTime + " 00:00";

        String finalDate = date;
        // The three searches run at 250, 300 and 350 ms, day first. The hour and minute lookups
        // therefore come after the day move, whose callback can rebuild their lists.
        dayRecyclerView.postDelayed(() -> {
            com.velratro.tmc.utils.blankj.TimeUtils.string2Date(finalDate, "yyyy-MM-dd HH:mm");
            String date1 = com.velratro.tmc.utils.blankj.TimeUtils.dateToFormat(finalDate, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
            //获取到了当前年月日
            int index = -1;
            // Scans the whole day list and keeps the last entry whose date matches the target day;
            // padding strings are skipped.
            for (int i = 0; i < itemss.get(Type.DAY.ordinal()).size(); i++) {
                Object o = itemss.get(0).get(i);
                if (o instanceof Long) {
                    String date2 = com.velratro.tmc.utils.blankj.TimeUtils.date2Format(new Date(((long) o)), "yyyy-MM-dd");
                    if (com.velratro.tmc.utils.blankj.TimeUtils.compareDay(date1, date2) == 0) {
                        index = i;
                    }
                }

            }
            // index stays -1 when no day matches, and the column is then left where it is.
            int indexForThree = getIndexForThree(mBannerScaleHelpers.get(Type.DAY.ordinal()).getCurrentItem(), index);
            if (index >= 0)
                mBannerScaleHelpers.get(Type.DAY.ordinal()).setCurrentItem(indexForThree, true);
        }, 250);

        dayRecyclerView.postDelayed(() -> {
            int hour = Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.dateToFormat(finalDate, "yyyy-MM-dd HH:mm", "HH"));
            int index = -1;
            // Stops at the first hour equal to the parsed HH value; padding strings are skipped.
            for (int i = 0; i < itemss.get(Type.HOUR.ordinal()).size(); i++) {
                Object o = itemss.get(Type.HOUR.ordinal()).get(i);
                if (o instanceof Integer) {
                    if ((Integer) itemss.get(Type.HOUR.ordinal()).get(i) == hour) {
                        index = i;
                        break;
                    }

                }

            }
            System.out.println("hhhhindex " + index);
            int indexForThree = getIndexForThree(mBannerScaleHelpers.get(Type.HOUR.ordinal()).getCurrentItem(), index);
            if (index >= 0)
                mBannerScaleHelpers.get(Type.HOUR.ordinal()).setCurrentItem(indexForThree, true);
        }, 300);


        dayRecyclerView.postDelayed(() -> {
            int min = Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.dateToFormat(finalDate, "yyyy-MM-dd HH:mm", "mm"));
            int index = -1;
            // Stops at the first minute equal to the parsed mm value; an absent minute leaves the
            // column unmoved.
            for (int i = 0; i < itemss.get(Type.MIN.ordinal()).size(); i++) {
                Object o = itemss.get(2).get(i);
                if (o instanceof Integer) {
                    if ((Integer) o == min) {
                        index = i;
                        break;
                    }

                }

            }
            int indexForThree = getIndexForThree(mBannerScaleHelpers.get(Type.MIN.ordinal()).getCurrentItem(), index);
            if (index >= 0)
                mBannerScaleHelpers.get(Type.MIN.ordinal()).setCurrentItem(indexForThree, true);
        }, 350);
        return this;
    }


    public static SelectDateTimeDialogModel getDefaultModel() {
        return getDefaultModel(false);
    }

    /**
     * Builds a model with only its days set: TimeUtil.getNextDay for 0, 1 and 2, preceded by
     * TimeUtil.getLastDay(1) when lastDay is true, which gives three or four entries.
     */
    public static SelectDateTimeDialogModel getDefaultModel(boolean lastDay) {
        SelectDateTimeDialogModel selectDateTimeDialogModel = new SelectDateTimeDialogModel();
        selectDateTimeDialogModel.setDays(new ArrayList<Long>() {{
            if (lastDay)
                add(TimeUtil.getLastDay(1));
            for (int i = 0; i < 3; i++) {
                add(TimeUtil.getNextDay(i));
            }
        }});
        return selectDateTimeDialogModel;
    }

    /**
     * Compares hour with the clock shifted by lastTime milliseconds. Past minute 50 the current
     * hour no longer counts: at 14:55, hour 14 gives false and 15 gives true, while at 14:20 hour
     * 14 gives true.
     */
    public static boolean isAfterNowForHour(int hour, long lastTime) {


        String nowHour = com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + lastTime, "HH");
        String nowMin = com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + lastTime, "mm");

        boolean ishourS;
        if (Integer.valueOf(nowMin) > 50)
            ishourS = Integer.valueOf(nowHour) + 1 <= hour;
        else
            ishourS = Integer.valueOf(nowHour) <= hour;
        return ishourS;
    }

    public static boolean isAfterNowForMins(int min, long lastTime) {
        return isAfterNowForMins(min, lastTime, false);
    }

    /**
     * With onlyMin the test is just shifted minute <= min. Otherwise, past minute 50 only min 0
     * passes, in line with the hour rule that moves on to the next hour. At :55 only 0 passes, and
     * at :20 any value from 20 up passes.
     */
    public static boolean isAfterNowForMins(int min, long lastTime, boolean onlyMin) {
        if (onlyMin)
            return Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + lastTime, "mm")) <= min;

        String nowMin = com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + lastTime, "mm");
        if (Integer.valueOf(nowMin) > 50)
            return min == 0;
        return Integer.valueOf(nowMin) <= min;

    }


    /**
     * Collects the settings for the private constructor. setModel must be given a non-null model
     * before the built dialog is shown, since onCreate throws otherwise.
     */
    public static final class Builder<T> {
        private Context context;
        private long startTime;
        private long endTime;
        private SelectDateTimeDialogModel model;
        private String titleName;
        private String infoName;

        private boolean mCancelable = false;
        private int listMaxHeight = 0;
        private OnItemClick onItemClick;


        public Builder(Context context) {
            this.context = context;
        }


        public Builder setStartTime(long val) {
            startTime = val;
            return this;
        }

        public Builder setEndTime(long val) {
            endTime = val;
            return this;
        }

        public Builder setModel(SelectDateTimeDialogModel val) {
            model = val;
            return this;
        }


        public Builder setMCancelable(boolean val) {
            mCancelable = val;
            return this;
        }

        public SelectDateTimeDialogForTaxi build() {
            return new SelectDateTimeDialogForTaxi(this);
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


    /**
     * Converts minutes to milliseconds, so 5 gives 300000. The product is computed in int before
     * it is widened, so inputs above 35791 overflow.
     */
    public static long getLongForMins(int mills) {
        return 60 * 1000 * mills;
    }

    /**
     * Aims one row past the target in the direction of travel: from current 2 toward target 5
     * gives 6, and from current 7 toward target 3 gives 2.
     */
    private int getIndexForThree(int one, int tree) {
        return one > tree ? tree - 1 : tree + 1;
    }

}
