/*
 * Builds a grid of category tiles from one layout and lets the host set up each tile's look and
 * click handling. The constructors save the context and inflate the layout into this FrameLayout.
 * They then cache, for each of eight tiles, a container, an icon, a label and a hint text. The
 * host then calls setViewOnClickListener once per tile, passing the container id. The call
 * switches that tile between its enabled style and its hint-showing style, and sets the listener
 * on the container.
 */
package com.velratro.tmc.views;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratro.tmc.R;

public class TextCategoryView extends FrameLayout {

    /**
     * Kept for ContextCompat.getColor when label colours are switched in setViewOnClickListener.
     */
    private Context context;
    /**
     * Tile containers; each one receives the click listener for its tile.
     */
    private FrameLayout tripFl, applyFl, carFl, planeFl, hotelFl, trainFl, planeNetFl;
    /**
     * Tile icons; the drawable is swapped by the permission state.
     */
    private ImageView tripIv, applyIv, carIv, planeIv, hotelIv, trainIv, planeNetIv;
    /**
     * Tile labels; colour and fake bold change by the permission state.
     */
    private TextView tripTv, applyTv, carTv, planeTv, hotelTv, trainTv, planeNetTv;
    /**
     * Per-tile hint texts, hidden when permitted and shown when not.
     */
    private TextView openApplyTv, openCarTv, openPlaneTv, openHotelTv, openTrainTv, openPlaneNetTv, openTripTv;
    /**
     * The expense tile uses the same four-view pattern as the other seven tiles.
     */
    private FrameLayout expenseFl;
    private ImageView expenseIv;
    private TextView expenseTv;
    private TextView openExpenseTv;


