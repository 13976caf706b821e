/*
 * Binds the fragment_lstyle_list layout, a LinearLayout holding three buttons, to an
 * LStyleListFragment, and turns each button click into onItemClick with a fixed index. The
 * constructor maps the four views, creates one click proxy per button with source ids 1 to 3, and
 * calls invalidateAll. The first executeBindings then attaches those proxies to the buttons. A
 * click comes back through _internalCallbackOnClick, which reads the fragment at click time, so
 * setSelf can change the target after the listeners are attached. mDirtyFlags is guarded by the
 * instance lock.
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
import android.widget.Button;
import android.widget.LinearLayout;

import com.velratro.tmc.R;

import net.my.lib.ui.fragment.LStyleListFragment;

public class FragmentLstyleListBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // No view is looked up by id, so the three buttons reach slots 1 to 3 through their
        // binding tags.
        sViewsWithIds = null;
    }

    @Nullable
    private LStyleListFragment mSelf;
    /**
     * Bit 0 (0x1) marks a new fragment, and bit 1 (0x2) marks that the click listeners must be
     * attached. Starting with all bits set keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Button mboundView1;
    @NonNull
    private final Button mboundView2;
    @NonNull
    private final Button mboundView3;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback3;

    public FragmentLstyleListBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Slot 0 is the root and slots 1 to 3 are the buttons, so the count is 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Button) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (Button) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (Button) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback2 = new OnClickListener(this, 1);
        this.mCallback4 = new OnClickListener(this, 3);
        this.mCallback3 = new OnClickListener(this, 2);
        // Runs after the proxies exist, so the pass it schedules has listeners to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 1 and drops any pending bit 0, so the next executeBindings attaches
            // all three listeners.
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
        if (1 == variableId) {
            // Only variable id 1 is accepted; any other id returns false. A value of the wrong
            // type fails the cast with ClassCastException.
            setSelf((LStyleListFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelf(@Nullable LStyleListFragment Self) {
        this.mSelf = Self;
        synchronized (this) {
            // Marks bit 0 and then requests a rebind. executeBindings tests only bit 1, so a
            // setSelf after the first pass moves the flags from 0 to 1 and is cleared without
            // reattaching anything. Nothing needs reattaching, because clicks read mSelf when they
            // happen.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public LStyleListFragment getSelf() {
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
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the mask under one lock keeps a concurrent setSelf from being
            // lost. It lands in the next pass instead.
            mDirtyFlags = 0;
        }
        final LStyleListFragment Self = mSelf;
        // Worked case: after the constructor the flags are 2, and after an early setSelf they are
        // 3. Both give a nonzero result against 0x2, so the listeners are set. A mask of 1 alone
        // skips this block.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback2);
            this.mboundView2.setOnClickListener(mCallback3);
            this.mboundView3.setOnClickListener(mCallback4);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
// localize variables for thread safety
// Self != null
        boolean SelfJavaLangObjectNull = false;
// Self
        LStyleListFragment Self = mSelf;


        // mSelf is read into a local once, so one click uses one consistent reference even if
        // setSelf runs on another thread. If no fragment has been set, every click does nothing.
        switch (sourceId) {
            // Each case passes the button's position minus one, so source 1 (the first button)
            // gives index 0, source 2 gives 1, and source 3 gives 2.
            case 1: {

                SelfJavaLangObjectNull = (Self) != (null);
                if (SelfJavaLangObjectNull) {

                    Self.onItemClick(0);
                }
                break;
            }
            case 2: {

                SelfJavaLangObjectNull = (Self) != (null);
                if (SelfJavaLangObjectNull) {

                    Self.onItemClick(1);
                }
                break;
            }
            case 3: {

                SelfJavaLangObjectNull = (Self) != (null);
                if (SelfJavaLangObjectNull) {

                    Self.onItemClick(2);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentLstyleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLstyleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this class from it. With attachToRoot
        // true, the tree is added to root.
        return DataBindingUtil.<FragmentLstyleListBinding>inflate(inflater, R.layout.fragment_lstyle_list, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLstyleListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLstyleListBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no layout params from a container are applied, and then
        // checks the result through bind.
        return bind(inflater.inflate(R.layout.fragment_lstyle_list, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLstyleListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLstyleListBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, or binding fails with RuntimeException. A
        // null tag also fails, because equals is called on the constant.
        if (!"layout/fragment_lstyle_list_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLstyleListBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): Self
        flag 1 (0x2L): null
    flag mapping end*/
}
