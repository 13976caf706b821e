/*
 * Inflates a style list layout, binds itself as the layout's "self", and is built through
 * getInstance with an empty argument bundle. Its initView sets nothing up, and onItemClick's
 * switch has only a default branch, so clicking any position changes nothing.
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
import net.my.lib.databinding.FragmentLstyleListBinding;

public class LStyleListFragment extends LibBaseFragment {
    private FragmentLstyleListBinding mBinding;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager attaches the root view itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lstyle_list, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setSelf(this);
        initView();
    }

    private void initView() {
    }

    /**
     * The empty bundle keeps getArguments non-null for this fragment.
     */
    public static LibBaseFragment getInstance() {
        LibBaseFragment fragment = new LStyleListFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Every position falls to the default branch and returns without action.
     */
    public void onItemClick(int position) {
        switch (position) {
            default:
                break;
        }
    }
}
