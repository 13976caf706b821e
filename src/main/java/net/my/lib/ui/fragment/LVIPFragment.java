/*
 * Shows the shop home for the user id passed in the arguments. onActivityCreated builds the
 * product grid and adds the style and main list child fragments if they are not there yet. It then
 * asks LOpenUtils to log the user in to the shop, and only after that requests the home data,
 * because the request URL carries the stored token. Each answer updates csmc and home, which later
 * clicks read: the cart and product screens get the user id, the city picker gets the current
 * city, and its result triggers a new request.
 */
package net.my.lib.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import net.my.lib.R;
import net.my.lib.base.LibBaseFragment;
import net.my.lib.constant.API;
import net.my.lib.databinding.FragmentLvipBinding;
import net.my.lib.model.LHomeBean;
import net.my.lib.model.ShangPinBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.ui.activity.LOrdersActivity;
import net.my.lib.ui.activity.LProductDetailsActivity;
import net.my.lib.ui.activity.LSelectCityActivity;
import net.my.lib.ui.adapter.LProductGridAdapter;
import net.my.lib.ui.data.LOpenUtils;
import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.util.IntentUtil;
import net.my.lib.util.MyJson;
import net.my.lib.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The shop home ("心意选"): logs the app user in to the shop, then shows the chosen city's card,
 * the gifts sent and the city's products, with the style and menu lists below. Clicks: 0 cart,
 * 1 the featured product's details, 2 the city picture (choose a city), 3 share.
 */
public class LVIPFragment extends LibBaseFragment {

    /**
     * Request code matched in onActivityResult to recognise the city picker's result.
     */
    private static final int REQUEST_CITY = 200;

    private FragmentLvipBinding mBinding;
    private LProductGridAdapter adapter;
    private String userId;
    /**
     * City sent with each home request; empty at first, then replaced by the city named in each
     * successful answer.
     */
    private String csmc = "";
    /**
     * Last successful home answer; while it is null, clicks 1 and 3 do nothing.
     */
    private LHomeBean home;

    public static Fragment getInstance(String userId) {
        LVIPFragment fragment = new LVIPFragment();
        Bundle bundle = new Bundle();
        bundle.putString("userid", userId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lvip, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setSelf(this);
        // With no arguments userId stays null; ensureLogin then runs the callback straight away
        // with whatever token is held.
        userId = getArguments() == null ? null : getArguments().getString("userid");
        initView();
        // requestHome must wait for this callback because it reads the token; the callback also
        // runs after a failed login, so a request is still sent.
        LOpenUtils.ensureLogin(getActivity(), userId, new Runnable() {
            @Override
            public void run() {
                requestHome();
            }
        });
    }

    private void initView() {
        mBinding.AppFragmentCollapsingToolbarLayout.setTitle("心意选");
        mBinding.recyclerViewGridView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mBinding.recyclerViewGridView.setNestedScrollingEnabled(false);
        adapter = new LProductGridAdapter(getContext(), new ArrayList<ShangPinBean>());
        mBinding.recyclerViewGridView.setAdapter(adapter);
        // The adapter registers only the whole cell as a child click, so any child click opens
        // that cell's product.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter a, View view, int position) {
                openProduct(adapter.getItem(position));
            }
        });
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // After the fragment is re-created, its fragment manager restores the child fragments;
        // checking for the style list first keeps them from being added twice.
        if (getChildFragmentManager().findFragmentById(R.id.lib_fl_style_list) == null) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.lib_fl_style_list, LStyleListFragment.getInstance())
                    .add(R.id.lib_fl_main_list, LMainListFragment.getInstance())
                    .commit();
        }
    }

    /** The home of the chosen city (the server's first city when none is chosen). */
    private void requestHome() {
        Map<String, Object> rows = new HashMap<>();
        rows.put("csmc", csmc);
        OkGo.<String>get(API.ESB + "gn=sp&cz=list&token=" + LUserInfoUtils.getInstance().getToken())
                .params("rows", MyJson.toJson(rows))
                .execute(new DialogCallback<String>(getActivity()) {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LHomeBean bean = MyJson.fromJson(response.body(), LHomeBean.class);
                        // A failed or unreadable answer leaves the screen as it was.
                        if (bean != null && bean.isSuccess() && mBinding != null) {
                            showHome(bean);
                        }
                    }
                });
    }

    private void showHome(LHomeBean bean) {
        home = bean;
        // The city in the answer replaces csmc, so later requests and the city picker use the
        // server's choice.
        csmc = bean.getCsmc();
        mBinding.AppFragmentCollapsingToolbarLayout.setTitle("心意选 · " + csmc);
        mBinding.libLvipSendNum.setText("已送出 " + bean.getFsl() + " 份心意");
        // Glide bound to this fragment needs it attached, so isAdded is checked before loading.
        if (!StringUtil.isNullOrEmpty(bean.getCstp()) && isAdded()) {
            Glide.with(this).load(bean.getCstp()).into(mBinding.libIvCityBg);
        }
        // A null product list becomes an empty one, so the grid is cleared rather than left
        // showing the old city's products.
        adapter.replaceData(bean.getRows() == null ? new ArrayList<ShangPinBean>() : bean.getRows());
    }

    private void openProduct(ShangPinBean product) {
        // getItem can give null, and then the click does nothing.
        if (product == null) {
            return;
        }
        Intent intent = new Intent(getContext(), LProductDetailsActivity.class);
        intent.putExtra("spid", product.getShangPinDM());
        intent.putExtra("userid", userId);
        startActivity(intent);
    }

    public void onItemClick(int position) {
        switch (position) {
            case 0:
                Intent cart = new Intent(getContext(), LOrdersActivity.class);
                cart.putExtra("userid", userId);
                startActivity(cart);
                break;
            case 1:
                // isNullOrEmpty also covers an empty rows list, so get(0) is reached only when at
                // least one row exists.
                if (home != null && !StringUtil.isNullOrEmpty(home.getRows())) {
                    openProduct(home.getRows().get(0));
                }
                break;
            case 2:
                Intent city = new Intent(getContext(), LSelectCityActivity.class);
                city.putExtra("csmc", csmc);
                // The picked city comes back in onActivityResult under REQUEST_CITY.
                startActivityForResult(city, REQUEST_CITY);
                break;
            case 3:
                if (home != null) {
                    // Each <br> in the city text becomes a space for plain-text sharing.
                    IntentUtil.share(getContext(), "我在" + home.getCsmc() + "为你挑了一份心意：" + home.getCsxcy().replace("<br>", " "));
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or one without data, leaves the current city and home as they are.
        if (requestCode == REQUEST_CITY && resultCode == Activity.RESULT_OK && data != null) {
            csmc = data.getStringExtra("csmc");
            // Requests the picked city's home; showHome then replaces csmc with the city the
            // server answered with.
            requestHome();
        }
    }
}
