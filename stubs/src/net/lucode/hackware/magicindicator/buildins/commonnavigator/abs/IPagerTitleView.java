/*
 * Stand-in for MagicIndicator's IPagerTitleView: one tab title of a CommonNavigator. The navigator
 * calls onSelected / onDeselected when the page changes, and onEnter / onLeave with a 0..1 percent
 * while the pager is swiped (onEnter 1 = fully selected, onLeave 1 = fully left).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
