/*
 * Drives a horizontal card carousel on a BannerRecyclerView. attachToRecyclerView adds a scroll
 * listener, posts a width measurement and attaches a snap helper that centers cards. Each
 * horizontal scroll adds dx to a running pixel offset and works out the centered adapter position
 * from the visible range. The offset's distance from that card's slot becomes a rate that scales,
 * fades and shifts the centered card and its two neighbors, through a pluggable listener or a
 * scaleY fallback. scrollToPosition jumps straight to a page and resets the offset, and the scroll
 * listener tells the snap helper when the offset sits at either end.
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

import java.util.ArrayList;

public class BannerScaleHelperX {


    /**
     * Both values are dp: their sum goes through DensityUtils.dp2px and is read only in
     * scrollToPosition, as the target's left offset (30 dp by default).
     */
    private int mPagePadding = 15; //卡片的padding
    private int mShowLeftCardWidth = 15; //左边卡片显示的宽度

    /**
     * One page is a card plus 24 px, so a 1080 px width gives a 540 px card and a 564 px page. All
     * three stay 0 until initWidth's posted task runs.
     */
    private int mCardWidth;
    private int mOnePageWidth;
    private int mCardGalleryWidth;

    private BannerRecyclerView mRecyclerView;
    private CardLinearSnapHelper mLinearSnapHelper = new CardLinearSnapHelper();
    /**
     * Running px offset from the carousel start, kept by onScrolled and reset by scrollToPosition;
     * it is compared with 0 and with page multiples to detect the ends.
     */
    private int mCurrentItemOffset;
    /**
     * Adapter position treated as centered. It can be preset with setCurrentItemPos before
     * attaching, so that initWidth scrolls to it.
     */
    private int mCurrentItemPos;
    private int mLastPos;
    /**
     * Static, so setScale on any instance changes it for every instance and for
     * DefaultItemViewAnimeListener.
     */
    public static float mScale = 0.8f;  //两边视图scale

    /**
     * When null, onScrolledChangedCallback scales the image heights itself.
     */
    private BannerScaleHelper.DefaultsItemViewAnimeListener itemViewAnimeListenerDefault;


    private RecyclerView.OnScrollListener onScrollListener;

    /**
     * Takes the centered view, the rate and a [left, right] neighbor list whose entries may be
     * null. With mScale 0.8, rate 0 gives the centered image scale 1 and alpha 1, and the
     * neighbors scale 0.8 and alpha 0.64. Rate 1 swaps these values, so the cards trade sizes as
     * the carousel moves.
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

        // For the two-entry list built in onScrolledChangedCallback, index is 0. The left neighbor
        // shifts right and the right neighbor shifts left by otherF × 150 px, which draws both
        // toward the center.
        int index = vs.size() / 2 - 1;
        View left = vs.get(index);
        if (vs.size() > 1) {
            View v1 = vs.get(index + 1);
            if (v1 != null) v1.setTranslationX(-otherF * 150);
        }
        if (left != null) left.setTranslationX(+otherF * 150);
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

    // 不做任何动画
    public static BannerScaleHelper.DefaultsItemViewAnimeListener VPAnimeListener = (v, value, vs) -> {
    };

    /**
     * Acts only after attachToRecyclerView has run. Detaching the snap helper sets its rv to null,
     * so rv is set back afterwards; findSnapView, and through it getCurrentItem, still need it to
     * read the adapter count.
     */
    public void removeToRecyclerView(BannerRecyclerView recyclerView) {
        if (onScrollListener != null) {
            recyclerView.removeOnScrollListener(onScrollListener);
            recyclerView.setOnFlingListener(null);
            mLinearSnapHelper.attachToRecyclerView(null);
            mLinearSnapHelper.rv = recyclerView;
        }
    }


    public void attachToRecyclerView(final BannerRecyclerView mRecyclerView) {
        this.mRecyclerView = mRecyclerView;
        //mRecyclerView的滑动事件
        onScrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // 停在边界时不需要让卡片回到中间位置
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // With a 564 px page and 5 items the right end is at 2256, so an offset of 0
                    // or 2256 makes the snap distance zero.
                    mLinearSnapHelper.mNoNeedToScroll = mCurrentItemOffset == 0 || mCurrentItemOffset == getDestItemOffset(mRecyclerView.getAdapter().getItemCount() - 1);
                } else {
                    mLinearSnapHelper.mNoNeedToScroll = false;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dx != 0) {
                    // Running total of horizontal scroll since the last scrollToPosition set it
                    // to that page's offset. Vertical-only events with dx 0 are ignored.
                    mCurrentItemOffset += dx;
                    // The position must be updated before the callback, because the callback
                    // measures the offset against that position's slot.
                    computeCurrentItemPos();
                    onScrolledChangedCallback();
                }
            }
        };
        mRecyclerView.addOnScrollListener(onScrollListener);
        initWidth();
        mLinearSnapHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * Maps the snap helper's chosen view to an adapter position, or returns 0 when there is none.
     * findSnapView swaps out the first and last items, so the position reported is that of the
     * substituted view.
     */
    public int getCurrentItem() {
        View centerView = mLinearSnapHelper.findSnapView(mRecyclerView.getLayoutManager());
        if (centerView == null) {
            return 0;
        }
        int pos = mRecyclerView.getLayoutManager().getPosition(centerView);
        return pos;
    }

    private void initWidth() {
        // Posted so that getWidth is read after layout. The 1080 fallback covers a width of 0.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                //知道RecyclerView的宽度，就可以由此得出卡片的宽度
                mCardGalleryWidth = mRecyclerView.getWidth();
                if (mCardGalleryWidth == 0) {
                    mCardGalleryWidth = 1080;
                }
                //卡片宽度为RecyclerView宽度的一半
                mCardWidth = mCardGalleryWidth / 2 - 0;

                mOnePageWidth = mCardWidth + 24;
                System.out.println("mOnePageWidth " + mOnePageWidth);
                // Scrolls to any position preset with setCurrentItemPos, then applies the starting
                // animation state.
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
     * Does nothing before attachToRecyclerView. The smooth path records the snapped item and
     * leaves offset tracking to onScrolled; the other path jumps through scrollToPosition.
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
     * Places the target dp2px(padding + left width) px from the left edge, records it as the last
     * page and fires page selection.
     */
    public void scrollToPosition(int position) {
        if (mRecyclerView == null) {
            return;
        }
        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                .scrollToPositionWithOffset(position, DensityUtils.dp2px(mPagePadding + mShowLeftCardWidth));

        // The offset is set to the new position's page offset. The jump itself is not added by
        // onScrolled.
        mCurrentItemOffset = getDestItemOffset(position);
        mLastPos = position;
        mRecyclerView.dispatchOnPageSelected(mLastPos);

        // 放到post中，等滚动完成后再执行动画回调
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                onScrolledChangedCallback();
            }
        });
    }

    /**
     * Pixel offset at which page destPos starts, e.g. 3 × 564 = 1692.
     */
    private int getDestItemOffset(int destPos) {
        return mOnePageWidth * destPos;
    }

    /**
     * Picks the centered item from the visible range. With three visible it takes the middle one;
     * with two starting at 0 it takes 0; otherwise it takes the last visible. A non-linear layout
     * manager gives 0. E.g. 4..6 gives 5, 0..1 gives 0 and 3..4 gives 4.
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

    /**
     * The rate is the offset's distance, in pages, from half a slot before the current one, using
     * a slot of mOnePageWidth - 24 (the card width). E.g. page 564, position 2, offset 1128: 1128
     * - 1.5 × 540 = 318, and 318 / 564 ≈ 0.56.
     */
    private void onScrolledChangedCallback() {
        int offset = (int) (mCurrentItemOffset - (mCurrentItemPos - 0.5) * (mOnePageWidth - 24));
        float offsetRate = (float) (Math.abs(offset) * 1.0 / mOnePageWidth);
        offsetRate = Math.max(offsetRate, 0.0001f);//避免为0
        System.out.println("  offf " + offset + " perc" + offsetRate);
        View leftView = null, rightView = null;
        View currentView;
        // Neighbors are looked up only inside the adapter range; views that are not laid out come
        // back null.
        if (mCurrentItemPos > 0) {
            leftView = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentItemPos - 1);
        }
        currentView = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentItemPos);
        if (mCurrentItemPos < mRecyclerView.getAdapter().getItemCount() - 1) {
            rightView = mRecyclerView.getLayoutManager().findViewByPosition(mCurrentItemPos + 1);
        }
        System.out.println(" xxxxxx   curr " + mCurrentItemPos + " y" + (mScale * mScale - 1) * offsetRate + " other " + ((1 - mScale * mScale) * offsetRate + mScale * mScale));
        System.out.println("null ?" + (leftView == null) + (rightView == null));
        if (itemViewAnimeListenerDefault != null) {
            View finalLeftView = leftView;
            View finalRightView = rightView;
            // The list always holds left then right, each possibly null, which is the order the
            // listener's index math relies on.
            itemViewAnimeListenerDefault.change(currentView, offsetRate, new ArrayList<View>() {
                {
                    add(finalLeftView);
                    add(finalRightView);
                }
            });
        } else {
            // Scales height only. Neighbors grow from mScale toward 1 as the rate rises, and the
            // centered image shrinks from 1 toward mScale.
            if (leftView != null) {
                View imageView = leftView.findViewById(R.id.carTypeIMG);
                if (imageView != null) {
                    imageView.setScaleY((1 - mScale) * offsetRate + mScale);
                }
            }
            if (currentView != null) {
                View imageView = currentView.findViewById(R.id.carTypeIMG);
                if (imageView != null) {
                    imageView.setScaleY((mScale - 1) * offsetRate + 1);
                }
            }
            if (rightView != null) {
                View imageView = rightView.findViewById(R.id.carTypeIMG);
                if (imageView != null) {
                    imageView.setScaleY((1 - mScale) * offsetRate + mScale);
                }
            }
        }
    }


    /**
     * Writes the static mScale, so the change applies to every instance.
     */
    public void setScale(float scale) {
        mScale = scale;
    }

    /**
     * Read only in scrollToPosition, so the new value affects later jumps only.
     */
    public void setPagePadding(int mPagePadding) {
        this.mPagePadding = mPagePadding;
    }

    public void setShowLeftCardWidth(int mShowLeftCardWidth) {
        this.mShowLeftCardWidth = mShowLeftCardWidth;
    }

    public void setItemViewAnimeListenerDefault(BannerScaleHelper.DefaultsItemViewAnimeListener itemViewAnimeListenerDefault) {
        this.itemViewAnimeListenerDefault = itemViewAnimeListenerDefault;
    }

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
            // If the view nearest the center is the first adapter item, it is replaced by child
            // index 1; if it is the last, by child index 0. With a single item both checks match
            // and child 0 wins.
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
         * Written by the outer scroll listener on each scroll state change.
         */
        public boolean mNoNeedToScroll = false;
        public int[] finalSnapDistance = {0, 0};

        // 不需要滚动时吸附距离为0
        @Override
        public int[] calculateDistanceToFinalSnap(
                @NonNull RecyclerView.LayoutManager layoutManager, @NonNull View targetView) {

            if (mNoNeedToScroll) {
                finalSnapDistance[0] = 0;
                finalSnapDistance[1] = 0;
            } else {
                // The array from super is kept in the field, so a later zero case clears that same
                // array in place.
                finalSnapDistance = super.calculateDistanceToFinalSnap(layoutManager, targetView);
            }
            return finalSnapDistance;
        }


    }
}
