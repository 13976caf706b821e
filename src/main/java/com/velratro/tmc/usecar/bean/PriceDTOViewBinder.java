/*
 * Renders PriceDTO items as RecyclerView rows with a single selection. onCreateViewHolder inflates
 * the row and the ViewHolder binds its views; onBindViewHolder fills the platform icon, a combined
 * name, the price and a flag icon, and styles the row from the item's select flag. Tapping a row
 * clears the flag on every PriceDTO in the adapter, sets it on the tapped item and redraws the
 * list, so the selection state lives in the items, not in the binder. Handlers for the action card
 * and the flag icon come from the listener given to the constructor.
 */
package com.velratro.tmc.usecar.bean;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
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
import com.velratro.tmc.utils.StringUtil;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.brilero.liubo.niceutil.NiceUtil;
import com.ta.utdid2.android.utils.StringUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class PriceDTOViewBinder extends BaseClickItemViewBinder<PriceDTO, PriceDTOViewBinder.ViewHolder> {

    public PriceDTOViewBinder(OnItemAllClickListener<PriceDTO> clickListener) {
        super(clickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_price, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull PriceDTO item) {
        holder.carTypeIcon.setImageDrawable(getIcon(item.getPlatform()));
        // Builds "platformName-name" and drops empty parts. With platform name "A" and an empty
        // name the text is first "A-", and the trailing dash is cut below to give "A". If both
        // parts are empty the result is "".
        String name = "";

        if (!StringUtils.isEmpty(item.getPlatformName()))
            name += item.getPlatformName() + "-";
        if (!StringUtils.isEmpty(item.getName()))
            name += item.getName();
        // The last character is taken only when name is non-empty, which avoids calling
        // substring(-1) on an empty string.
        String substring = name.isEmpty() ? "" : name.substring(name.length() - 1);

        if ("-".equals(substring)){
            name = name.substring(0, name.length() - 1);
        }

        holder.carTypeName.setText(name);

        holder.carTypeName.getPaint().setFakeBoldText(item.isSelect());
        // A selected row gets bold text in the theme colour; any other row gets the fixed dark
        // colour in regular weight.
        holder.carTypeName.setTextColor(item.isSelect() ? Utils.getColor(R.color.appTheme2) : Color.parseColor("#383F4F"));



        // The listener returns the View.OnClickListener to install. A fresh one is requested on
        // each bind, so the handler refers to the item currently shown in this recycled row.
        holder.btnAction.setOnClickListener(clickListener.onItemClick(item));
        holder.wbIcon.setOnClickListener(clickListener.onUseClick(item));
        // The flag icon is shown only when wbFlag is exactly 1; any other value hides it and
        // removes it from layout.
        holder.wbIcon.setVisibility(item.getWbFlag() == 1 ? View.VISIBLE : View.GONE);

        holder.rootLayout.setBackground(Utils.getDrawable(item.isSelect() ? R.drawable.bg_no_radius_border : R.drawable.bg_no_radius_border_no_able));

        // The pattern keeps at most two decimals and drops trailing zeros: 12.5 shows as "12.5",
        // 30.0 as "30", and 9.999 rounds to "10".
        holder.priceTV.setText(StringUtil.getPriceForColor(new DecimalFormat("#.##").format(item.getEstimatedSalePrice()), Utils.getColor(R.color.appTheme2)));

        // Selection is exclusive: every PriceDTO in the adapter is unflagged before this item is
        // flagged, and items of other types are left untouched. notifyDataSetChanged then rebinds
        // all rows, so the bold text and background follow the new flags.
        holder.itemView.setOnClickListener(v -> {
            NiceUtil.forEach(getAdapter().getItems(), item1 -> {
                if (item1 instanceof PriceDTO) {
                    ((PriceDTO) item1).setSelect(false);
                }
            });
            item.setSelect(true);
            getAdapter().notifyDataSetChanged();
        });

    }

    private void setTextColor(TextView textView, boolean canUse) {
        textView.setTextColor(Color.parseColor(canUse ? "#383F4F" : "#80383F4F"));
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carTypeIcon)
        ImageView carTypeIcon;
        @BindView(R.id.carTypeName)
        TextView carTypeName;
        @BindView(R.id.priceTV)
        TextView priceTV;
        @BindView(R.id.textView13)
        TextView textView13;
        @BindView(R.id.btnAction)
        CardView btnAction;
        @BindView(R.id.wb_icon)
        TextView wbIcon;
        @BindView(R.id.root_layout)
        ConstraintLayout rootLayout;
        @BindView(R.id.is_select_img)
        ImageView isSelectImg;
        private ArrayList<TextView> colorChangViews;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            // The double-brace anonymous ArrayList subclass is built after bind; built before it,
            // the list would hold a null carTypeName.
            colorChangViews  = new ArrayList<TextView>(){{
                add(carTypeName);
            }};
        }
    }



    /**
     * Maps a platform code to its icon. An unknown or null code returns null.
     */
    private Drawable getIcon(String code) {
        Drawable drawable = null;
        // A switch on a null String throws NullPointerException, so null is mapped to "", which
        // matches no case.
        switch (code == null ? "" : code) {
            case "SZ":
                drawable = Utils.getDrawable(R.drawable.car_type_shenzhou);
                break;
            case "SQ":
                drawable = Utils.getDrawable(R.drawable.car_type_shouqi);
                break;
            case "DD":
                drawable = Utils.getDrawable(R.drawable.car_type_didi);
                break;
        }
        return drawable;
    }
}
