/*
 * Binds the orders screen layout to an LOrdersActivity held as self. The constructor looks up
 * every view once and keeps it in a final field, then marks the binding dirty so that the first
 * executeBindings pass attaches three click listeners. Each listener carries a source id and calls
 * back into _internalCallbackOnClick, which reads the current self and calls its onItemClick with
 * a fixed index. Bits in mDirtyFlags, changed only under this object's lock, record what changed
 * between setSelf or invalidateAll and the next executeBindings. The static inflate and bind
 * methods are how callers obtain an instance.
 */
package net.my.lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.my.lib.R;

public class ActivityLordersBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * This layout includes no other layouts, so mapBindings receives null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots in the bindings array for views that have an id but no binding
     * expression, so slots 4 to 7 are filled by id lookup.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lib_rv_orders, 4);
        sViewsWithIds.put(R.id.lib_tv_gwcfs, 5);
        sViewsWithIds.put(R.id.edit_zfy, 6);
        sViewsWithIds.put(R.id.lib_tv_orders_total_price, 7);
    }
    // views
    @NonNull
    public final android.widget.EditText editZfy;
    @NonNull
    public final android.widget.Button libBtnAdd;
    @NonNull
    public final android.widget.LinearLayout libLlContinueAdd;
    @NonNull
    public final android.support.v7.widget.CardView libLlContinueAdds;
    @NonNull
    public final android.support.v7.widget.RecyclerView libRvOrders;
    @NonNull
    public final android.widget.TextView libTvGwcfs;
    @NonNull
    public final android.widget.TextView libTvOrdersTotalPrice;
    /**
     * Root of the layout, at slot 0 of the bindings array.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private net.my.lib.ui.activity.LOrdersActivity mSelf;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback27;
    /**
     * Each of the three listeners is built once in the constructor and attached in
     * executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback25;
    @Nullable
    private final android.view.View.OnClickListener mCallback26;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to the superclass is the number of observed local fields; this layout observes
     * none, which is why onFieldChange always returns false.
     */
    public ActivityLordersBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 is the total slot count: root at 0, the two continue-add containers and the add button
        // at 1 to 3, and the four id-mapped views at 4 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.editZfy = (android.widget.EditText) bindings[6];
        this.libBtnAdd = (android.widget.Button) bindings[3];
        // Tags are cleared only on the views found through binding tags; the id-mapped views keep
        // theirs.
        this.libBtnAdd.setTag(null);
        this.libLlContinueAdd = (android.widget.LinearLayout) bindings[1];
        this.libLlContinueAdd.setTag(null);
        this.libLlContinueAdds = (android.support.v7.widget.CardView) bindings[2];
        this.libLlContinueAdds.setTag(null);
        this.libRvOrders = (android.support.v7.widget.RecyclerView) bindings[4];
        this.libTvGwcfs = (android.widget.TextView) bindings[5];
        this.libTvOrdersTotalPrice = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback27 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // The second argument is the source id handed back on click: 1 for the first continue-add
        // container, 2 for the second, and 3 for the add button.
        mCallback25 = new android.databinding.generated.callback.OnClickListener(this, 1);
        mCallback26 = new android.databinding.generated.callback.OnClickListener(this, 2);
        // Only marks the binding dirty and schedules a rebind; listeners are attached later, by
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, so the initial -1 is replaced by 0x2, the one bit
                // that executeBindings tests before attaching listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it is 0x1 from setSelf or 0x2 from
            // invalidateAll, until executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is self, and any other id returns false. A non-null value of another type
        // throws ClassCastException at the cast.
        if (1 == variableId) {
            setSelf((net.my.lib.ui.activity.LOrdersActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the activity, sets bit 0x1, notifies property 1 and schedules a rebind.
     * executeBindings never tests 0x1, so a new self changes nothing until a click reads it.
     */
    public void setSelf(@Nullable net.my.lib.ui.activity.LOrdersActivity Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public net.my.lib.ui.activity.LOrdersActivity getSelf() {
        return mSelf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags in one locked step, so changes made during the pass set
        // fresh bits for the next one. Example: construction plus setSelf gives 0x3; 0x3 & 0x2 is
        // nonzero, so listeners are attached; a later setSelf alone gives 0x1 and the listeners
        // stay as they are.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.my.lib.ui.activity.LOrdersActivity self = mSelf;
        if ((dirtyFlags & 0x2L) != 0) {

            this.libBtnAdd.setOnClickListener(mCallback27);
            this.libLlContinueAdd.setOnClickListener(mCallback25);
            this.libLlContinueAdds.setOnClickListener(mCallback26);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // self
        net.my.lib.ui.activity.LOrdersActivity self = mSelf;
        // listener_self_onItemClick_1
        boolean listener_self_onItemClick_11 = false;
        // listener_self_onItemClick_0
        boolean listener_self_onItemClick_01 = false;
        // listener_self_onItemClick_0
        boolean listener_self_onItemClick_00 = false;
        // listener_self_onItemClick_1
        boolean listener_self_onItemClick_10 = false;
        // listener_self_onItemClick_0
        boolean listener_self_onItemClick_0 = false;
        // listener_self_onItemClick_1
        boolean listener_self_onItemClick_1 = false;

        // Source id 3, the add button, calls onItemClick(0); ids 1 and 2, the two continue-add
        // containers, both call onItemClick(1). When self is null the click does nothing.
        switch(sourceId) {
            case 3: {
                // self != null
                listener_self_onItemClick_01 = self != null;
                // self.onItemClick(0)
                listener_self_onItemClick_00 = listener_self_onItemClick_01;
                if (listener_self_onItemClick_00) {
                    self.onItemClick(0);
                }
                break;
            }
            case 1: {
                // self != null
                listener_self_onItemClick_11 = self != null;
                // self.onItemClick(1)
                listener_self_onItemClick_10 = listener_self_onItemClick_11;
                if (listener_self_onItemClick_10) {
                    self.onItemClick(1);
                }
                break;
            }
            case 2: {
                // self != null
                listener_self_onItemClick_1 = self != null;
                // self.onItemClick(1)
                listener_self_onItemClick_0 = listener_self_onItemClick_1;
                if (listener_self_onItemClick_0) {
                    self.onItemClick(1);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityLordersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLordersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns the binding, which is then cast to this class.
        return (ActivityLordersBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.velratro.tmc.R.layout.activity_lorders, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLordersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLordersBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then hands the root to bind for the tag
        // check.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.activity_lorders, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLordersBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLordersBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Throws RuntimeException for any view whose root tag is not this layout's marker, naming
        // the tag that was found.
        if (!"layout/activity_lorders_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLordersBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): self
        flag 1 (0x2L): null
    flag mapping end*/
}
