/*
 * Shows a picture grid kept in two parallel lists: the pictures (items) and their uploaded flags
 * (online). newInstance, or onCreateView after the fragment is recreated, seeds both lists from
 * the NinePicModel or from saved state. Then picks, long-press removals, allOffLine and
 * setUpLoadREsult change the lists and call refresh(), which redraws the grid through PicAdapter.
 * ClearListener is called after each removal.
 */
package com.velratro.tmc.common.component.nine_pic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of pictures (three a row) with a title and a hint. In management mode a "+" cell picks a
 * picture from the phone and a long press removes one; a tap shows a picture large. Pictures
 * that were uploaded are marked "已上传".
 */
public class WxNinePicFragment<T extends BigPicActivity.Model> extends Fragment {

    /**
     * Ties the picker result in onActivityResult to the pick started from the "+" cell.
     */
    private static final int REQUEST_PICK = 4001;

    /** Told when pictures were removed, so upload bookkeeping by position starts again. */
    public interface ClearListener {
        void onClear();
    }

    private NinePicModel model;
    /**
     * Invariant: items and online always have the same size. online.get(i) says whether
     * items.get(i) shows the "已上传" mark, so every add or remove changes both lists at the same
     * index.
     */
    private final List<T> items = new ArrayList<>();
    private final List<Boolean> online = new ArrayList<>();
    private ClearListener clearListener;
    private PicAdapter adapter;

    @SuppressWarnings("unchecked")
    public static <T extends BigPicActivity.Model> WxNinePicFragment<T> newInstance(NinePicModel model) {
        WxNinePicFragment<T> fragment = new WxNinePicFragment<>();
        Bundle args = new Bundle();
        args.putSerializable("model", model);
        fragment.setArguments(args);
        // Setting the field directly means the first onCreateView finds model non-null and skips
        // reading the arguments.
        fragment.model = model;
        for (BigPicActivity.Model m : model.datas) {
            fragment.items.add((T) m);
            // A starting UploadPath counts as uploaded and any other type does not. For example,
            // datas [UploadPath, ImageLoadBean] gives online [true, false].
            fragment.online.add(m instanceof UploadPath);
        }
        return fragment;
    }

    /** The pictures in their order. */
    public List<T> getItems() {
        // Returns the live list itself, not a copy, so callers see every later pick and removal.
        return items;
    }

    public void setclearListener(ClearListener clearListener) {
        this.clearListener = clearListener;
    }

    /** Marks every picture as not uploaded. */
    public void allOffLine() {
        for (int i = 0; i < online.size(); i++) {
            online.set(i, false);
        }
        // Redraws at once if the grid exists. Otherwise the new flags show when the view is built.
        refresh();
    }

    /** Marks the picture at position as uploaded. */
    public void setUpLoadREsult(int position) {
        // A position outside the list changes nothing, but the grid is still redrawn.
        if (position >= 0 && position < online.size()) {
            online.set(position, true);
        }
        refresh();
    }

    @Nullable
    @Override
    @SuppressWarnings("unchecked")
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The model is null only when the system rebuilt the fragment without newInstance. Saved
        // lists are preferred over model.datas so picks and removals made before the rebuild
        // survive.
        if (model == null && getArguments() != null) {
            model = (NinePicModel) getArguments().getSerializable("model");
            if (savedInstanceState != null && savedInstanceState.getSerializable("items") != null) {
                items.addAll((List<T>) savedInstanceState.getSerializable("items"));
                online.addAll((List<Boolean>) savedInstanceState.getSerializable("online"));
            } else {
                for (BigPicActivity.Model m : model.datas) {
                    items.add((T) m);
                    online.add(m instanceof UploadPath);
                }
            }
        }
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = dp(12);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(getContext());
        title.setText(model.title);
        title.setTextColor(Color.parseColor("#383F4F"));
        title.setTextSize(15);
        root.addView(title);
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        grid.setHorizontalSpacing(dp(6));
        grid.setVerticalSpacing(dp(6));
        adapter = new PicAdapter();
        grid.setAdapter(adapter);
        // Positions below items.size() are pictures. The only cell past them is the "+" cell,
        // which PicAdapter shows only in management mode. For example, 2 pictures in management
        // mode give 3 cells, and position 2 opens the picker.
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (position < items.size()) {
                BigPicActivity.launch(getContext(), items.get(position));
            } else {
                Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
                startActivityForResult(pick, REQUEST_PICK);
            }
        });
        grid.setOnItemLongClickListener((parent, view, position, id) -> {
            // Returning false leaves the long press unhandled. That happens outside management
            // mode and on the "+" cell.
            if (!model.management || position >= items.size()) {
                return false;
            }
            items.remove(position);
            // The same index is removed from online to keep the two lists aligned.
            online.remove(position);
            refresh();
            if (clearListener != null) {
                // Called after the lists shrink, because positions of the later pictures have
                // shifted down by one.
                clearListener.onClear();
            }
            return true;
        });
        root.addView(grid, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView info = new TextView(getContext());
        info.setText(model.info);
        info.setTextColor(Color.parseColor("#999999"));
        info.setTextSize(12);
        root.addView(info);
        return root;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The lists are copied into ArrayLists, which are Serializable, so the Bundle can hold
        // them. onCreateView reads them back under the same keys.
        outState.putSerializable("items", new ArrayList<T>(items));
        outState.putSerializable("online", new ArrayList<Boolean>(online));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other request codes, a cancelled picker and a result without a content address.
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        Uri uri = data.getData();
        try {
            // The configured class decides what gets added. An ImageLoadBean is replaced by one
            // holding the picked address, and an instance of any other class is added as
            // newInstance built it. A class that can't be built this way ends as an
            // IllegalStateException.
            T picture = (T) model.tClass.newInstance();
            if (picture instanceof ImageLoadBean) {
                picture = (T) new ImageLoadBean(uri.toString());
            }
            items.add(picture);
            // A new pick always starts as not uploaded.
            online.add(false);
            refresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void refresh() {
        // The adapter is null until onCreateView runs. Data changes made before then show when the
        // grid is first built.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private int dp(int dp) {
        // Converts dp to pixels by screen density, cutting off the fraction. For example, 12 dp at
        // density 2.75 gives 33 px.
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    private class PicAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell is the "+" cell, shown only in management mode.
            return items.size() + (model.management ? 1 : 0);
        }

        @Override
        public Object getItem(int position) {
            // The "+" cell has no item, so it returns null.
            return position < items.size() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Each call builds a fresh cell rather than reusing convertView, so a mark from an
            // earlier picture can't stay on a reused cell.
            FrameLayout cell = new FrameLayout(parent.getContext());
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(90)));
            cell.setBackgroundColor(Color.parseColor("#F2F2F2"));
            if (position < items.size()) {
                ImageView image = new ImageView(parent.getContext());
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                Glide.with(parent.getContext()).load(items.get(position).getUrl()).into(image);
                // The mark follows the online flag at the same index as the picture.
                if (online.get(position)) {
                    TextView mark = new TextView(parent.getContext());
                    mark.setText("已上传");
                    mark.setTextSize(10);
                    mark.setTextColor(Color.WHITE);
                    mark.setBackgroundColor(Color.parseColor("#8C000000"));
                    cell.addView(mark, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
                }
            } else {
                TextView add = new TextView(parent.getContext());
                add.setText("+");
                add.setTextSize(30);
                add.setTextColor(Color.parseColor("#999999"));
                add.setGravity(Gravity.CENTER);
                cell.addView(add, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            return cell;
        }
    }
}
