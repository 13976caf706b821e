/*
 * Shows a bottom-sheet picker with three scrolling wheels for day, hour and minute, filled from a
 * SelectDateTimeDialogModel supplied through the Builder. onCreate gives each wheel its own Items
 * list, MultiTypeAdapter and BannerScaleHelper, and keeps them in parallel lists indexed 0 for
 * day, 1 for hour and 2 for minute. It pads every list with an empty string at each end. Moving
 * the day wheel stores its index in the model and reloads the hour and minute lists; moving the
 * hour wheel reloads the minutes. Submit turns the three centred values into text through
 * getSelectPos and hands it to the listener, and showDialog scrolls the wheels to a start or given
 * time after short delays.
 */
package com.velratro.tmc.common.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Display;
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
 * @Description 选择日期时间Dialog
 */
public class SelectDateTimeDialog<T> extends MyBottomSheetDialog {

    private static final String TAG = "SelectDateTimeDialog";
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.hour_view)
    View hourView;
    @BindView(R.id.min_view)
    View minView;
    @BindView(R.id.day_view)
    View dayView;
    @BindView(R.id.select_line1)
    View selectLine1;
    @BindView(R.id.select_line2)
    View selectLine2;
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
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
    private OnItemAllClickListener onItemClick;
    private boolean showBottomBar = false;
    private int listMaxHeight;
    private Context context;
    /**
     * The wheels are kept in day, hour, minute order, and onCreate relies on that order when it
     * indexes itemss, adapters and mBannerScaleHelpers with 0, 1 and 2.
     */
    private ArrayList<BannerRecyclerView> recyclerViews = new ArrayList<>();
    /**
     * One backing list per wheel, each made of an empty-string pad, the model's values and another
     * pad.
     */
    private ArrayList<Items> itemss = new ArrayList<>();
    private ArrayList<MultiTypeAdapter> adapters = new ArrayList<>();
    private ArrayList<BannerScaleHelper> scaleHelpers = new ArrayList<>();
    /**
     * Helpers are in the same day, hour, minute order; their current item is the adapter position
     * read by getSelectPos and showDialog.
     */
    private ArrayList<BannerScaleHelper> mBannerScaleHelpers = new ArrayList<>();
    private String titleName;
    /**
     * Must be set before onCreate runs, which throws NullPointerException when it is null.
     */
    private SelectDateTimeDialogModel model;
    private long startTime;
    private long endTime;

    /**
     * titleTv is not bound yet here, so setTitleName only stores the name; onCreate applies it
     * after binding.
     */
    private SelectDateTimeDialog(Builder builder) {
        super(builder.context);
        setmCancelable(builder.mCancelable);
        setmCancelable(builder.mCancelable);
        setContext(builder.context);
        setTitleName(builder.titleName);
        setListMaxHeight(builder.listMaxHeight);
        setOnItemClick(builder.onItemClick);
        setModel(builder.model);
        mIsBackGroudTransparent = true;
    }

    public SelectDateTimeDialog(Builder builder, String contentView) {
        super(builder.context);
        setContext(builder.context);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView comes before ButterKnife.bind so the annotated ids resolve against this
        // layout, and the wheels are collected right after binding.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_date_time);
        ButterKnife.bind(this);
        recyclerViews.add(dayRecyclerView);
        recyclerViews.add(hourRecyclerView);
        recyclerViews.add(minRecyclerView);
        // Checked before any list is filled, since every addDatas call reads its values from the
        // model.
        if (model == null) {
            throw new NullPointerException("SelectDateTimeDialogModel can not be null");
        }
        // Each wheel gets a fresh list and adapter; the String registration lets the empty-string
        // pads be bound by EmptyItemViewHolder, while real values get their own types below.
        for (BannerRecyclerView recyclerView : recyclerViews) {
            Items items = new Items();
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            adapter.register(String.class, new EmptyItemViewHolder());
            adapters.add(adapter);
            itemss.add(items);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }
        // Tapping a value in a column passes it to the base onClick and then calls setScrollView
        // for that column's wheel, the same call the touch overlays make.
        DayItemViewHolder dayItemViewHolder = new DayItemViewHolder(new OnItemClick<Long>() {
            @Override
            public void onClick(Long aLong) {
                super.onClick(aLong);
                setScrollView(dayRecyclerView);
            }
        });
        DefaultItemViewHolder hourItemViewHolder = new DefaultItemViewHolder("时", new OnItemClick<Integer>() {
            @Override
            public void onClick(Integer integer) {
                super.onClick(integer);
                setScrollView(hourRecyclerView);
            }
        });
        DefaultItemViewHolder minItemViewHolder = new DefaultItemViewHolder("分", new OnItemClick<Integer>() {
            @Override
            public void onClick(Integer integer) {
                super.onClick(integer);
                setScrollView(minRecyclerView);
            }
        });
        // Helpers are attached in day, hour, minute order so mBannerScaleHelpers lines up with
        // recyclerViews and adapters.
        BannerScaleHelper banner1 = new BannerScaleHelper();
        banner1.setTop(true);
        banner1.attachToRecyclerView(recyclerViews.get(0));
        mBannerScaleHelpers.add(banner1);
        BannerScaleHelper banner2 = new BannerScaleHelper();
        banner2.setTop(true);
        banner2.attachToRecyclerView(recyclerViews.get(1));
        mBannerScaleHelpers.add(banner2);
        BannerScaleHelper banner3 = new BannerScaleHelper();
        banner3.setTop(true);
        banner3.attachToRecyclerView(recyclerViews.get(2));
        mBannerScaleHelpers.add(banner3);
        // Day values are Long and hours and minutes are Integer, so each adapter maps its real
        // values to the matching holder and its pads to the String holder.
        adapters.get(0).register(Long.class, dayItemViewHolder);
        adapters.get(1).register(Integer.class, hourItemViewHolder);
        adapters.get(2).register(Integer.class, minItemViewHolder);

        // Each RecyclerView gets its own LinearLayoutManager, since one layout manager can be
        // attached to only one RecyclerView at a time.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setAutoMeasureEnabled(true);
        recyclerViews.get(0).setLayoutManager(linearLayoutManager);
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(context);
        linearLayoutManager1.setAutoMeasureEnabled(true);
        recyclerViews.get(1).setLayoutManager(linearLayoutManager1);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context);
        linearLayoutManager2.setAutoMeasureEnabled(true);
        recyclerViews.get(2).setLayoutManager(linearLayoutManager2);


        // All three lists are filled before visibility is decided and before the adapters are
        // notified.
        addDayDatas(itemss.get(0));
        addHourDatas(itemss.get(1));
        addMinDatas(itemss.get(2));

        // Two pads are always present, so a size below 3 means the model gave no values and that
        // wheel and its overlay are hidden; 24 hours, for example, give 26 items and stay visible.
        ViewUtil.setVisibleOrGoneOfViews(itemss.get(0).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
        ViewUtil.setVisibleOrGoneOfViews(itemss.get(1).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
        ViewUtil.setVisibleOrGoneOfViews(itemss.get(2).size() >= 3 ? View.VISIBLE : View.GONE, minRecyclerView, minView);

        NiceUtil.forEach(mBannerScaleHelpers, bannerScaleHelper -> {
            bannerScaleHelper.setItemViewAnimeListener(BannerScaleHelper.ItemViewAnimeAlphaListener);
        });
        // One notify per adapter after all lists are filled, so the first layout shows the loaded
        // values.
        NiceUtil.forEach(RecyclerView.Adapter::notifyDataSetChanged, adapters);

        // Reapplied now that titleTv is bound, because the constructor's call could only store the
        // name.
        setTitleName(titleName);

        // Listeners are attached only when a listener was supplied; each one runs the click
        // handler returned by the listener with the tapped view, then dismisses the dialog.
        if (Utils.isNotNull(onItemClick))
            cancelBtn.setOnClickListener(v -> {
                onItemClick.onCancelClick("").onClick(v);
                dismiss();
            });
        if (Utils.isNotNull(onItemClick))
            submitBtn.setOnClickListener(v -> {
                // getSelectPos runs at tap time, so the text reflects the wheels' items at that
                // moment.
                onItemClick.onSubmitClick(getSelectPos()).onClick(v);
                dismiss();
            });

        // Returning false leaves the touch unconsumed so the overlay's own touch handling still
        // runs; the listener only hands scrolling to its wheel.
        hourView.setOnTouchListener((v, event) -> {
            Log.i(TAG, "hour:" );
            setScrollView(hourRecyclerView);
            return false;
        });
        minView.setOnTouchListener((v, event) -> {
            Log.i(TAG, "min:" );
            setScrollView(minRecyclerView);
            return false;
        });
        dayView.setOnTouchListener((v, event) -> {
            Log.i(TAG, "day:" );
            setScrollView(dayRecyclerView);

            return false;
        });

        // The adapter position minus one is the model index because of the leading pad, so
        // position 1 is model entry 0. A new day rebuilds both the hour and the minute lists and
        // re-decides visibility.
        banner1.setCurrentItemCallBack((position) -> {
            model.setDaySelectPosetion(position - 1);
            addHourDatas(itemss.get(1));
            addMinDatas(itemss.get(2));
            adapters.get(1).notifyDataSetChanged();
            adapters.get(2).notifyDataSetChanged();
            ViewUtil.setVisibleOrGoneOfViews(itemss.get(0).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
            ViewUtil.setVisibleOrGoneOfViews(itemss.get(1).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
            ViewUtil.setVisibleOrGoneOfViews(itemss.get(2).size() >= 3 ? View.VISIBLE : View.GONE, minRecyclerView, minView);

        });

        banner2.setCurrentItemCallBack((position) -> {
            System.out.println("eeeeeeeeeeeeeee" + position);

            // Stores the model hour index before the minutes for that hour are loaded.
            model.setHourSelectPosetion(position - 1);
            addMinDatas(itemss.get(2));
            if (itemss.get(2).size() < 3) {//分钟数据不足三项时，将小时位置右移一位并重新加载分钟
                // Example: landing on position 4 sets model hour 3; if that hour yields no
                // minutes, the wheel moves to position 5 and the model gets hour 4 before the
                // minutes are loaded again.
                banner2.setCurrentItem(position + 1);
                model.setHourSelectPosetion(position);
                addMinDatas(itemss.get(2));
                adapters.get(2).notifyDataSetChanged();
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(0).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(1).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(2).size() >= 3 ? View.VISIBLE : View.GONE, minRecyclerView, minView);
            } else {

                adapters.get(2).notifyDataSetChanged();
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(0).size() < 3 ? View.GONE : View.VISIBLE, dayRecyclerView, dayView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(1).size() < 3 ? View.GONE : View.VISIBLE, hourRecyclerView, hourView);
                ViewUtil.setVisibleOrGoneOfViews(itemss.get(2).size() >= 3 ? View.VISIBLE : View.GONE, minRecyclerView, minView);
            }
        });

        banner3.setCurrentItemCallBack((position) -> {
            // Only records the minute index; no other list is rebuilt from it.
            model.setMinSelectPosetion(position - 1);
        });


    }

    /**
     * Reads the value under each helper's current item, and a pad leaves that part empty. Hours
     * and minutes are left-padded to two digits, so 9 and 5 give "yyyy-MM-dd 09:05" shaped text.
     * When both hour and minute are empty, only the day is returned.
     */
    private String getSelectPos() {
        String day = "";
        Object dayObject = itemss.get(0).get(mBannerScaleHelpers.get(0).getCurrentItem());
        if (dayObject instanceof Long) {
            day = TimeUtils.date2Format(new Date((Long) dayObject), "yyyy-MM-dd");
        }

        String hourStr = "";
        Object hourObject = itemss.get(1).get(mBannerScaleHelpers.get(1).getCurrentItem());
        if (hourObject instanceof Integer) {
        	hourStr=String.valueOf((Integer) hourObject);
        	if(hourStr.length()<2){
        		hourStr="0"+hourStr;
        	}
        }

        String minStr = "";
        Object minObject = itemss.get(2).get(mBannerScaleHelpers.get(2).getCurrentItem());
        if (minObject instanceof Integer) {
        	minStr=String.valueOf((Integer) minObject);
        	if(minStr.length()<2){
        		minStr="0"+minStr;
        	}
        }

        if (hourStr.isEmpty() && minStr.isEmpty()) {
            return day;
        } else {
            return day + " " + hourStr + ":" + minStr;
        }
    }

    /**
     * Reloads reuse the wheel's existing Items list, which the adapter already holds, so callers
     * only need to notify the adapter.
     */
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
     * Clears the list and refills it in place with an empty string, the values and another empty
     * string. Seven days thus become nine items, and an empty source leaves just the two pads.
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
     * 将窗口宽高设置为 MATCH_PARENT
     */
    public void refreshHight() {
        getScreenHeight(getContext());

        // Runs after show(), when the window exists, and stretches it to fill the screen in both
        // directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);


    }

    public int getScreenHeight(Context activity) {
        // Reads the default display through the given context's WindowManager service.
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        int height = display.getHeight();//高度（PX）
        return height;
    }

    private int getScreenHeight() {
        // Takes the height from the display metrics of the dialog's own resources.
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private int getStatusBarHeight() {
        int result = 0;
        Resources resources = getContext().getResources();
        // Looks up the platform status bar dimen by name; an id of 0 means it is absent, and 0 is
        // returned.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = resources.getDimensionPixelSize(resourceId);
        }
        return result;
    }

    public static SelectDateTimeDialogModel getDefaultModel() {
        return getDefaultModel(false);
    }


    /**
     * Builds a model with only its day list set: seven TimeUtil.getNextDay values for offsets 0 to
     * 6. When isOnlyOne is true, TimeUtil.getLastDay(1) comes first, giving eight entries.
     */
    public static SelectDateTimeDialogModel getDefaultModel(boolean isOnlyOne) {
        SelectDateTimeDialogModel selectDateTimeDialogModel = new SelectDateTimeDialogModel();
        // The double-brace initializer fills an anonymous ArrayList subclass during its
        // construction and captures isOnlyOne, which is effectively final.
        selectDateTimeDialogModel.setDays(new ArrayList<Long>() {
            {
                if (isOnlyOne) {
                    add(TimeUtil.getLastDay(1));
                }
                for (int i = 0; i < 7; i++) {
                    add(TimeUtil.getNextDay(i));
                }
            }
        });
        return selectDateTimeDialogModel;
    }

    public static boolean isAfterNowForHour(int hour, long nextDayOrDays) {

        // Hour and minute come from now shifted by nextDayOrDays milliseconds. At 14:55, hour 14
        // fails and 15 passes; at 14:30, hour 14 passes.
        int nowHour = Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + nextDayOrDays, "HH"));
        int nowMin = Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + nextDayOrDays, "mm"));
        if (nowMin > 50) {//当前分钟大于50时，不包含当前小时
            return nowHour + 1 <= hour;
        } else {
            return nowHour <= hour;
        }

    }

    public static boolean isAfterNowForMins(int min, long nextDayOrDays) {
        // Delegates with isNow false.
        return isAfterNowForMins(min, nextDayOrDays, false);
    }


    /**
     * @param isNow 是不是当前时间组建
     */
    public static boolean isAfterNowForMins(int min, long nextDayOrDays, boolean isNow) {

        // With isNow, the minute must be at or after the shifted current minute. Otherwise the
        // same 50-minute threshold as isAfterNowForHour applies: at minute 20, 30 passes and 10
        // fails; at minute 52, only 0 passes.
        if (isNow) {
            return Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + nextDayOrDays, "mm")) <= min;
        } else {
            int nowMin = Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.longToString(System.currentTimeMillis() + nextDayOrDays, "mm"));
            if (nowMin <= 50) {
                return nowMin <= min;
            } else {
                return min == 0;
            }
        }

    }

    private int getIndexForThree(int old, int next) {
        // Returns one row past the target in the direction of travel: moving from 2 to 5 gives 6,
        // and from 8 to 5 gives 4.
        return old > next ? next - 1 : next + 1;
    }


    public static long getLongForMins(int min) {
        // Minutes to milliseconds; 5 gives 300000.
        return min * 60 * 1000;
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

    public void setTitleName(String titleName) {
        // Before binding, titleTv is null and only the name is stored. Once bound, an empty name
        // hides the view and any other name shows it.
        this.titleName = titleName;
        if (Utils.isNotNull(titleTv)) {
            if (NiceUtil.isEmpty(titleName)) {
                titleTv.setVisibility(View.GONE);
            } else {
                titleTv.setVisibility(View.VISIBLE);
            }
            titleTv.setText(titleName);
        }

    }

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
     * show方法
     */
    @Override
    public SelectDateTimeDialog showDialog() {
        // show() runs onCreate on first display, so the lists exist when the delayed task fires.
        // After 250 ms every helper is scrolled, animated, to adapter position 2, the second value
        // after the leading pad.
        show();
        refreshHight();
        dayRecyclerView.postDelayed(() -> {
            NiceUtil.forEach(mBannerScaleHelpers, bannerScaleHelper -> {
                bannerScaleHelper.setCurrentItem(2, true);
            });

        }, 250);
        return this;
    }

    public SelectDateTimeDialog showDialog(String defaultTime) {
        // An empty string falls back to the default start positions of showDialog().
        if (defaultTime.isEmpty()) {
            return showDialog();
        } else {
            show();
            refreshHight();
            // Text shorter than 16 characters gets " 00:00" appended so the "yyyy-MM-dd HH:mm"
            // pattern matches; a 10-character date becomes midnight of that day.
            final String newTime = defaultTime.length() < 16 ? defaultTime + " 00:00" : defaultTime;

            // The lookups run at 250, 300 and 350 ms, day first. Each later lookup scans its list
            // as it stands when it runs, after the earlier wheel has been told to move.
            dayRecyclerView.postDelayed(() -> {

                com.velratro.tmc.utils.blankj.TimeUtils.string2Date(newTime, "yyyy-MM-dd HH:mm");
                String selectDay = com.velratro.tmc.utils.blankj.TimeUtils.dateToFormat(newTime, "yyyy-MM-dd HH:mm", "yyyy-MM-dd");
                int dayIndex = -1;
                // Scans the day list for a value on the same calendar day as the requested date;
                // with no break, the last match wins.
                for (int i = 0; i < itemss.get(0).size(); i++) {
                    Object daObject = itemss.get(0).get(i);
                    if (daObject instanceof Long) {
                        int compareDay = com.velratro.tmc.utils.blankj.TimeUtils.compareDay(selectDay, com.velratro.tmc.utils.blankj.TimeUtils.date2Format(new Date((Long) daObject), "yyyy-MM-dd"));
                        if (compareDay == 0) {
                            dayIndex = i;
                        }
                    }
                }

                // Scrolls one row past the found index in the direction of travel, using
                // getIndexForThree.
                mBannerScaleHelpers.get(0).setCurrentItem(getIndexForThree(mBannerScaleHelpers.get(0).getCurrentItem(), dayIndex), true);
            }, 250);


            dayRecyclerView.postDelayed(() -> {

                int selectHour = Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.dateToFormat(newTime, "yyyy-MM-dd HH:mm", "HH"));
                int selectIndex = -1;
                // Stops at the first hour equal to the requested one; selectIndex stays -1 when
                // none matches.
                for (int i = 0; i < itemss.get(1).size(); i++) {
                    if (itemss.get(1).get(i) instanceof Integer) {
                        if ((Integer) itemss.get(1).get(i) == selectHour) {
                            selectIndex = i;
                            break;
                        }
                    }
                }
                System.out.println("hhhhindex " + selectIndex);
                mBannerScaleHelpers.get(1).setCurrentItem(getIndexForThree(mBannerScaleHelpers.get(1).getCurrentItem(), selectIndex), true);

            }, 300);

            dayRecyclerView.postDelayed(() -> {

                int selectMin = Integer.valueOf(com.velratro.tmc.utils.blankj.TimeUtils.dateToFormat(newTime, "yyyy-MM-dd HH:mm", "mm"));
                int selectIndex = -1;
                // Same scan for minutes, stopping at the first match.
                for (int i = 0; i < itemss.get(2).size(); i++) {
                    Object itemObject = itemss.get(2).get(i);
                    if (itemObject instanceof Integer) {
                        if ((Integer) itemObject == selectMin) {
                            selectIndex = i;
                            break;
                        }
                    }
                }

                mBannerScaleHelpers.get(2).setCurrentItem(getIndexForThree(mBannerScaleHelpers.get(2).getCurrentItem(), selectIndex), true);

            }, 350);


            return this;
        }

    }

    /**
     * Collects settings for the private constructor, and build() passes the builder itself to it.
     * A model must be set before the dialog is shown, because onCreate rejects a null one.
     */
    public static final class Builder<T> {
        private boolean mCancelable = false;
        private int listMaxHeight = 0;
        private Context context;
        private String titleName;
        private OnItemClick onItemClick;
        private SelectDateTimeDialogModel model;
        private long startTime;
        private long endTime;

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

        public Builder setModel(SelectDateTimeDialogModel model) {
            this.model = model;
            return this;
        }

        public Builder setMCancelable(boolean val) {
            mCancelable = val;
            return this;
        }

        public SelectDateTimeDialog build() {
            // The constructor copies cancelable, context, title, list height, listener and model;
            // start and end time stay in the builder.
            return new SelectDateTimeDialog(this);
        }

        public Builder setTitleName(String titleName) {
            this.titleName = titleName;
            return this;
        }

        public Builder setListMaxHeight(int listMaxHeight) {
            this.listMaxHeight = listMaxHeight;
            return this;
        }

        public Builder<T> setOnItemClick(OnItemClick<T> onClick) {
            this.onItemClick = onClick;
            return this;
        }

    }

    public enum Type {
        DAY,
        HOUR,
        MIN,
    }

}
