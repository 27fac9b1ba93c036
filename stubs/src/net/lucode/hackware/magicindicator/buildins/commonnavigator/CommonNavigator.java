/*
 * Stand-in for MagicIndicator's CommonNavigator: a tab strip built from a CommonNavigatorAdapter.
 * The titles sit in a row (sharing the width equally in adjust mode, otherwise side by side in a
 * horizontal scroller) with the adapter's indicator drawn over them. Page events from the
 * MagicIndicator update the titles: onSelected / onDeselected when the page changes, onEnter /
 * onLeave while swiping.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * Has none of the library navigator's skim-over, follow-touch, padding or scroll-pivot settings.
 */
public class CommonNavigator extends FrameLayout {
    private CommonNavigatorAdapter adapter;
    private boolean adjustMode;
    private HorizontalScrollView scrollView;
    private final List<View> titles = new ArrayList<>();
    private IPagerIndicator indicator;
    private int selectedIndex;
    private float lastScroll = -1;
    private boolean attached;

    public CommonNavigator(Context context) {
        super(context);
    }

    /**
     * true: titles share the full width equally and nothing scrolls.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
        build();
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        this.adapter = adapter;
        build();
    }

    /**
     * Rebuilds the titles and indicator from the adapter, keeping the selected index.
     */
    public void notifyDataSetChanged() {
        build();
    }

    /**
     * Called by MagicIndicator.setNavigator: the titles are built from then on.
     */
    public void onAttachToMagicIndicator() {
        attached = true;
        build();
    }

    private void build() {
        if (!attached) {
            return;
        }
        removeAllViews();
        titles.clear();
        indicator = null;
        scrollView = null;
        if (adapter == null) {
            return;
        }
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            if (!(title instanceof View)) {
                continue;
            }
            View view = (View) title;
            // Adjust mode gives every title weight 1, whereas the library asks the adapter's
            // getTitleWeight for each index.
            LinearLayout.LayoutParams lp = adjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            row.addView(view, lp);
            titles.add(view);
        }
        content.addView(row, new LayoutParams(adjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT));
        indicator = adapter.getIndicator(context);
        if (indicator instanceof View) {
            // The library hands the indicator PositionData through onPositionDataProvide; this
            // stub passes the title views to onTitleViews instead.
            indicator.onTitleViews(titles);
            content.addView((View) indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (adjustMode) {
            addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        if (selectedIndex >= titles.size()) {
            selectedIndex = 0;
        }
        for (int i = 0; i < titles.size(); i++) {
            if (i != selectedIndex) {
                title(i).onDeselected(i, titles.size());
                title(i).onLeave(i, titles.size(), 1f, true);
            }
        }
        select(selectedIndex);
    }

    private IPagerTitleView title(int index) {
        return (IPagerTitleView) titles.get(index);
    }

    private void select(int index) {
        selectedIndex = index;
        if (index < 0 || index >= titles.size()) {
            return;
        }
        title(index).onSelected(index, titles.size());
        title(index).onEnter(index, titles.size(), 1f, true);
        if (indicator != null) {
            indicator.onPageSelected(index);
        }
        if (scrollView != null) {
            View view = titles.get(index);
            scrollView.post(() -> scrollView.smoothScrollTo(
                    view.getLeft() + view.getWidth() / 2 - scrollView.getWidth() / 2, 0));
        }
    }

    public void onPageSelected(int position) {
        int count = titles.size();
        if (position == selectedIndex || position < 0 || position >= count) {
            selectedIndex = position;
            if (position >= 0 && position < count) {
                select(position);
            }
            return;
        }
        int old = selectedIndex;
        if (old >= 0 && old < count) {
            title(old).onDeselected(old, count);
            title(old).onLeave(old, count, 1f, position > old);
        }
        select(position);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        float scroll = position + positionOffset;
        boolean leftToRight = lastScroll < 0 || scroll >= lastScroll;
        lastScroll = scroll;
        // Each of the two titles around the scroll point is "entered" by how close it is to it.
        for (int k = position; k <= position + 1 && k < titles.size(); k++) {
            float enter = Math.max(0f, Math.min(1f, 1f - Math.abs(k - scroll)));
            if (k == selectedIndex) {
                title(k).onLeave(k, titles.size(), 1f - enter, leftToRight);
            } else {
                title(k).onEnter(k, titles.size(), enter, leftToRight);
            }
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            // Settle every title on its final look, whatever the swipe passed through.
            lastScroll = -1;
            for (int i = 0; i < titles.size(); i++) {
                if (i == selectedIndex) {
                    title(i).onEnter(i, titles.size(), 1f, true);
                } else {
                    title(i).onLeave(i, titles.size(), 1f, true);
                }
            }
        }
    }
}
