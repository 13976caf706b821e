/*
 * Shows and edits the passengers of a booking inside a lazily loaded fragment. The arguments
 * written by newInstance decide edit mode, title visibility and up to two add buttons, and
 * initData turns them into view visibility and seeds the list with the current user. The list is
 * held twice, as UserBean objects in datas and as rows in items, and each change updates both at
 * the same index and then reports datas through psgSizeChengeAction. Picker results come back
 * through onActivityResult, which either replaces one row or reloads the whole list, and the check
 * methods test the current passengers against account rules.
 */
package com.velratro.tmc.views.psg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velratro.tmc.R;
import com.velratro.tmc.base.bean.ActivityBean;
import com.velratro.tmc.base.bean.ActivityResult;
import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.mvp.BaseLazyFragment;
import com.velratro.tmc.common.OrderContactsListActivity;
import com.velratro.tmc.common.PassengerListActivity;
import com.velratro.tmc.common.PassengerListNewActivity;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.SpUtil;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.brilero.liubo.ifunction.IFunction;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.allforoneiolllkit.iolllfunction.ClickListener;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

@BindsItself
public class PSGFragment extends BaseLazyFragment {


    private static final String TAG = "BannerXFragment";
    @BindView(R.id.title)
    LinearLayout title;
    @BindView(R.id.add_often_btn)
    Button addOftenBtn;
    @BindView(com.haijing.tmc.R.id.add_people_btn)
    Button addPeopleBtn;
    @BindView(com.haijing.tmc.R.id.psg_rv)
    RecyclerView psgRv;
    @BindView(R.id.btns_layout)
    LinearLayout btnsLayout;
    Unbinder unbinder;

    private View view;
    /**
     * Receives datas after every load or delete; setDatas and the delete handler call it
     * unconditionally, so it must be set before initData runs.
     */
    private IFunction.Run<ArrayList<UserBean>> psgSizeChengeAction;

    /**
     * datas and items must keep the same length and order, since the delete handler and
     * replaceUserBean use one position to change both.
     */
    private ArrayList<UserBean> datas = new ArrayList<>();
    private Items items = new Items();
    private MultiTypeAdapter adapter = new MultiTypeAdapter();
    private boolean isEdit;

    public void setPsgSizeChengeAction(IFunction.Run<ArrayList<UserBean>> psgSizeChengeAction) {
        this.psgSizeChengeAction = psgSizeChengeAction;
    }

    public ArrayList<UserBean> getDatas() {
        // Each call derives the vip flag from ifvip before handing out the list itself, so callers
        // see, and can change, the fragment's live list.
        NiceUtil.forEach(datas, userBean -> userBean.setVip(userBean.getIfvip() == 1));
        return datas;
    }

    private boolean isShowTitle = true;

    public static PSGFragment newInstance(boolean isEdit) {
        return newInstance(isEdit, true);
    }

