/*
 * Shows one titled line of travel information. The info text is hidden when it is empty, and when
 * there is no title the title and the divider above it are hidden together. The isShowTop flag
 * given to the constructor only affects the divider of a titled cell: true hides it and false
 * shows it.
 */
package com.velratro.tmc.personalcenter.bean;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.brilero.liubo.niceutil.NiceUtil;

import me.drakeet.multitype.ItemViewBinder;

public class TravailInfoCellViewBinder extends ItemViewBinder<TravailInfoCell, TravailInfoCellViewBinder.ViewHolder> {
    private boolean isShowTop = true;

    public TravailInfoCellViewBinder(boolean isShowTop) {
        this.isShowTop = isShowTop;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_travail_info_cell, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TravailInfoCell item) {
        holder.infoTv.setText(item.getInfo());
        // Uses GONE rather than INVISIBLE, so an empty info takes up no space in the row.
        holder.infoTv.setVisibility(NiceUtil.isEmpty(item.getInfo()) ? View.GONE : View.VISIBLE);
        if (NiceUtil.isEmpty(item.getTitle())) {
            holder.titleTv.setVisibility(View.GONE);
            holder.top_line.setVisibility(View.GONE);
        } else {
            holder.titleTv.setText(item.getTitle());
            holder.titleTv.setVisibility(View.VISIBLE);
            holder.top_line.setVisibility(View.VISIBLE);
            // This call settles the divider for a titled cell: isShowTop true gives GONE and false
            // gives VISIBLE. For example, a binder built with false shows the line above every
            // titled cell.
            holder.top_line.setVisibility(isShowTop ? View.GONE : View.VISIBLE);
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.info_tv)
        TextView infoTv;
        @BindView(R.id.top_line)
        View     top_line;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
