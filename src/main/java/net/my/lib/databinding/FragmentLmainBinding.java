/*
 * Binds the fragment_lmain layout. The static tables tell mapBindings which views to collect, and
 * the constructor keeps the bill row and the root. setSelf and setVariable store the fragment, set
 * bit 0x1 and ask for a rebind; invalidateAll sets bit 0x2 and asks for a rebind too.
 * executeBindings only clears the flags, since no view reads a variable. Every static inflate and
 * bind path ends in the constructor, after bind has checked the root's tag.
 */
package net.my.lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import net.my.lib.R;
import net.my.lib.ui.fragment.LMineFragment;

/**
 * Binding for fragment_lmain: exposes the bill row ll_my_zd and holds the fragment as Self. No view
 * expression reads Self; the fragment wires the row itself.
 */
public class FragmentLmainBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the id ll_my_zd to slot 1 of the array that mapBindings returns; slot 0 holds the
        // root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_my_zd, 1);
    }

    @NonNull
    public final LinearLayout llMyZd;
    @NonNull
    private final LinearLayout mboundView0;
    @Nullable
    private LMineFragment mSelf;
    /**
     * Starts at -1, so every bit counts as dirty until the constructor's invalidateAll sets it to
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentLmainBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Asks for 2 slots: the root and the one view mapped by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.llMyZd = (LinearLayout) bindings[1];
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending Self bit (0x1) is replaced by bit 0x2, flag
            // 1 in the mapping at the end of the class.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from construction (0x2) or a setSelf (0x1 added) until executeBindings
            // has run and cleared the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable this binding takes; any other id returns false and leaves Self
        // unchanged. A value that is not an LMineFragment fails the cast with a
        // ClassCastException.
        if (1 == variableId) {
            setSelf((LMineFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelf(@Nullable LMineFragment Self) {
        this.mSelf = Self;
        synchronized (this) {
            // Adds bit 0x1 under the same lock that invalidateAll and executeBindings use, so no
            // flag change is lost between them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public LMineFragment getSelf() {
        return mSelf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears every dirty bit without touching any view.
            mDirtyFlags = 0;
        }
    }

    @NonNull
    public static FragmentLmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Hands the layout to DataBindingUtil, which chooses the binding class for it;
        // attachToRoot is passed through unchanged.
        return DataBindingUtil.<FragmentLmainBinding>inflate(inflater, com.velratro.tmc.R.layout.fragment_lmain, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLmainBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLmainBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the tag check in bind always runs.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.fragment_lmain, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLmainBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLmainBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view that was not inflated from this layout carries a different tag and is rejected
        // with a RuntimeException that names that tag.
        if (!"layout/fragment_lmain_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLmainBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): Self
        flag 1 (0x2L): null
    flag mapping end*/
}
