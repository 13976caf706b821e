package com.velratro.tmc.views.recyclerBanner;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.brilero.liubo.ifunction.IFunction;

import java.util.ArrayList;
import java.util.List;

/**
 * Wheel helper for a BannerRecyclerView: rows snap so one sits in the middle (the current item),
 * each row is one isShowCount-th of the list (or what setHightAction gives for the list height),
 * and rows fade with their distance from the middle. setTop(true) lays the list out vertically.
 * The current-item callback fires whenever the list comes to rest on another item.
 */
public class BannerScaleHelper {

    /** Per-row animation: distanceRate is 0 in the middle and 1 one row away. */
    public interface ItemViewAnimeListener {
        void change(View view, float distanceRate);
    }

    /** Animation over the current row and its neighbours (left/top then right/bottom). */
    public interface DefaultsItemViewAnimeListener {
        void change(View current, float value, List<View> neighbours);
    }

    /** The middle row fully opaque, the others fading to 0.3. */
    public static ItemViewAnimeListener ItemViewAnimeAlphaListener =
            (view, rate) -> view.setAlpha(Math.max(0.3f, 1f - 0.5f * Math.min(rate, 1.4f)));

    /** value is how far the list is off the resting point (0..1). */
    public static DefaultsItemViewAnimeListener ItemViewAnimeAlphaListenerDefault = (current, value, neighbours) -> {
        if (current != null) current.setAlpha(1f - 0.5f * value);
        for (View v : neighbours) {
            if (v != null) v.setAlpha(0.5f + 0.5f * value);
        }
    };

    private BannerRecyclerView mRecyclerView;
    private final LinearSnapHelper snapHelper = new LinearSnapHelper();
    private boolean top = false;
    private int isShowCount = 3;
    private IFunction.RunR<Integer, Integer> hightAction;
    private ItemViewAnimeListener itemViewAnimeListener;
    private DefaultsItemViewAnimeListener itemViewAnimeListenerDefault;
    private IFunction.Run<Integer> currentItemCallBack;
    private int mCurrentItem = -1;

    public void setTop(boolean top) {
        this.top = top;
    }

    /** Row height from the list height; default list height / isShowCount. */
    public void setHightAction(IFunction.RunR<Integer, Integer> hightAction) {
        this.hightAction = hightAction;
    }

    public void setIsShowCount(int isShowCount) {
        this.isShowCount = Math.max(1, isShowCount);
    }

    public void setItemViewAnimeListener(ItemViewAnimeListener itemViewAnimeListener) {
        this.itemViewAnimeListener = itemViewAnimeListener;
    }

    public void setItemViewAnimeListenerDefault(DefaultsItemViewAnimeListener itemViewAnimeListenerDefault) {
        this.itemViewAnimeListenerDefault = itemViewAnimeListenerDefault;
    }

    public void setCurrentItemCallBack(IFunction.Run<Integer> currentItemCallBack) {
        this.currentItemCallBack = currentItemCallBack;
    }

