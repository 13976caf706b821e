/*
 * Draws the title cell of a filter bar for a FilterBarItem. The cell is a TextView whose text is
 * the item's name. Its right drawable and text color show whether the item's panel is open
 * (isShow) or a filter is active (isSelect). The holder finds the TextView by id without
 * ButterKnife.
 */
package com.velratro.tmc.hotel.viewbinder;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.Utils;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarItem;
import com.liubo.filterbar.FilterBarViewBinder;

public class TitleFilterBarViewBinder extends FilterBarViewBinder<FilterBarItem, TitleFilterBarViewBinder.ViewHolder> {

    @Override @SuppressLint("InflateParams")
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.view_filter_bar_title, null, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FilterBarItem item) {
        // The drawable is set only when both item drawables are non-empty. An open panel overrides
        // with filter_show_ic; otherwise isSelect picks between the two. With isShow false and
        // isSelect true, the select drawable is shown.
        if (!NiceUtil.isEmpty(item.getSelectDrawable()) && !NiceUtil.isEmpty(item.getUnSelectDrawable())) {

            Utils.setDrawaleRight(holder.filterBarTitleTv, Utils.getDrawable(item.isShow() ? R.drawable.filter_show_ic : (item.isSelect() ? item.getSelectDrawable() :  item.getUnSelectDrawable())));
        }

        if (!NiceUtil.isEmpty(item.getSelectColor()) && !NiceUtil.isEmpty(item.getuNSelectColor())) {

            // An open or selected item both use the select color. When either color is empty this
            // is skipped, and the TextView keeps whatever color it already had.
            holder.filterBarTitleTv.setTextColor((item.isSelect() || item.isShow()) ? item.getSelectColor( ): item.getuNSelectColor());
        }

        holder.filterBarTitleTv.setText(item.getName());
    }

    static class ViewHolder extends FilterBar.ViewHolder {

        TextView filterBarTitleTv;

        ViewHolder(View view) {
            super(view);

            // Looked up directly by id at creation, so each bind reuses the same TextView; the
            // cast fails if name_tv is not a TextView.
            filterBarTitleTv = (TextView) view.findViewById(R.id.name_tv);
        }
    }
}
