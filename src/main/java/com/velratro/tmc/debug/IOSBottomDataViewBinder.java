/*
 * Renders each IOSBottomData as a row, inflated from item_ios_call_phone, that shows its phone
 * number. Taps go to the OnItemAllClickListener passed to the constructor, together with the row's
 * bind-time position. In DebugDialogActivity's call-phone case, that listener is an OnItemClick
 * whose onClick calls the number and dismisses the bottom dialog.
 */
package com.velratro.tmc.debug;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;

public class IOSBottomDataViewBinder extends BaseClickItemViewBinder<IOSBottomData, IOSBottomDataViewBinder.ViewHolder> {
    public IOSBottomDataViewBinder(OnItemAllClickListener<IOSBottomData> onItemAllClickListener) {
        super(onItemAllClickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        View root = layoutInflater.inflate(R.layout.item_ios_call_phone, viewGroup, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder viewHolder, @NonNull IOSBottomData iosBottomData) {
        // The number is shown as given. An empty number still produces a row; the activity's
        // handler then skips the call but still dismisses the dialog.
        viewHolder.titleTv.setText(iosBottomData.getPhoneNumber());
        viewHolder.itemView.setOnClickListener(clickListener.onItemClick(iosBottomData, getPosition(viewHolder)));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
