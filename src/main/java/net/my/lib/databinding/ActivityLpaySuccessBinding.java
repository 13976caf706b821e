/*
 * Binds the payment-success layout to an LPaySuccessActivity held as self. The constructor finds
 * every view once, then marks the binding dirty so that the next executeBindings attaches click
 * listeners to its two private buttons. A click goes through _internalCallbackOnClick, which reads
 * the current self and calls onItemClick with index 0 or 1, and does nothing while self is null.
 * mDirtyFlags, changed only under this object's lock, links setSelf and invalidateAll to the next
 * executeBindings pass.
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

public class ActivityLpaySuccessBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 3 to 7 of the bindings array are found by id through this table.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.lib_ll_top_text, 3);
        sViewsWithIds.put(R.id.lib_ll_blessing, 4);
        sViewsWithIds.put(R.id.lib_tv_csmc, 5);
        sViewsWithIds.put(R.id.lib_img_fx, 6);
        sViewsWithIds.put(R.id.lib_tv_zfy, 7);
    }
    // views
    @NonNull
    public final android.widget.ImageView libImgFx;
    @NonNull
    public final android.widget.LinearLayout libLlBlessing;
    @NonNull
    public final android.widget.LinearLayout libLlTopText;
    @NonNull
    public final android.widget.TextView libTvCsmc;
    @NonNull
    public final android.widget.TextView libTvZfy;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * The two buttons at slots 1 and 2 are private, so they are reachable only through the click
     * listeners set here.
     */
    @NonNull
    private final android.widget.Button mboundView1;
    @NonNull
    private final android.widget.Button mboundView2;
    // variables
    @Nullable
    private net.my.lib.ui.activity.LPaySuccessActivity mSelf;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback19;
    /**
     * Source ids 1 and 2 in these listeners pick the branch taken in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback20;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Passes 0 observed local fields to the superclass; nothing is observed, so onFieldChange
     * always returns false.
     */
    public ActivityLpaySuccessBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 8 slots: root at 0, the two buttons at 1 and 2, and the five id-mapped views at 3 to 7.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.libImgFx = (android.widget.ImageView) bindings[6];
        this.libLlBlessing = (android.widget.LinearLayout) bindings[4];
        this.libLlTopText = (android.widget.LinearLayout) bindings[3];
        this.libTvCsmc = (android.widget.TextView) bindings[5];
        this.libTvZfy = (android.widget.TextView) bindings[7];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the binding tags used to find the root and the two buttons.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Button) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback19 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // mCallback19 (id 1) is for the first button and mCallback20 (id 2) for the second.
        mCallback20 = new android.databinding.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites any earlier bits with 0x2, the bit that makes executeBindings attach
                // the listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, from either setSelf or invalidateAll, until
            // executeBindings clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1, self, is accepted; other ids return false. A wrong non-null type
        // fails at the cast.
        if (1 == variableId) {
            setSelf((net.my.lib.ui.activity.LPaySuccessActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1 and schedules a rebind. executeBindings never checks that bit, so listeners are
     * not reattached, and the next click uses the new self.
     */
    public void setSelf(@Nullable net.my.lib.ui.activity.LPaySuccessActivity Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public net.my.lib.ui.activity.LPaySuccessActivity getSelf() {
        return mSelf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags in one locked step. Example: after construction the flags are
        // 0x2, so listeners are attached; if setSelf alone follows, the flags are 0x1 and this
        // pass does nothing.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.my.lib.ui.activity.LPaySuccessActivity self = mSelf;
        if ((dirtyFlags & 0x2L) != 0) {

            this.mboundView1.setOnClickListener(mCallback19);
            this.mboundView2.setOnClickListener(mCallback20);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // self
        net.my.lib.ui.activity.LPaySuccessActivity self = mSelf;
        // listener_self_onItemClick_0
        boolean listener_self_onItemClick_01 = false;
        // listener_self_onItemClick_0
        boolean listener_self_onItemClick_00 = false;
        // listener_self_onItemClick_1
        boolean listener_self_onItemClick_1 = false;
        // listener_self_onItemClick_1
        boolean listener_self_onItemClick_10 = false;

        // Source id 1, the button at slot 1, calls onItemClick(0); id 2, the button at slot 2,
        // calls onItemClick(1). When self is null the click is ignored.
        switch(sourceId) {
            case 1: {
                // self != null
                listener_self_onItemClick_01 = self != null;
                // self.onItemClick(0)
                listener_self_onItemClick_00 = listener_self_onItemClick_01;
                if (listener_self_onItemClick_00) {
                    self.onItemClick(0);
                }
                break;
            }
            case 2: {
                // self != null
                listener_self_onItemClick_1 = self != null;
                // self.onItemClick(1)
                listener_self_onItemClick_10 = listener_self_onItemClick_1;
                if (listener_self_onItemClick_10) {
                    self.onItemClick(1);
                }
                break;
            }
        }
    }
    /**
     * Every inflate and bind overload without a component argument uses DataBindingUtil's default
     * component.
     */
    @NonNull
    public static ActivityLpaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLpaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into root, attaching it only when attachToRoot is
        // true, and returns a binding that is then cast to this class.
        return (ActivityLpaySuccessBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.velratro.tmc.R.layout.activity_lpay_success, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLpaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLpaySuccessBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates unattached and without a parent, then checks the tag in bind.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.activity_lpay_success, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLpaySuccessBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLpaySuccessBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Binding is refused with RuntimeException unless the root carries this layout's tag, and
        // the message shows the tag that was found.
        if (!"layout/activity_lpay_success_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLpaySuccessBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): self
        flag 1 (0x2L): null
    flag mapping end*/
}
