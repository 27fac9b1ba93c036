/*
 * Stand-in for ConvenientBanner's ConvenientBanner: a ViewPager of pages made by the caller's
 * holders, with a row of page dots, optional endless looping (on by default), page taps reported by
 * data position, and timed turning to the next page (startTurning / stopTurning).
 */
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's ConvenientBanner, which stops timed turning when a finger goes down and
 * starts it again on release, this stub handles no touch events, so turning keeps running during a
 * swipe.
 */
public class ConvenientBanner<T> extends FrameLayout {
    /** Pages a looping banner pretends to have per data item, so it can be swiped either way. */
    private static final int LOOP_FACTOR = 300;

    /**
     * Only CENTER_HORIZONTAL exists in this stub, while the library's enum also has
     * ALIGN_PARENT_LEFT and ALIGN_PARENT_RIGHT.
     */
    public enum PageIndicatorAlign {
        CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator holderCreator;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private OnItemClickListener onItemClickListener;
    private long turningTime;
    private boolean turning;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (!turning) {
                return;
            }
            int count = viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
            if (count > 1) {
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            postDelayed(this, turningTime);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int margin = dp(10);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density);
    }

    /**
     * Shows the pages for datas (null means none), each made by a new holder from holderCreator.
     */
    public ConvenientBanner setPages(CBViewHolderCreator holderCreator, List<T> datas) {
        this.holderCreator = holderCreator;
        this.data = datas == null ? new ArrayList<>() : datas;
        rebuild(0);
        return this;
    }

    /**
     * Page dots: ids[0] for the other pages, ids[1] for the current one.
     */
    public ConvenientBanner setPageIndicator(int[] ids) {
        indicatorIds = ids;
        buildIndicator();
        return this;
    }

    /**
     * The align argument is ignored and the dots always sit at the bottom centre, where the
     * library places them by the value given.
     */
    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        rebuild(getCurrentPosition());
    }

    /**
     * Jumps to the page of data position.
     */
    public void setcurrentitem(int position) {
        viewPager.setCurrentItem(firstItem() + position, false);
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        return this;
    }

    /**
     * Moves to the next page every autoTurningTime ms until stopTurning.
     */
    public ConvenientBanner startTurning(long autoTurningTime) {
        stopTurning();
        turningTime = autoTurningTime;
        turning = true;
        postDelayed(turnTask, autoTurningTime);
        return this;
    }

    public void stopTurning() {
        turning = false;
        removeCallbacks(turnTask);
    }

    private boolean looping() {
        return canLoop && data.size() > 1;
    }

    private int firstItem() {
        return looping() ? data.size() * (LOOP_FACTOR / 2) : 0;
    }

    private int getCurrentPosition() {
        return data.isEmpty() ? 0 : viewPager.getCurrentItem() % data.size();
    }

    private void rebuild(int position) {
        viewPager.setAdapter(new BannerAdapter());
        if (!data.isEmpty()) {
            viewPager.setCurrentItem(firstItem() + Math.min(position, data.size() - 1), false);
        }
        buildIndicator();
    }

    private void buildIndicator() {
        indicatorLayout.removeAllViews();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(dp(3), 0, dp(3), 0);
            indicatorLayout.addView(dot, lp);
        }
        updateIndicator();
    }

    private void updateIndicator() {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int current = getCurrentPosition();
        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
            ((ImageView) indicatorLayout.getChildAt(i)).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return looping() ? data.size() * LOOP_FACTOR : data.size();
        }

        @SuppressWarnings("unchecked")
        @Override
        public Object instantiateItem(ViewGroup container, int item) {
            int position = item % data.size();
            Holder<T> holder = (Holder<T>) holderCreator.createHolder();
            View view = holder.createView(getContext());
            if (onItemClickListener != null) {
                view.setOnClickListener(v -> onItemClickListener.onItemClick(position));
            }
            holder.UpdateUI(getContext(), position, data.get(position));
            container.addView(view, new ViewPager.LayoutParams());
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int item, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
