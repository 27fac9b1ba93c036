package com.sellalin.mclibrary.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with their tab titles, title i belonging to fragment i. The fragments get
 * setUserVisibleHint as their page is shown, which the lazy fragments rely on.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titleList;
    private final List<Fragment> viewList;

    public MyPagerAdapter(FragmentManager fm, List<String> titleList, List<Fragment> viewList) {
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.titleList = titleList;
        this.viewList = viewList;
    }

    @Override
    public Fragment getItem(int position) {
        return viewList.get(position);
    }

    @Override
    public int getCount() {
        return viewList == null ? 0 : viewList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleList == null || position >= titleList.size() ? null : titleList.get(position);
    }
}
