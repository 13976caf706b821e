package com.velratro.tmc.base.mvp;

import android.arch.lifecycle.LifecycleOwner;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velratro.tmc.base.BindsItself;
import com.velratro.tmc.utils.Utils;

import java.util.ArrayList;

/**
 * Fragment base for pages that set themselves up late. onCreateView inflates setLayoutId() and
 * binds ButterKnife. In a ViewPager, initData → initView → setListener run once, the first time the
 * page is shown (setUserVisibleHint(true)) with its view created. Fragments added by a transaction
 * get no such hint and call initData/initView themselves in onActivityCreated.
 * getBundle() is saved with the instance state and handed to fragmentReBuild when the fragment is
 * recreated (on first creation it gets the arguments).
 * A page that BindsItself is left to bind itself.
 */
public abstract class BaseLazyFragment<V> extends Fragment implements IFragment {

    private Unbinder unbinder;
    private boolean viewCreated = false;
    private boolean shownByPager = false;
    private boolean loaded = false;

    protected abstract int setLayoutId();

    /**
     * The fragment's presenters; they are attached with this fragment as their view and follow its
     * lifecycle. Null for none.
     */
    public ArrayList<? extends Presenter> createPresenter() {
        return null;
    }

    private ArrayList<? extends Presenter> presenters;

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenters = createPresenter();
        if (presenters != null) {
            for (Presenter p : presenters) {
                p.attachView(this);
                p.setLifecycleOwner(this);
                getLifecycle().addObserver(p);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutId(), container, false);
        unbinder = getClass().isAnnotationPresent(BindsItself.class) ? null : ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        viewCreated = true;
        // on first creation the arguments are the state to build from
        Bundle state = savedInstanceState != null ? savedInstanceState : getArguments();
        if (state != null) {
            fragmentReBuild(state);
        }
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            shownByPager = true;
            lazyLoad();
        }
    }

    private void lazyLoad() {
        if (viewCreated && shownByPager && !loaded) {
            loaded = true;
            initData();
            initView();
            setListener();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Bundle bundle = getBundle();
        if (bundle != null) {
            outState.putAll(bundle);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenters != null) {
            for (Presenter p : presenters) {
                p.detachView();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewCreated = false;
        loaded = false;
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * State to keep across recreation; the arguments by default.
     */
    @Override
    public Bundle getBundle() {
        return getArguments();
    }

    protected void initData() {
    }

    protected void initView() {
    }

    protected void setListener() {
    }

    /**
     * Called with the saved state (which holds getBundle()) when the fragment is recreated.
     */
    protected void fragmentReBuild(Bundle savedInstanceState) {
    }

    public LifecycleOwner getLifecycleOwner() {
        return this;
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
     * Shown by the host screen when it is an IView.
     */
    @Override
    public void showDialog(String title, String content, ArrayList<ActionBtn> list) {
        if (getActivity() instanceof IView) {
            ((IView) getActivity()).showDialog(title, content, list);
        }
    }
}
