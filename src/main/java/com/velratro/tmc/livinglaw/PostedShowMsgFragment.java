/*
 * Shows a card listing ContentManageDto items, fetched once from DataManager.getPostedShow.
 * onCreateView inflates and binds the view, then onActivityCreated starts the request and sets up
 * the list. The adapter and onNext share one items list, so a successful response replaces its
 * contents in place and triggers a redraw. A non-200 status or an error hides the whole fragment
 * view. onDestroyView disposes the request and clears the view bindings.
 */
package com.velratro.tmc.livinglaw;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velratro.tmc.R;
import com.velratro.tmc.base.bean.BaseResponseBean;
import com.velratro.tmc.livinglaw.bean.ContentManageDto;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.utils.DensityUtils;
import com.velratro.tmc.views.RecyclerViewDivider;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class PostedShowMsgFragment extends Fragment {

    private static final String TAG = "PostedShowMsgFragment";
    Unbinder unbinder;
    @BindView(R.id.more_btn)
    TextView moreBtn;
    @BindView(R.id.cardView)
    CardView cardView;


    @BindView(com.haijing.tmc.R.id.listView)
    RecyclerView listView;

    /**
     * The adapter and items are created with the fragment, not with its view.
     */
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private Items items = new Items();
    /**
     * Root of the inflated layout. onNext and onError hide it when loading fails.
     */
    private View view;
    /**
     * Set in onSubscribe so that onDestroyView can dispose the subscription. It stays null until
     * then.
     */
    private Disposable disposable;

    public static PostedShowMsgFragment newInstance() {
        PostedShowMsgFragment fragment = new PostedShowMsgFragment();
        Bundle args = new Bundle();
        // An empty arguments bundle; nothing is read from it in this class.
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_card_posted_show_living_law, container, false);
        // Keeps the Unbinder so that onDestroyView can clear the bound fields.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
    }

    private void initData() {
        DataManager.getPostedShow().subscribe(new Observer<BaseResponseBean<ArrayList<ContentManageDto>>>() {

            @Override
            public void onSubscribe(Disposable d) {
                disposable = d;

            }

            @Override
            public void onNext(BaseResponseBean<ArrayList<ContentManageDto>> baseResponseBean) {
                // Only status 200 updates the list. Clearing before addAll makes a repeated
                // response replace the rows instead of appending to them.
                if (baseResponseBean.getStatus() == 200) {
                    items.clear();
                    items.addAll(baseResponseBean.getData());
                    adapter.notifyDataSetChanged();
                } else {
                    view.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "getPostedShow failed", e);
                view.setVisibility(View.GONE);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void initView() {
        initlistener();
    }




    private void initlistener() {
        adapter.register(ContentManageDto.class, new ContentManageDtoViewBinder());
        // setItems gives the adapter the same Items instance that onNext fills, which is why
        // onNext only needs notifyDataSetChanged.
        adapter.setItems(items);
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Adds a RecyclerViewDivider between rows, DensityUtils.dp2px(4) pixels thick and coloured
        // R.color.white.
        listView.addItemDecoration(new RecyclerViewDivider(getContext(), LinearLayoutManager.HORIZONTAL, DensityUtils.dp2px(4), R.color.white, 0, 0));
        listView.setAdapter(adapter);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // disposable is null if the request never reached onSubscribe. Disposing stops onNext and
        // onError from touching a view that is being destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
        unbinder.unbind();
    }
}