    /**
     * Code-created instance; all three constructors save the context and run the same init so the
     * views are ready at once.
     */
    public TextCategoryView(@NonNull Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    /**
     * Constructor used when the view is inflated from XML.
     */
    public TextCategoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    /**
     * XML constructor with a default style attribute; it does the same setup as the others.
     */
    public TextCategoryView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    /**
     * Caches every tile's views once, so setViewOnClickListener can restyle them without repeated
     * lookups.
     */
    private void init(Context context) {
        // Attaching to this view, not a separate root, puts the layout's children directly inside
        // this FrameLayout so the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.index_category_layout, this, true);
        carFl = (FrameLayout) findViewById(R.id.category_car_fl);
        carIv = (ImageView) findViewById(R.id.category_car_iv);
        carTv = (TextView) findViewById(R.id.category_car_tv);
        openCarTv = (TextView) findViewById(R.id.category_car_open);
        expenseFl = (FrameLayout) findViewById(R.id.category_expense_fl);
        expenseIv = (ImageView) findViewById(R.id.category_expense_iv);
        expenseTv = (TextView) findViewById(R.id.category_expense_tv);
        // This hint id follows the "check_open" pattern of the other hints, unlike the car hint
        // just above.
        openExpenseTv = (TextView) findViewById(R.id.category_expense_check_open);
        // Remaining containers, then icons, labels and hints, are looked up by tile in the same
        // fixed order.
        planeFl = (FrameLayout) findViewById(R.id.category_plane_fl);
        hotelFl = (FrameLayout) findViewById(R.id.category_hotel_fl);
        trainFl = (FrameLayout) findViewById(R.id.category_train_fl);
        planeNetFl = (FrameLayout) findViewById(R.id.category_plane_net_fl);
        tripFl = (FrameLayout) findViewById(R.id.category_trip_fl);
        applyFl = (FrameLayout) findViewById(R.id.category_apply_fl);

        planeIv = (ImageView) findViewById(R.id.category_plane_iv);
        hotelIv = (ImageView) findViewById(R.id.category_hotel_iv);
        trainIv = (ImageView) findViewById(R.id.category_train_iv);
        planeNetIv = (ImageView) findViewById(R.id.category_plane_net_iv);
        tripIv = (ImageView) findViewById(R.id.category_trip_iv);
        applyIv = (ImageView) findViewById(R.id.category_apply_iv);

        planeTv = (TextView) findViewById(R.id.category_plane_tv);
        hotelTv = (TextView) findViewById(R.id.category_hotel_tv);
        trainTv = (TextView) findViewById(R.id.category_train_tv);
        planeNetTv = (TextView) findViewById(R.id.category_plane_net_tv);
        tripTv = (TextView) findViewById(R.id.category_trip_tv);
        applyTv = (TextView) findViewById(R.id.category_apply_tv);

        // Hint texts that setViewOnClickListener shows or hides.
        openPlaneTv = (TextView) findViewById(R.id.category_plane_check_open);
        openHotelTv = (TextView) findViewById(R.id.category_hotel_check_open);
        openTrainTv = (TextView) findViewById(R.id.category_train_check_open);
        openPlaneNetTv = (TextView) findViewById(R.id.category_plane_net_check_open);
        openTripTv = (TextView) findViewById(R.id.category_trip_check_open);
        openApplyTv = (TextView) findViewById(R.id.category_apply_check_open);
    }

    /**
     * id must be one of the eight container ids (R.id.category_*_fl). Any other id matches no case
     * and changes nothing. The listener is set whatever haveRight is, so the listener itself must
     * handle taps on tiles shown without permission. Tiles that are never passed here keep the
     * layout's default look and get no listener.
     */
    public void setViewOnClickListener(int id, boolean haveRight, OnClickListener listener) {
        switch (id) {
            case R.id.category_expense_fl:
                // Permitted: active icon, dark bold label, hint hidden. INVISIBLE rather than GONE
                // keeps the hint's space, so the tile's layout does not shift between states.
                if (haveRight) {
                    expenseIv.setImageResource(R.drawable.expense_index_ic);
                    expenseTv.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                    expenseTv.getPaint().setFakeBoldText(true);
                    openExpenseTv.setVisibility(INVISIBLE);
                } else {
                    // Not permitted: alternate icon, default label colour, and the hint made
                    // visible.
                    expenseIv.setImageResource(R.drawable.expense_index_unopen_ic);
                    expenseTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_default));
                    openExpenseTv.setVisibility(VISIBLE);
                }
                // The listener is attached after styling for both branches, so a null listener
                // clears any earlier one.
                expenseFl.setOnClickListener(listener);
                break;
            // The car tile follows the same pattern, with its own pair of icons.
            case R.id.category_car_fl:
                if (haveRight) {
                    carIv.setImageResource(R.drawable.index_fragment_car_icon);
                    carTv.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                    carTv.getPaint().setFakeBoldText(true);
                    openCarTv.setVisibility(INVISIBLE);
                } else {
                    carIv.setImageResource(R.drawable.index_car_icon_unopen);
                    carTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_default));
                    openCarTv.setVisibility(VISIBLE);
                }
                carFl.setOnClickListener(listener);
                break;
            // Plane, hotel, train and plane-net tiles each use a "default" drawable for the state
            // without permission.
            case R.id.category_plane_fl:
                if (haveRight) {
                    planeIv.setImageResource(R.drawable.index_plane_icon);
                    planeTv.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                    planeTv.getPaint().setFakeBoldText(true);
                    openPlaneTv.setVisibility(INVISIBLE);
                } else {
                    planeIv.setImageResource(R.drawable.index_plane_default_icon);
                    planeTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_default));
                    openPlaneTv.setVisibility(VISIBLE);
                }
                planeFl.setOnClickListener(listener);
                break;
            case R.id.category_hotel_fl:
                if (haveRight) {
                    hotelIv.setImageResource(R.drawable.index_hotel_icon);
                    hotelTv.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                    hotelTv.getPaint().setFakeBoldText(true);
                    openHotelTv.setVisibility(INVISIBLE);
                } else {
                    hotelIv.setImageResource(R.drawable.index_hotel_default_icon);
                    hotelTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_default));
                    openHotelTv.setVisibility(VISIBLE);
                }
                hotelFl.setOnClickListener(listener);
                break;
            case R.id.category_train_fl:
                if (haveRight) {
                    trainIv.setImageResource(R.drawable.index_train_icon);
                    trainTv.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                    trainTv.getPaint().setFakeBoldText(true);
                    openTrainTv.setVisibility(INVISIBLE);
                } else {
                    trainIv.setImageResource(R.drawable.index_train_default_icon);
                    trainTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_default));
                    openTrainTv.setVisibility(VISIBLE);
                }
                trainFl.setOnClickListener(listener);
                break;
            // The plane-net tile's hint id follows the same "check_open" pattern.
            case R.id.category_plane_net_fl:
                if (haveRight) {
                    planeNetIv.setImageResource(R.drawable.index_plane_net);
                    planeNetTv.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                    planeNetTv.getPaint().setFakeBoldText(true);
                    openPlaneNetTv.setVisibility(INVISIBLE);
                } else {
                    planeNetIv.setImageResource(R.drawable.index_plane_net_default);
                    planeNetTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_default));
                    openPlaneNetTv.setVisibility(VISIBLE);
                }
                planeNetFl.setOnClickListener(listener);
                break;
            // The trip tile is styled the same way.
            case R.id.category_trip_fl:
                if (haveRight) {
                    tripIv.setImageResource(R.drawable.index_trip);
                    tripTv.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                    tripTv.getPaint().setFakeBoldText(true);
                    openTripTv.setVisibility(INVISIBLE);
                } else {
                    tripIv.setImageResource(R.drawable.index_trip_default);
                    tripTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_default));
                    openTripTv.setVisibility(VISIBLE);
                }
                tripFl.setOnClickListener(listener);
                break;
            // The apply tile is the last case; an unmatched id falls out of the switch without
            // effect.
            case R.id.category_apply_fl:
                if (haveRight) {
                    applyIv.setImageResource(R.drawable.index_apply);
                    applyTv.setTextColor(ContextCompat.getColor(context, R.color.color_333));
                    applyTv.getPaint().setFakeBoldText(true);
                    openApplyTv.setVisibility(INVISIBLE);
                } else {
                    applyIv.setImageResource(R.drawable.index_apply_default);
                    applyTv.setTextColor(ContextCompat.getColor(context, R.color.color_text_default));
                    openApplyTv.setVisibility(VISIBLE);
                }
                applyFl.setOnClickListener(listener);
                break;
        }

    }
}
