/*
 * Base activity that binds a layout with ButterKnife, creates and attaches presenters, and
 * forwards lifecycle calls to extra ActLife listeners. It also adds a menu-key debug dialog,
 * load-state pages and city-name helpers. onCreate sets the layout from getLayoutId and binds
 * views. It then creates presenters, attaches each to this activity as its view and adds it to the
 * activity's own LifecycleRegistry. After that it runs initData, initView, getData and
 * initListener, then sends onCreate to the listeners. onDestroy detaches every presenter.
 */
package com.velratro.tmc.base.mvp;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.arch.lifecycle.LifecycleRegistry;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.transition.AutoTransition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.base.bean.ActivityBean;
import com.velratro.tmc.base.bean.ActivityBeanViewBinder;
import com.velratro.tmc.common.autoObserver.AutoLoadSirPageListener;
import com.velratro.tmc.common.dialog.RecyclerBottomDialog;
import com.velratro.tmc.common.loadSirCallback.StatusPageSetting;
import com.velratro.tmc.debug.BlockItem;
import com.velratro.tmc.debug.BlockItemViewBinder;
import com.velratro.tmc.debug.Controller;
import com.velratro.tmc.debug.DebugAction;
import com.velratro.tmc.debug.DebugActionViewBinder;
import com.velratro.tmc.debug.DebugItem;
import com.velratro.tmc.debug.DebugViewBinder;
import com.velratro.tmc.debug.ProconfvalueBeanViewBinder;
import com.velratro.tmc.train.bean.ComSettingBean;
import com.velratro.tmc.utils.KeyboardChangeListener;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.brilero.liubo.niceutil.ValueUtils;
import com.ta.utdid2.android.utils.StringUtils;
import com.uber.autodispose.AutoDisposeConverter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import me.drakeet.multitype.ExpandHelper;
import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Desc: MVP以及BUtterKnife基类
 * <br/>
 */
public abstract class MvpActivity<V> extends AppCompatActivity implements IView, NiceActivityBackUtil.INiceBack, LifecycleOwner, StatusPageSetting.V {
    private static final String TAG = "MvpActivity";

    /**
     * getLifecycle serves this registry, so the presenters are added to it in
     * initLifecycleObserver, and onSaveInstanceState marks it.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
    public static String ACTIVITY_FROM = "ACTIVITY_FROM";
    public Context context;
    /**
     * Set by createPresenter during onCreate and may stay null; the attach and detach loops skip
     * it when it is null.
     */
    public ArrayList<? extends Presenter<V>> presenters;
    private AutoLoadSirPageListener loadSirPageListener;
    /**
     * Listeners from addViewLife, called in insertion order. Listeners added while initData,
     * initView, getData or initListener run still get onCreate, because that loop runs after
     * initAct.
     */
    private ArrayList<ActLife> viewLifes = new ArrayList<>();
    View systemBar;
    ExpandHelper expandHelper = new ExpandHelper();
    RecyclerBottomDialog debugDialog;
    public String meActivityName = getClass().getName();
    public String fromActivityName = "";
    protected Activity activity;
    public static final Set<String> REGIONS = new HashSet<String>() {
        {
            add("州");
            add("盟");
        }
    };

    /**
     * Equal when both names normalize to the same text through replaceStr. A null first name
     * passes through unchanged and makes equals throw, while a null second name gives false.
     */
    public static boolean cityNameIsEquals(String cityName1, String cityName2) {

        return replaceStr(cityName1).equals(replaceStr(cityName2));
    }

    /**
     * Names that are null, empty or at most two characters come back untouched. Longer names lose
     * every listed word, then each full-width parenthesized part via trimSpc, then one trailing
     * REGIONS character. Example: A（B）州 becomes A州 after trimSpc, then loses the suffix and leaves
     * A.
     */
    public static String replaceStr(String cityStr) {

        if (!StringUtils.isEmpty(cityStr) && cityStr.length() > 2) {
            cityStr = trimSpc(cityStr.replaceAll("自治州", "").replace("地区", "").replace("市", ""));
            String lastWord = cityStr.substring(cityStr.length() - 1);
            if (REGIONS.contains(lastWord)) {
                cityStr = cityStr.substring(0, cityStr.length() - 1);
            }
        }
        return cityStr;
    }

    /**
     * Removes each full-width parenthesized section, so A（B）C（D） becomes AC. [^）]* keeps each
     * match within one pair, so text between two pairs survives.
     */
    public static String trimSpc(String name) {
        if (!StringUtils.isEmpty(name)) {
            return name.replaceAll("（[^）]*）", "");
        }
        return name;
    }