    public void attachToRecyclerView(final BannerRecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(),
                    top ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
        }
        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                sizeRow(view);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
        recyclerView.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> {
            if ((b - t) != (ob - ot) || (r - l) != (or - ol)) {
                for (int i = 0; i < recyclerView.getChildCount(); i++) sizeRow(recyclerView.getChildAt(i));
            }
            animateRows();
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateCurrentItem();
                }
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                animateRows();
            }
        });
        snapHelper.attachToRecyclerView(recyclerView);
    }

    /** Gives a row its height (vertical) or width (horizontal) so isShowCount rows fill the list. */
    private void sizeRow(View row) {
        int whole = top ? mRecyclerView.getHeight() : mRecyclerView.getWidth();
        if (whole <= 0) return;
        int size = hightAction != null ? hightAction.run(whole) : whole / isShowCount;
        ViewGroup.LayoutParams lp = row.getLayoutParams();
        if (top && lp.height != size) {
            lp.height = size;
            row.setLayoutParams(lp);
        } else if (!top && lp.width != size) {
            lp.width = size;
            row.setLayoutParams(lp);
        }
    }

    private int center() {
        return top ? mRecyclerView.getHeight() / 2 : mRecyclerView.getWidth() / 2;
    }

    private View middleChild() {
        View best = null;
        int bestDistance = Integer.MAX_VALUE;
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            int c = top ? (child.getTop() + child.getBottom()) / 2 : (child.getLeft() + child.getRight()) / 2;
            int d = Math.abs(c - center());
            if (d < bestDistance) {
                bestDistance = d;
                best = child;
            }
        }
        return best;
    }

    private void animateRows() {
        if (mRecyclerView == null) return;
        View middle = middleChild();
        if (middle == null) return;
        int rowSize = Math.max(1, top ? middle.getHeight() : middle.getWidth());
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            int c = top ? (child.getTop() + child.getBottom()) / 2 : (child.getLeft() + child.getRight()) / 2;
            if (itemViewAnimeListener != null) {
                itemViewAnimeListener.change(child, Math.abs(c - center()) / (float) rowSize);
            }
        }
        if (itemViewAnimeListenerDefault != null) {
            int c = top ? (middle.getTop() + middle.getBottom()) / 2 : (middle.getLeft() + middle.getRight()) / 2;
            int pos = mRecyclerView.getChildAdapterPosition(middle);
            RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
            List<View> neighbours = new ArrayList<>();
            neighbours.add(lm.findViewByPosition(pos - 1));
            neighbours.add(lm.findViewByPosition(pos + 1));
            itemViewAnimeListenerDefault.change(middle, Math.min(1f, Math.abs(c - center()) / (float) rowSize), neighbours);
        }
    }

    private void updateCurrentItem() {
        View middle = middleChild();
        if (middle == null) return;
        int pos = mRecyclerView.getChildAdapterPosition(middle);
        if (pos == RecyclerView.NO_POSITION || pos == mCurrentItem) return;
        mCurrentItem = pos;
        mRecyclerView.dispatchOnPageSelected(pos);
        if (currentItemCallBack != null) currentItemCallBack.run(pos);
    }

    /**
     * The adapter position of the row in the middle; before the list is laid out, the row
     * that would be in the middle with the list at its start.
     */
    public int getCurrentItem() {
        if (mRecyclerView == null) return 0;
        View middle = middleChild();
        if (middle != null) {
            int pos = mRecyclerView.getChildAdapterPosition(middle);
            if (pos != RecyclerView.NO_POSITION) return pos;
        }
        if (mCurrentItem >= 0) return mCurrentItem;
        return isShowCount / 2;
    }

    public void setCurrentItem(int position) {
        setCurrentItem(position, false);
    }

    /**
     * Brings position into view (scrolling as little as needed); the snap then settles the
     * nearest row in the middle. Out-of-range positions are clamped.
     */
    public void setCurrentItem(int position, boolean smooth) {
        if (mRecyclerView == null || mRecyclerView.getAdapter() == null) return;
        int count = mRecyclerView.getAdapter().getItemCount();
        if (count == 0) return;
        position = Math.max(0, Math.min(count - 1, position));
        if (smooth) {
            // the row that will end up in the middle is reported at once, so a column that
            // depends on this one (day → hours → minutes) can be filled before the scroll ends
            RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
            if (lm instanceof LinearLayoutManager) {
                int first = ((LinearLayoutManager) lm).findFirstVisibleItemPosition();
                int last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
                if (first != RecyclerView.NO_POSITION && (position < first || position > last)) {
                    int half = (last - first) / 2;
                    int middle = Math.max(0, Math.min(count - 1, position > last ? position - half : position + half));
                    if (middle != mCurrentItem) {
                        mCurrentItem = middle;
                        mRecyclerView.dispatchOnPageSelected(middle);
                        if (currentItemCallBack != null) currentItemCallBack.run(middle);
                    }
                }
            }
            mRecyclerView.smoothScrollToPosition(position);
        } else {
            mRecyclerView.scrollToPosition(position);
            mRecyclerView.post(this::settle);
        }
    }

    /** Moves the nearest row to the middle and reports it. */
    private void settle() {
        RecyclerView.LayoutManager lm = mRecyclerView.getLayoutManager();
        View snap = lm == null ? null : snapHelper.findSnapView(lm);
        if (snap != null) {
            int[] d = snapHelper.calculateDistanceToFinalSnap(lm, snap);
            if (d != null && (d[0] != 0 || d[1] != 0)) {
                mRecyclerView.scrollBy(d[0], d[1]);
            }
        }
        animateRows();
        updateCurrentItem();
    }
}
