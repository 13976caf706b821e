/*
 * Renders each Certificate as a swipeable card in a MultiType list. onCreateViewHolder inflates
 * the row and the ViewHolder binds its views. onBindViewHolder then fills in the holder's name,
 * the masked document number and the type name, and picks a checked or unchecked icon from
 * isDefult. Every click target gets a listener built by the OnItemClick passed to the constructor,
 * so that callback decides what row click, delete, edit and set-default do.
 */
package com.velratro.tmc.personalcenter.bean;

import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.Utils;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.SwipeMenuLayout;

import me.drakeet.multitype.ItemViewBinder;

public class CertificatesViewBinder extends ItemViewBinder<Certificate, CertificatesViewBinder.ViewHolder> {
    /**
     * Must be non-null, because every bind asks it for four kinds of listener.
     */
    private OnItemClick<Certificate> clickListener;

    public CertificatesViewBinder(OnItemClick<Certificate> onItemClick) {
        clickListener = onItemClick;
    }

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.item_certificates, parent, false);
        return new ViewHolder(root);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull Certificate item) {
        holder.isDefaultImg.setImageDrawable(Utils.getDrawable(item.isDefult() ? R.drawable.btn_checked_new_img : R.drawable.btn_unchecked_new_img));
        holder.nameTv.setText(item.getUsername());
        String certificate = item.getCertificate();
        // getSafeString needs a non-null number of at least 4 characters; others are shown as they are.
        if (certificate != null && certificate.length() >= 4) {
            certificate = getSafeString(certificate);
        }
        holder.idCardTv.setText(certificate);
        holder.idCardTypeTv.setText(item.getCerttypeName());
        // Listeners are rebuilt on every bind, so a recycled holder acts on the item it now shows
        // and not on the one it showed before.
        holder.itemView.setOnClickListener(clickListener.onItemClick(item));
        holder.btnDelete.setOnClickListener(clickListener.onDelClick(item));
        holder.card.setOnClickListener(clickListener.onEditClick(item));
        holder.setDefultBtn.setOnClickListener(clickListener.onSetClick(item));
        // The icon and the button both get the set-default listener, so tapping either one does
        // the same thing.
        holder.isDefaultImg.setOnClickListener(clickListener.onSetClick(item));
    }

    /**
     * Keeps the first three and the last four characters and puts one star in place of each
     * character between them. For example, an 18-character number keeps characters 0 to 2 and 14
     * to 17, with 18 - 7 = 11 stars in between, so the length stays 18. At exactly 7 characters no
     * stars are added and the text comes back unchanged.
     */
    public static final String getSafeString(String idStr) {
        int end = idStr.length();
        StringBuilder sb = new StringBuilder();
        sb.append(idStr.subSequence(0, 3));
        int length = end - 7;
        for (int i = 0; i < length; i++) {
            sb.append("*");
        }
        sb.append(idStr.subSequence(end - 4, end));
        return sb.toString();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.is_default_img)
        ImageView  isDefaultImg;
        @BindView(R.id.name_tv)
        TextView   nameTv;
        @BindView(R.id.id_card_type_tv)
        TextView   idCardTypeTv;
        @BindView(R.id.id_card_tv)
        TextView   idCardTv;
        @BindView(R.id.set_defult_btn)
        Button     setDefultBtn;
        /**
         * This id comes from the com.haijing.tmc R class, not com.velratro.tmc.R.
         */
        @BindView(com.haijing.tmc.R.id.btn_delete)
        Button     btnDelete;
        @BindView(R.id.swi)
        SwipeMenuLayout swi;
        @BindView(R.id.card)
        CardView   card;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
