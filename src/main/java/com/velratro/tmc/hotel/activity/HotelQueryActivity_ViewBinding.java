/*
 * Connects the hotel query screen's views to a HotelQueryActivity and later disconnects them. The
 * two-argument constructor looks up each required view under a root view. It stores most of them
 * in the activity's fields, casting to TextView or ImageView where a field needs that type. It
 * also attaches debouncing click listeners that call the activity's handler methods. Every view
 * given a listener is also kept in this object's own fields so that unbind can detach it. unbind
 * clears the activity fields and the listeners, and it may be called only once.
 */
package com.velratro.tmc.hotel.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velratro.tmc.R;

public class HotelQueryActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind runs; a null value marks the bindings as already
     * cleared.
     */
    private HotelQueryActivity target;

    /**
     * These view fields exist only so that unbind can remove listeners. dateRlView has no
     * counterpart field on the activity.
     */
    private View psgsTvView;
    private View policyTvView;
    private View cityTvView;
    private View locationIvView;
    private View keywordTvView;
    private View levelTvView;
    private View queryLlView;
    private View keywordDelView;
    private View dateRlView;

    @UiThread
    public HotelQueryActivity_ViewBinding(HotelQueryActivity target) {
        // Uses the window's decor view as the lookup root, so every id is searched across the
        // activity's whole view tree.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HotelQueryActivity_ViewBinding(final HotelQueryActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails when the id is absent, and the description string names the field
        // and method in that failure message.
        view = Utils.findRequiredView(source, R.id.hotel_query_psgs_tv, "field 'psgs_tv' and method 'onPsgsClick'");
        // The same view is cast to TextView for the field; a view of another type fails here
        // instead of later in the activity.
        target.psgs_tv = Utils.castView(view, R.id.hotel_query_psgs_tv, "field 'psgs_tv'", TextView.class);
        psgsTvView = view;
        // The debouncing listener ignores a click that arrives before the main thread has handled
        // the previous one. This guards against one tap firing a handler twice. The anonymous
        // class captures the final target, which is why unbind must remove it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onPsgsClick();
            }
        });
        // The policy view is stored uncast as a plain View in chailv_ll, so any view type
        // satisfies this binding.
        view = Utils.findRequiredView(source, R.id.hotel_policy_tv, "field 'chailv_ll' and method 'onChailvClick'");
        target.chailv_ll = view;
        policyTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onChailvClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.hotel_query_city_tv, "field 'city_tv' and method 'onCityClick'");
        target.city_tv = Utils.castView(view, R.id.hotel_query_city_tv, "field 'city_tv'", TextView.class);
        cityTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCityClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.hotel_query_location_iv, "field 'location_ll' and method 'onLocationClick'");
        target.location_ll = view;
        locationIvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLocationClick();
            }
        });
        // The five check-in, check-out and total-days views only receive fields and no listeners,
        // so unbind nulls them but tracks nothing else for them.
        target.check_in_date_tv = Utils.findRequiredViewAsType(source, R.id.hotel_query_inDate_tv, "field 'check_in_date_tv'", TextView.class);
        target.check_in_day_tv = Utils.findRequiredViewAsType(source, R.id.hotel_query_inDay_tv, "field 'check_in_day_tv'", TextView.class);
        target.check_out_date_tv = Utils.findRequiredViewAsType(source, R.id.hotel_query_outDate_tv, "field 'check_out_date_tv'", TextView.class);
        target.check_out_day_tv = Utils.findRequiredViewAsType(source, R.id.hotel_query_outDay_tv, "field 'check_out_day_tv'", TextView.class);
        target.total_days_tv = Utils.findRequiredViewAsType(source, R.id.hotel_query_totalDays_tv, "field 'total_days_tv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.hotel_query_keyword_tv, "field 'keyword_tv' and method 'onKeywordClick'");
        target.keyword_tv = Utils.castView(view, R.id.hotel_query_keyword_tv, "field 'keyword_tv'", TextView.class);
        keywordTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onKeywordClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.hotel_query_level_tv, "field 'level_tv' and method 'onLevelClick'");
        target.level_tv = Utils.castView(view, R.id.hotel_query_level_tv, "field 'level_tv'", TextView.class);
        levelTvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLevelClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.hotel_query_query_ll, "field 'query_ll' and method 'onQueryClick'");
        target.query_ll = view;
        queryLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onQueryClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.hotel_query_keyword_del, "field 'del' and method 'onDeleteClick'");
        target.del = view;
        keywordDelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteClick();
            }
        });
        // ivBack is bound as an ImageView field only; no click handler is attached here.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.plane_home_back, "field 'ivBack'", ImageView.class);
        // The date row gets a click handler but no activity field, which is why its description
        // names only the method.
        view = Utils.findRequiredView(source, R.id.hotel_query_date_rl, "method 'onDateClick'");
        dateRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDateClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HotelQueryActivity target = this.target;
        // A second unbind, or one made after a failed construction cleared nothing, throws instead
        // of silently repeating the teardown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the view teardown means a later call fails at the null check
        // above.
        this.target = null;

        // Dropping these references stops the activity from keeping the old view tree reachable
        // through its fields.
        target.psgs_tv = null;
        target.chailv_ll = null;
        target.city_tv = null;
        target.location_ll = null;
        target.check_in_date_tv = null;
        target.check_in_day_tv = null;
        target.check_out_date_tv = null;
        target.check_out_day_tv = null;
        target.total_days_tv = null;
        target.keyword_tv = null;
        target.level_tv = null;
        target.query_ll = null;
        target.del = null;
        target.ivBack = null;

        // Each listener holds the captured activity, so detaching it breaks the path from a
        // surviving view back to the activity. Nulling the field then releases this object's
        // reference to the view.
        psgsTvView.setOnClickListener(null);
        psgsTvView = null;
        policyTvView.setOnClickListener(null);
        policyTvView = null;
        cityTvView.setOnClickListener(null);
        cityTvView = null;
        locationIvView.setOnClickListener(null);
        locationIvView = null;
        keywordTvView.setOnClickListener(null);
        keywordTvView = null;
        levelTvView.setOnClickListener(null);
        levelTvView = null;
        queryLlView.setOnClickListener(null);
        queryLlView = null;
        keywordDelView.setOnClickListener(null);
        keywordDelView = null;
        dateRlView.setOnClickListener(null);
        dateRlView = null;
    }
}
