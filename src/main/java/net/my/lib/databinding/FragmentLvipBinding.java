/*
 * Binds the fragment_lvip layout to an LVIPFragment. It exposes the layout's toolbar, app bar,
 * collapsing toolbar, scroll view, image views, text view and two RecyclerViews as fields, and
 * routes clicks on four views to the fragment's onItemClick. The constructor maps fourteen views
 * out of the inflated tree, creates four click proxies with source ids 1 to 4, and calls
 * invalidateAll so that the first executeBindings attaches them. _internalCallbackOnClick turns a
 * source id into an item index, reading the fragment at click time. mDirtyFlags is guarded by the
 * instance lock and records the pending work.
 */
package net.my.lib.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.generated.callback.OnClickListener;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.my.lib.R;
import net.my.lib.ui.fragment.LVIPFragment;
import net.my.lib.view.SXCollapsingToolbarLayout;

public class FragmentLvipBinding extends ViewDataBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // The views found by id take slots 5 to 13. Slots 0 to 4 hold the root and the four
        // clickable views, which are found by their binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.AppFragment_Toolbar, 5);
        sViewsWithIds.put(R.id.recyclerView_gridView, 6);
        sViewsWithIds.put(R.id.coordinatorLayout, 7);
        sViewsWithIds.put(R.id.scrollView, 8);
        sViewsWithIds.put(R.id.AppFragment_AppBarLayout, 9);
        sViewsWithIds.put(R.id.AppFragment_CollapsingToolbarLayout, 10);
        sViewsWithIds.put(R.id.lib_iv_city_bg, 11);
        sViewsWithIds.put(R.id.lib_lvip_send_num, 12);
        sViewsWithIds.put(R.id.recyclerView, 13);
    }

    @NonNull
    public final AppBarLayout AppFragmentAppBarLayout;
    @NonNull
    public final SXCollapsingToolbarLayout AppFragmentCollapsingToolbarLayout;
    @NonNull
    public final Toolbar AppFragmentToolbar;
    @NonNull
    public final CoordinatorLayout coordinatorLayout;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ImageView libIvCart;
    @NonNull
    public final ImageView libIvCityBg;
    @NonNull
    public final TextView libLvipSendNum;
    @NonNull
    public final LinearLayout llViewDetails;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RecyclerView recyclerViewGridView;
    @NonNull
    public final NestedScrollView scrollView;
    @NonNull
    public final LinearLayout share;
    @Nullable
    private LVIPFragment mSelf;
    /**
     * Bit 0 (0x1) marks a new fragment, and bit 1 (0x2) marks that the click listeners must be
     * attached. Starting with all bits set keeps hasPendingBindings true until the first pass.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final View.OnClickListener mCallback9;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback6;

    public FragmentLvipBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // There are fourteen slots, 0 to 13. Each field below casts its slot, so a view of another
        // type at that slot fails with ClassCastException.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.AppFragmentAppBarLayout = (AppBarLayout) bindings[9];
        this.AppFragmentCollapsingToolbarLayout = (SXCollapsingToolbarLayout) bindings[10];
        this.AppFragmentToolbar = (Toolbar) bindings[5];
        this.coordinatorLayout = (CoordinatorLayout) bindings[7];
        this.imageView = (ImageView) bindings[1];
        // Only the tag-mapped views, in slots 0 to 4, have their tags cleared here. The views
        // found by id keep theirs.
        this.imageView.setTag(null);
        this.libIvCart = (ImageView) bindings[3];
        this.libIvCart.setTag(null);
        this.libIvCityBg = (ImageView) bindings[11];
        this.libLvipSendNum = (TextView) bindings[12];
        this.llViewDetails = (LinearLayout) bindings[2];
        this.llViewDetails.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (RecyclerView) bindings[13];
        this.recyclerViewGridView = (RecyclerView) bindings[6];
        this.scrollView = (NestedScrollView) bindings[8];
        this.share = (LinearLayout) bindings[4];
        this.share.setTag(null);
        setRootTag(root);
        // listeners
        this.mCallback9 = new OnClickListener(this, 4);
        this.mCallback8 = new OnClickListener(this, 3);
        this.mCallback7 = new OnClickListener(this, 2);
        this.mCallback6 = new OnClickListener(this, 1);
        // Runs last, so the pass it schedules finds all four proxies already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets exactly bit 1 and drops any pending bit 0, so the next executeBindings attaches
            // the four listeners.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A nonzero mask means a change is still waiting for executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false. A value of the wrong type
        // fails the cast with ClassCastException.
        if (1 == variableId) {
            setSelf((LVIPFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setSelf(@Nullable LVIPFragment Self) {
        this.mSelf = Self;
        synchronized (this) {
            // Marks bit 0 and then requests a rebind. A later setSelf on its own leaves the mask
            // at 1, which executeBindings clears without touching the listeners.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Nullable
    public LVIPFragment getSelf() {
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
            // Taking and clearing the mask under one lock means a flag set concurrently is kept
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final LVIPFragment Self = mSelf;
        // Worked case: after the constructor the mask is 2, and 2 & 0x2 is nonzero, so the
        // listeners are attached. A mask of 1 from setSelf alone skips this block. Clicks still
        // reach the new fragment, because the callback reads mSelf.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView.setOnClickListener(mCallback6);
            this.libIvCart.setOnClickListener(mCallback8);
            this.llViewDetails.setOnClickListener(mCallback7);
            this.share.setOnClickListener(mCallback9);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
// localize variables for thread safety
// Self != null
        boolean SelfJavaLangObjectNull = false;
// Self
        LVIPFragment Self = mSelf;


        // The ids do not map to indices in order: 1 (imageView) gives 2, 2 (llViewDetails) gives
        // 1, 3 (libIvCart) gives 0, and 4 (share) gives 3. The fragment is read once into a local,
        // and when it is null every click is a no-op.
        switch (sourceId) {
            case 1: {

                SelfJavaLangObjectNull = (Self) != (null);
                if (SelfJavaLangObjectNull) {

                    Self.onItemClick(2);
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

                    Self.onItemClick(0);
                }
                break;
            }
            case 4: {

                SelfJavaLangObjectNull = (Self) != (null);
                if (SelfJavaLangObjectNull) {

                    Self.onItemClick(3);
                }
                break;
            }
        }
    }

    @NonNull
    public static FragmentLvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and builds this class from it. With attachToRoot
        // true, the tree is added to root.
        return DataBindingUtil.<FragmentLvipBinding>inflate(inflater, com.velratro.tmc.R.layout.fragment_lvip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentLvipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLvipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent container and then checks the result through bind.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.fragment_lvip, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentLvipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentLvipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this exact layout tag, or binding fails with RuntimeException. A
        // null tag also fails, because equals is called on the constant.
        if (!"layout/fragment_lvip_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentLvipBinding(bindingComponent, view);
    }

    /* flag mapping
        flag 0 (0x1L): Self
        flag 1 (0x2L): null
    flag mapping end*/
}
