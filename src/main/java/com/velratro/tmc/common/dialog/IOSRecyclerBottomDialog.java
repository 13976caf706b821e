package com.velratro.tmc.common.dialog;

import android.content.Context;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * iOS-style action sheet: an optional title over the rows, and a 取消 bar below them that closes
 * the sheet, on a transparent sheet background. Built like RecyclerBottomDialog.
 */
public class IOSRecyclerBottomDialog<T> extends RecyclerBottomDialog<T> {

    private IOSRecyclerBottomDialog(RecyclerBottomDialog.Builder<T> builder) {
        super(builder);
        mIsBackGroudTransparent = true;
    }

    @Override
    public IOSRecyclerBottomDialog<T> showDialog() {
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

        public IOSRecyclerBottomDialog<T> build() {
            return new IOSRecyclerBottomDialog<>(builder);
        }
    }
}
