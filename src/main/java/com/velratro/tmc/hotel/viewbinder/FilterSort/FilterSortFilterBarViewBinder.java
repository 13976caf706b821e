/*
 * Builds the sort panel of a filter bar, listing a FilterSort's options and keeping one of them
 * marked. Binding refills the adapter list from the sort's beans and remembers the sort. It sets
 * the sort's num to the index of the last selected bean and routes submissions to the binder's
 * submitCallBack. Tapping a row unselects the previous index, stores the new position, marks it if
 * the list is idle, and passes the FilterSort to the submit callback.
 */
package com.velratro.tmc.hotel.viewbinder.FilterSort;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.recyclerBanner.LinearLayoutManagerX;
import com.brilero.liubo.ifunction.IFunction;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarViewBinder;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FilterSortFilterBarViewBinder extends FilterBarViewBinder<FilterSort, FilterSortFilterBarViewBinder.ViewHolder> {
    @SuppressLint("InflateParams")
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater) {
        // A null root means the panel is inflated without layout params from a parent, which is
        // why the inflation lint warning is suppressed.
        return new ViewHolder(inflater.inflate(R.layout.view_filter_sort, null, false));
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FilterSort sort) {
        // items is the same list the adapter was given, so clearing and refilling it, followed by
        // notifyDataSetChanged, updates all the rows.
        holder.items.clear();
        holder.items.addAll(sort.getSelectBeans());
        holder.adapter.notifyDataSetChanged();
        holder.filterSort = sort;
        // Later matches overwrite earlier ones, so the highest selected index is kept. When no
        // bean is selected, num is not touched.
        for (int i = 0; i < sort.getSelectBeans().size(); i++) {
            if (sort.getSelectBeans().get(i).isSelect())
                holder.filterSort.setNum(i);
        }
        holder.setViewSubmit(s -> submitCallBack.run(s));
    }

    static class ViewHolder extends FilterBar.ViewHolder {
        RecyclerView recyclerView;
        FilterSort filterSort;
        MultiTypeAdapter adapter = new MultiTypeAdapter();
        Items items = new Items();
        IFunction.Run<FilterSort> run;

        ViewHolder(View itemView) {
            super(itemView);
            // The view is looked up by id directly; this holder uses no ButterKnife binding.
            recyclerView = (RecyclerView) itemView.findViewById(R.id.filter_sort_rv);
            recyclerView.setLayoutManager(new LinearLayoutManagerX(itemView.getContext()));
            adapter.setItems(items);
            adapter.register(FilterSortCellData.class, new FilterSortCellDataViewBinder(new OnItemClick<FilterSortCellData>() {
                @Override
                public View.OnClickListener onItemClick(FilterSortCellData item, int position) {
                    // A num of -1 marks that nothing is selected yet.
                    if (filterSort.getNum() != -1) {
                        // The old index is cleared both in the adapter list and in the sort's own
                        // beans, and then that row is redrawn.
                        setData(filterSort.getNum(), false);
                        filterSort.getSelectBeans().get(filterSort.getNum()).setSelect(false);
                        adapter.notifyItemChanged(filterSort.getNum());
                    }
                    filterSort.setNum(position);
                    // Only mark the new selection while the list is not scrolling
                    if (recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) {
                        setData(filterSort.getNum(), true);
                        filterSort.getSelectBeans().get(filterSort.getNum()).setSelect(true);
                        adapter.notifyItemChanged(filterSort.getNum());
                    }
                    // The callback fires even when the scroll check skipped marking the new row.
                    run.run(filterSort);
                    return super.onItemClick(item, position);
                }
            }));
            recyclerView.setAdapter(adapter);
        }

        /**
         * Sets the flag on items[num] when it is a FilterSortCellData and writes it back to the
         * same slot. num must be within the list.
         */
        private void setData(int num, boolean isSelected) {
            Object u = items.get(num);
            if (u instanceof FilterSortCellData) {
                FilterSortCellData temp = (FilterSortCellData) u;
                temp.setSelect(isSelected);
                items.set(num, temp);
            }
        }

        public void setViewSubmit(IFunction.Run<FilterSort> run) {
            this.run = run;
        }
    }

}
