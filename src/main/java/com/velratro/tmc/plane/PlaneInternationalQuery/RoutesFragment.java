/*
 * Keeps a list of Route objects and rebuilds every row from it whenever a leg is added or removed.
 * Row listeners write city and date picks straight into their Route and text view without a
 * rebuild. Because of this, getRoutes returns the live list that already holds the user's entries.
 */
package com.velratro.tmc.plane.PlaneInternationalQuery;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.plane.PlaneCityPicker;

import java.util.ArrayList;

/**
 * The legs of an international inquiry for one trip type: 0 one way (one leg), 1 round trip (one
 * leg with a return date), 2 multi-leg (legs can be added and removed). Each leg picks its two
 * cities and its date.
 */
public class RoutesFragment extends Fragment {

    /**
     * Taps on add are ignored once six legs exist.
     */
    private static final int MAX_LEGS = 6;

    /**
     * Set in newInstance and read again from the arguments in onCreateView, so the trip type
     * survives when the framework recreates the fragment through its no-argument constructor.
     */
    private int type;
    /**
     * Final and returned as is, so callers see every later edit. After recreation it starts empty
     * and gets one blank leg in onCreateView.
     */
    private final ArrayList<Route> routes = new ArrayList<>();
    private LinearLayout routesLayout;

    public static RoutesFragment newInstance(int type) {
        RoutesFragment fragment = new RoutesFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        fragment.type = type;
        // A blank leg is added up front so one-way and round-trip forms have their single row.
        fragment.routes.add(new Route());
        return fragment;
    }

    public ArrayList<Route> getRoutes() {
        return routes;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getArguments() != null) type = getArguments().getInt("type");
        // Covers an instance created without newInstance, or one recreated by the framework.
        if (routes.isEmpty()) routes.add(new Route());
        View view = inflater.inflate(R.layout.fragment_plane_inter_routes, container, false);
        routesLayout = view.findViewById(R.id.routesLayout);
        TextView addRouteTv = view.findViewById(R.id.addRouteTv);
        // The add button appears only for multi-leg trips.
        addRouteTv.setVisibility(type == 2 ? View.VISIBLE : View.GONE);
        addRouteTv.setOnClickListener(v -> {
            if (routes.size() >= MAX_LEGS) return;
            Route next = new Route();
            // Only the arrival city is carried into the new leg. Its arrival city and date stay
            // empty for the user to pick.
            Route last = routes.get(routes.size() - 1);
            // a new leg starts where the last one ends
            next.setDepartCode(last.getArriveCode());
            next.setDepartName(last.getArriveName());
            routes.add(next);
            showRoutes();
        });
        showRoutes();
        return view;
    }

    private void showRoutes() {
        // Rows are rebuilt from scratch, so each row's captured index always matches its position
        // in routes after an add or a delete.
        routesLayout.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (int i = 0; i < routes.size(); i++) {
            Route route = routes.get(i);
            // A final copy of i is needed because the listeners below capture it.
            int index = i;
            View row = inflater.inflate(R.layout.item_plane_inter_route_edit, routesLayout, false);
            TextView departTv = row.findViewById(R.id.departCityTv);
            TextView arriveTv = row.findViewById(R.id.arriveCityTv);
            TextView departDateTv = row.findViewById(R.id.departDateTv);
            TextView returnDateTv = row.findViewById(R.id.returnDateTv);
            TextView delTv = row.findViewById(R.id.delRouteTv);
            ((TextView) row.findViewById(R.id.routeIndexTv)).setText(type == 2 ? "第" + (i + 1) + "程" : type == 1 ? "往返" : "单程");
            // Null names and dates show as empty text.
            departTv.setText(route.getDepartName());
            arriveTv.setText(route.getArriveName());
            departDateTv.setText(route.getDepartTimeStart());
            returnDateTv.setText(route.getArriveTimeStart());
            // The return date is shown only for a round trip.
            returnDateTv.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
            // Delete is offered only in multi-leg mode and only while more than one leg exists, so
            // the user can never empty the list.
            delTv.setVisibility(type == 2 && routes.size() > 1 ? View.VISIBLE : View.GONE);
            // Each city pick updates both the Route and the row's text, so no rebuild is needed.
            departTv.setOnClickListener(v -> PlaneCityPicker.pickCity(getContext(), "出发城市", city -> {
                route.setDepartCode(city.getCode());
                route.setDepartName(city.getName());
                departTv.setText(city.getName());
            }));
            arriveTv.setOnClickListener(v -> PlaneCityPicker.pickCity(getContext(), "到达城市", city -> {
                route.setArriveCode(city.getCode());
                route.setArriveName(city.getName());
                arriveTv.setText(city.getName());
            }));
            // A later leg cannot be dated before the leg above it, though it may fall on the same
            // day. The first leg, or a leg whose previous date is unpicked, is bounded by today.
            departDateTv.setOnClickListener(v -> PlaneCityPicker.pickDate(getContext(), route.getDepartTimeStart(),
                    index > 0 ? routes.get(index - 1).getDepartTimeStart() : null, date -> {
                        route.setDepartTimeStart(date);
                        departDateTv.setText(date);
                    }));
            // The return date cannot be earlier than this leg's departure date. If no departure
            // date is picked yet, the bound is today.
            returnDateTv.setOnClickListener(v -> PlaneCityPicker.pickDate(getContext(), route.getArriveTimeStart(),
                    route.getDepartTimeStart(), date -> {
                        route.setArriveTimeStart(date);
                        returnDateTv.setText(date);
                    }));
            delTv.setOnClickListener(v -> {
                // Removing by index and rebuilding renumbers the labels of the legs that follow.
                routes.remove(index);
                showRoutes();
            });
            routesLayout.addView(row);
        }
    }
}
