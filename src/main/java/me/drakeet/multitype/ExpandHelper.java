/*
 * Keeps a one-level expandable list in a MultiTypeAdapter. When a parent row that implements
 * IExpandBase is expanded, its children are inserted right after it, and they are removed again
 * when it collapses. Only one parent is kept open: expand first collapses the parent recorded in
 * lastExpendPosition, then shifts the target index by that parent's child count. Row edits go to
 * the items field while bounds checks read mAdapter.getItems(), so setItems must be called first
 * to make them the same list. After each change the adapter is refreshed and scrollAction receives
 * the parent's position.
 */
package me.drakeet.multitype;

import android.util.Log;

import com.velratro.tmc.utils.Utils;
import com.brilero.liubo.ifunction.IFunction;
import com.brilero.liubo.niceutil.NiceUtil;

import java.util.ArrayList;

public class ExpandHelper {
    private static final String TAG = "ExpandHelper";
    private MultiTypeAdapter mAdapter = new MultiTypeAdapter();
    private Items items = new Items();
    private IFunction.Run<Integer> scrollAction;
    /**
     * Index of the parent last opened by expandOnly, or -1 if none has been opened. unExpand does
     * not reset it, and fixPosition and fixPositionCan subtract this parent's child count from
     * later positions.
     */
    private int lastExpendPosition = -1;

    /**
     * Model contract for a parent row: the helper flips its state through expand and unExpand, and
     * reads getChildren to know which rows to insert or how many to drop.
     */
    public interface IExpandBase<T> {
        boolean expand();

        boolean isExpand();

        boolean unExpand();

        ArrayList<T> getChildren();
    }

    public interface IExpandChildren {
    }

    public ExpandHelper() {
    }

    public void setScrollAction(IFunction.Run<Integer> scrollAction) {
        this.scrollAction = scrollAction;
    }

    /**
     * Hands the same list to the adapter, so rows inserted or removed here are the rows the
     * adapter shows.
     */
    public void setItems(Items items) {
        this.items = items;
        if (mAdapter != null) {
            mAdapter.setItems(this.items);
        }

    }

    public int getLastExpendPosition() {
        return lastExpendPosition;
    }

    private void setLastExpendPosition(int lastExpendPosition) {
        this.lastExpendPosition = lastExpendPosition;
    }

    public MultiTypeAdapter getmAdapter() {
        return mAdapter;
    }

    public void setmAdapter(MultiTypeAdapter mAdapter) {
        this.mAdapter = mAdapter;
    }

    //判断是否展开的父级
    public boolean isExpand(int position) {
        // An out-of-range position is first shifted back by the open parent's child count, and it
        // throws if still out of range. Returns true only for a parent with at least one child
        // that reports itself expanded; a null row shows a toast and gives false.
        int p = position;
        if (!isCanDo(position)) {
            p = fixPosition(position);
            if (!isCanDo(p)) {
                throw new IndexOutOfBoundsException(" position " + p + mAdapter.getItemCount() + " 数据下标月结");
            }
        }
        final Object o = mAdapter.getItems().get(p);
        if (o == null) {
            Utils.toast("items.get " + p + " == null");
        } else if (o instanceof IExpandBase) {
            IExpandBase a = (IExpandBase) o;
            if ((a.getChildren().size() > 0)) {
                return a.isExpand();
            }
        }
        return false;
    }

    /**
     * Marks the parent open and inserts its children right after it. It walks them last to first
     * so each lands at position + 1 and they end up in their own order: children a, b, c are
     * inserted as c, then b, then a, giving a, b, c.
     */
    public void expandOnly(int position, IExpandBase a) {
        a.expand();
        mAdapter.notifyItemChanged(position);
        ArrayList e = a.getChildren();
        int size = e.size() - 1;

        for (int k = size; k > -1; k--) {
            items.add(position + 1, e.get(k));
        }
        mAdapter.notifyDataSetChanged();
        setLastExpendPosition(position);
        if (this.scrollAction != null) {
            this.scrollAction.run(position);
        }
    }

    /**
     * Checks bounds against the adapter's list, not the items field; the valid range is 0 to size
     * - 1.
     */
    public boolean isCanDo(int position) {
        return position < mAdapter.getItems().size() && (position > -1);
    }

    /**
     * Maps a position past the end back into the list when an open parent sits before it. Example:
     * with a parent open at 2 holding 3 children, position 7 becomes 4.
     */
    private int fixPosition(int position) {
        int p = position;
        if ((!isCanDo(position)) &&
                (lastExpendPosition < position) &&
                (lastExpendPosition != -1)) {
            int count = childCountAt(lastExpendPosition);
            p = position - count;
        }
        return p;
    }

