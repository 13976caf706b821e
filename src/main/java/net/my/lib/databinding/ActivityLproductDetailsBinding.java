/*
 * Binds the product-details layout to an LProductDetailsActivity held as self. After finding all
 * eleven views once, the constructor marks the binding dirty so that the next executeBindings puts
 * click listeners on three views: an image at slot 1, the add button and the cart image. Each
 * click returns through _internalCallbackOnClick with its source id, which is turned into a call
 * to self.onClick with index 0, 1 or 2; a null self makes the click a no-op. mDirtyFlags, changed
 * only under this object's lock, carries changes from setSelf and invalidateAll to the next
 * executeBindings.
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

public class ActivityLproductDetailsBinding extends ViewDataBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are passed to mapBindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views found by id fill slots 4 to 10: test, banner, the price and both title text views, the
     * detail list and the add-count text view.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.test, 4);
        sViewsWithIds.put(R.id.banner, 5);
        sViewsWithIds.put(R.id.lib_tv_product_price, 6);
        sViewsWithIds.put(R.id.lib_tv_product_title, 7);
        sViewsWithIds.put(R.id.lib_tv_product_title_second, 8);
        sViewsWithIds.put(R.id.lib_rc_product_detail, 9);
        sViewsWithIds.put(R.id.lib_rc_product_detail_add_tv, 10);
    }
    // views
    @NonNull
    public final com.youth.banner.Banner banner;
    @NonNull
    public final android.widget.ImageView libIvDetailsCart;
    @NonNull
    public final android.support.v7.widget.RecyclerView libRcProductDetail;
    @NonNull
    public final android.widget.Button libRcProductDetailAdd;
    @NonNull
    public final android.widget.TextView libRcProductDetailAddTv;
    @NonNull
    public final android.widget.TextView libTvProductPrice;
    @NonNull
    public final android.widget.TextView libTvProductTitle;
    @NonNull
    public final android.widget.TextView libTvProductTitleSecond;
    /**
     * Root of this layout, a FrameLayout at slot 0.
     */
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Image at slot 1 that has a click listener but no public field, so it is reached only through
     * mCallback16.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    public final android.widget.LinearLayout test;
    // variables
    @Nullable
    private net.my.lib.ui.activity.LProductDetailsActivity mSelf;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback16;
    /**
     * Listener ids follow construction order: mCallback16 is 1, mCallback17 is 2 and mCallback18
     * is 3.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback17;
    @Nullable
    private final android.view.View.OnClickListener mCallback18;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * The 0 passed to the superclass means no local fields are observed, and onFieldChange always
     * returns false to match.
     */
    public ActivityLproductDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // 11 slots: root at 0, the slot-1 image, the add button at 2, the cart image at 3, and the
        // seven id-mapped views at 4 to 10.
        final Object[] bindings = mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds);
        this.banner = (com.youth.banner.Banner) bindings[5];
        this.libIvDetailsCart = (android.widget.ImageView) bindings[3];
        // Only the views found by binding tag have their tags cleared here: slots 0 to 3.
        this.libIvDetailsCart.setTag(null);
        this.libRcProductDetail = (android.support.v7.widget.RecyclerView) bindings[9];
        this.libRcProductDetailAdd = (android.widget.Button) bindings[2];
        this.libRcProductDetailAdd.setTag(null);
        this.libRcProductDetailAddTv = (android.widget.TextView) bindings[10];
        this.libTvProductPrice = (android.widget.TextView) bindings[6];
        this.libTvProductTitle = (android.widget.TextView) bindings[7];
        this.libTvProductTitleSecond = (android.widget.TextView) bindings[8];
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.test = (android.widget.LinearLayout) bindings[4];
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // listeners
        mCallback16 = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Source ids 2 and 3 belong to the add button and the cart image; id 1 belongs to the
        // slot-1 image.
        mCallback17 = new android.databinding.generated.callback.OnClickListener(this, 2);
        mCallback18 = new android.databinding.generated.callback.OnClickListener(this, 3);
        // Leaves listener attachment to the next executeBindings pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites every bit with 0x2, including the initial -1, so the next pass
                // attaches all three listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit from setSelf or invalidateAll is still set.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable here, and any other id returns false. A non-null argument of
        // another type throws at the cast.
        if (1 == variableId) {
            setSelf((net.my.lib.ui.activity.LProductDetailsActivity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets bit 0x1, notifies property 1 and requests a rebind. Because executeBindings tests only
     * 0x2, the listeners are not reattached; clicks read the new self when they happen.
     */
    public void setSelf(@Nullable net.my.lib.ui.activity.LProductDetailsActivity Self) {
        this.mSelf = Self;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Nullable
    public net.my.lib.ui.activity.LProductDetailsActivity getSelf() {
        return mSelf;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags together under the lock. Example: construction then setSelf
        // gives 0x3, and 0x3 & 0x2 attaches the listeners; a later lone setSelf gives 0x1, and
        // nothing is rebound.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        net.my.lib.ui.activity.LProductDetailsActivity self = mSelf;
        // The read of mSelf above is not used on this path; the listeners fetch self themselves at
        // click time.
        if ((dirtyFlags & 0x2L) != 0) {

            this.libIvDetailsCart.setOnClickListener(mCallback18);
            this.libRcProductDetailAdd.setOnClickListener(mCallback17);
            this.mboundView1.setOnClickListener(mCallback16);
        }
    }
    // callback impls
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // self
        net.my.lib.ui.activity.LProductDetailsActivity self = mSelf;
        // listener_self_onClick_1
        boolean listener_self_onClick_11 = false;
        // listener_self_onClick_2
        boolean listener_self_onClick_21 = false;
        // listener_self_onClick_0
        boolean listener_self_onClick_00 = false;
        // listener_self_onClick_0
        boolean listener_self_onClick_01 = false;
        // listener_self_onClick_1
        boolean listener_self_onClick_1 = false;
        // listener_self_onClick_2
        boolean listener_self_onClick_2 = false;

        // Maps each source to an index: id 2, the add button, calls onClick(0); id 3, the cart
        // image, calls onClick(1); id 1, the slot-1 image, calls onClick(2). With no self set the
        // click has no effect.
        switch(sourceId) {
            case 2: {
                // self != null
                listener_self_onClick_01 = self != null;
                // self.onClick(0)
                listener_self_onClick_00 = listener_self_onClick_01;
                if (listener_self_onClick_00) {
                    self.onClick(0);
                }
                break;
            }
            case 3: {
                // self != null
                listener_self_onClick_11 = self != null;
                // self.onClick(1)
                listener_self_onClick_1 = listener_self_onClick_11;
                if (listener_self_onClick_1) {
                    self.onClick(1);
                }
                break;
            }
            case 1: {
                // self != null
                listener_self_onClick_21 = self != null;
                // self.onClick(2)
                listener_self_onClick_2 = listener_self_onClick_21;
                if (listener_self_onClick_2) {
                    self.onClick(2);
                }
                break;
            }
        }
    }
    @NonNull
    public static ActivityLproductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLproductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root only when attachToRoot is true,
        // and returns the binding cast to this class.
        return (ActivityLproductDetailsBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.velratro.tmc.R.layout.activity_lproduct_details, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityLproductDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLproductDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, unattached, and relies on bind to check the root tag.
        return bind(inflater.inflate(com.velratro.tmc.R.layout.activity_lproduct_details, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityLproductDetailsBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityLproductDetailsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root tagged with this layout's marker is accepted; any other view throws
        // RuntimeException with the tag that was found.
        if (!"layout/activity_lproduct_details_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityLproductDetailsBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): self
        flag 1 (0x2L): null
    flag mapping end*/
}
