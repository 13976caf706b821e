package com.liubo.filterbar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brilero.liubo.ifunction.IFunction;
import com.velratro.tmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A row of tabs, one per item, each drawn by the title binder. Tapping a tab opens that item's
 * panel (drawn by the binder registered for the item's class) over the screen: below the bar, or
 * above it when the bar sits in the lower half of the screen (a bottom bar). The rest of the
 * screen is dimmed; tapping it, or the open tab again, closes the panel.
 * <p>
 * With a copy function the panel works on a copy of the item, so closing the panel drops its
 * changes; when the panel submits, the copy takes the item's place in the list and goes to the
 * submit listener.
 */
public class FilterBar<T extends FilterBarItem> extends LinearLayout {

    private final List<T> datas = new ArrayList<>();
    private final List<ViewHolder> titleHolders = new ArrayList<>();
    private final Map<Class<?>, FilterBarViewBinder<T, ViewHolder>> binders = new HashMap<>();
    private final Map<Class<?>, ViewHolder> contentHolders = new HashMap<>();

    private FilterBarViewBinder<T, ViewHolder> titleBinder;
    private IFunction.Run<T> submitListener;
    private IFunction.RunR<T, T> copy;
    private IFunction.Run<T> showBeforeCallBack;

    /** The dimmed layer holding the open panel; null until first opened. */
    private View overlay;
    private FrameLayout contentLayout;
    /** Index of the item whose panel is open, or -1. */
    private int showIndex = -1;
    /** The item the open panel is bound to (the copy when a copy function is set). */
    private T showItem;

    public FilterBar(Context context) {
        this(context, null);
    }

    public FilterBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FilterBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    /**
     * @param titleBinder draws each tab
     * @param submit      gets the item a panel submits, after the panel is closed
     * @param copy        copies an item before its panel opens; null lets panels edit the item itself
     */
    @SuppressWarnings("unchecked")
    public void ready(FilterBarViewBinder<? super T, ?> titleBinder, IFunction.Run<T> submit, IFunction.RunR<T, T> copy) {
        this.titleBinder = (FilterBarViewBinder<T, ViewHolder>) titleBinder;
        this.submitListener = submit;
        this.copy = copy;
        removeAllViews();
        titleHolders.clear();
    }

    /** Sets the panel binder for items of class cls. */
    @SuppressWarnings("unchecked")
    public <E extends T> void register(Class<E> cls, FilterBarViewBinder<E, ?> binder) {
        FilterBarViewBinder<T, ViewHolder> b = (FilterBarViewBinder<T, ViewHolder>) binder;
        b.submitCallBack = this::submit;
        binders.put(cls, b);
        contentHolders.remove(cls);
    }

    /** Called with the item just before its panel opens. */
    public void setShowBeforeCallBack(IFunction.Run<T> showBeforeCallBack) {
        this.showBeforeCallBack = showBeforeCallBack;
    }

    /** Adds a tab; call notifyDataSetChanged to show it. */
    public void addData(T item) {
        datas.add(item);
    }

    /** The items, in tab order. */
    public List<T> getDatas() {
        return datas;
    }

    private final Runnable bind = this::bind;

    /**
     * Redraws every tab from its item, and the open panel if there is one, once the caller's
     * current work is done (posted), so that a screen may finish setting up its items first.
     */
    public void notifyDataSetChanged() {
        removeCallbacks(bind);
        post(bind);
    }

    private void bind() {
        if (titleBinder == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        while (titleHolders.size() < datas.size()) {
            final int index = titleHolders.size();
            ViewHolder holder = titleBinder.onCreateViewHolder(inflater);
            holder.itemView.setOnClickListener(v -> onTitleClick(index));
            addView(holder.itemView, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f));
            titleHolders.add(holder);
        }
        while (titleHolders.size() > datas.size()) {
            ViewHolder holder = titleHolders.remove(titleHolders.size() - 1);
            removeView(holder.itemView);
        }
        for (int i = 0; i < datas.size(); i++) {
            titleBinder.onBindViewHolder(titleHolders.get(i), datas.get(i));
        }
        if (isShowContent()) {
            FilterBarViewBinder<T, ViewHolder> binder = binders.get(showItem.getClass());
            ViewHolder holder = contentHolders.get(showItem.getClass());
            if (binder != null && holder != null) {
                binder.onBindViewHolder(holder, showItem);
            }
        }
    }

    /** True while a panel is open. */
    public boolean isShowContent() {
        return showIndex != -1;
    }

    /** Closes the open panel, dropping the changes made on a copy. */
    public void hideContent() {
        if (showIndex == -1) {
            return;
        }
        if (showIndex < datas.size()) {
            datas.get(showIndex).setShow(false);
        }
        showIndex = -1;
        showItem = null;
        if (overlay != null) {
            overlay.setVisibility(GONE);
            contentLayout.removeAllViews();
        }
        notifyDataSetChanged();
    }

    private void onTitleClick(int index) {
        if (index == showIndex) {
            hideContent();
            return;
        }
        hideContent();
        if (index >= datas.size()) {
            return;
        }
        T item = datas.get(index);
        if (!item.isCanShow()) {
            return;
        }
        showContent(index, item);
    }

    private void showContent(int index, T item) {
        if (showBeforeCallBack != null) {
            showBeforeCallBack.run(item);
        }
        FilterBarViewBinder<T, ViewHolder> binder = binders.get(item.getClass());
        if (binder == null) {
            return;
        }
        ViewHolder holder = contentHolders.get(item.getClass());
        if (holder == null) {
            holder = binder.onCreateViewHolder(LayoutInflater.from(getContext()));
            contentHolders.put(item.getClass(), holder);
        }
        if (!attachOverlay()) {
            return;
        }
        item.setShow(true);
        showIndex = index;
        showItem = copy != null ? copy.run(item) : item;
        if (holder.itemView.getParent() instanceof ViewGroup) {
            ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
        }
        contentLayout.removeAllViews();
        contentLayout.addView(holder.itemView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        binder.onBindViewHolder(holder, showItem);
        notifyDataSetChanged();
    }

    /** A panel confirmed: its item replaces the tab's item, the panel closes, the listener runs. */
    private void submit(T item) {
        if (showIndex == -1) {
            return;
        }
        datas.set(showIndex, item);
        hideContent();
        if (submitListener != null) {
            submitListener.run(item);
        }
    }

    /**
     * Puts the dimmed layer into the screen's content frame, next to the bar: below it, or above
     * it for a bar in the lower half.
     */
    private boolean attachOverlay() {
        ViewGroup root = (ViewGroup) getRootView().findViewById(android.R.id.content);
        if (root == null && getRootView() instanceof ViewGroup) {
            root = (ViewGroup) getRootView();
        }
        if (!(root instanceof FrameLayout)) {
            return false;
        }
        if (overlay == null) {
            overlay = LayoutInflater.from(getContext()).inflate(R.layout.filterbar_overlay, root, false);
            contentLayout = (FrameLayout) overlay.findViewById(R.id.filterbar_content);
            overlay.setOnClickListener(v -> hideContent());
        }
        if (overlay.getParent() != root) {
            if (overlay.getParent() instanceof ViewGroup) {
                ((ViewGroup) overlay.getParent()).removeView(overlay);
            }
            root.addView(overlay);
        }
        int[] barLocation = new int[2];
        int[] rootLocation = new int[2];
        getLocationInWindow(barLocation);
        root.getLocationInWindow(rootLocation);
        int barTop = barLocation[1] - rootLocation[1];
        int barBottom = barTop + getHeight();
        boolean above = barTop + getHeight() / 2 > root.getHeight() / 2;

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        FrameLayout.LayoutParams contentParams = (FrameLayout.LayoutParams) contentLayout.getLayoutParams();
        if (above) {
            params.height = Math.max(barTop, 0);
            params.gravity = Gravity.TOP;
            contentParams.gravity = Gravity.BOTTOM;
        } else {
            params.topMargin = Math.max(barBottom, 0);
            contentParams.gravity = Gravity.TOP;
        }
        contentLayout.setLayoutParams(contentParams);
        overlay.setLayoutParams(params);
        overlay.setVisibility(VISIBLE);
        overlay.bringToFront();
        return true;
    }

    /** Holds the view made by a binder; binders subclass it to keep their child views. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
