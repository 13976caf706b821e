/*
 * Shows a bottom-sheet dialog with one scrolling list of minute values from a
 * SelectDateTimeDialogModelCopy and reports the chosen value through the submit callback. A
 * Builder collects the settings and the private constructor copies them. onCreate binds the views,
 * fills the list from model.getMinsByRole() padded with blank rows, and attaches a
 * BannerScaleHelper that tracks the current row. showDialog opens and resizes the window, then
 * after a delay scrolls the helper to a start row or to a given minute.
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
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.recyclerBanner.BannerRecyclerView;
import com.velratro.tmc.views.recyclerBanner.BannerScaleHelper;
import com.brilero.liubo.niceutil.NiceUtil;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SelectMinsDialog<T> extends MyBottomSheetDialog {
    private static final String TAG = "SelectDateTimeDialog";
    @BindView(R.id.cancel_btn)
    TextView cancelBtn;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.submit_btn)
    TextView submitBtn;
    @BindView(com.haijing.tmc.R.id.divider)
    View divider;
    @BindView(R.id.min_recyclerView)
    BannerRecyclerView minRecyclerView;

    @BindView(R.id.linearLayout2)
    LinearLayout linearLayout2;
    @BindView(R.id.select_line1)
    View selectLine1;
    @BindView(R.id.select_line2)
    View selectLine2;
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.end_tv)
    TextView endTv;

    private boolean showBottomBar = false;
    private Context context;
    private String titleName;
    private OnItemAllClickListener onItemClick;
    private int listMaxHeight;
    private SelectDateTimeDialogModelCopy model;
    /**
     * Parallel lists indexed alike: onCreate adds one entry to recyclerViews, itemss and adapters,
     * all for the minute list at index 0.
     */
    private ArrayList<BannerRecyclerView> recyclerViews = new ArrayList<>();
    private ArrayList<Items> itemss = new ArrayList<>();
    private ArrayList<MultiTypeAdapter> adapters = new ArrayList<>();
    private ArrayList<BannerScaleHelper> scaleHelpers = new ArrayList<>();
    /**
     * Holds the minute list's helper; getSelectPos and showDialog read and move the current row
     * through entry 0.
     */
    private ArrayList<BannerScaleHelper> mBannerScaleHelpers = new ArrayList<>();

    /**
     * Copies every Builder setting; titleTv is still null here, so setTitleName only stores the
     * title until onCreate applies it.
     */
    private SelectMinsDialog(Builder builder) {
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

    /**
     * Sets only the context and leaves model null, so setModel must be called before the dialog is
     * created or onCreate throws.
     */
    public SelectMinsDialog(SelectMinsDialog.Builder builder, String string) {
        super(builder.context);
        setContext(builder.context);
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bottom_dialog_date_mins);

        ButterKnife.bind(this);

        recyclerViews.add(minRecyclerView);

        // Checked after binding but before any list is built.
        if (model == null) throw new NullPointerException("SelectDateTimeDialogModel can not be null");

        for (BannerRecyclerView recyclerView : recyclerViews) {
            //设置adpater
            Items items = new Items();
            MultiTypeAdapter adapter = new MultiTypeAdapter();
            // Blank String entries render with EmptyItemViewHolder, so the padding rows from
            // addDatas show as empty rows.
            adapter.register(String.class, new EmptyItemViewHolder());
            adapters.add(adapter);
            itemss.add(items);
            adapter.setItems(items);
            recyclerView.setAdapter(adapter);
        }


        DefaultItemViewHolder minItemViewHolder = new DefaultItemViewHolder("", new OnItemClick<Integer>() {
            @Override
            public void onClick(Integer value) {
                super.onClick(value);
                //滑动分钟 不需要改变小时
                setScrollView(minRecyclerView);
            }
        });


        BannerScaleHelper minHelper = new BannerScaleHelper();
        minHelper.setTop(true);
        minHelper.setHightAction(o -> o / 5);
        minHelper.setIsShowCount(5);
        minHelper.attachToRecyclerView(recyclerViews.get(0));
        mBannerScaleHelpers.add(minHelper);

        adapters.get(0).register(Integer.class, minItemViewHolder);

        LinearLayoutManager minLinearLayoutManager = new LinearLayoutManager(context);
        minLinearLayoutManager.setAutoMeasureEnabled(true);
        recyclerViews.get(0).setLayoutManager(minLinearLayoutManager);

        // The only place this class fills the list, so the model's bounds, days, roleHours and
        // positions must be set before onCreate runs.
        addMinDatas(itemss.get(0));

        NiceUtil.forEach(mBannerScaleHelpers, bannerScaleHelper -> bannerScaleHelper.setItemViewAnimeListenerDefault(BannerScaleHelper.ItemViewAnimeAlphaListenerDefault));
        NiceUtil.forEach(RecyclerView.Adapter::notifyDataSetChanged, adapters);


        setTitleName(titleName);
        // With no listener neither button gets a click handler, and neither closes the dialog.
        if (Utils.isNotNull(onItemClick))
            cancelBtn.setOnClickListener(v -> {
                onItemClick.onCancelClick("").onClick(v);
                dismiss();
            });
        if (Utils.isNotNull(onItemClick))
            submitBtn.setOnClickListener(v -> {
                // Passes the zero-padded minute string from getSelectPos, then closes.
                onItemClick.onSubmitClick(getSelectPos()).onClick(v);
                dismiss();
            });

        NiceUtil.forEach(recyclerViews, recyclerView -> {
            // Returning false leaves the touch to the RecyclerView so scrolling still works; the
            // listener only calls setScrollView first.
            recyclerView.setOnTouchListener((v, event) -> {
                setScrollView(recyclerView);
                return false;
            });
        });

    }

    private String getSelectPos() {
        // The helper's index counts the two leading blank rows, so it indexes itemss directly.
        // Example: with minutes starting at 0, index 7 holds 5 and returns "05"; a blank row
        // returns "".
        Object o = itemss.get(0).get(mBannerScaleHelpers.get(0).getCurrentItem());
        String value = "";
        if (o instanceof Integer) {
            value = String.valueOf((int) o);
            if (value.length() < 2) value = "0" + value;
        }
        return value;
    }

    private <T extends Items> T addDayDatas(final T items) {
        return addDatas(items, model.getDays());
    }

    private <T extends Items> T addMinDatas(final T items) {
        return addDatas(items, model.getMinsByRole());
    }

    private <T extends Items> T addHourDatas(final T items) {
        return addDatas(items, model.getHoursByRole());
    }

    private <T extends Items, T2> T addDatas(final T items, ArrayList<T2> datas) {
        // Rebuilt in place as two blank rows, the values, then two blank rows; 91 minutes give 95
        // items.
        items.clear();
        items.add("");
        items.add("");
        items.addAll(datas);
        items.add("");
        items.add("");
        Log.i(TAG, "addDatas: " + items.size());
        return items;
    }

    public void refreshHight() {
        int heightPixels = getScreenHeight(getContext());
        // -1 is MATCH_PARENT; the height is the screen minus the status bar, or MATCH_PARENT when
        // that works out to 0.
        this.getWindow().setLayout(-1, heightPixels == 0 ? -1 : heightPixels);
    }

    public int getScreenHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager.getDefaultDisplay().getHeight() - this.getStatusBarHeight();
    }


    private int getScreenHeight() {
        return getContext().getResources().getDisplayMetrics().heightPixels;
    }

    private int getStatusBarHeight() {
        Resources resources = getContext().getResources();
        // Looks up the platform dimen by name; a missing resource gives id 0 and so a height of 0.
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }


    public static final class Builder<T> {
        private String titleName;
        /**
         * Defaults: not cancelable, listMaxHeight 0.
         */
        private boolean mCancelable = false;
        private Context context;
        private int listMaxHeight = 0;
        private SelectDateTimeDialogModelCopy model;
        private OnItemClick onItemClick;

        public Builder(Context context) {
            this.context = context;
        }

        public SelectMinsDialog.Builder setModel(SelectDateTimeDialogModelCopy model) {
            this.model = model;
            return this;
        }

        public SelectMinsDialog.Builder setMCancelable(boolean cancelable) {
            this.mCancelable = cancelable;
            return this;
        }

        public SelectMinsDialog build() {
            return new SelectMinsDialog(this);
        }

        public SelectMinsDialog.Builder setTitleName(String titleName) {
            this.titleName = titleName;
            return this;
        }


        public SelectMinsDialog.Builder setListMaxHeight(int listMaxHeight) {
            this.listMaxHeight = listMaxHeight;
            return this;
        }

        public SelectMinsDialog.Builder setOnItemClick(OnItemClick<T> onItemClick) {
            this.onItemClick = onItemClick;
            return this;
        }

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

    public void setTitleName(String titleName) {
        this.titleName = titleName;
        // Before onCreate binds titleTv only the field is stored; afterwards an empty title hides
        // the view.
        if (Utils.isNotNull(titleTv)) {
            if (NiceUtil.isEmpty(titleName)) titleTv.setVisibility(View.GONE);
            else titleTv.setVisibility(View.VISIBLE);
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

    @Override
    public SelectMinsDialog showDialog() {
        show();
        refreshHight();
        // After 250 ms on the list's message queue every helper moves to row 6, the fifth value
        // after the two blank rows.
        minRecyclerView.postDelayed(() -> {
            NiceUtil.forEach(mBannerScaleHelpers, bannerScaleHelper -> bannerScaleHelper.setCurrentItem(6, true));
        }, 250);
        return this;
    }


    public SelectMinsDialog showDialog(String clockTime) {
        // Empty input falls back to the default start row.
        if (clockTime.isEmpty()) return showDialog();
        show();
        refreshHight();
        minRecyclerView.postDelayed(() -> {
            // Parsed inside the delayed task, so non-numeric text throws there rather than in this
            // call.
            int findValue = Integer.valueOf(clockTime.trim());
            // index of the matching minute item, -1 if absent
            int findPos = -1;
            // Scans the padded list, skipping blank String rows, and keeps the first equal value.
            for (int i = 0; i < itemss.get(0).size(); i++)
                if (itemss.get(0).get(i) instanceof Integer)
                    if ((int) itemss.get(0).get(i) == findValue) {
                        findPos = i;
                        break;
                    }
            mBannerScaleHelpers.get(0).setCurrentItem(getIndexForThree(mBannerScaleHelpers.get(0).getCurrentItem(), findPos), true);
        }, 250);
        return this;
    }

    private int getIndexForThree(int cur, int selePos) {
        // Moves two rows past the match in the direction of travel: current 6 with the match at 20
        // gives 22; current 30 with the match at 20 gives 18. Equal values also add two.
        return cur > selePos ? selePos - 2 : selePos + 2;
    }
}
