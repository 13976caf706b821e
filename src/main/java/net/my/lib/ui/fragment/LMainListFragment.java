/*
 * Shows a data-bound menu list whose onItemClick turns positions 0 to 3 into four different
 * screens, each started for a result with the same request code. The fragment hands itself to the
 * layout as its "self" variable, and getInstance builds it with an empty argument bundle.
 */
package net.my.lib.ui.fragment;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.my.lib.R;
import net.my.lib.base.LibBaseFragment;
import net.my.lib.databinding.FragmentLmainListBinding;
import net.my.lib.ui.activity.LHistoricalBillActivity;
import net.my.lib.ui.activity.LMindBillActivity;
import net.my.lib.ui.activity.LMindRecordActivity;
import net.my.lib.ui.activity.LPaySuccessActivity;
import net.my.lib.util.IntentUtil;

public class LMainListFragment extends LibBaseFragment {
    private FragmentLmainListBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lmain_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Exposes this fragment to the layout's binding expressions; it is set once the activity
        // exists, before initView runs.
        mBinding.setSelf(this);
        initView();
    }

    private void initView() {
    }

    public void onItemClick(int position) {
        switch (position) {
            case 0:
                // All four cases share request code 100, so a result handler cannot tell which
                // screen returned by the code alone.
                IntentUtil.startForResult(this, LMindBillActivity.class, 100);
                break;


            case 1:
                IntentUtil.startForResult(this, LMindRecordActivity.class, 100);
                break;

            case 2:
                IntentUtil.startForResult(this, LHistoricalBillActivity.class, 100);
                break;
            case 3:
                IntentUtil.startForResult(this, LPaySuccessActivity.class, 100);
                break;

            // Any position outside 0 to 3 does nothing.
            default:
                break;
        }
    }

    /**
     * The empty bundle makes getArguments non-null even though nothing is read from it.
     */
    public static LibBaseFragment getInstance() {
        LibBaseFragment fragment = new LMainListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }
}
