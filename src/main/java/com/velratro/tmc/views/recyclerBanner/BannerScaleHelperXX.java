/*
 * Tracks a horizontal card carousel on a BannerRecyclerView with zero left padding and a static
 * mScale of 1. attachToRecyclerView adds a scroll listener that adds up horizontal offset, works
 * out the centered position from the visible range and then runs onScrolledChangedCallback. A
 * posted task measures the width to size the pages. The snap helper does not settle on the first
 * or last item, and it skips the settle scroll when the offset sits at either end. The static
 * DefaultItemViewAnimeListener scales, fades and shifts the centered card and its neighbors by an
 * offset rate.
 */
package com.velratro.tmc.views.recyclerBanner;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velratro.tmc.R;
import com.velratro.tmc.utils.DensityUtils;
import com.brilero.liubo.ifunction.AnyRun;
import com.brilero.liubo.niceutil.NiceUtil;

public class BannerScaleHelperXX {
    /**
     * Both values are dp, summed and converted only in scrollToPosition; at 0 the target item
     * lands flush with the left edge.
     */
    private int mPagePadding = 0; //卡片的padding
    private int mShowLeftCardWidth = 0; //左边卡片显示的宽度
    /**
     * Filled by initWidth's posted task. A 720 px width gives a 360 px card and a 384 px page; a
     * width of 0 leaves a page of just 24 px.
     */
    private int mCardWidth;
    private int mOnePageWidth;
    private int mCardGalleryWidth;
    private BannerRecyclerView mRecyclerView;
    private CardLinearSnapHelper mLinearSnapHelper = new CardLinearSnapHelper();
    /**
     * Running px offset, reset by scrollToPosition and compared with 0 and with the last page's
     * offset to detect the ends.
     */
    private int mCurrentItemOffset;
    private int mCurrentItemPos;
    private int mLastPos;
    /**
     * Static and belongs to this class alone. At 1, the default listener's scale and alpha factors
     * all stay 1, so only the neighbor shift remains.
     */
    public static float mScale = 1;  //两边视图scale
    private BannerScaleHelper.DefaultsItemViewAnimeListener itemViewAnimeListenerDefault;

