/*
 * Shows a sectioned table through a RecyclerAdapter as one flat list, where each section is a
 * header row followed by its cell rows. The data size is therefore the section count plus all row
 * counts. Subclasses supply numberOfSections, numberOfRows, and the header and cell holders and
 * binders. Each flat position becomes an IndexPath by walking the sections, and results are cached
 * in indexPaths. The cache is cleared when the row counts change or when the view type of position
 * 0 is requested. Cell clicks become IndexPath callbacks through an internal item listener.
 */
package net.my.lib.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.orhanobut.logger.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * 总头部 + 分区 + cell
 */
public abstract class BaseTableAdapter<V extends ViewHolder, VC extends V, VH extends V>
        extends RecyclerAdapter<Object, V> {

    /**
     * Cache from flat position to its IndexPath; it may hold null for positions past the last row.
     */
    private Map<Integer, IndexPath> indexPaths = new HashMap<>();

    /**
     * Row count of each section when the cache was last filled.
     */
    private int[] rowCounts = new int[0];

    /**
     * View types for cell and header rows. They are reported as fixed types and routed to the
     * subclass holder factories.
     */
    public static final int VIEW_TYPE_CELL = 0x0385;
    public static final int VIEW_TYPE_HEADER = 0x0384;

    public BaseTableAdapter(Context context, int itemLayoutId) {
        super(context, itemLayoutId, null);
    }

    /**
     * 分区数量
     */
    protected int numberOfSections() {
        // Defaults to no sections, which gives a data size of 0.
        return 0;
    }

    @Override
    public int getDataSize() {
        int size = 0;
        //Sections
        int sections = numberOfSections();
        size += sections;
        int[] counts = new int[sections];
        for (int i = 0; i < sections; i++) {
            counts[i] = numberOfRows(i);
            size += counts[i];
        }
        // Changed row counts invalidate the cached paths, because every position after the changed
        // section moves. Example: counts going from [2, 3] to [4, 3] move section 1's header from
        // position 3 to 5.
        if (!Arrays.equals(counts, rowCounts)) {
            rowCounts = counts;
            indexPaths.clear();
        }

        return size;
    }

    private OnCellClickListener mOnCellClickListener;


    @Override
    public void onBindViewHolder(V holder, int position) {
        // The header-layout count is removed first so the lookup works on table positions. The
        // holder type chosen by getDefItemViewType decides whether the holder is cast to the
        // header or the cell holder.
        IndexPath indexPath = retrieveIndexPathByPosition(position - getHeaderLayoutCount());
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER: {
                convertHead((VH) holder, indexPath);
                break;
            }
            case VIEW_TYPE_CELL: {
                convert((VC) holder, indexPath);
                break;
            }
            default:
                super.onBindViewHolder(holder, position);
        }
    }

    /**
     * 内联格子数量
     */
    protected abstract int numberOfRows(int section);

    protected abstract void convert(VC vc, IndexPath indexPath);

    protected abstract void convertHead(VH vh, IndexPath indexPath);

    @Override
    protected boolean isFixedViewType(int viewType) {
        return super.isFixedViewType(viewType) || viewType == VIEW_TYPE_CELL || viewType == VIEW_TYPE_HEADER;
    }

    @Override
    protected V onCreateDefViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_CELL) {
            return onCreateCellViewHolder(parent, viewType);
        } else if (viewType == VIEW_TYPE_HEADER) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else {
            Logger.e("onCreateDefViewHolder viewType:%d", viewType);
            return super.onCreateDefViewHolder(parent, viewType);
        }
    }

    protected abstract VC onCreateCellViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateHeaderViewHolder(ViewGroup parent, int viewType);


    @Override
    protected int getDefItemViewType(int position) {
        // Position 0 starts a new pass over the list, so the cache is rebuilt from scratch.
        if (position == 0) {
            Logger.i("getDefItemViewType>> indexPaths.clear()");
            indexPaths.clear();
        }
        IndexPath indexPath = retrieveIndexPathByPosition(position);
        // Positions past the last row have no path and get view type 0.
        if (indexPath == null) {
            Logger.d("getDefItemViewType position:%d indexPath is null", position);
            return 0;
        }
        if (indexPath.isHeader()) {
            Logger.d("getDefItemViewType position:%d indexPath is isHeader", position);
            return VIEW_TYPE_HEADER;
        } else {
            Logger.d("getDefItemViewType position:%d indexPath:%d_%d", position, indexPath.getSection(), indexPath.getRow());
            return VIEW_TYPE_CELL;
        }
    }

    public IndexPath getIndexPathByPosition(int position) {
        return retrieveIndexPathByPosition(position);
    }

    private IndexPath retrieveIndexPathByPosition(int position) {
        IndexPath indexPath = indexPaths.get(position);
        if (indexPath == null) {
            int sections = numberOfSections();
            // Position 0 is always the header of section 0 and is never put in the cache.
            if (position == 0) {
                indexPath = new IndexPath(0, 0, sections);
            } else {
                // myRowIndex is the flat position of section i's header. A position equal to it is
                // that header; one up to rows beyond it is a cell with row = position - myRowIndex
                // - 1; otherwise the loop skips rows + 1 to the next header. Example: with
                // sections of 2 and 3 rows, section 0 spans 0 to 2 and section 1's header is 3, so
                // position 5 is section 1, row 1.
                int myRowIndex = 0;
                for (int i = 0; i < sections; i++) {
                    int rows = numberOfRows(i);
                    if (position == myRowIndex) {
                        indexPath = new IndexPath(position, i, sections);
                        break;
                    }

                    if (position <= myRowIndex + rows) {
                        int row = position - myRowIndex - 1;
                        indexPath = new IndexPath(position, i, row, sections, rows);
                        break;
                    }

                    myRowIndex += rows + 1;
                }
                // Stored even when null, so an unmatched position is not walked again until the
                // cache is cleared.
                indexPaths.put(position, indexPath);
            }
        }
        Logger.d("retrieveIndexPathByPosition>> position:%d -> indexPath:" + indexPath, position);
        return indexPath;
    }

    /**
     * Turns an item click into the cell's IndexPath; setOnCellClickListener installs it while a
     * cell listener is set.
     */
    private RecyclerAdapter.OnItemClickListener cellOnItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(RecyclerAdapter adapter, View view, int position) {
            if (mOnCellClickListener != null) {
                IndexPath indexPath = retrieveIndexPathByPosition(position);
                mOnCellClickListener.onCellClick(indexPath);
            }
        }
    };

    public OnCellClickListener getOnCellClickListener() {
        return mOnCellClickListener;
    }

    public void setOnCellClickListener(OnCellClickListener onCellClickListener) {
        mOnCellClickListener = onCellClickListener;
        // Setting null also removes the item listener, so clicks are no longer mapped.
        if (mOnCellClickListener == null) {
            setOnItemClickListener(null);
        } else {
            setOnItemClickListener(cellOnItemClickListener);
        }
    }

    public interface OnCellClickListener {
        void onCellClick(IndexPath indexPath);
    }

}
