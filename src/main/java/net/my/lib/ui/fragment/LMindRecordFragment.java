/*
 * Shows one tab of order records: the "type" argument picks the status filter, and 0 or 1 also
 * picks which of two fields holds the result. onActivityCreated builds the empty list first and
 * then posts the query. onSuccess parses the body into the field for that type, and onFinish
 * appends its rows to the adapter only when the parsed response reports success. A child-view
 * click reads the row at that position from the same field and opens the detail activity with it.
 */
package net.my.lib.ui.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.my.lib.R;
import net.my.lib.base.LibBaseFragment;
import net.my.lib.constant.API;
import net.my.lib.databinding.FragmentLmindRecordBinding;
import net.my.lib.model.LMyOrdersBean;
import net.my.lib.okgo.callback.DialogCallback;
import net.my.lib.ui.activity.LOrderDetailsActivity;
import net.my.lib.ui.adapter.LMindRecordListAdapter;
import net.my.lib.ui.data.LUserInfoUtils;
import net.my.lib.util.MyJson;
import net.my.lib.util.StringUtil;

public class LMindRecordFragment extends LibBaseFragment {

    private FragmentLmindRecordBinding mBinding;
    private LMindRecordListAdapter adapter;
    private static final String TAG = "yff";
    /**
     * Read in initData and used again in intent, so clicks look up the same field the request
     * filled.
     */
    private int mType;
    /**
     * Only one of these two is filled in any instance, since the type never changes after
     * creation.
     */
    private LMyOrdersBean myOrdersFinish;
    private LMyOrdersBean myOrdersSending;

    /**
     * Storing the type in arguments lets it survive fragment recreation, when Android rebuilds the
     * fragment from its arguments.
     */
    public static LMindRecordFragment getInstance(int type) {

        LMindRecordFragment fragment = new LMindRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable
            Bundle savedInstanceState) {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_lmind_record, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mBinding.setSelf(this);
        initView();

        // Must follow initView, because onFinish appends to the adapter that initView creates.
        initData();
    }

    public void setPageSelected(boolean selected) {
    }

    public void setSelectedPosition(int selectedPosition) {
    }

    private void initView() {
        mBinding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Starts empty; rows arrive only through addData in onFinish.
        adapter = new LMindRecordListAdapter(getContext(), new ArrayList<>());
        mBinding.recyclerView.setAdapter(adapter);

        // Fires only for child views the adapter registers for clicks, not for taps on the whole
        // row.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                intent(position);
            }
        });
    }

    private void initData() {
        // Non-null only when the fragment was built by getInstance.
        mType = getArguments().getInt("type");
        requestMyOrders(mType);
    }

    private void requestMyOrders(final int type) {
        // type 1 queries finished orders, otherwise orders still being delivered
        String zengsongzhong = 1 ==type ? "yiwancheng" :"zengsongzhong";
        // Results are sorted descending on dingDanDM.
        Map<String, Object> orderBy = new HashMap<>();
        orderBy.put("property", "dingDanDM");
        orderBy.put("dir", "DESC");

        Map<String, Object> map = new HashMap<>();

        // A single equality filter on the status's dingDanZT.pinYinQM property.
        map.put("property", "dingDanZT.pinYinQM");
        map.put("operator", "=");
        map.put("value", zengsongzhong);
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String fromJson = gson.toJson(map);
        // The token goes in the URL, and both orderBy and query are sent as one-element JSON
        // arrays, e.g. [{"property":"dingDanDM","dir":"DESC"}].
        PostRequest<String> params = OkGo.<String>post(API.ESB + "gn=dd&cz=list&token=" + LUserInfoUtils.getInstance().getToken())
                .params("orderBy", "[" + MyJson.toJson(orderBy) + "]")
                .params("query", "[" + fromJson + "]");


        params.execute(new DialogCallback<String>(getActivity()) {

            @Override
            public void onSuccess(Response<String> response) {
                Log.d(TAG, "requestMyOrders: 成功");

                System.out.println(response.body().toString());
                // Type 0 fills myOrdersSending; every other type fills myOrdersFinish.
                if (type == 0) {
                    Log.d(TAG, "onSuccess:---- "+type);
                    myOrdersSending = MyJson.fromJson(response.body().toString(), LMyOrdersBean.class);
                } else {
                    Log.d(TAG, "onSuccess:==== "+type);
                    myOrdersFinish = MyJson.fromJson(response.body().toString(), LMyOrdersBean.class);
                }
            }

            @Override
            public void onFinish() {
                // onFinish runs after success or error; after an error the field is still unset,
                // and the null check skips it.
                super.onFinish();
                if (type == 0) {
                    if (!StringUtil.isNullOrEmpty(myOrdersSending)){
                        Log.d(TAG, "onFinish: ===>myOrdersSending"+myOrdersSending.toString());
                        if (myOrdersSending.isSuccess()) {
                            // addData appends to the list, so the adapter holds exactly this
                            // response's rows in order.
                            adapter.addData(myOrdersSending.getRows());
                            mBinding.recyclerView.setAdapter(adapter);
                        }
                    }
                } else {
                    if (!StringUtil.isNullOrEmpty(myOrdersFinish)){
                        Log.d(TAG, "onFinish: ====> myOrdersFinish"+myOrdersFinish.toString());
                        if (myOrdersFinish.isSuccess()){
                            adapter.addData(myOrdersFinish.getRows());
                            mBinding.recyclerView.setAdapter(adapter);
                        }
                    }
                }

            }
        });
    }

    /**
     * The position is valid because the adapter list is the same rows list read here.
     */
    private void intent(int position) {
        LMyOrdersBean.Rows rows = null ;


        if (mType == 0){
            rows = myOrdersSending.getRows().get(position);
        } else {
            rows = myOrdersFinish.getRows().get(position);
        }

        Intent intent = new Intent(getActivity(), LOrderDetailsActivity.class);
        intent.putExtra("rows",rows);
        startActivity(intent);
    }
}
