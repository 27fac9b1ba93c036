/*
 * Stand-in for MagicIndicator's CommonNavigatorAdapter: supplies a CommonNavigator with its title
 * count, one title view per page and an optional indicator (null for none).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);
}
