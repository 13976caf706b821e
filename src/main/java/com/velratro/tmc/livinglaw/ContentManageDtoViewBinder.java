/*
 * Renders each ContentManageDto as a list item in a MultiType list, and opens WebActivity for it
 * when tapped. onCreateViewHolder inflates the item layout and records the Context, which
 * onBindViewHolder then uses for Glide image loading. This relies on RecyclerView creating a
 * holder before binding it. The click handler packs the item and two display flags into a Bundle
 * for WebActivity.
 */
package com.velratro.tmc.livinglaw;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.velratro.tmc.common.WebActivity;
import com.velratro.tmc.livinglaw.bean.ContentManageDto;
import com.velratro.tmc.utils.OnMultiTypeListener;
import com.velratro.tmc.utils.Utils;
import com.bumptech.glide.Glide;

import me.drakeet.multitype.ItemViewBinder;

public class ContentManageDtoViewBinder extends ItemViewBinder<ContentManageDto, ContentManageDtoViewBinder.ViewHolder> {
    /**
     * Taken from the most recently inflated item view, and shared by every bind of this binder.
     */
    private Context context;


    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View root = inflater.inflate(R.layout.item_living_law_bean, parent, false);
        context = root.getContext();
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final ContentManageDto contentManageDto) {
        // kitNum is turned into text with String.valueOf, so 42 shows as "42". Passing a raw int
        // to setText would be read as a string resource id.
        holder.seeTv.setText(String.valueOf(contentManageDto.getKitNum()));
        holder.titleTv.setText(contentManageDto.getTitle());
        holder.tagTv.setText(contentManageDto.getTag());
        Glide.with(context).load(contentManageDto.getImgPath()).into(holder.imageView);

        // Each bind sets a new listener that replaces the previous one, so a recycled holder opens
        // the item it currently shows.
        holder.itemView.setOnClickListener(new OnMultiTypeListener() {
            @Override
            public void onOneClick(View v) {
                super.onOneClick(v);
                Bundle b = new Bundle();
                b.putBoolean(WebActivity.IS_SHOW_SHARE_BTN, true);
                b.putBoolean(WebActivity.IS_SHOW_STAR_BTN, true);
                // The whole item is passed, keyed by its class name, so ContentManageDto must stay
                // Serializable.
                b.putSerializable(ContentManageDto.class.getName(), contentManageDto);
                Utils.startAct(WebActivity.class, b);
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.title_tv)
        TextView titleTv;
        @BindView(R.id.image_view)
        ImageView imageView;
        @BindView(R.id.cardView2)
        CardView cardView2;
        @BindView(R.id.tag_tv)
        TextView tagTv;
        @BindView(R.id.see_tv)
        TextView seeTv;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
