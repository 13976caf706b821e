/*
 * Renders plain String items in a marquee list by loading one fixed item layout and writing each
 * string into that layout's text view.
 */
package com.velratro.tmc.marquee.ui;

import com.velratro.tmc.R;
import com.velratro.tmc.marquee.AdapterDelegate;
import com.velratro.tmc.marquee.ViewHolder;

public class MarqueeTextDelegate implements AdapterDelegate<String> {

    public MarqueeTextDelegate() {
    }


    @Override
    public boolean isForViewType(String item, int position) {
        // Returns true for every item and position, with no check on the item.
        return true;
    }

    @Override
    public void convert(ViewHolder holder, String item, int position) {
        holder.setText(R.id.marquee_view_tv, item);
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_text_layout;
    }
}
