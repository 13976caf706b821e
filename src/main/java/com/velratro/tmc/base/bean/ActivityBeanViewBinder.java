/*
 * Shows each ActivityBean as a list row with the simple name of its class and its name. Tapping
 * the row passes that class to Utils.startAct. onCreateViewHolder inflates the row layout, and the
 * nested ViewHolder binds its two text views with ButterKnife. onBindViewHolder then fills those
 * views.
 */
package com.velratro.tmc.base.bean;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.OnMultiTypeListener;
import com.velratro.tmc.utils.Utils;

import me.drakeet.multitype.ItemViewBinder;

public class ActivityBeanViewBinder extends ItemViewBinder<ActivityBean, ActivityBeanViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {

        View root = inflater.inflate(R.layout.item_activity_bean, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull ActivityBean activityBean) {

        holder.classTv.setText(activityBean.getaClass().getSimpleName());
        holder.nameTv.setText(activityBean.getName());
        // A new listener is set on every bind and replaces the one from the row's previous item,
        // so a recycled row starts the class of the item it now shows.
        holder.itemView.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                Utils.startAct(activityBean.getaClass());
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.class_tv)
        TextView classTv;
        @BindView(R.id.name_tv)
        TextView nameTv;

        ViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
