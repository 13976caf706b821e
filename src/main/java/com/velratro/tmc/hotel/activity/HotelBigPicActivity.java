/*
 * Shows the hotel's pictures full screen in a pager. initData takes the address list from the
 * intent, and initView builds a PagerAdapter that makes one tappable ImageView per address and
 * loads it with Glide. The counter text is set from the page position.
 */
package com.velratro.tmc.hotel.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.velratro.tmc.R;
import com.velratro.tmc.base.BaseActivity;
import com.velratro.tmc.views.PhotoViewViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * The hotel's pictures full screen, one a page with "n/total"; a tap closes it.
 * Extras: "title", "images" (the picture addresses).
 */
public class HotelBigPicActivity extends BaseActivity {
    TextView title;
    TextView num;
    ImageView ivBack;
    PhotoViewViewPager vp;

    /**
     * Empty by default, so the pager and the counter still work when the intent carries no
     * "images" extra.
     */
    private List<String> images = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_big_pic;
    }

    @Override
    protected void initData() {
        List<String> list = getIntent().getStringArrayListExtra("images");
        // The adapter below reads this field, so it must be set before initView builds the pager.
        if (list != null) images = list;
    }

    @Override
    protected void initView() {
        title.setText(getIntent().getStringExtra("title"));
        ivBack.setOnClickListener(v -> finish());
        vp.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // The page count is the list size; an empty list gives no pages.
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // check is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(container.getContext());
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // A tap on any picture closes the screen, the same as the back icon.
                iv.setOnClickListener(v -> onclick());
                Glide.with(container.getContext()).load(images.get(position))
                        .placeholder(R.mipmap.hoteldetails_headview_defaultpicture).into(iv);
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Removes the same ImageView that instantiateItem added, since the page key is
                // that view.
                container.removeView((View) object);
            }
        });
        // Shows the counter for the first page straight away.
        onPageChange(0);
    }

    @Override
    protected void setViews() {
    }

    void onclick() {
        finish();
    }

    void onPageChange(int position) {
        // Position is zero-based, so page 0 of 5 reads "1/5"; with no images it reads "0/0".
        num.setText(images.isEmpty() ? "0/0" : (position + 1) + "/" + images.size());
    }
}
