/*
 * Drives a two-pane brand filter panel. The left list holds HotelNewFilterBean menus, and the
 * right three-column grid shows the chosen menu's HotelNewFileBean groups, each as a full-width
 * header followed by its HotelNewBrandBean entries. onBindViewHolder loads the menus and opens the
 * first one. selectMenu rebuilds the flat contentItems list and records each group's brand index
 * range both in the group and in posetionMap; the brand click handler uses these ranges to find
 * the group of a tapped position. Checked flags live on the beans themselves, so the clear button
 * and the confirm callback both act on the same FilterBrand data.
 */
package com.velratro.tmc.hotel.viewbinder.FilterBrand;

import android.annotation.SuppressLint;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velratro.tmc.R;
import com.velratro.tmc.hotel.bean.HotelNewFileBean;
import com.velratro.tmc.hotel.bean.HotelNewFileBean.HotelNewBrandBean;
import com.velratro.tmc.utils.interfaces.OnItemClick;
import com.velratro.tmc.views.recyclerBanner.LinearLayoutManagerX;
import com.brilero.liubo.niceutil.NiceUtil;
import com.liubo.filterbar.FilterBar;
import com.liubo.filterbar.FilterBarViewBinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class FilterBrandFilterBarViewBinder extends FilterBarViewBinder<FilterBrand, FilterBrandFilterBarViewBinder.ViewHolder> {
    public FilterBrandFilterBarViewBinder() {
    }


    @NonNull
    @Override
    @SuppressLint("InflateParams")
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater) {
        // Inflated with a null parent because the base method supplies only an inflater.
        View view = inflater.inflate(R.layout.view_filter_brand, null, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull FilterBrand BeanLists) {
        // menuItems is the list handed to the menu adapter in the holder constructor, so it is
        // refilled in place rather than replaced.
        holder.menuItems.clear();
        holder.menuItems.addAll(BeanLists.getDatas());
        holder.menuAdapter.notifyDataSetChanged();
        if (!NiceUtil.isEmpty(BeanLists.getDatas())) {
            // Opens the first menu with onBind set, so selectMenu skips its own refresh; the
            // content adapter is refreshed once below for both branches.
            holder.selectMenu(BeanLists.getDatas().get(0), true);
        } else {
            // With no menus, groups and ranges left from an earlier bind are dropped, so no tap
            // can map to them.
            holder.contentItems.clear();
            holder.posetionMap.clear();
        }
        holder.contentAdapter.notifyDataSetChanged();
        // Confirm passes the whole FilterBrand, carrying the checked flags the user set on its
        // beans, to the submitCallBack inherited from the base class.
        holder.hotelQueryDialogConfirm.setOnClickListener(v-> submitCallBack.run(BeanLists));
    }

    static class ViewHolder extends FilterBar.ViewHolder {

        @BindView(R.id.menu_rv)
        RecyclerView menuRv;
        @BindView(R.id.content_rv)
        RecyclerView contentRv;
        @BindView(R.id.hotel_query_dialog_clear)
        TextView hotelQueryDialogClear;
        @BindView(R.id.hotel_query_dialog_confirm)
        TextView hotelQueryDialogConfirm;

        MultiTypeAdapter menuAdapter = new MultiTypeAdapter();
        MultiTypeAdapter contentAdapter = new MultiTypeAdapter();
        Items menuItems = new Items();
        Items contentItems = new Items();
        /**
         * Maps a "start-end" key of brand indexes in contentItems to the group that owns them;
         * each selectMenu call rebuilds it.
         */
        Map<String, HotelNewFileBean> posetionMap = new HashMap<>();

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            menuRv.setLayoutManager(new LinearLayoutManagerX(itemView.getContext()));
            menuAdapter.setItems(menuItems);
            // A menu tap switches the content grid to that menu's groups.
            menuAdapter.register(HotelNewFilterBean.class, new HotelNewFilterBeanViewBinder(new OnItemClick<HotelNewFilterBean>() {
                @Override
                public View.OnClickListener onItemClick(HotelNewFilterBean item, int position) {
                    selectMenu(item);
                    return super.onItemClick(item, position);
                }
            }));
            menuRv.setAdapter(menuAdapter);

            GridLayoutManager gridLayoutManager = new GridLayoutManager(itemView.getContext(), 3);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Headers fill all 3 columns, so each group starts on a new row; each brand
                    // entry takes one column.
                    return contentItems.get(position) instanceof HotelNewFileBean
                            ? 3 : 1;
                }
            });
            contentRv.setLayoutManager(gridLayoutManager);
            contentAdapter.setItems(contentItems);
            contentAdapter.register(HotelNewFileBean.class, new HotelNewFileBeanViewBinder());
            contentAdapter.register(HotelNewFileBean.HotelNewBrandBean.class, new HotelNewBrandBeanViewBinder(new OnItemClick<HotelNewFileBean.HotelNewBrandBean>() {
                @Override
                public View.OnClickListener onItemClick(HotelNewFileBean.HotelNewBrandBean item, int position) {
                    // position is the brand's index in contentItems, so it is matched against the
                    // ranges stored by selectMenu.
                    HotelNewFileBean hotelNewFileBean = getHotelNewFileBean(position);
                    if (hotelNewFileBean != null) {
                        // A group's first entry sits at its start index. Tapping it resets the
                        // group so that only the "不限" entry stays checked.
                        if (hotelNewFileBean.getStart() == position) {
                            selectSome(hotelNewFileBean.getStart(), hotelNewFileBean.getEnd(), contentItems);
                            contentAdapter.notifyDataSetChanged();
                        } else {
                            item.setChecked(!item.isChecked());
                            contentAdapter.notifyItemChanged(position);
                            if (item.isChecked()) {
                                hotelNewFileBean.getLists().get(0).setChecked(false);//不限项设置不为选
                            } else {
                                // Unchecking a brand sets the first entry's flag to the negated
                                // result of NiceUtil.forEachR, run over the group with a predicate
                                // that matches checked brands.
                                hotelNewFileBean.getLists().get(0).setChecked(!NiceUtil.forEachR((ArrayList) hotelNewFileBean.getLists(),
                                        o -> o instanceof HotelNewBrandBean && ((HotelNewBrandBean) o).isChecked()));
                                contentAdapter.notifyItemChanged(hotelNewFileBean.getStart());
                            }
                            contentAdapter.notifyItemChanged(hotelNewFileBean.getStart());
                        }
                        contentAdapter.notifyDataSetChanged();
                    }
                    return super.onItemClick(item, position);
                }
            }));
            contentRv.setAdapter(contentAdapter);

            // Clear resets the groups of every menu, not only the one shown. Only the content grid
            // is refreshed, since menu rows show no checked state.
            hotelQueryDialogClear.setOnClickListener(v -> {
                selectSome(menuItems);
                contentAdapter.notifyDataSetChanged();
            });


        }

        public void selectSome(Items selectItem) {
            if (selectItem == null || selectItem.isEmpty()) {
                return;
            }
            for (int i = 0; i < selectItem.size(); i++) {
                if (selectItem.get(i) instanceof HotelNewFilterBean) {
                    // Each group is reset over its own list, from index 0 to its last index, so
                    // the reset does not depend on positions in contentItems.
                    NiceUtil.forEach(((HotelNewFilterBean) selectItem.get(i)).getDatas(),
                            hotelNewFileBean -> selectSome(0, hotelNewFileBean.getLists().size() - 1, (ArrayList) hotelNewFileBean.getLists()));
                }
            }
        }

        /**
         * In the range that NiceUtil.forEachStartAndEnd walks, each HotelNewBrandBean is checked
         * only when its showName is "不限" and unchecked otherwise; other items, such as headers,
         * are skipped.
         */
        public <T> void selectSome(int start, int end, ArrayList<T> items) {
            NiceUtil.forEachStartAndEnd(items, start, end, item -> {
                if (item instanceof HotelNewBrandBean) {
                    ((HotelNewBrandBean) item).setChecked("不限".equals(((HotelNewBrandBean) item).showName()));
                }
            });
        }

        //通过position在一个list中找出对应的item
        private HotelNewFileBean getHotelNewFileBean(int position) {
            String[] keys = posetionMap.keySet().toArray(new String[0]);
            for (int i = 0; i < keys.length; i++) {
                String key = keys[i];
                // Keys are built by selectMenu as "start-end", so both parts parse as ints. For
                // example, "1-3" matches positions 1 through 3 inclusive.
                String[] split = key.split("-");
                int start = Integer.parseInt(split[0]);
                int end = Integer.parseInt(split[1]);
                // A header position lies outside every range, so a header returns null; so does
                // any position when no menu has been opened.
                if (start <= position && position <= end) {
                    return posetionMap.get(key);
                }
            }
            return null;
        }

        public void selectMenu(final HotelNewFilterBean filterBean) {
            selectMenu(filterBean, false);
        }

        public void selectMenu(final HotelNewFilterBean filterBean, boolean onBind) {
            contentItems.clear();
            // Set before the loop so the chosen menu ends up selected even if it is not in
            // menuItems; the loop compares by identity, not equals.
            filterBean.setSelect(true);
            for (int i = 0; i < menuItems.size(); i++) {
                ((HotelNewFilterBean) menuItems.get(i)).setSelect(filterBean == menuItems.get(i));
            }
            posetionMap.clear();
            for (int i = 0; i < filterBean.getDatas().size(); i++) {
                HotelNewFileBean hotelNewFileBean = filterBean.getDatas().get(i);
                contentItems.add(hotelNewFileBean);
                // start is the index the group's first brand takes, one past its header. For
                // example, groups of 3 and 2 brands give header 0, brands 1-3 (key "1-3"), then
                // header 4, brands 5-6 (key "5-6").
                int start = contentItems.size();
                contentItems.addAll(hotelNewFileBean.getLists());
                hotelNewFileBean.setStart(start);
                // For an empty group, end is start - 1, so no position falls in its range.
                hotelNewFileBean.setEnd(contentItems.size() - 1);
                hotelNewFileBean.setKey(start + "-" + (contentItems.size() - 1));
                posetionMap.put(hotelNewFileBean.getKey(), hotelNewFileBean);
            }
            if (!onBind) {
                // Both lists are refreshed, even while scrolling, since their data changed above.
                menuAdapter.notifyDataSetChanged();
                contentAdapter.notifyDataSetChanged();
            }
        }

    }
}
