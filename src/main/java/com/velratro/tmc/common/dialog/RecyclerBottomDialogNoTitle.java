package com.velratro.tmc.common.dialog;

import android.content.Context;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * The list sheet without its title bar: the rows, then a 取消 bar at the bottom that closes the
 * sheet. Built like RecyclerBottomDialog; a title given to it is shown only if not empty.
 */
public class RecyclerBottomDialogNoTitle<T> extends RecyclerBottomDialog<T> {

    private RecyclerBottomDialogNoTitle(RecyclerBottomDialog.Builder<T> builder) {
        super(builder);
    }

    @Override
    public RecyclerBottomDialogNoTitle<T> showDialog() {
        show();
        return this;
    }

    public static final class Builder<T> {
        private final RecyclerBottomDialog.Builder<T> builder;

        public Builder(Context context) {
            builder = new RecyclerBottomDialog.Builder<T>(context).setShowBottomBar(true);
        }

        public Builder<T> setTitleName(String titleName) {
            builder.setTitleName(titleName);
            return this;
        }

        public Builder<T> setAdapter(MultiTypeAdapter adapter) {
            builder.setAdapter(adapter);
            return this;
        }

        public Builder<T> setItems(Items items) {
            builder.setItems(items);
            return this;
        }

        public RecyclerBottomDialogNoTitle<T> build() {
            return new RecyclerBottomDialogNoTitle<>(builder);
        }
    }
}
