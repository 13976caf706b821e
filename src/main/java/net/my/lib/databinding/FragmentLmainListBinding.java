/*
 * Binds fragment_lmain_list, whose root holds four clickable rows and no views mapped by id. The
 * constructor maps the five layouts, makes one click listener per row with source ids 1 to 4, and
 * calls invalidateAll. The first executeBindings then sees bit 0x2 and attaches the listeners. A
 * click comes back through _internalCallbackOnClick, which reads the current Self and calls its
 * onItemClick with the row's position. setSelf stores the fragment and sets bit 0x1, which needs
 * no view work, because the listeners read mSelf only when a click happens.
 */
package net.my.lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.my.lib.ui.fragment.LMainListFragment;

/**
 * Binding for fragment_lmain_list. Its four rows (binding_1 to binding_4) forward clicks to
 * Self.onItemClick with positions 0 to 3.
 */
public class FragmentLmainListBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id; mapBindings finds all five layouts through their tags.
        sViewsWithIds = null;
    }

    @Nullable
    private LMainListFragment mSelf;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 2.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final LinearLayout mboundView3;
    @NonNull
    private final LinearLayout mboundView4;
    /**
     * Each callback wraps this binding and a source id, from 1 for mCallback10 up to 4 for
     * mCallback13. The id, not the field name, decides the position passed on.
     */
    @Nullable
    private final View.OnClickListener mCallback10;
    @Nullable
    private final View.OnClickListener mCallback11;
    @Nullable
    private final View.OnClickListener mCallback12;
    @Nullable
    private final View.OnClickListener mCallback13;

    public FragmentLmainListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots: the root at 0 and the rows at 1 to 4, read in that order just below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback10 = new OnClickListener(this, 1);
        this.mCallback11 = new OnClickListener(this, 2);
        this.mCallback12 = new OnClickListener(this, 3);
        this.mCallback13 = new OnClickListener(this, 4);
        // Must come after the four listeners are created, because the rebind it requests attaches
        // mCallback10 to mCallback13 in executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2, replacing any pending Self bit; it is the only bit that
            // executeBindings acts on.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is accepted and any other id returns false. A value that is not an
        // LMainListFragment throws a ClassCastException at the cast.
        if (1 == variableId) {
            setSelf((LMainListFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelf(@Nullable LMainListFragment Self) {
        this.mSelf = Self;
        synchronized (this) {
            // Bit 1 is set, but executeBindings does nothing for it alone. The listeners read
            // mSelf when clicked, so a new Self takes effect without rebinding the rows.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public LMainListFragment getSelf() {
        return mSelf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags under one lock, so a setSelf or invalidateAll that
            // arrives during binding is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are attached only on a full invalidate, the first one coming from the
        // constructor; a pass with only bit 1 set skips them.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback10);
            this.mboundView2.setOnClickListener(mCallback11);
            this.mboundView3.setOnClickListener(mCallback12);
            this.mboundView4.setOnClickListener(mCallback13);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Reads mSelf once, so the null check and the call use the same fragment even if setSelf
        // runs in between. Source ids outside 1 to 4 are ignored.
        LMainListFragment Self = mSelf;
        // source id n calls onItemClick(n - 1); with no Self a click does nothing
        if (Self != null && sourceId >= 1 && sourceId <= 4) {
            Self.onItemClick(sourceId - 1);
        }
    }

    @NonNull
    public static FragmentLmainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLmainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Passes attachToRoot through; the layout resource decides which binding class
        // DataBindingUtil builds.
        return DataBindingUtil.<FragmentLmainListBinding>inflate(inflater, com.velratro.tmc.R.layout.fragment_lmain_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLmainListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLmainListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and then goes through bind, so the tag check always runs.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.fragment_lmain_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLmainListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLmainListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a view that was not inflated from this layout, naming its tag in the
        // RuntimeException.
        if (!"layout/fragment_lmain_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLmainListBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): Self
        flag 1 (0x2L): null
    flag mapping end*/
}
