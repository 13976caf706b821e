/*
 * Renders CrmCostCenter entries in a MultiType RecyclerView and reports taps to a listener given
 * at construction. onCreateViewHolder inflates the shared item_common_crm_project row, and its
 * ViewHolder binds the code, name and default-marker views through ButterKnife. onBindViewHolder
 * then fills those views from the item and installs a click handler that passes that same item on.
 */
package com.velratro.tmc.common.viewbinder;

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
import com.velratro.tmc.common.bean.newModel.CrmCostCenter;
import com.velratro.tmc.utils.interfaces.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class CrmCostCenterViewBinder extends ItemViewBinder<CrmCostCenter, CrmCostCenterViewBinder.ViewHolder> {

    /**
     * Receives the tapped cost center, so it must be non-null before any row is tapped.
     */
    private OnItemClickListener<CrmCostCenter> listener;

    public CrmCostCenterViewBinder(OnItemClickListener<CrmCostCenter> onItemClickListener) {
        this.listener = onItemClickListener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater,
                                            @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_common_crm_project, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder,
                                    @NonNull CrmCostCenter crmCostCenter) {

        // Set again on every bind, so a recycled holder reports the item it shows now, not an
        // earlier one.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(crmCostCenter);
            }
        });

        holder.itemProjectCostcenterName.setText(crmCostCenter.getName());

        // String.valueOf turns the code into text whatever its type, so setText never reads an int
        // as a resource id.
        holder.itemProjectCostcenterNo.setText(String.valueOf(crmCostCenter.getCode()));

        // Both branches are set because recycled rows keep their last visibility. INVISIBLE keeps
        // the marker's space, so non-default rows line up with default ones.
        holder.itemCommonCenterDefault.setVisibility(crmCostCenter.isDefault() ? View.VISIBLE : View.INVISIBLE);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_project_costcenter_no)
        TextView itemProjectCostcenterNo;
        @BindView(R.id.item_project_costcenter_name)
        TextView itemProjectCostcenterName;
        @BindView(R.id.item_common_center_default_text)
        ImageView itemCommonCenterDefault;

        ViewHolder(View itemView) {
            super(itemView);
            // Fills the annotated fields as soon as the holder is built, so they are ready for the
            // first onBindViewHolder.
            ButterKnife.bind(this, itemView);
        }

    }
}
