/*
 * Turns the inflated city-selection layout into typed view fields and sends taps on the location
 * text to the activity stored as self. The constructor fills a seven-slot array from the view
 * tree, copies the slots into fields and calls invalidateAll, so the first executeBindings pass
 * attaches the click listener. setSelf and setVariable only store the activity and raise flag 0x1.
 * executeBindings acts on flag 0x2 alone. The static inflate and bind factories check the root's
 * tag before they construct an instance.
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
import net.my.lib.ui.activity.LSelectCityActivity;

public class ActivityLselectCityBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array that mapBindings returns. Slots 0 and 1, the
        // root layout and the location text, do not come from this table, which is why numbering
        // starts at 2.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.card_view, 2);
        sViewsWithIds.put(R.id.lib_btn_gps, 3);
        sViewsWithIds.put(R.id.lib_ll_rc_xyx, 4);
        sViewsWithIds.put(R.id.lib_ll_rc_domestic_city, 5);
        sViewsWithIds.put(R.id.lib_ll_rc_abroad_city, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Each public view field is set once in the constructor from a fixed slot, so callers can use
     * it directly without looking it up.
     */
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView libBtnGps;
    @NonNull
    public final RecyclerView libLlRcAbroadCity;
    @NonNull
    public final RecyclerView libLlRcDomesticCity;
    @NonNull
    public final RecyclerView libLlRcXyx;
    @NonNull
    public final TextView location;
    // variables
    @Nullable
    private LSelectCityActivity mSelf;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityLselectCityBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The size 7 is the highest slot index, 6 for the abroad-city list, plus one; a larger
        // index in sViewsWithIds would not fit.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cardView = (CardView) bindings[2];
        this.libBtnGps = (TextView) bindings[3];
        this.libLlRcAbroadCity = (RecyclerView) bindings[6];
        this.libLlRcDomesticCity = (RecyclerView) bindings[5];
        this.libLlRcXyx = (RecyclerView) bindings[4];
        this.location = (TextView) bindings[1];
        // Clears the tag on the location text once its reference has been captured in the field
        // above.
        this.location.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Calling this from the constructor leaves flag 0x2 set, so the first binding pass
        // installs mCallback1 on the location text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 from setSelf is dropped;
                // executeBindings never reads 0x1, so nothing is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero flag counts as pending, including 0x1 alone after setSelf, even though
            // that pass changes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 (self) is accepted; any other id returns false and leaves state as it
        // was. A value that is not an LSelectCityActivity fails the cast with ClassCastException.
        if (1 == variableId) {
            setSelf((LSelectCityActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the activity before raising the flag, so a pass triggered by requestRebind sees the
     * new value. Null is allowed; taps are then ignored.
     */
    public void setSelf(@Nullable LSelectCityActivity Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public LSelectCityActivity getSelf() {
        return mSelf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setSelf call that races with this pass
        // leaves its flag for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // self
        LSelectCityActivity Self = mSelf;
        // setSelf raises only 0x1, so a new activity does not reinstall the listener. It still
        // takes effect because the callback reads mSelf at click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.location.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // self
        LSelectCityActivity Self = mSelf;
        // Self != null

        boolean Self__1 = false;
        // Self != null
        Self__1 = (Self) != (null);
        // A tap that arrives while self is null does nothing instead of throwing.
        if (Self__1) {



            // Always passes 0; sourceId and the clicked view are not forwarded.
            Self.onClick(0);
        }
    }
    @NonNull
    public static ActivityLselectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLselectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityLselectCityBinding>inflate(inflater, com.velratro.tmc.R.layout.activity_lselect_city, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLselectCityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLselectCityBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the result through bind.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.activity_lselect_city, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLselectCityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLselectCityBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view inflated from another layout, or a view with no tag, fails here with a
        // RuntimeException that includes the tag it found.
        if (!"layout/activity_lselect_city_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLselectCityBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): self
        flag 1 (0x2L): null
    flag mapping end*/
}
