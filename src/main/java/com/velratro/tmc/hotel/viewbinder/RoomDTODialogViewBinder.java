/*
 * Binds one RoomDTO in the detail dialog's list. It first builds a one-line description from the
 * room's fields. It then picks the info layout or the plan layout from the info flag and the first
 * rate plan. The button sends the item back through onUse or onClick of the shared OnItemClick
 * listener.
 */
package com.velratro.tmc.hotel.viewbinder;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.newbean.RatePlanDTO;
import com.velratro.tmc.hotel.bean.newbean.RoomDTO;
import com.velratro.tmc.utils.AppUtils;
import com.velratro.tmc.utils.interfaces.OnItemClick;

import me.drakeet.multitype.ItemViewBinder;

/**
 * A room in the bottom dialog of the hotel detail. The info copy (info true) shows the room and
 * offers "查看房型" (onUse); the plan copy shows its first rate plan and offers "预订" (onClick).
 */
public class RoomDTODialogViewBinder extends ItemViewBinder<RoomDTO, RoomDTODialogViewBinder.ViewHolder> {
    /**
     * Shared by every row; each bind sets a fresh click listener that captures that row's item.
     */
    private final OnItemClick<RoomDTO> listener;

    public RoomDTODialogViewBinder(OnItemClick<RoomDTO> listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return new ViewHolder(inflater.inflate(R.layout.item_room_dto_dialog, parent, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull RoomDTO item) {
        StringBuilder desc = new StringBuilder();
        // Only "0", "1" and "2" add window text; any other value, including null, adds nothing.
        if ("1".equals(item.getWindows())) desc.append("有窗 | ");
        else if ("0".equals(item.getWindows())) desc.append("无窗 | ");
        else if ("2".equals(item.getWindows())) desc.append("部分有窗 | ");
        // Floor, area and bed text are each skipped when null or empty.
        if (!TextUtils.isEmpty(item.getFloor())) desc.append(item.getFloor()).append("楼层 | ");
        if (!TextUtils.isEmpty(item.getArea())) desc.append(item.getArea()).append("平米 | ");
        if (!TextUtils.isEmpty(item.getBedDesc())) desc.append(item.getBedDesc()).append(" | ");
        // Always ends the line, so windows "1", floor "5", area "30", bedDesc "大床" and capacity 2
        // give "有窗 | 5楼层 | 30平米 | 大床 | 可住2人".
        desc.append("可住").append(item.getCapacity()).append("人");
        holder.desc.setText(desc.toString());

        // Only the first plan is shown; a null or empty list leaves plan null.
        RatePlanDTO plan = item.getRateplans() == null || item.getRateplans().isEmpty() ? null : item.getRateplans().get(0);
        // A plan copy without any plan also falls back to the info layout, so the branch below
        // never reads a null plan.
        if (item.isInfo() || plan == null) {
            // Visibility is set in both branches because holders are reused; without it, a row
            // rebound as info could keep an earlier plan's text.
            holder.plan.setVisibility(View.GONE);
            holder.price.setVisibility(View.GONE);
            holder.button.setText("查看房型");
            holder.button.setOnClickListener(v -> listener.onUse(item));
        } else {
            holder.plan.setVisibility(View.VISIBLE);
            holder.price.setVisibility(View.VISIBLE);
            holder.plan.setText(AppUtils.getPaymentType(plan.getPaymentType()) + " | "
                    + AppUtils.getRefundTypeDesc(plan.getRefundType()));
            // A null average leaves the price empty; otherwise the value gets a "¥" prefix and is
            // passed to keepNSecimal with 2.
            holder.price.setText(plan.getAverageRate() == null ? "" : "¥" + AppUtils.keepNSecimal(String.valueOf(plan.getAverageRate()), 2));
            // Only an explicit false counts as sold out; a null status still shows "预订".
            boolean soldOut = plan.getStatus() != null && !plan.getStatus();
            holder.button.setText(soldOut ? "订完" : "预订");
            holder.button.setOnClickListener(v -> listener.onClick(item));
        }
    }

    /**
     * Holds the four views, looked up once per inflated row.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView desc;
        TextView plan;
        TextView price;
        TextView button;

        ViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.room_dialog_desc_tv);
            plan = itemView.findViewById(R.id.room_dialog_plan_tv);
            price = itemView.findViewById(R.id.room_dialog_price_tv);
            button = itemView.findViewById(R.id.room_dialog_btn);
        }
    }
}
