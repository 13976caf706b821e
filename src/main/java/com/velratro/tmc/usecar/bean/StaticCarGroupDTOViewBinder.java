/*
 * Shows StaticCarGroupDTO items as list rows with an icon chosen from the item's code and the
 * item's name text. onCreateViewHolder calls the base class version first, then inflates the row
 * and records the screen width in density-independent pixels in screenWidth. onBindViewHolder
 * fills the icon and the name, and installs the click handler that the constructor's listener
 * builds from the item and its position.
 */
package com.velratro.tmc.usecar.bean;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseClickItemViewBinder;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemAllClickListener;
import com.brilero.liubo.niceutil.NiceUtil;

public class StaticCarGroupDTOViewBinder extends BaseClickItemViewBinder<StaticCarGroupDTO, StaticCarGroupDTOViewBinder.ViewHolder> {

    /**
     * Screen width in dp, overwritten each time a holder is created; it is 0 until the first
     * holder is created.
     */
    int screenWidth;
    public StaticCarGroupDTOViewBinder(OnItemAllClickListener<StaticCarGroupDTO> clickListener) {
        super(clickListener);
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // The base version runs first; the context used below is a field inherited from the base
        // class.
        super.onCreateViewHolder(inflater, parent);
        View root = inflater.inflate(R.layout.item_static_car_group, parent, false);
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // Dividing pixels by density gives dp: 1080 px at density 3.0 gives 360, and the cast
        // truncates any fraction.
        screenWidth = (int) (metrics.widthPixels / metrics.density);
        System.out.println("screenWidth  " + screenWidth);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull StaticCarGroupDTO item) {
        getAdapter().getItemCount();

        holder.carTypeIMG.setImageDrawable(getDrwable(item.getCode()));
        holder.carTypeName.setText(item.getNameCn());

        // The position is captured at bind time and passed with the item to the listener.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item,getPosition(holder)));
    }

    /**
     * Uses the gongwu drawable for a null, empty or unknown code. Each of the four known codes
     * picks its own drawable. The checks are separate ifs, but the codes are distinct strings, so
     * at most one of them matches.
     */
    private Drawable getDrwable(String name){
        int res = R.drawable.gongwu;
        if (!NiceUtil.isEmpty(name)) {
            if ("BUSINESS".equals(name))
                res = R.drawable.shangwu;
            if ("COMFORTABLE".equals(name))
                res = R.drawable.shushi;
            if ("LUXURIOUS".equals(name))
                res = R.drawable.haohua;
            if ("ECONOMY".equals(name))
                res = R.drawable.jingji;
        }
        return Utils.getDrawable(res);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.carTypeIMG)
        ImageView carTypeIMG;
        @BindView(R.id.carTypeName)
        TextView carTypeName;
        @BindView(R.id.layoutbg)
        LinearLayout layoutBG;
        @BindView(R.id.layout)
        LinearLayout layout;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void swidthType(LinearLayout linearLayout){

    }
}
