/*
 * Shows a two-page pager, LiveChildFragment then VideoChildFragment, under a tab strip whose
 * titles share its width, with a search icon that opens SearchActivity. setListener calls addTab,
 * which builds the pages in title order, sets the pager adapter, and then styles the tab strip and
 * binds it to the pager. addTab reads viewPager and magicIndicator, which only the generated
 * binder assigns.
 */
package com.pridatec.middlepush.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.SearchActivity;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.fragment.live.LiveChildFragment;
import com.pridatec.middlepush.fragment.live.VideoChildFragment;
import com.pridatec.middlepush.view.MyPagerTitleView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

public class LiveFragment extends BaseFragment {
    MagicIndicator magicIndicator;

    ImageView ivSearch;
    ViewPager viewPager;

    private List<String> titleList;
    private List<Fragment> viewList;
    private MyPagerAdapter myPagerAdapter;
    /**
     * The order must match viewList in addTab: index 0 goes with LiveChildFragment, and index 1
     * with VideoChildFragment.
     */
    private String[] titles = {"直播", "短视频"};

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_live, null);
    }

    @Override
    public void setListener() {
        addTab();
    }

    private void addTab() {
        titleList = new ArrayList<String>();
        viewList = new ArrayList<>();

        titleList.addAll(Arrays.asList(titles));
        viewList.add(new LiveChildFragment());
        viewList.add(new VideoChildFragment());
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), titleList, viewList);
        // Two pages give a limit of 3, more than the single neighbour either page has, so both
        // pages stay loaded.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        viewPager.setAdapter(myPagerAdapter);
        setMigicIndicator();
    }

    /**
     * Takes no view because the binder wires only the search icon to it.
     */
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * 设置tablayout的标题样式
     */
    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs across the strip's width instead of letting them scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView commonPagerTitleView = new MyPagerTitleView(context);

                commonPagerTitleView.setText(titleList.get(index));
                // Sizes and bold flags are the same for both states, so only the colour changes on
                // selection: translucent white when normal, white when selected.
                commonPagerTitleView.setTabTextSize(17);
                commonPagerTitleView.setTabTextSelectSize(17);
                commonPagerTitleView.setSelectedBold(true);
                commonPagerTitleView.setDeselectedBold(true);

                commonPagerTitleView.setPadding(dp(11), 0, dp(11), 0);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.transparent50w));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.white));

                // Tapping a title moves the pager, and ViewPagerHelper.bind below carries pager
                // changes back to the strip.
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A transparent line indicator fills the indicator slot while drawing nothing
                // visible.
                indicator.setColors(ContextCompat.getColor(getActivity(), R.color.transparent));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void setOthers() {

    }

}
