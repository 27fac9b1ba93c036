/*
 * Stand-in for MagicIndicator's IPagerIndicator: the mark drawn under the titles of a
 * CommonNavigator. The navigator hands it the title views (to read their bounds) and the pager's
 * position.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

import java.util.List;

public interface IPagerIndicator {

    void onTitleViews(List<View> titles);

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
