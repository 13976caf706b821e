/*
 * Resolves data-binding layouts for the data-binding runtime. getLayoutId turns a root view's tag
 * string into a layout resource id, and getDataBinder turns that id plus the inflated view into
 * its binding by calling the matching class's static bind. convertBrIdToString answers the reverse
 * lookup of bindable-property ids from a static table filled once at class load. Both lookups list
 * the same eleven layouts; a tag known to one but not the other would resolve to an id that
 * getDataBinder answers with null.
 */
package android.databinding;

import android.util.SparseArray;
import android.view.View;

import com.velratro.tmc.R;

import net.my.lib.databinding.ActivityLordersBinding;
import net.my.lib.databinding.ActivityLpaySuccessBinding;
import net.my.lib.databinding.ActivityLproductDetailsBinding;
import net.my.lib.databinding.ActivityLselectCityBinding;
import net.my.lib.databinding.ActivityMonthlyBillDetailBinding;
import net.my.lib.databinding.ActivityOrderDetailBinding;
import net.my.lib.databinding.FragmentLmainBinding;
import net.my.lib.databinding.FragmentLmainListBinding;
import net.my.lib.databinding.FragmentLmindRecordBinding;
import net.my.lib.databinding.FragmentLstyleListBinding;
import net.my.lib.databinding.FragmentLvipBinding;

/**
 * Normally generated; DataBindingUtil instantiates android.databinding.DataBinderMapperImpl. Maps
 * each data-binding layout (root tag "layout/NAME_0") to its binding class in net.my.lib.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Table from bindable-property id to name, read by convertBrIdToString; SparseArray keys on
     * the int id without boxing it.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // Filled in a static block so the table is complete before any instance answers a lookup.
        BR_NAMES.put(net.my.lib.BR._all, "_all");
        BR_NAMES.put(net.my.lib.BR.self, "self");
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The tag check runs before the layout match, so a tagless view throws even when layoutId
        // is one this mapper does not know.
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // Each branch passes the view and component to the binding class of that layout; a layout
        // id matches at most one branch, so their order does not matter.
        if (layoutId == R.layout.activity_lorders) {
            return ActivityLordersBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_lpay_success) {
            return ActivityLpaySuccessBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_lproduct_details) {
            return ActivityLproductDetailsBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_lselect_city) {
            return ActivityLselectCityBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_monthly_bill_detail) {
            return ActivityMonthlyBillDetailBinding.bind(view, component);
        } else if (layoutId == R.layout.activity_order_detail) {
            return ActivityOrderDetailBinding.bind(view, component);
        } else if (layoutId == R.layout.fragment_lmain) {
            return FragmentLmainBinding.bind(view, component);
        } else if (layoutId == R.layout.fragment_lmain_list) {
            return FragmentLmainListBinding.bind(view, component);
        } else if (layoutId == R.layout.fragment_lmind_record) {
            return FragmentLmindRecordBinding.bind(view, component);
        } else if (layoutId == R.layout.fragment_lstyle_list) {
            return FragmentLstyleListBinding.bind(view, component);
        } else if (layoutId == R.layout.fragment_lvip) {
            return FragmentLvipBinding.bind(view, component);
        }
        // Null tells the caller this mapper has no binding for layoutId.
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no merge-rooted binding layouts
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same answer as an unknown tag, so callers test for 0 rather than
        // null.
        if (tag == null) {
            return 0;
        }
        // For example "layout/fragment_lvip_0" returns R.layout.fragment_lvip, while the same name
        // with a different suffix, such as _1, falls through to default.
        switch (tag) {
            case "layout/activity_lorders_0":
                return R.layout.activity_lorders;
            case "layout/activity_lpay_success_0":
                return R.layout.activity_lpay_success;
            case "layout/activity_lproduct_details_0":
                return R.layout.activity_lproduct_details;
            case "layout/activity_lselect_city_0":
                return R.layout.activity_lselect_city;
            case "layout/activity_monthly_bill_detail_0":
                return R.layout.activity_monthly_bill_detail;
            case "layout/activity_order_detail_0":
                return R.layout.activity_order_detail;
            case "layout/fragment_lmain_0":
                return R.layout.fragment_lmain;
            case "layout/fragment_lmain_list_0":
                return R.layout.fragment_lmain_list;
            case "layout/fragment_lmind_record_0":
                return R.layout.fragment_lmind_record;
            case "layout/fragment_lstyle_list_0":
                return R.layout.fragment_lstyle_list;
            case "layout/fragment_lvip_0":
                return R.layout.fragment_lvip;
            default:
                return 0;
        }
    }

    @Override
    public String convertBrIdToString(int localId) {
        // An id missing from BR_NAMES gives null, as SparseArray.get does for an absent key.
        return BR_NAMES.get(localId);
    }
}
