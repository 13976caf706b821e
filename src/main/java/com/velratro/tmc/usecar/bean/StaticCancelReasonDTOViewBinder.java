/*
 * Shows StaticCancelReasonDTO items as list rows with a reason text and a check image. The check
 * image follows the item's expand flag. The row's click handler comes from the listener given to
 * the constructor, built from the item and its adapter position. The binder changes no item state
 * itself, so the check image changes only when the expand flag is changed elsewhere and the row is
 * bound again.
 */
package com.velratro.tmc.usecar.bean;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

public class StaticCancelReasonDTOViewBinder
        extends BaseClickItemViewBinder<StaticCancelReasonDTO, StaticCancelReasonDTOViewBinder.ViewHolder> {

    public StaticCancelReasonDTOViewBinder(OnItemAllClickListener<StaticCancelReasonDTO> clickListener) {
        super(clickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_static_cancel_reason, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull StaticCancelReasonDTO item) {

        // The expand flag, not a select flag, chooses between the checked and the default image.
        holder.isSelectImg.setImageDrawable(Utils.getDrawable(item.isExpand() ? R.drawable.btn_checked_new_img : R.drawable.btn_default_new_img));

        holder.titleTv.setText(item.getReason());

        // The position is read at bind time, so the handler keeps the position the row had when it
        // was last bound.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item, getPosition(holder)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.is_select_img)
        ImageView isSelectImg;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