    public void attachToRecyclerView(final BannerRecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        //mRecyclerView的滑动事件
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //当mRecyclerView滚动到边界的时候，不需要让卡片回到中间位置，否则卡片就没办法滑动到边界了
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With a 384 px page and 6 items the right end is at 1920; an offset of 0 or
                    // 1920 zeroes the snap distance.
                    mLinearSnapHelper.mNoNeedToScroll = mCurrentItemOffset == 0 || mCurrentItemOffset == getDestItemOffset(mRecyclerView.getAdapter().getItemCount() - 1);
                } else {
                    mLinearSnapHelper.mNoNeedToScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx != 0) {
                    // Absolute horizontal offset, re-based by scrollToPosition. Events with
                    // dx 0 are ignored.
                    mCurrentItemOffset += dx;
                    // The position is updated first because the callback measures the offset
                    // against it.
                    computeCurrentItemPos();
                    onScrolledChangedCallback();
                }
            }
        });
        initWidth();
        mLinearSnapHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Position of the snap helper's chosen view, or 0 when there is none. findSnapView's
     * substitution means the first and last items are reported as their replacement.
     */
    public int getCurrentItem() {
        View centerView = mLinearSnapHelper.findSnapView(mRecyclerView.getLayoutManager());
        if (centerView == null) {
            return 0;
        }
        int pos = mRecyclerView.getLayoutManager().getPosition(centerView);
        return pos;
    }

    /**
     * Posted so that getWidth is read after layout; it then scrolls to any position preset with
     * setCurrentItemPos.
     */
    private void initWidth() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                //知道RecyclerView的宽度，就可以由此得出卡片的宽度
                mCardGalleryWidth = mRecyclerView.getWidth();
                //卡片宽度为RecyclerView宽度的一半
                mCardWidth = mCardGalleryWidth / 2;
                mOnePageWidth = mCardWidth + 24;
                mRecyclerView.smoothScrollToPosition(mCurrentItemPos);
                onScrolledChangedCallback();
            }
        });
    }

    public void setCurrentItemPos(int pos) {
        mCurrentItemPos = pos;
    }

    public int getCurrentItemPos() {
        return mCurrentItemPos;
    }

    public void setCurrentItem(int moveToPosition) {
        setCurrentItem(moveToPosition, false);
    }

    /**
     * Does nothing before attach. The smooth path records the current snapped item and lets
     * onScrolled track the offset; the jump path resets the offset directly.
     */
    public void setCurrentItem(int moveToPosition, boolean smooth) {
        if (mRecyclerView == null) {
            return;
        }
        if (smooth) {
            mLastPos = getCurrentItem();
            mRecyclerView.smoothScrollToPosition(moveToPosition);
        } else {
            scrollToPosition(moveToPosition);
        }
    }

    /**
     * Jumps with the target at dp2px(0) from the left edge by default, records it and fires page
     * selection. It re-runs the scroll callback after layout through post.
     */
    public void scrollToPosition(int position) {
        if (mRecyclerView == null) {
            return;
        }
        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(position, DensityUtils.dp2px(mPagePadding + mShowLeftCardWidth));
        // The offset is re-based to the absolute offset of this position.
        mCurrentItemOffset = getDestItemOffset(position);
        mLastPos = position;
        mRecyclerView.dispatchOnPageSelected(mLastPos);

        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                onScrolledChangedCallback();
            }
        });

    }

    /**
     * E.g. a 384 px page at position 5 gives 1920.
     */
    private int getDestItemOffset(int destPos) {
        return mOnePageWidth * destPos;
    }

    /**
     * Three visible items give the middle one, two starting at 0 give 0, and otherwise the last
     * visible one is used; a non-linear layout manager gives 0.
     */
    private void computeCurrentItemPos() {
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        int lastItemPosition = 0;
        int firchPos = 0;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
            firchPos = linearLayoutManager.findFirstVisibleItemPosition();
            if (lastItemPosition != firchPos) {
                if (lastItemPosition - firchPos == 2) {
                    lastItemPosition = firchPos + 1;
                } else if (firchPos == 0) {
                    lastItemPosition = firchPos;
                }
            }
        }
        if (mCurrentItemPos != lastItemPosition) {
            mCurrentItemPos = lastItemPosition;
        }
    }

    private void onScrolledChangedCallback() {
        // Subtracts half a page before the slot and another 24 px. E.g. page 564, position 2,
        // offset 1128: 1128 - 846 - 24 = 258, and the rate is 258 / 564 ≈ 0.46. The rate is
        // floored at 0.0001.
        int offset = (int) (mCurrentItemOffset - (mCurrentItemPos - 0.5) * (mOnePageWidth) - 24.0);
        float offsetRate = (float) (Math.abs(offset) * 1.0 / mOnePageWidth);
        offsetRate = Math.max(offsetRate, 0.0001f);
        System.out.println("  offf " + offset + " perc" + offsetRate);
        View leftView = null, rightView = null;
        // Neighbors are looked up only inside the adapter range; views that are not laid out are
        // null.
        if (mCurrentItemPos > 0) {
            leftView = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentItemPos - 1);
        }
        View currentView = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentItemPos);
        if (mCurrentItemPos < mRecyclerView.getAdapter().getItemCount() - 1) {
            rightView = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentItemPos + 1);
        }
        System.out.println(" xxxxxx   curr " + mCurrentItemPos + " y" + (1 + (mScale * mScale - 1) * offsetRate)
                + " other " + ((1 - mScale * mScale) * offsetRate + mScale * mScale));
        System.out.println("null ?" + (leftView == null) + (rightView == null));
        if (itemViewAnimeListenerDefault == null) {
            if (leftView != null) {
                leftView.findViewById(R.id.carTypeIMG);
            }
            if (currentView != null) {
                currentView.findViewById(R.id.carTypeIMG);
            }
            if (rightView != null) {
                rightView.findViewById(R.id.carTypeIMG);
            }
        }
    }


    public void setScale(float scale) {
        mScale = scale;
    }

    public void setPagePadding(int mPagePadding) {
        this.mPagePadding = mPagePadding;
    }

    public void setShowLeftCardWidth(int mShowLeftCardWidth) {
        this.mShowLeftCardWidth = mShowLeftCardWidth;
    }

    public void setItemViewAnimeListenerDefault(BannerScaleHelper.DefaultsItemViewAnimeListener itemViewAnimeListenerDefault) {
        this.itemViewAnimeListenerDefault = itemViewAnimeListenerDefault;
    }


    /**
     * Takes the centered view, the rate and [left, right]. The centered image's scale runs from 1
     * at rate 0 to mScale at rate 1, and the neighbors' scale runs the other way. E.g. mScale 0.5
     * at rate 0.5 gives 0.75 for both.
     */
    public static BannerScaleHelper.DefaultsItemViewAnimeListener DefaultItemViewAnimeListener = (v, value, vs) -> {
        float scale = value * (mScale - 1) + 1;
        if (v != null) {
            v.setAlpha(1 + value * (mScale * mScale - 1));
            v.setTranslationX(1 + value * (mScale * mScale - 1));
            View imageView = v.findViewById(R.id.carTypeIMG);
            if (imageView != null) {
                imageView.setScaleY(scale);
                imageView.setScaleX(scale);
            }
        }
        float otherF = value * (1 - mScale) + mScale;
        System.out.println("otherF " + otherF);

        // For a two-entry list, index is 0. The left view moves right and the right view moves
        // left by otherF × 50 px, which is exactly 50 px at mScale 1.
        int index = vs.size() / 2 - 1;
        View left = vs.get(index);
        if (vs.size() > 1) {
            View v1 = vs.get(index + 1);
            if (v1 != null) v1.setTranslationX(-otherF * 50);
        }
        if (left != null) left.setTranslationX(+otherF * 50);
        NiceUtil.forEach(vs, v0 -> {
            AnyRun.ins(v0).whenNotNull((v1) -> {
                v1.setAlpha(mScale * mScale + (1 - mScale * mScale) * value);
                View imageView = v1.findViewById(R.id.carTypeIMG);
                if (imageView != null) {
                    imageView.setScaleY(otherF);
                    imageView.setScaleX(otherF);
                }
            });
        });
    };

    //自定义的LinearSnapHelper
    public static class CardLinearSnapHelper extends LinearSnapHelper {

        /**
         * Kept so that findSnapView can read the adapter's item count; each attach overwrites it,
         * including with null.
         */
        public RecyclerView rv;

        @Override
        public void attachToRecyclerView(@Nullable RecyclerView recyclerView) throws IllegalStateException {
            this.rv = recyclerView;
            super.attachToRecyclerView(recyclerView);
        }

        @Override
        public View findSnapView(RecyclerView.LayoutManager layoutManager) {
            // Child index 1 replaces the first adapter item and child index 0 replaces the last.
            // With one item both checks match and child 0 is returned.
            View centerView = super.findSnapView(layoutManager);
            if (centerView != null) {
                int pos = layoutManager.getPosition(centerView);
                if (pos == 0) {
                    centerView = layoutManager.getChildAt(1);
                }
                if (pos == rv.getAdapter().getItemCount() - 1) {
                    centerView = layoutManager.getChildAt(0);
                }
            }
            return centerView;
        }

        /**
         * Written by the outer scroll listener on each state change.
         */
        public boolean mNoNeedToScroll = false;
        public int[] finalSnapDistance = {0, 0};

        @Override
        public int[] calculateDistanceToFinalSnap(
                @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {
            if (mNoNeedToScroll) {
                finalSnapDistance[0] = 0;
                finalSnapDistance[1] = 0;
            } else {
                // Stores super's array in the field, so a later zero case clears that array in
                // place.
                finalSnapDistance = super.calculateDistanceToFinalSnap(layoutManager, targetView);
            }
            return finalSnapDistance;
        }

    }
}
