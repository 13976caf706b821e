/*
 * Connects the monthly bill detail layout to typed fields and sends taps on an image in that
 * layout to the activity stored as self. mapBindings fills nine slots, and the constructor copies
 * them into fields. Views 0 and 1, the FrameLayout root and the image, stay private because they
 * have no id in sViewsWithIds. Changing self only raises flag 0x1, while the invalidateAll flag
 * 0x2 attaches the click listener during executeBindings. Callers create instances through the
 * inflate overloads or through bind, which rejects a root with the wrong tag.
 */
package net.my.lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import net.my.lib.R;
import net.my.lib.ui.activity.LMonthlyBillDetailActivity;

public class ActivityMonthlyBillDetailBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Ids map to slots 2 to 8. Slots 0 and 1 stay out of this table and are reached only
        // through the private fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lib_bill_detail_month, 2);
        sViewsWithIds.put(R.id.lib_card_finish_repay, 3);
        sViewsWithIds.put(R.id.lib_card_not_repay, 4);
        sViewsWithIds.put(R.id.tv_lib_unpaid, 5);
        sViewsWithIds.put(R.id.tv_lib_unpaid_day, 6);
        sViewsWithIds.put(R.id.lib_bill_detail_size, 7);
        sViewsWithIds.put(R.id.lib_bill_detail_rv, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * The ImageView has no entry in sViewsWithIds, so this class is the only place its click
     * listener is set.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final TextView libBillDetailMonth;
    @NonNull
    public final RecyclerView libBillDetailRv;
    @NonNull
    public final TextView libBillDetailSize;
    @NonNull
    public final CardView libCardFinishRepay;
    @NonNull
    public final CardView libCardNotRepay;
    @NonNull
    public final TextView tvLibUnpaid;
    @NonNull
    public final TextView tvLibUnpaidDay;
    // variables
    @Nullable
    private LMonthlyBillDetailActivity mSelf;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback5;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityMonthlyBillDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Array size 9 is the top slot, 8 for the RecyclerView, plus one.
        final Object[] bindings = mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.libBillDetailMonth = (TextView) bindings[2];
        this.libBillDetailRv = (RecyclerView) bindings[8];
        this.libBillDetailSize = (TextView) bindings[7];
        this.libCardFinishRepay = (CardView) bindings[3];
        this.libCardNotRepay = (CardView) bindings[4];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // The image's tag is cleared once the field holds it, matching what is done for the root
        // just above.
        this.mboundView1.setTag(null);
        this.tvLibUnpaid = (TextView) bindings[5];
        this.tvLibUnpaidDay = (TextView) bindings[6];
        setRootTag(root);
        // listeners
        mCallback5 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Leaves flag 0x2 set, so the first executeBindings call attaches mCallback5 to the image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2 alone. Example: flags 0x1 after setSelf become
                // 0x2, and the next pass reattaches the listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true for any raised flag. After the constructor this stays true until the
            // first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 stands for self. Any other id returns false, and an object of another type throws
        // ClassCastException.
        if (1 == variableId) {
            setSelf((LMonthlyBillDetailActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * mSelf is written outside the lock, and only the flag update is synchronized. Passing null
     * makes later taps do nothing.
     */
    public void setSelf(@Nullable LMonthlyBillDetailActivity Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public LMonthlyBillDetailActivity getSelf() {
        return mSelf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding observes no fields, so this always returns false and never schedules work.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and reset together. A flag raised during the pass survives for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // self
        LMonthlyBillDetailActivity Self = mSelf;
        // Only flag 0x2 causes work here. A pass with just 0x1 from setSelf changes no view, since
        // the callback reads mSelf when clicked.
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // self
        LMonthlyBillDetailActivity Self = mSelf;
        // Self != null

        boolean Self__1 = false;
        // Self != null
        Self__1 = (Self) != (null);
        // With no activity set, the tap is dropped silently.
        if (Self__1) {



            // The argument is fixed at 0; which view fired is not passed on, so onClick cannot
            // tell sources apart.
            Self.onClick(0);
        }
    }
    @NonNull
    public static ActivityMonthlyBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMonthlyBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityMonthlyBillDetailBinding>inflate(inflater, com.velratro.tmc.R.layout.activity_monthly_bill_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityMonthlyBillDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMonthlyBillDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached from any parent, so the check in bind runs on the new root.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.activity_monthly_bill_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityMonthlyBillDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityMonthlyBillDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Requires the exact root tag string; any other value, including null, ends in a
        // RuntimeException.
        if (!"layout/activity_monthly_bill_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityMonthlyBillDetailBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): self
        flag 1 (0x2L): null
    flag mapping end*/
}
