/*
 * Renders CrmProject entries in a MultiType RecyclerView and passes taps to the listener given at
 * construction. Rows reuse the item_common_crm_project layout. The ViewHolder binds the code, name
 * and default-marker views when it is created, and onBindViewHolder copies the project's values
 * into them and wires a click handler for that project.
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
import com.velratro.tmc.common.bean.newModel.CrmProject;
import com.velratro.tmc.utils.interfaces.OnItemClickListener;

import me.drakeet.multitype.ItemViewBinder;

public class CrmProjectViewBinder extends ItemViewBinder<CrmProject, CrmProjectViewBinder.ViewHolder> {

    /**
     * Gets the tapped project, so it has to be non-null by the time a row is clicked.
     */
    private OnItemClickListener<CrmProject> listener;

    public CrmProjectViewBinder(OnItemClickListener<CrmProject> onItemClickListener) {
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
                                    @NonNull CrmProject crmProject) {

        // Replaced on each bind, because holders are recycled across different projects.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(crmProject);
            }
        });

        holder.itemProjectCostcenterName.setText(crmProject.getName());

        // String.valueOf makes sure setText gets text, so a numeric code is never taken as a
        // resource id.
        holder.itemProjectCostcenterNo.setText(String.valueOf(crmProject.getCode()));

        // Setting both states clears a marker left visible by a recycled row. INVISIBLE keeps the
        // row width the same for default and non-default projects.
        holder.itemCommonCenterDefault.setVisibility(crmProject.isDefault() ? View.VISIBLE : View.INVISIBLE);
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
            // Binding here, inside the holder, means the view lookups happen once per row view
            // rather than on every bind.
            ButterKnife.bind(this, itemView);
        }

    }
}