    public static PSGFragment newInstance(boolean isEdit, boolean isShowTitle) {
        PSGFragment fragment = new PSGFragment();
        Bundle bundle = new Bundle();
        if (isEdit) {
            // The button list is built only in edit mode, and it stays empty when the stored
            // user's ifallowbook is 0; initData treats an empty list differently from a missing
            // one.
            bundle.putSerializable("btns", new ArrayList<ActivityBean>() {{
                if (SpUtil.getObject(Utils.getContext(), UserBean.class).getIfallowbook() != 0) {
                    add(new ActivityBean("常用出行人", PassengerListNewActivity.class));
                    add(new ActivityBean("乘车人", PassengerListActivity.class));
                }
            }});
        }
        bundle.putBoolean("isEdit", isEdit);
        bundle.putBoolean("isShowTitle", isShowTitle);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static PSGFragment newInstance() {
        return newInstance(true);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData runs before initView, and both need the views that onCreateView has bound.
        initData();
        initView();
    }

    @Override
    protected void initData() {
        Bundle arguments = getArguments();
        if (arguments == null) return;
        isEdit = arguments.getBoolean("isEdit");
        isShowTitle = arguments.getBoolean("isShowTitle");
        ArrayList<ActivityBean> btns = (ArrayList<ActivityBean>) arguments.getSerializable("btns");
        // Both buttons start hidden; with one entry only addOftenBtn is shown, with two entries
        // both are, and each takes its label from the matching entry's name.
        addPeopleBtn.setVisibility(View.GONE);
        addOftenBtn.setVisibility(View.GONE);
        if (btns != null) {
            if (btns.size() > 0) {
                btnsLayout.setVisibility(View.VISIBLE);
                addOftenBtn.setVisibility(View.VISIBLE);
                addOftenBtn.setText(btns.get(0).getName());
                if (btns.size() > 1) {
                    addPeopleBtn.setText(btns.get(1).getName());
                    addPeopleBtn.setVisibility(View.VISIBLE);
                }
            }
            title.setVisibility(View.GONE);
        } else {
            title.setVisibility(View.VISIBLE);
            btnsLayout.setVisibility(View.GONE);
        }
        // Title visibility is decided here last, overriding whatever either branch above set.
        title.setVisibility(isShowTitle ? View.VISIBLE : View.GONE);
        // The list starts with the logged-in user from DataManager, which also fires
        // psgSizeChengeAction once.
        setDatas(new ArrayList<UserBean>() {{
            add(DataManager.getUser());
        }});
        adapter.setItems(items);
        adapter.register(UserBean.class, new UserBeanViewBinder(resultAction, new OnItemClick<UserBean>() {
            @Override
            public void onDel(UserBean bean, int position) {
                super.onDel(bean, position);
                items.remove(position);
                datas.remove(position);
                psgSizeChengeAction.run(datas);
                adapter.notifyDataSetChanged();
            }
        }));
    }

    /**
     * Starts whatever activity a row binder asks for, using the intent's REQUEST_CODE extra as the
     * request code, or 1 when that extra is absent.
     */
    private ResultAction<IFunction.Apply<UserBean>> resultAction = new ResultAction<>(intent -> {
        startActivityForResult(intent, intent.getIntExtra("REQUEST_CODE", 1));
    });

    /**
     * Upper bound on passengers. At the default of 0, both add actions only show the limit toast
     * until setMaxCount is called; with maxCount 3 and two passengers, a third can still be
     * picked.
     */
    private int maxCount = 0;

    @Override
    protected void initView() {
        psgRv.setLayoutManager(new LinearLayoutManager(getContext()));
        psgRv.setAdapter(adapter);
        initlistener();
    }

    private void initlistener() {
        addOftenBtn.setOnClickListener(new ClickListener(v -> {
            jumpToAddLsPsg();
        }));
        addPeopleBtn.setOnClickListener(new ClickListener(v -> {
            selectPsgs(datas);
        }));
    }

    /**
     * Opens the passenger picker with the current list, the limit and from/frompage extras, and
     * its result comes back under request code 3.
     */
    private void selectPsgs(ArrayList<UserBean> datas) {
        if (datas.size() < maxCount) {
            Intent intent = new Intent(getActivity(), PassengerListNewActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("commonPsgsLists", datas);
            bundle.putSerializable("nums", maxCount);
            bundle.putString("from", "taxi");
            bundle.putString("frompage", "query");
            intent.putExtra("bundle", bundle);
            startActivityForResult(intent, 3);
        } else {
            Utils.toast("最多允许添加" + maxCount + "位乘客");
        }
    }

    /**
     * Opens the contacts picker under request code 42, which onActivityResult matches in order to
     * read contactsLists back.
     */
    public void jumpToAddLsPsg() {
        if (datas.size() < maxCount) {
            Intent intent_addLsPsg = new Intent(getContext(), OrderContactsListActivity.class);
            Bundle bundle_psgs = new Bundle();
            bundle_psgs.putSerializable("commonPsgLists", datas);
            bundle_psgs.putInt("allowAddSize", maxCount);
            bundle_psgs.putString("from", "air");
            intent_addLsPsg.putExtra("bundle", bundle_psgs);
            startActivityForResult(intent_addLsPsg, 42);
        } else {
            Utils.toast("最多允许添加" + maxCount + "位乘客");
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Writes the returned object into the row recorded in resultAction.position; datas changes
     * only when the object is a UserBean, while items takes any type.
     */
    public <T> T replaceUserBean(T object) {
        if (object instanceof UserBean) {
            datas.set(resultAction.position, (UserBean) object);
        }
        items.set(resultAction.position, object);
        adapter.notifyDataSetChanged();
        return object;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without an Intent changes nothing.
        if (data == null) {
            return;
        }
        // A pending row action receives the raw result plus a callback that swaps the edited
        // passenger into its row.
        if (resultAction.getResultRun() != null) {
            resultAction.getResultRun().run(new ActivityResult<>(requestCode, resultCode, data, (IFunction.Apply<UserBean>) t -> {
                return replaceUserBean(t);
            }));
        }

        // resultCode 10 takes precedence over request code 42: any result with code 10 is read as
        // a psgs list, and request 42 reads contactsLists only otherwise.
        if (resultCode == 10) {
            setDatas((List<UserBean>) data.getSerializableExtra("psgs"));
        } else if (requestCode == 42) {
            setDatas((List<UserBean>) data.getSerializableExtra("contactsLists"));
        }
    }

    public void setDatas(List<UserBean> psgs) {
        // A null list is ignored. The list must be an ArrayList because of the cast for forEach,
        // and every passenger is stamped with the current edit mode before both lists are
        // replaced.
        if (psgs != null) {
            NiceUtil.forEach((ArrayList<UserBean>) psgs, psg -> psg.setEdit(isEdit));
            datas.clear();
            datas.addAll(psgs);
            items.clear();
            items.addAll(psgs);
            psgSizeChengeAction.run(datas);
            adapter.notifyDataSetChanged();
        }
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public boolean checkCostCenter() {
        // Passes when the cost center rule is off. When the rule is on, one passenger with an
        // empty cost name fails the check, and an empty list passes.
        if (AdminViewRuleUtil.INS.isMustHaveCostCenter()) {
            for (int i = 0; i < datas.size(); i++) {
                if (NiceUtil.isEmpty(datas.get(i).getCostName())) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    public boolean checkProjectCenter() {
        // Same pattern as checkCostCenter, applied to the item number.
        if (AdminViewRuleUtil.INS.isMustHaveProjectCenter()) {
            for (int i = 0; i < datas.size(); i++) {
                if (NiceUtil.isEmpty(datas.get(i).getItemNumber())) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    public boolean checkBiKe() {
        // Same pattern again, requiring a show code only when AppUtils.isBiKeCom is true.
        if (AppUtils.isBiKeCom(Utils.getContext())) {
            for (int i = 0; i < datas.size(); i++) {
                if (NiceUtil.isEmpty(datas.get(i).getShowCode())) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated view fields to the inflated view, and keeps the Unbinder so
        // onDestroyView can release them.
        unbinder = ButterKnife.bind(this,view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public Bundle getBundle() {
        return null;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_psg;
    }
}