    /**
     * Same shift, but for an in-range position. It runs before the open parent collapses, so the
     * target still points at the same row once those children are gone. Example: with a parent
     * open at 1 and its children in rows 2 and 3, position 5 becomes 3.
     */
    private int fixPositionCan(int position) {
        int p = position;
        if ((isCanDo(position)) &&
                (lastExpendPosition < position) &&
                (lastExpendPosition != -1)) {
            int count = childCountAt(lastExpendPosition);
            p = position - count;
        }
        return p;
    }

    /**
     * Rows that are not parents count as having no children.
     */
    private int childCountAt(int position) {
        final Object o = mAdapter.getItems().get(position);
        return o instanceof IExpandBase ? ((IExpandBase) o).getChildren().size() : 0;
    }

    /**
     * Besides returning the child count, this marks the parent collapsed on the model only: items
     * is not edited and the adapter is not notified.
     */
    public int getChildrenCountByPosition(int position) {
        if (!isCanDo(position)) {
            throw new IndexOutOfBoundsException(" position " + position + mAdapter.getItemCount() + " 数据下标月结");
        }
        final Object o = mAdapter.getItems().get(position);
        if (o == null) {
            Utils.toast("items.get " + position + " == null");
        } else if (o instanceof IExpandBase) {
            IExpandBase a = (IExpandBase) o;
            a.unExpand();
            return a.getChildren().size();
        }

        return 0;
    }

    /**
     * @param position 下标
     */
    public void expand(int position) {
        // Resolves the position as isExpand does. If a different parent is still open, it shifts
        // the target by that parent's children, then collapses it.
        int p = position;
        if (!isCanDo(position)) {
            p = fixPosition(position);
            if (!isCanDo(p)) {
                throw new IndexOutOfBoundsException(" position " + p + mAdapter.getItemCount() + " 数据下标月结");
            }
        }
        // When the same parent is tapped again, nothing is collapsed and the code goes straight to
        // expanding it.
        if (lastExpendPosition != p) {
            if (isCanDo(lastExpendPosition)
                    && isExpand(lastExpendPosition)) {
                p = fixPositionCan(p);
                unExpand(lastExpendPosition);
                System.out.println(" po"+p+" lll"+lastExpendPosition);
                System.out.println(" po"+p);
            }
        } else {
            Log.e(TAG, "expand: position == last  不作操作 直接走下面的展开" + p);
        }
        // After the shift, a position past the end is clamped to the last row.
        if ((!isCanDo(p))) {
            if (p >= mAdapter.getItemCount()) {
                p = mAdapter.getItemCount() - 1;
            }
        }
        final Object o = items.get(p);
        if (o == null) {
            Utils.toast("items.get " + p + " == null");
        } else if (o instanceof IExpandBase) {
            IExpandBase a = (IExpandBase) o;
            // A parent with no children goes through unExpand instead of being opened.
            if (a.getChildren().size() > 0)
                expandOnly(p, a);
            else {
                unExpand(p);
            }
        }
    }

    public void unExpand(int position) {
        // Nothing has been opened yet, so there are no child rows to take out.
        if (lastExpendPosition == -1) {
            return;
        }
        if (!isCanDo(position)) {
            throw new IndexOutOfBoundsException(" position " + position + mAdapter.getItemCount() + " 数据下标月结");
        }
        final Object o = mAdapter.getItems().get(position);
        if (o == null) {
            Utils.toast("items.get " + position + " == null");
        } else if (o instanceof IExpandBase) {
            IExpandBase a = (IExpandBase) o;
            a.unExpand();
            int size = a.getChildren().size();
            // Removes the child rows through an iterator over items, using a range built from the
            // row after the parent and the child count.
            NiceUtil.remove(items.iterator(), NiceUtil.getRange(position + 1, size));
            mAdapter.notifyDataSetChanged();
            if (scrollAction != null)
                scrollAction.run(position);

        }

    }

    /**
     * Rows that are not parents only trigger a refresh; parents flip between open and collapsed.
     */
    public void toggle(int position) {
        if (!isExpandParent(position)) {
            mAdapter.notifyDataSetChanged();
        } else {
            if (isExpand(position)) {
                unExpand(position);
            } else {
                expand(position);
            }
        }
    }

    private boolean isExpandParent(int position) {
        return isCanDo(position) && items.get(position) instanceof IExpandBase;
    }

    /**
     * Runs apply over the list through NiceUtil.forEachApply and returns its result.
     */
    public static <T extends IExpandBase> ArrayList<T> changeDatas(ArrayList<T> list, IFunction.Apply<T> apply) {
        return NiceUtil.forEachApply(list, apply);
    }

}
