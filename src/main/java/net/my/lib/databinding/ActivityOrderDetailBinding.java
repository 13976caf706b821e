/*
 * Gives the order detail screen typed access to nineteen views without binding any data to them.
 * The constructor fills a nineteen-slot array through mapBindings, assigns every public field and
 * clears the root's tag. setSelf only stores the activity: it raises no flag, sends no
 * notification and requests no rebind. executeBindings just clears the flags and updates no view.
 * The inflate and bind factories produce instances after checking the root's tag.
 */
package net.my.lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import net.my.lib.R;
import net.my.lib.ui.activity.LOrderDetailsActivity;

public class ActivityOrderDetailBinding extends ViewDataBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 18 come from this table, and slot 0 is the LinearLayout root. Every view
        // apart from the root is public through a field below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lib_activity_order_detail_city, 1);
        sViewsWithIds.put(R.id.lib_activity_order_detail_status, 2);
        sViewsWithIds.put(R.id.linb_order_details_rv, 3);
        sViewsWithIds.put(R.id.lib_activity_order_detail_id, 4);
        sViewsWithIds.put(R.id.lib_activity_order_detail_date, 5);
        sViewsWithIds.put(R.id.lib_activity_order_detail_sum, 6);
        sViewsWithIds.put(R.id.lib_activity_order_detail_past, 7);
        sViewsWithIds.put(R.id.lib_activity_order_detail_receiving, 8);
        sViewsWithIds.put(R.id.lib_activity_order_detail_clock, 9);
        sViewsWithIds.put(R.id.lib_tv_sysj, 10);
        sViewsWithIds.put(R.id.lib_tv_sysj_day, 11);
        sViewsWithIds.put(R.id.lib_tv_sysj_hour, 12);
        sViewsWithIds.put(R.id.lib_tv_sysj_min, 13);
        sViewsWithIds.put(R.id.lib_tv_sysj_sec, 14);
        sViewsWithIds.put(R.id.jindu_layout, 15);
        sViewsWithIds.put(R.id.lib_activity_order_detail_shuoming, 16);
        sViewsWithIds.put(R.id.reveive_rv, 17);
        sViewsWithIds.put(R.id.lib_btn_ddxq_scxy, 18);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout jinduLayout;
    @NonNull
    public final TextView libActivityOrderDetailCity;
    @NonNull
    public final android.widget.LinearLayout libActivityOrderDetailClock;
    @NonNull
    public final TextView libActivityOrderDetailDate;
    @NonNull
    public final TextView libActivityOrderDetailId;
    @NonNull
    public final TextView libActivityOrderDetailPast;
    @NonNull
    public final android.widget.LinearLayout libActivityOrderDetailReceiving;
    @NonNull
    public final TextView libActivityOrderDetailShuoming;
    @NonNull
    public final TextView libActivityOrderDetailStatus;
    @NonNull
    public final TextView libActivityOrderDetailSum;
    @NonNull
    public final Button libBtnDdxqScxy;
    @NonNull
    public final TextView libTvSysj;
    @NonNull
    public final TextView libTvSysjDay;
    @NonNull
    public final TextView libTvSysjHour;
    @NonNull
    public final TextView libTvSysjMin;
    @NonNull
    public final TextView libTvSysjSec;
    @NonNull
    public final RecyclerView linbOrderDetailsRv;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    public final RecyclerView reveiveRv;
    // variables
    @Nullable
    private LOrderDetailsActivity mSelf;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityOrderDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 19 slots is the top index, 18 for the button, plus one. Slot 0 is reserved for the root.
        final Object[] bindings = mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds);
        this.jinduLayout = (android.widget.LinearLayout) bindings[15];
        this.libActivityOrderDetailCity = (TextView) bindings[1];
        this.libActivityOrderDetailClock = (android.widget.LinearLayout) bindings[9];
        this.libActivityOrderDetailDate = (TextView) bindings[5];
        this.libActivityOrderDetailId = (TextView) bindings[4];
        this.libActivityOrderDetailPast = (TextView) bindings[7];
        this.libActivityOrderDetailReceiving = (android.widget.LinearLayout) bindings[8];
        this.libActivityOrderDetailShuoming = (TextView) bindings[16];
        this.libActivityOrderDetailStatus = (TextView) bindings[2];
        this.libActivityOrderDetailSum = (TextView) bindings[6];
        this.libBtnDdxqScxy = (Button) bindings[18];
        this.libTvSysj = (TextView) bindings[10];
        this.libTvSysjDay = (TextView) bindings[11];
        this.libTvSysjHour = (TextView) bindings[12];
        this.libTvSysjMin = (TextView) bindings[13];
        this.libTvSysjSec = (TextView) bindings[14];
        this.linbOrderDetailsRv = (RecyclerView) bindings[3];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.reveiveRv = (RecyclerView) bindings[17];
        setRootTag(root);
        // This moves the flags from all ones to 0x2 and requests a rebind; the pass that follows
        // only clears them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces whatever flags were set; here no flag drives any view, so the exact
                // value matters only to hasPendingBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports true from construction until executeBindings runs. setSelf never sets a
            // flag, so it cannot make this true again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is handed to setSelf. Any other id returns false, and a value that is not an
        // LOrderDetailsActivity throws ClassCastException.
        if (1 == variableId) {
            setSelf((LOrderDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Unlike the other setters, this one skips the flag, the notification and the rebind, so a
     * rebind would be needed only if executeBindings began to use mSelf.
     */
    public void setSelf(@Nullable LOrderDetailsActivity Self) {
        this.mSelf = Self;
    }
    /**
     * Returns whatever setSelf last stored, which is null until it is called.
     */
    @Nullable
    public LOrderDetailsActivity getSelf() {
        return mSelf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never mark the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Swapping under the lock still resets the flags, even though no view update depends on
        // them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passing a parent with attachToRoot false gives the root that parent's layout params
        // without adding it.
        return DataBindingUtil.<ActivityOrderDetailBinding>inflate(inflater, com.velratro.tmc.R.layout.activity_order_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // A null parent means the inflated root gets no layout params from a container before bind
        // checks it.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.activity_order_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityOrderDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // bind rejects any view whose tag differs from the expected string, and also a view whose
        // tag is null.
        if (!"layout/activity_order_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityOrderDetailBinding(bindingComponent, view);
    }
}
