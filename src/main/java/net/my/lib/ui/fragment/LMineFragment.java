/*
 * Inflates the main data-bound layout, hands itself to the layout as "self", and makes the llMyZd
 * view open the bill activity. That launch is a plain startActivity, so no result comes back to
 * this fragment.
 */
package net.my.lib.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import net.my.lib.R;
import net.my.lib.base.LibBaseFragment;
import net.my.lib.databinding.FragmentLmainBinding;
import net.my.lib.ui.activity.LMindBillActivity;

public class LMineFragment extends LibBaseFragment {

    private FragmentLmainBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        // attachToParent is false; the fragment manager attaches the returned root.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lmain, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setSelf(this);

        initView();
    }

    private void initView() {
        // The listener is attached only after the binding exists, which onCreateView guarantees.
        mBinding.llMyZd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), LMindBillActivity.class);
                startActivity(intent);
            }
        });
    }
}
