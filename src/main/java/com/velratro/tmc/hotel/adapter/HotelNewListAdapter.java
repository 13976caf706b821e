/*
 * Binds a caller-owned list of hotel DataBean entries to RecyclerView rows, with one ViewHolder
 * per row that looks up its six views once when the view is created. Each bind refills every view
 * from the bean, and a row tap reports the holder's current adapter position to
 * OnHotelListItemClickListener.
 */
package com.velratro.tmc.hotel.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.HotelNewListBean;
import com.velratro.tmc.hotel.utils.HotelUtils;
import com.velratro.tmc.utils.AppUtils;

import java.util.List;

/**
 * The hotel list rows: picture, name, star, score, area and address, and the lowest price.
 */
public class HotelNewListAdapter extends RecyclerView.Adapter<HotelNewListAdapter.ViewHolder> {

    public interface OnHotelListItemClickListener {
        void onItemClickListener(int itemPosition);
    }

    private final Context context;
    private final List<HotelNewListBean.DataBean> list;
    private OnHotelListItemClickListener listener;

    public HotelNewListAdapter(Context context, List<HotelNewListBean.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnHotelListItemClickListener(OnHotelListItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_hotel_new_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HotelNewListBean.DataBean bean = list.get(position);
        holder.name.setText(bean.getNameCn());
        // A non-empty starName wins; otherwise HotelUtils.getStarRateName turns the numeric star
        // into a name.
        String star = TextUtils.isEmpty(bean.getStarName()) ? HotelUtils.getStarRateName(bean.getStar()) : bean.getStarName();
        holder.star.setText(star);
        // An empty score shows nothing rather than a bare 分; a score of 4.5 shows as 4.5分.
        holder.score.setText(TextUtils.isEmpty(bean.getReviewScore()) ? "" : bean.getReviewScore() + "分");
        // Without a district the row shows just the address; with one, for example district A and
        // address B, it shows A | B.
        holder.addr.setText(TextUtils.isEmpty(bean.getDistrictName()) ? bean.getAddressCn()
                : bean.getDistrictName() + " | " + bean.getAddressCn());
        // The low rate is turned into a string and passed with 2 to AppUtils.keepNSecimal, whose
        // result is the shown price.
        holder.price.setText(AppUtils.keepNSecimal(String.valueOf(bean.getLowRate()), 2));
        // With no thumbnail the default picture is set directly, so a recycled row does not keep
        // the previous hotel's image; with a thumbnail, Glide shows that same picture as a
        // placeholder while it loads.
        if (!TextUtils.isEmpty(bean.getThumbnailUrl())) {
            Glide.with(context).load(bean.getThumbnailUrl()).placeholder(R.mipmap.hoteldetails_roomtypeslist_defaultpicture).into(holder.img);
        } else {
            holder.img.setImageResource(R.mipmap.hoteldetails_roomtypeslist_defaultpicture);
        }
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind, so it stays right
            // after items move; when the row has no current position, RecyclerView gives
            // NO_POSITION (-1), and that value is passed on as is.
            if (listener != null) listener.onItemClickListener(holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView img;
        TextView name;
        TextView star;
        TextView score;
        TextView addr;
        TextView price;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.item_hotel_list_img);
            name = itemView.findViewById(R.id.item_hotel_list_name);
            star = itemView.findViewById(R.id.item_hotel_list_star);
            score = itemView.findViewById(R.id.item_hotel_list_score);
            addr = itemView.findViewById(R.id.item_hotel_list_addr);
            price = itemView.findViewById(R.id.item_hotel_list_price);
        }
    }
}
