package com.velratro.tmc.views.recyclerBanner;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brilero.liubo.ifunction.IFunction;
import com.velratro.tmc.utils.DensityUtils;

/**
 * The dots under a banner: size dots, the one the function picks from (currentPosition, size)
 * drawn as the current page.
 */
public class IndicatorAdapter extends RecyclerView.Adapter<IndicatorAdapter.ViewHolder> {

    /** The default: the current position pulled into the dots' range (one blank page a side). */
    public static IFunction.RunR<IndicatorAdapter, Integer> getInRangePosition =
            adapter -> getInRangePosition(adapter.currentPosition, adapter.size, 1);

    public int currentPosition;
    public int size;
    private final IFunction.RunR<IndicatorAdapter, Integer> selectedIndex;

    public IndicatorAdapter(IFunction.RunR<IndicatorAdapter, Integer> selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    /**
     * position in 0..size-1; a position on one of the blank pages around a banner (up to blanks
     * before or after) is taken to the nearest real one.
     */
    public static int getInRangePosition(int position, int size, int blanks) {
        if (size <= 0) return 0;
        if (position < 0) return 0;
        if (position > size - 1) return size - 1;
        return position;
    }

    public void setSize(int size) {
        this.size = Math.max(0, size);
    }

    public void setPosition(int position) {
        this.currentPosition = position;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View dot = new View(parent.getContext());
        int d = DensityUtils.dp2px(6);
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(d, d);
        lp.leftMargin = lp.rightMargin = DensityUtils.dp2px(3);
        dot.setLayoutParams(lp);
        return new ViewHolder(dot);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        boolean current = selectedIndex != null && selectedIndex.run(this) == position;
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(current ? Color.parseColor("#D21478") : Color.parseColor("#DDDDDD"));
        holder.itemView.setBackground(shape);
        holder.itemView.setSelected(current);
    }

    @Override
    public int getItemCount() {
        return size;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
