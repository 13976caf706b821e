/*
 * Collects travellers, insurance choices and contact details for the chosen legs, and keeps the
 * shown total current. initView relies on the fields that initData and findViews set. The psgs
 * list is shared with PlanePsgListAdapter, and the InsuranceBean objects from insuranceRoot are
 * shared with the insurance list. Every change to either calls showInsurance, which recomputes the
 * decline mark and the price. next validates the form, writes the passenger count and insurance
 * onto the routes, requests approval levels and starts the next screen only on success.
 */
package com.velratro.tmc.plane.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.common.CommonCenterActivity;
import com.velratro.tmc.common.PassengerListNewActivity;
import com.velratro.tmc.hotel.bean.HotelNewApprovePsgsBean;
import com.velratro.tmc.net.DataManager;
import com.velratro.tmc.plane.adapter.PlanePsgListAdapter;
import com.velratro.tmc.plane.bean.InsuranceBean;
import com.velratro.tmc.plane.bean.InsuranceBeanRecommendVB;
import com.velratro.tmc.plane.bean.InsuranceEmpty;
import com.velratro.tmc.plane.bean.InsuranceEmptyVB;
import com.velratro.tmc.plane.bean.InsuranceRoot;
import com.velratro.tmc.plane.bean.PlaneRouteBeanWF;
import com.velratro.tmc.train.bean.UserBean;
import com.velratro.tmc.utils.AdminViewRuleUtil;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The booking step between the flight list and the confirmation: the chosen legs (firstRoute,
 * secondRoute), the travellers (psgsList, rows of PlanePsgListAdapter; more are added through the
 * traveller picker), the insurance products of the company (insuranceRoot; a product's name opens
 * its description, "不购买保险" declines the ones that may be declined) and the contact. "下一步"
 * opens PlaneInfoConfirmActivity with all of it and the approval levels that the server holds such
 * an order for (approveLevel, approveLevelPosition, approveId; none within the travellers' policy);
 * the trip application extras and payType go along.
 */
public class PlaneBook2Activity extends BaseActivity {

    /**
     * Each picker has its own request code, so onActivityResult can tell their answers apart.
     */
    private static final int REQUEST_PSGS = 10;
    private static final int REQUEST_CENTER = 11;

    /** Result of one leg's policy check (MUtils.checkNHour): wei or not wei, then onNext. */
    public interface OnCheckResult {
        void onGotResultWei();

        void onGotResultNotWei();

        void onNext();
    }

    /**
     * The service fee for one passenger and leg, on fare + taxes + insurance; 0 when the company
     * shows none.
     */
    public static double getFuwufeiPrice(double price, double jijianfei, double baoxianfei) {
        // Fare, taxes and insurance are summed into one base before the company rule applies. For
        // example, 1000 + 50 + 30 gives a base of 1080. The ShowFee callback does nothing here, so
        // only the return value counts.
        return AdminViewRuleUtil.INS.getFuwufei(AdminViewRuleUtil.INS.getPlaneFuWuFei(), price + jijianfei + baoxianfei, 0, 0,
                (AdminViewRuleUtil.ShowFee) show -> {
                });
    }

    /**
     * secondRoute is null for a one-way trip. That null decides whether insurance is counted once
     * or twice.
     */
    private PlaneRouteBeanWF firstRoute, secondRoute;
    private InsuranceRoot insuranceRoot;
    private List<UserBean> psgs;
    /**
     * The decline row's checked state is set only by showInsurance, from whether any chosen
     * product costs anything.
     */
    private InsuranceEmpty noInsurance;
    /**
     * items holds the same InsuranceBean objects as insuranceRoot, so checking a row changes the
     * bean that insurance() sums.
     */
    private final Items items = new Items();
    private final MultiTypeAdapter adapter = new MultiTypeAdapter();
    private EditText contactNameEt, contactPhoneEt, contactEmailEt;
    private TextView priceTv;
    private PlanePsgListAdapter psgAdapter;
    /**
     * Remembered between pickCenter and its result, because the result does not say which
     * traveller it belongs to.
     */
    private UserBean centerUser;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_plane_book2;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initData() {
        Intent intent = getIntent();
        // A missing extra leaves the leg null; appendRoute and leg treat null as no leg.
        firstRoute = (PlaneRouteBeanWF) intent.getSerializableExtra("firstRoute");
        secondRoute = (PlaneRouteBeanWF) intent.getSerializableExtra("secondRoute");
        // This extra must be present, because initData and initView read from it without a null
        // check.
        insuranceRoot = (InsuranceRoot) intent.getSerializableExtra("insuranceRoot");
        psgs = (List<UserBean>) intent.getSerializableExtra("psgsList");
        // With no list passed, the screen opens with no travellers, and next asks for one.
        if (psgs == null) psgs = new ArrayList<>();
        noInsurance = new InsuranceEmpty(0, insuranceRoot.isMust());
    }

    @Override
    protected void findViews() {
        contactNameEt = findViewById(R.id.book2ContactNameEt);
        contactPhoneEt = findViewById(R.id.book2ContactPhoneEt);
        contactEmailEt = findViewById(R.id.book2ContactEmailEt);
        priceTv = findViewById(R.id.book2PriceTv);
    }

    @Override
    protected void initView() {
        // One text line per leg; a null second leg adds nothing.
        StringBuilder routes = new StringBuilder();
        appendRoute(routes, firstRoute);
        appendRoute(routes, secondRoute);
        ((TextView) findViewById(R.id.book2RoutesTv)).setText(routes.toString());
        // The adapter gets this same list, which is why onActivityResult refills it instead of
        // assigning a new one.
        psgAdapter = new PlanePsgListAdapter(this, psgs, new PlanePsgListAdapter.OnPsgChangeListener() {
            @Override
            public void onPsgChange() {
                // The total is multiplied by the traveller count, so any traveller change
                // re-prices.
                showInsurance();
            }

            @Override
            public void onCostCenterClick(int position) {
                // position indexes psgs, the same list the adapter shows.
                pickCenter(psgs.get(position), "cost");
            }

            @Override
            public void onProjectCenterClick(int position) {
                pickCenter(psgs.get(position), "project");
            }

            @Override
            public void onTotalItemClick(int position) {
            }
        });
        ((ListView) findViewById(R.id.book2PsgLv)).setAdapter(psgAdapter);
        Intent intent = getIntent();
        // A missing extra leaves its field empty.
        contactNameEt.setText(intent.getStringExtra("contactName"));
        contactPhoneEt.setText(intent.getStringExtra("contactPhone"));
        contactEmailEt.setText(intent.getStringExtra("contactEmail"));

        // Both a tap and the use action toggle a product, so the whole row acts as a switch.
        adapter.register(InsuranceBean.class, new InsuranceBeanRecommendVB(new OnItemClick<InsuranceBean>() {
            @Override
            public void onClick(InsuranceBean bean, int position) {
                toggle(bean);
            }

            @Override
            public void onUse(InsuranceBean bean, int position) {
                toggle(bean);
            }

            @Override
            public void onEdit(InsuranceBean bean, int position) {
                showDescription(bean);
            }
        }));
        // Any action on the decline row declines.
        adapter.register(InsuranceEmpty.class, new InsuranceEmptyVB(new OnItemClick<InsuranceEmpty>() {
            @Override
            public void onClick(InsuranceEmpty empty, int position) {
                decline();
            }

            @Override
            public void onUse(InsuranceEmpty empty, int position) {
                decline();
            }

            @Override
            public void onEdit(InsuranceEmpty empty, int position) {
                decline();
            }
        }));
        // Rows run in this order: basic products, recommended ones, then the decline row, which is
        // added only when insurance is not mandatory.
        items.addAll(insuranceRoot.getBasics());
        items.addAll(insuranceRoot.getRecommend());
        if (!insuranceRoot.isMust()) {
            items.add(noInsurance);
        }
        // The adapter keeps this list object, so later changes need notifyDataSetChanged, which
        // showInsurance calls.
        adapter.setItems(items);
        RecyclerView recyclerView = findViewById(R.id.book2InsuranceRv);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        // Shows the price with whatever products arrive already checked.
        showInsurance();
    }

    private void pickCenter(UserBean user, String type) {
        centerUser = user;
        startActivityForResult(CommonCenterActivity.intent(this, user, type), REQUEST_CENTER);
    }

    /** The traveller picker in its flight mode; its answer replaces the travellers. */
    private void addPsgs() {
        Bundle bundle = new Bundle();
        bundle.putString("from", "air");
        // The picker gets a copy, so its edits reach psgs only through the result.
        bundle.putSerializable("commonPsgsLists", new ArrayList<>(psgs));
        bundle.putInt("allowAddSize", 9);
        bundle.putBoolean("fromTripApply", getIntent().getBooleanExtra("fromTripApply", false));
        bundle.putSerializable("allPlanePersonFromTrip", getIntent().getSerializableExtra("tripPsgs"));
        startActivityForResult(new Intent(this, PassengerListNewActivity.class).putExtra("bundle", bundle), REQUEST_PSGS);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Travellers are replaced only for result code 10 with data. Any other result, such as a
        // back press, keeps them.
        if (requestCode == REQUEST_PSGS && resultCode == 10 && data != null) {
            psgs.clear();
            // clear plus addAll keeps the same list object that psgAdapter holds.
            psgs.addAll((List<UserBean>) data.getSerializableExtra("psgs"));
        } else if (requestCode == REQUEST_CENTER) {
            // The chosen centre is written onto the traveller remembered in pickCenter.
            CommonCenterActivity.apply(centerUser, resultCode, data);
        }
        // Runs for every result, including cancelled ones, so rows and price are always refreshed.
        psgAdapter.notifyDataSetChanged();
        showInsurance();
    }

    private static void appendRoute(StringBuilder sb, PlaneRouteBeanWF route) {
        if (route == null) return;
        if (sb.length() > 0) sb.append("\n");
        // Each line reads: route type, date, time, origin-destination, then carrier name followed
        // directly by the flight number, then the cabin price.
        sb.append(route.getRouteType()).append(" ").append(route.getBean().getDeptdate()).append(" ")
                .append(route.getBean().getDepttime()).append(" ").append(route.getBean().getOrgname()).append("-")
                .append(route.getBean().getArriname()).append(" ").append(route.getBean().getCarriername())
                .append(route.getBean().getAirline()).append(" ¥").append(PlaneListActivity.price(route.getCangweiBean().getPrice()));
    }

    /** A product the company requires stays chosen. */
    private void toggle(InsuranceBean bean) {
        // A required product that is not yet checked can still be checked.
        if (bean.isMust() && bean.isChecked()) return;
        bean.setChecked(!bean.isChecked());
        showInsurance();
    }

    /** Declines every product that may be declined. */
    private void decline() {
        // Required products keep their state.
        for (Object item : items) {
            if (item instanceof InsuranceBean && !((InsuranceBean) item).isMust()) {
                ((InsuranceBean) item).setChecked(false);
            }
        }
        showInsurance();
    }

    private void showDescription(InsuranceBean bean) {
        // The description screen gets both groups together, as well as the tapped product.
        ArrayList<InsuranceBean> all = new ArrayList<>();
        all.addAll(insuranceRoot.getBasics());
        all.addAll(insuranceRoot.getRecommend());
        Intent intent = new Intent(this, InsuranceDescActivity.class);
        intent.putExtra("insuranceBean", bean);
        intent.putExtra("insuranceBeans", all);
        startActivity(intent);
    }

    /**
     * Marks "不购买保险" when nothing is chosen and shows the total of the travellers (fare, taxes
     * and insurance of each leg) with the insurance per passenger and leg.
     */
    private void showInsurance() {
        double insurance = insurance();
        // The decline mark follows the sum, so it also shows when the only checked products cost
        // 0.
        noInsurance.setChecked(insurance == 0);
        adapter.notifyDataSetChanged();
        // For example, a one-way leg at 1000 + 50 airport tax + 20 fuel tax with 30 insurance for
        // 2 travellers gives (1070 + 30) × 2 = 2200. Adding a return leg of 870 gives (1070 + 870
        // + 30 × 2) × 2 = 4000.
        double total = (leg(firstRoute) + leg(secondRoute) + insurance * (secondRoute == null ? 1 : 2)) * psgs.size();
        priceTv.setText("¥" + PlaneListActivity.price(total) + "  保险 ¥" + PlaneListActivity.price(insurance) + "/人/程");
    }

    /**
     * A missing leg adds 0.
     */
    private static double leg(PlaneRouteBeanWF route) {
        return route == null ? 0 : route.getCangweiBean().getPrice() + route.getBean().getAirporttax() + route.getBean().getFueltax();
    }

    /**
     * Sums the checked products of both groups. This is the amount per passenger per leg.
     */
    private double insurance() {
        double sum = 0;
        for (InsuranceBean bean : insuranceRoot.getBasics()) if (bean.isChecked()) sum += bean.getSalePrice();
        for (InsuranceBean bean : insuranceRoot.getRecommend()) if (bean.isChecked()) sum += bean.getSalePrice();
        return sum;
    }

    @Override
    protected void setViews() {
    }

    @Override
    protected void initListener() {
        findViewById(R.id.book2BackIv).setOnClickListener(v -> finish());
        findViewById(R.id.book2NextTv).setOnClickListener(v -> next());
        findViewById(R.id.book2AddPsgTv).setOnClickListener(v -> addPsgs());
    }

    private void next() {
        String name = contactNameEt.getText().toString().trim();
        String phone = contactPhoneEt.getText().toString().trim();
        // Email is optional; name and phone are not.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
            Utils.toast("请填写联系人姓名和电话");
            return;
        }
        if (psgs.isEmpty()) {
            Utils.toast("请添加乘机人");
            return;
        }
        double insurance = insurance();
        // The count and insurance are written onto the route objects before they are serialized
        // into the extras, so the next screen receives them.
        firstRoute.setPsgSize(psgs.size());
        firstRoute.setBaoxian(insurance);
        if (secondRoute != null) {
            secondRoute.setPsgSize(psgs.size());
            secondRoute.setBaoxian(insurance);
        }
        // Copying the incoming intent carries every extra forward. The puts below overwrite any
        // keys they share with it.
        Intent intent = new Intent(getIntent());
        intent.setClass(this, PlaneInfoConfirmActivity.class);
        intent.putExtra("firstRoute", firstRoute);
        intent.putExtra("secondRoute", secondRoute);
        intent.putExtra("psgsList", (Serializable) psgs);
        intent.putExtra("insuranceRoot", insuranceRoot);
        intent.putExtra("contactName", name);
        intent.putExtra("contactPhone", phone);
        intent.putExtra("contactEmail", contactEmailEt.getText().toString().trim());
        // The request uses the final travellers and legs. The next screen opens only on a 200
        // response with data; anything else just toasts.
        DataManager.getAirApprovers(psgs, firstRoute, secondRoute).subscribe(response -> {
            if (response.getStatus() != 200 || response.getData() == null) {
                Utils.toast(response.getMsg());
                return;
            }
            ArrayList<HotelNewApprovePsgsBean> levels = response.getData();
            intent.putExtra("approveLevel", levels);
            // Position 0 and the first level's id preselect the first approval level. An empty
            // list gives id 0.
            intent.putExtra("approveLevelPosition", 0);
            intent.putExtra("approveId", levels.isEmpty() ? 0 : levels.get(0).getId());
            startActivity(intent);
        }, t -> Utils.toast("网络不给力，请检查您的网络"));
    }
}
