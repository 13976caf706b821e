/*
 * Shows the company's articles followed by its notices as one plain text list, each title prefixed
 * with its tag in 【】 when it has one. A tap opens WebActivity, titled "发现", only for items whose
 * jump URL is non-empty. The contents list and the adapter's strings are rebuilt together in the
 * same order, so one list position indexes both. Loading starts in onCreateView and needs a stored
 * UserBean; without one nothing is requested and the list stays empty.
 */
package com.velratro.tmc.index.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.common.WebActivity;
import com.velratro.tmc.contract.Contract;
import com.velratro.tmc.index.bean.IndexAllInfoBean;
import com.velratro.tmc.livinglaw.bean.ContentManageDto;
import com.velratro.tmc.model.IndexFmModel;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.Utils;
import com.brilero.liubo.niceutil.NiceUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 发现: the Find tab of IndexActivity. Lists the articles and notices of the user's company (the
 * home contents, getIndexInfo); a tap opens the one that has a page.
 */
public class FindFragment extends Fragment {

    /**
     * Parallel to the adapter's strings: index i of each refers to the same item, which the tap
     * handler relies on.
     */
    private final List<ContentManageDto> contents = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private TextView emptyTv;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ListView listView = view.findViewById(R.id.find_list);
        emptyTv = view.findViewById(R.id.find_empty_tv);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // The position indexes contents directly because both lists were filled in the
                // same loop order.
                ContentManageDto dto = contents.get(position);
                // Items without a jump URL ignore the tap.
                if (!NiceUtil.isEmpty(WebActivity.getJumpUrl(dto))) {
                    Bundle b = new Bundle();
                    b.putString(WebActivity.TOOLBAR_TITLE, "发现");
                    b.putSerializable(ContentManageDto.class.getName(), dto);
                    Utils.startAct(WebActivity.class, b);
                }
            }
        });
        load();
        return view;
    }

    private void load() {
        // The user and company ids for the request come from the stored user; with no stored user
        // there is nothing to ask for.
        UserBean user = SpUtil.getObject(getActivity(), UserBean.class);
        if (user == null) {
            return;
        }
        new IndexFmModel().getIndexInfoDatas(getActivity(), String.valueOf(user.getId()), String.valueOf(user.getCompanyid()),
                new Contract.IIndexInfoCallback() {
                    @Override
                    public void onSuccess(IndexAllInfoBean body) {
                        // The reply can arrive after the fragment has left its activity; isAdded
                        // stops the views from being touched then. A null body keeps the current
                        // rows.
                        if (!isAdded() || body == null) {
                            return;
                        }
                        // Clearing before refilling keeps a repeated load from duplicating rows.
                        contents.clear();
                        if (body.getArticleModel() != null) {
                            contents.addAll(body.getArticleModel());
                        }
                        if (body.getNoticModel() != null) {
                            contents.addAll(body.getNoticModel());
                        }
                        adapter.clear();
                        for (ContentManageDto dto : contents) {
                            // Tag "News" with title "Holiday" gives "【News】Holiday"; an empty tag
                            // gives just the title.
                            adapter.add((NiceUtil.isEmpty(dto.getTag()) ? "" : "【" + dto.getTag() + "】") + dto.getTitle());
                        }
                        emptyTv.setVisibility(contents.isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailed(String msg) {
                        // A failure shows the empty view but leaves any rows already listed.
                        emptyTv.setVisibility(View.VISIBLE);
                    }
                });
    }
}
