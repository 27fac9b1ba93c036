/*
 * Hosts three tabbed pages in a ViewPager, with a text-only tab strip above it and a search icon
 * that opens the search screen. initView reads an optional typeTag from the arguments and
 * subscribes to EventBus. setListener then builds the pages, the adapter and the tab strip, and
 * selects the page that matches typeTag. Later MainCourseChangeEvent posts switch the page through
 * the same mapping, and the subscription ends in onDestroyView. The pager and indicator fields are
 * filled by the generated view binder and must be set before setListener runs.
 */
package com.pridatec.middlepush.fragment;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.SearchActivity;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.event.MainCourseChangeEvent;
import com.pridatec.middlepush.fragment.course.CheckDiseaseFragment;
import com.pridatec.middlepush.fragment.course.LookCourseFragment;
import com.pridatec.middlepush.fragment.expert.FindExpertFragment;
import com.pridatec.middlepush.view.MyPagerTitleView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

public class CourseFragment extends BaseFragment {

    /**
     * Tab labels in page order; their count drives both the adapter and the tab strip.
     */
    private String[] titles = {"看课程", "找专家", "查病症"};
    private List<String> titleList;
    private List<Fragment> viewList;
    MagicIndicator magicIndicator;
    ImageView ivSearch;
    ViewPager viewPager;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Stays 0 when no arguments are passed, which selects the first page.
     */
    private int typeTag;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_course, null);
        if (getArguments() != null) {
            typeTag = getArguments().getInt("typeTag");
        }
        // Paired with the unregister in onDestroyView; registering again without that call makes
        // EventBus fail.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void setListener() {
        addTab();
    }

    private void addTab() {
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        titleList.addAll(Arrays.asList(titles));
        LookCourseFragment lookCourseFragment = new LookCourseFragment();
        // The first page receives this fragment's own arguments, so it sees the same typeTag and
        // any other extras passed in.
        lookCourseFragment.setArguments(getArguments());
        viewList.add(lookCourseFragment);
        viewList.add(new FindExpertFragment());
        viewList.add(new CheckDiseaseFragment());
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), titleList, viewList);
        // With three titles this is 3*2-1 = 5, more than any page's neighbours, so all three pages
        // stay alive while switching.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        viewPager.setAdapter(myPagerAdapter);
        setMigicIndicator();
        // Runs last, after the adapter is attached, so setCurrentItem has pages to select; for
        // example, typeTag 20 lands on index 2, the third page.
        changeTab(typeTag);
    }


    /**
     * 课程tab切换
     * 10：找专家
     * 20：查病症
     * 其他：看课程
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void courseChange(MainCourseChangeEvent event) {
        int typeTag = event.getTypeTag();
        changeTab(typeTag);
    }

    private void changeTab(int typeTag) {
        if (typeTag == 10) {
            viewPager.setCurrentItem(1);
        } else if (typeTag == 20) {
            viewPager.setCurrentItem(2);
        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * Called by the debounced click listener that the view binder puts on the search icon.
     */
    public void onViewClicked() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    /**
     * 初始化标签
     */
    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the strip's width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returns 0 before addTab has filled the list, so the strip shows no titles.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView commonPagerTitleView = new MyPagerTitleView(context);
                commonPagerTitleView.setText(titleList.get(index));
                // Selected and normal states share the same size and weight, so only the colour
                // marks the current tab.
                commonPagerTitleView.setTabTextSize(17);
                commonPagerTitleView.setTabTextSelectSize(17);
                commonPagerTitleView.setSelectedBold(true);
                commonPagerTitleView.setDeselectedBold(true);
                commonPagerTitleView.setPadding(dp(17), 0, dp(17), 0);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(getActivity(), R.color.transparent50w));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(getActivity(), R.color.white));
                // Tapping a title moves the pager; ViewPagerHelper.bind below carries pager moves
                // back to the strip.
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no underline or other indicator is drawn under the titles.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
