/*
 * Binds the fragment_lmind_record layout to a LMindRecordFragment. The constructor pulls the root
 * LinearLayout and the RecyclerView out of the inflated view tree, and the static inflate and bind
 * methods build it. The fragment reference is only stored and handed back by getSelf, and no view
 * is updated from it, so executeBindings only consumes the dirty flags. mDirtyFlags is guarded by
 * the instance lock and is what hasPendingBindings reports on.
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
import android.widget.LinearLayout;

import net.my.lib.R;
import net.my.lib.ui.fragment.LMindRecordFragment;

public class FragmentLmindRecordBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Puts the RecyclerView's id into slot 1 of the bindings array, so mapBindings finds that
        // view by its id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recyclerView, 1);
    }

    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private LMindRecordFragment mSelf;
    /**
     * Starts with every bit set, so hasPendingBindings reports true until the first
     * executeBindings clears it. Every read and write of it happens under the instance lock.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;

    public FragmentLmindRecordBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The slots run from 0 to 1, so the count is 2. Slot 0 is the root and slot 1 is the
        // RecyclerView taken from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // The root's layout tag has served its purpose once it is mapped. setRootTag below then
        // records this binding on the root.
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This overwrites the flags instead of OR-ing into them. Any pending bit 0 is dropped,
            // and only bit 1 (0x2) is left set.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A zero mask means the last executeBindings has already consumed every change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted. Any other id returns false and leaves the binding
        // unchanged. A value of the wrong type fails the cast with ClassCastException.
        if (1 == variableId) {
            setSelf((LMindRecordFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelf(@Nullable LMindRecordFragment Self) {
        // Only stores the reference. No dirty bit is set and no rebind is requested.
        this.mSelf = Self;
    }

    @Nullable
    public LMindRecordFragment getSelf() {
        return mSelf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable field is bound here, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The snapshot and the clear happen under one lock. A flag set by another thread just
            // after this waits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    @NonNull
    public static FragmentLmindRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLmindRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentLmindRecordBinding>inflate(inflater, com.velratro.tmc.R.layout.fragment_lmind_record, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentLmindRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLmindRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and passes the tree to bind, which checks the root tag.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.fragment_lmind_record, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentLmindRecordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentLmindRecordBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag; otherwise binding fails with
        // RuntimeException. A null tag fails the same way, because equals is called on the
        // constant.
        if (!"layout/fragment_lmind_record_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLmindRecordBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): Self
        flag 1 (0x2L): null
    flag mapping end*/
}
