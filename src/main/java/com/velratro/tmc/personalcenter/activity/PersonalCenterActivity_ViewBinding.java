/*
 * Looks up the views of a PersonalCenterActivity layout, stores them in the activity's fields, and
 * routes clicks from fifteen of those views to the activity's single onClick method. The
 * constructor does all lookups and listener wiring in one pass. Fifteen private fields keep the
 * clickable views. unbind later uses them to detach the listeners after the activity's fields have
 * been cleared, and it works only once per instance.
 */
package com.velratro.tmc.personalcenter.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

/**
 * Implements the library's Unbinder so the activity can drop every reference this object set up
 * once its views are no longer needed.
 */
public class PersonalCenterActivity_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until unbind, and unbind uses null here as its marker that
     * the bindings are already cleared.
     */
    private PersonalCenterActivity target;

    /**
     * Each of these fields holds one view that got a click listener, so unbind can still reach it
     * after the matching activity field has been nulled.
     */
    private View view2131232757;
    private View view2131232756;
    private View view2131232758;
    private View view2131232752;
    private View view2131232755;
    private View view2131232754;
    private View view2131232753;
    private View view2131232748;
    private View view2131232751;
    private View view2131232750;
    private View view2131232747;
    private View view2131232761;
    private View view2131232744;
    private View view2131232746;
    private View view2131232765;

    /**
     * Searches from the window's decor view, so the activity's content view must already be set
     * when this runs, or every required lookup fails.
     */
    @UiThread
    public PersonalCenterActivity_ViewBinding(PersonalCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every view id below must be found under source; a single missing id makes the library throw
     * and aborts the whole binding.
     */
    @UiThread
    public PersonalCenterActivity_ViewBinding(final PersonalCenterActivity target, View source) {
        this.target = target;

        View view;
        // Finds and casts in one call; the quoted description only appears in the error message
        // when the view is absent or has the wrong type.
        target.update_tv = Utils.findRequiredViewAsType(source, R.id.pc_update_tv, "field 'update_tv'", TextView.class);
        // Found as a plain View and assigned uncast, so the activity field must accept a View
        // here.
        view = Utils.findRequiredView(source, R.id.pc_myPlane, "field 'myPlane' and method 'onClick'");
        target.myPlane = view;
        view2131232757 = view;
        // The debouncing listener filters out rapid repeat taps before calling doClick, so a
        // double tap does not run onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All fifteen listeners call the same method with the tapped view, so onClick must
                // tell them apart by the view's id.
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_myHotel, "field 'myHotel' and method 'onClick'");
        target.myHotel = view;
        view2131232756 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_myTrain, "field 'myTrain' and method 'onClick'");
        target.myTrain = view;
        view2131232758 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_item_myChailvInfo, "field 'item_myChailvInfo' and method 'onClick'");
        target.item_myChailvInfo = view;
        view2131232752 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_item_myRoute, "field 'item_myRoute' and method 'onClick'");
        target.item_myRoute = view;
        view2131232755 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_item_myFlight, "field 'item_myFlight' and method 'onClick'");
        target.item_myFlight = view;
        view2131232754 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_item_myCheckRecord, "field 'item_checkRecord' and method 'onClick'");
        target.item_checkRecord = view;
        view2131232753 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_item_applyNo, "field 'applyNo' and method 'onClick'");
        target.applyNo = view;
        view2131232748 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four views only receive content and get no listener, so no private field keeps
        // them for unbind.
        target.name = Utils.findRequiredViewAsType(source, R.id.persion_name, "field 'name'", TextView.class);
        target.department = Utils.findRequiredViewAsType(source, R.id.persion_department, "field 'department'", TextView.class);
        target.info = Utils.findRequiredViewAsType(source, R.id.persion_info, "field 'info'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.persion_iv_back, "field 'ivBack'", ImageView.class);
        // Looked up as a plain View first so that the same instance can both be cast for the
        // activity field and kept uncast for listener removal.
        view = Utils.findRequiredView(source, R.id.pc_item_internet_sheet, "field 'internetSheet' and method 'onClick'");
        // The checked cast throws if the layout declares this id on something other than a
        // TextView.
        target.internetSheet = Utils.castView(view, R.id.pc_item_internet_sheet, "field 'internetSheet'", TextView.class);
        view2131232751 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_item_common_info, "field 'commonInfo' and method 'onClick'");
        target.commonInfo = Utils.castView(view, R.id.pc_item_common_info, "field 'commonInfo'", TextView.class);
        view2131232750 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Bound without a listener, unlike its neighbours, so taps on it are not routed to
        // onClick.
        target.binding12306 = Utils.findRequiredViewAsType(source, R.id.pc_item_binding_12306, "field 'binding12306'", TextView.class);
        // Same pattern as above: look up, cast for the activity, keep the raw view for unbind,
        // then attach the click listener.
        view = Utils.findRequiredView(source, R.id.persion_base_info_iv, "field 'ivWrite' and method 'onClick'");
        target.ivWrite = Utils.castView(view, R.id.persion_base_info_iv, "field 'ivWrite'", ImageView.class);
        view2131232765 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Only stored for the activity's own use; no listener is attached.
        target.personalCenterInfoLayout = Utils.findRequiredViewAsType(source, R.id.personal_center_info_layout, "field 'personalCenterInfoLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.pc_psw, "field 'pcPsw' and method 'onClick'");
        target.pcPsw = Utils.castView(view, R.id.pc_psw, "field 'pcPsw'", LinearLayout.class);
        view2131232761 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // pcUpdate has no listener here, while update_tv and pcAboutTv are plain text fields, so
        // tapping this row does not reach onClick.
        target.pcUpdate = Utils.findRequiredViewAsType(source, R.id.pc_update, "field 'pcUpdate'", LinearLayout.class);
        target.pcAboutTv = Utils.findRequiredViewAsType(source, R.id.pc_about_tv, "field 'pcAboutTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.pc_about, "field 'pcAbout' and method 'onClick'");
        target.pcAbout = Utils.castView(view, R.id.pc_about, "field 'pcAbout'", LinearLayout.class);
        view2131232744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_clean, "field 'pcClean' and method 'onClick'");
        target.pcClean = Utils.castView(view, R.id.pc_clean, "field 'pcClean'", LinearLayout.class);
        view2131232746 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.pc_exit, "field 'pcExit' and method 'onClick'");
        target.pcExit = Utils.castView(view, R.id.pc_exit, "field 'pcExit'", LinearLayout.class);
        view2131232747 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The root layout is bound last; the order of lookups has no effect, since each one only
        // reads from source.
        target.activityPersonalCenter = Utils.findRequiredViewAsType(source, R.id.activity_personal_center, "field 'activityPersonalCenter'", LinearLayout.class);
    }

    /**
     * Must be called at most once; subclasses overriding it are required to call this
     * implementation.
     */
    @Override
    @CallSuper
    public void unbind() {
        PersonalCenterActivity target = this.target;
        // A second call fails loudly instead of silently touching views that are no longer bound.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Cleared before the activity's fields, so if anything below throws, a retry still reports
        // the bindings as cleared rather than repeating work.
        this.target = null;

        // Nulls every activity field the constructor set, all twenty-five of them, so the activity
        // no longer holds its views; code that reads these fields after unbind gets null.
        target.update_tv = null;
        target.myPlane = null;
        target.myHotel = null;
        target.myTrain = null;
        target.item_myChailvInfo = null;
        target.item_myRoute = null;
        target.item_myFlight = null;
        target.item_checkRecord = null;
        target.applyNo = null;
        target.name = null;
        target.department = null;
        target.info = null;
        target.ivBack = null;
        target.internetSheet = null;
        target.commonInfo = null;
        target.binding12306 = null;
        target.ivWrite = null;
        target.personalCenterInfoLayout = null;
        target.pcPsw = null;
        target.pcUpdate = null;
        target.pcAboutTv = null;
        target.pcAbout = null;
        target.pcClean = null;
        target.pcExit = null;
        target.activityPersonalCenter = null;

        // The anonymous listeners capture target, so removing them cuts the link from each view
        // back to the activity before the field itself is dropped.
        view2131232757.setOnClickListener(null);
        view2131232757 = null;
        view2131232756.setOnClickListener(null);
        view2131232756 = null;
        view2131232758.setOnClickListener(null);
        view2131232758 = null;
        view2131232752.setOnClickListener(null);
        view2131232752 = null;
        view2131232755.setOnClickListener(null);
        view2131232755 = null;
        view2131232754.setOnClickListener(null);
        view2131232754 = null;
        view2131232753.setOnClickListener(null);
        view2131232753 = null;
        view2131232748.setOnClickListener(null);
        view2131232748 = null;
        view2131232751.setOnClickListener(null);
        view2131232751 = null;
        view2131232750.setOnClickListener(null);
        view2131232750 = null;
        // The order differs from the constructor, but each of the fifteen view fields is detached
        // and nulled exactly once.
        view2131232765.setOnClickListener(null);
        view2131232765 = null;
        view2131232761.setOnClickListener(null);
        view2131232761 = null;
        view2131232744.setOnClickListener(null);
        view2131232744 = null;
        view2131232746.setOnClickListener(null);
        view2131232746 = null;
        view2131232747.setOnClickListener(null);
        view2131232747 = null;
    }
}
