/*
 * A LinearLayout that works as a fragment-like MVP view. It inflates its layout into itself when
 * constructed. Once init ties it to an MvpActivity, it receives lifecycle callbacks and passes
 * each one to its presenters. Presenters come from the createPresenter hook in onCreate, are
 * attached to this view, and are then given the lifecycle owner; until then presenters is null and
 * the other callbacks do nothing. Toasts and dialogs go through the stored activity, so init must
 * come first.
 */
package com.velratro.tmc.views.cars;

import android.app.Activity;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.mvp.ActLife;
import com.velratro.tmc.base.mvp.ActionBtn;
import com.velratro.tmc.base.mvp.IFragment;
import com.velratro.tmc.base.mvp.MvpActivity;
import com.velratro.tmc.base.mvp.Presenter;
import com.velratro.tmc.base.mvp.ReportFragmentIO;

import java.util.ArrayList;

public class FragmentView<V extends IFragment> extends LinearLayout implements IFragment, ActLife {
    private MvpActivity mActivity;
    /**
     * Null until onCreate stores the result of createPresenter; every loop over it checks for null
     * first.
     */
    public ArrayList<? extends Presenter<V>> presenters;
    public String tag = "";
    /**
     * Field initializers run after super() returns and before the constructor body, so the
     * constructors inflate this declared value.
     */
    private int layoutId = R.layout.fragment_v_map;
    private View mRootView;

    public FragmentView(Context context) {
        super(context, null);
        // Inflating with this view as root and attaching to it returns the root, so mRootView
        // refers to this view itself, with the layout's children added under it.
        mRootView = createView(context);
        initData();
    }



    public FragmentView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mRootView = createView(context);
        initData();
    }

    public View createView(Context context) {

        if (layoutId != 0) {
           return LayoutInflater.from(context).inflate(layoutId, this);
        }else{
            // A zero id cannot be inflated, so construction fails here.
            throw new NullPointerException("请调用setContentViewId 来设置布局");
        }
    }

    /**
     * 设置布局id
     *
     * @param layoutResID 布局id
     */
    public void setContentViewId(@LayoutRes int layoutResID) {
        layoutId = layoutResID;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding comes before initView and initListener so those hooks can use views bound in
        // subclasses.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    public void initData() {
    }

    public void initListener() {
    }

    public void initView() {
    }

    public Activity getmActivity() {
        return mActivity;
    }

    public void init(MvpActivity activity) {
        mActivity = activity;
        // Registers this view with the activity for the ActLife callbacks below; showToast and
        // showDialog use mActivity, so they need this call first.
        mActivity.addViewLife(FragmentView.this);
    }

    @Nullable
    @Override
    public Bundle getBundle() {
        return null;
    }

    @Override
    public void showToast(String msg) {
        mActivity.showToast(msg);
    }

    @Override
    public void showToast(int resId) {
        mActivity.showToast(resId);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        if (presenters != null) {
            for (Presenter<V> presenter : presenters) {
                presenter.setLifecycleOwner(lifecycleOwner);
            }
        }
    }

    public void attachView(Object mvpView) {
    }

    public void detachView() {
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        presenters = createPresenter();
        ReportFragmentIO.injectIfNeededIn(getmActivity());
        if (presenters != null) {
            // Each presenter is attached to this view before it gets the owner, so its view is
            // already set when setLifecycleOwner runs.
            for (Presenter presenter : presenters) {
                presenter.attachView(this);
            }
        }

        if (presenters != null) {
            for (Presenter<V> presenter : presenters) {
                presenter.setLifecycleOwner(owner);
            }
        }
    }

    public ArrayList<? extends Presenter<V>> createPresenter() {
        // Returning null here leaves presenters null, so every lifecycle method skips its loop;
        // subclasses override this to supply their list.
        return null;
    }

    @Override
    public void onLifecycleChanged(LifecycleOwner owner, Lifecycle.Event event) {

    }

    @Override
    public void onStart(LifecycleOwner owner) {
        if (presenters != null) {
            for (Presenter<V> presenter : presenters) {
                presenter.onStart(owner);
            }
        }
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        if (presenters != null) {
            for (Presenter<V> presenter : presenters) {
                presenter.onResume(owner);
            }
        }
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        if (presenters != null) {
            for (Presenter<V> presenter : presenters) {
                presenter.onPause(owner);
            }
        }
    }


    @Override
    public void onStop(LifecycleOwner owner) {
        if (presenters != null) {
            for (Presenter<V> presenter : presenters) {
                presenter.onStop(owner);
            }
        }
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        if (presenters != null) {
            for (Presenter<V> presenter : presenters) {
                // Each presenter gets onDestroy before detachView, so its teardown still runs with
                // the view attached.
                presenter.onDestroy(owner);
                presenter.detachView();
            }
        }
    }
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

    }

    @Override
    public void showDialog(String title, String msg, ArrayList<ActionBtn> btn) {
        mActivity.showDialog(title, msg, btn);
    }

    /**
     * Request code 1, for location permission requests made by subclasses.
     */
    protected static final int PERMISSION_REQUESTCODE_LOCATION = 1;
}
