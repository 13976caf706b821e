/*
 * Binds each item to its row layout through data binding, setting the item as variable varId and
 * running the binding at once.
 */
package net.my.lib.adapter;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;

import com.orhanobut.logger.Logger;

import java.util.List;

public class DataBindingAdapter<T> extends RecyclerAdapter<T, ViewHolder> {
    /**
     * -1 means no variable was given. The constructor logs it, and convert then binds nothing.
     */
    private int varId = -1;

    public DataBindingAdapter(Context context, int layoutId, int varId, List<T> data) {
        super(context, layoutId, data);
        this.varId = varId;
        if (this.varId == -1) {
            Logger.e("TBDataBindingAdapter varId 不能为-1");
        }
    }

    @Override
    public void convert(ViewHolder vHolder, T t) {
        if (varId != -1) {
            ViewDataBinding binding = DataBindingUtil.bind(vHolder.itemView);
            binding.setVariable(varId, t);
            binding.executePendingBindings();
        }
    }

}