    @Override
    public Lifecycle getLifecycle() {

        return mLifecycleRegistry;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {

        // Moves the registry to CREATED before state is saved, so its observers no longer see the
        // activity as started once state is saved.
        mLifecycleRegistry.markState(Lifecycle.State.CREATED);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());
        // Without a BindsItself annotation, views stay bound for the activity's whole life. With
        // it, afterCreate false skips binding here, and any binding made is released at the end of
        // onCreate, after the hooks and listeners have run.
        BindsItself own = getClass().getAnnotation(BindsItself.class);
        Unbinder binding = own == null || own.afterCreate() ? ButterKnife.bind(this) : Unbinder.EMPTY;
        context = this;
        activity = this;
        if (getIntent() != null) {
            fromActivityName = ValueUtils.vDefault(getIntent().getStringExtra(ACTIVITY_FROM), "");
        }

        initImmersionBar();
        // Presenters must exist before initLifecycleObserver attaches them and before initAct,
        // whose hooks then run with the presenters already attached.
        presenters = createPresenter();
        initLifecycleObserver(getLifecycle());
        initAct();
        for (ActLife lif : viewLifes) {
            lif.onCreate(this);
        }
        if (own != null) {
            binding.unbind();
        }
    }

    /**
     * Runs initData, initView, getData and initListener in that order, so each hook can use what
     * the earlier ones set. It then keeps the soft keyboard hidden whenever the window gains
     * focus.
     */
    private void initAct() {
        meActivityName = getComponentName().getClassName();
        fromActivityName = getIntent().getStringExtra(ACTIVITY_FROM);
        initData();
        initView();
        getData();
        initListener();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    protected void onDestroy() {

        // Presenters are detached and listeners are told of onDestroy only after the framework's
        // onDestroy has run.
        super.onDestroy();
        if (presenters != null) {
            for (Presenter<V> p : presenters) {
                p.detachView();
            }
        }
        for (ActLife l : viewLifes) {
            l.onDestroy(this);
        }
    }

    private void initImmersionBar() {
    }

    public abstract ArrayList<? extends Presenter<V>> createPresenter();

    protected abstract int getLayoutId();

    protected abstract void initData();

    protected void initView() {
    }

    protected abstract void getData();

    @MainThread
    protected void initLifecycleObserver(Lifecycle lifecycle) {
        if (presenters != null) {
            for (Presenter<V> p : presenters) {
                // The cast to V is unchecked under erasure, so a subclass that does not implement
                // its own V fails only when a presenter uses the view.
                p.attachView((V) this);
                p.setLifecycleOwner(getLifecycleOwner());
                lifecycle.addObserver(p);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each forwarded event reaches the listeners after the framework callback, in the order
        // they were added; onStart, onPause and onStop follow the same pattern.
        for (ActLife lif : viewLifes) {
            lif.onResume(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (ActLife lif : viewLifes) {
            lif.onStart(this);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        for (ActLife lif : viewLifes) {
            lif.onStop(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        for (ActLife lif : viewLifes) {
            lif.onPause(this);
        }
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
    }

    protected <T> AutoDisposeConverter<T> bindLifecycle() {
        return RxLifecycleUtils.bindLifecycle(this);
    }

    protected <T> AutoDisposeConverter<T> bindLifecycle(Lifecycle.Event event) {
        return RxLifecycleUtils.bindLifecycle(this, event);
    }

    protected void initListener() {
    }

    @Override
    public void showToast(String msg) {

        Utils.toast(msg);
    }

    @Override
    public void showToast(int resId) {

        Utils.toast(resId);
    }

    /**
     * Until this is called, every show* state method below does nothing.
     */
    public void initLoadSir(View view, String msg, AutoLoadSirPageListener.OnReloadListener listener) {
        loadSirPageListener = new AutoLoadSirPageListener(view, msg, listener);
    }

    @Override
    public void showLoading() {
        if (loadSirPageListener != null) {
            Log.i(TAG, "showLoading: ");
            loadSirPageListener.onLoading();
        }
    }

    @Override
    public void showSuccess() {
        if (loadSirPageListener != null) {
            Log.i(TAG, "showSuccess: ");
            loadSirPageListener.onSuccess();
        }
    }

    @Override
    public void showEmpty() {
        if (loadSirPageListener != null) {
            Log.i(TAG, "showEmpty: ");
            loadSirPageListener.onEmpty();
        }
    }

    @Override
    public void showNoLocation() {
        if (loadSirPageListener != null) {
            Log.i(TAG, "showNoLocation: ");
            loadSirPageListener.onEmpty("Location");
        }
    }

    @Override
    public void showTimeOut() {
        if (loadSirPageListener != null) {
            Log.i(TAG, "showTimeOut: ");
            loadSirPageListener.onTimeout();
        }
    }

    @Override
    public void showTimeOut(String msg) {
        if (loadSirPageListener != null) {
            Log.i(TAG, "showTimeOut: ");
            loadSirPageListener.onTimeout(msg);
        }
    }

    @Override
    public void showNotNetSupport() {
        if (loadSirPageListener != null) {
            Log.i(TAG, "showNotNetSupport: ");
        }
    }

    /**
     * The type parameter named View hides android.view.View here and only requires an ActLife. A
     * listener added after onCreate misses that call but gets the later lifecycle calls.
     */
    public <View extends ActLife> void addViewLife(View l) {
        if (viewLifes != null) viewLifes.add(l);
    }

    @Override
    public Context getContext() {
        return this;
    }

    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On each ACTION_DOWN, the event and the focused view, which may be null, go to
        // KeyboardChangeListener.hideKeyboard. The event is then dispatched as usual, so the touch
        // still reaches its target.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            KeyboardChangeListener.hideKeyboard(ev, v, this);
        }
        return super.dispatchTouchEvent(ev);
    }


    /**
     * Builds a new adapter and dialog on each call, with one binder per item type, and fills them
     * from Controller.debugs. Tapping a DebugItem toggles the row at that position through
     * expandHelper, which shares the same adapter and items.
     */
    private void showDebugDialog() {
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        adapter.register(ActivityBean.class, new ActivityBeanViewBinder());
        adapter.register(DebugItem.class, new DebugViewBinder(new OnItemClick<DebugItem>() {
            @Override
            public void onClick(DebugItem item, int position) {
                super.onClick(item, position);
                expandHelper.toggle(position);
            }
        }));
        adapter.register(DebugAction.class, new DebugActionViewBinder());
        adapter.register(BlockItem.class, new BlockItemViewBinder());
        adapter.register(ComSettingBean.ProductSetBean.ProconfvalueBean.class, new ProconfvalueBeanViewBinder());

        Items items = new Items();
        items.addAll(Controller.debugs);

        expandHelper.setmAdapter(adapter);
        expandHelper.setItems(items);
        debugDialog = new RecyclerBottomDialog.Builder<>(context)
                .setTitleName("Debug 工具列表")
                .setAdapter(adapter)
                .setItems(items)
                .setShowBottomBar(false)
                .build();

        debugDialog.mIsBackGroudTransparent = true;
        debugDialog.showDialog();
    }

    public void replaceFragment(int viewId, Fragment fragment, String tag) {
        // commitAllowingStateLoss lets the replacement run even after state has been saved, but
        // the change can then be lost on restore.
        getSupportFragmentManager().beginTransaction().replace(viewId, fragment, tag).commitAllowingStateLoss();
    }

    @Override
    public String getMeName() {

        return meActivityName;
    }

    @Override
    public String getFromName() {
        return fromActivityName;
    }

    @Override
    public void finish() {
        // Every finish, including one from the back key, goes through NiceActivityBackUtil before
        // the framework finish.
        NiceActivityBackUtil.finish(MvpActivity.this);
        super.finish();
    }

    /**
     * activity可以直接返回上一页面的时候返回true，否则 false
     */
    public boolean keyBack() {
        return true;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The menu key opens the debug tool list; otherwise only the back key's down action is handled.
        // No key is passed on to super.onKeyDown.
        if (keyCode == KeyEvent.KEYCODE_MENU) { //菜单键打开 Debug 工具列表
            showDebugDialog();
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK) { //监控/拦截/屏蔽返回键
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyBack()) {
                    finish();
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public void showDialog(String title, String content, ArrayList<ActionBtn> list) {

    }

    public void useSetContent(ConstraintLayout rootLayout, ConstraintSet constraintSet) {
        // After a 100 ms delay the constraint set is applied to the layout. On KitKat and later a
        // 550 ms AutoTransition animates the change; on older versions it takes effect at once.
        rootLayout.postDelayed(() -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                AutoTransition autoTransition = new AutoTransition();
                autoTransition.setDuration(550);
                TransitionManager.beginDelayedTransition(rootLayout, autoTransition);
            }
            constraintSet.applyTo(rootLayout);
        }, 100);
    }
}
