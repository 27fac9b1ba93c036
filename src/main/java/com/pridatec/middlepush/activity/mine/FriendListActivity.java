/*
 * Shows one or two FriendFragment pages under a MagicIndicator tab strip. initView reads the first
 * page index and a role from the launching intent. setListener builds titles and matching
 * fragments, gives both to a MyPagerAdapter and wires the indicator to the ViewPager. setOthers
 * then jumps to the requested page. titleList is shared by the pager adapter and the indicator
 * adapter, so tabs and pages keep the same order.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.mclibrary.activity.WebActivity;
import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.fragment.home.FriendFragment;
import com.pridatec.middlepush.http.HttpUtils;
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

public class FriendListActivity extends BaseActivity {
    ImageView ivBack;

    MagicIndicator magicIndicator;
    ViewPager viewPager;

    /**
     * Replaced in addTab, which picks one or two titles from role.
     */
    private String[] titles = new String[]{"关注", "粉丝"};
    private List<String> titleList;
    private MyPagerAdapter myPagerAdapter;
    private List<Fragment> viewList;
    /**
     * Index of the page shown first; initView overwrites this default with the intent's value, or
     * 0 when the extra is absent.
     */
    int type = 1;
    int role=0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_friend_lis);
        type = getIntent().getIntExtra("type", 0);
        role = getIntent().getIntExtra("role", 0);
    }

    @Override
    public void setListener() {
        addTab();
    }

    @Override
    public void setOthers() {
        // Needs the adapter set by addTab first. An index past the last page, such as 1 when role
        // is 0 and only one tab exists, is clamped by ViewPager to the last page.
        viewPager.setCurrentItem(type);
    }

    private void addTab() {
        if(role==0){
            titles = new String[]{"关注"};
        }else{
            titles = new String[]{"关注", "粉丝"};
        }
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();

        titleList.addAll(Arrays.asList(titles));

        // Each title adds exactly one fragment, so viewList matches titleList index for index; the
        // "type" argument is 1 for "关注" and 2 for "粉丝".
        for (int i = 0; i < titleList.size(); i++) {
            if (titleList.get(i).equals("关注")) {
                Bundle extras = new Bundle();
                extras.putInt("type", 1);
                FriendFragment friendFragment = new FriendFragment();
                friendFragment.setArguments(extras);
                viewList.add(friendFragment);
            }
            if (titleList.get(i).equals("粉丝")) {
                Bundle extras = new Bundle();
                extras.putInt("type", 2);
                FriendFragment friendFragment = new FriendFragment();
                friendFragment.setArguments(extras);
                viewList.add(friendFragment);
            }
        }
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);

        // With 1 tab the limit is 1, and with 2 tabs it is 3, so every page stays created while
        // swiping.
        viewPager.setOffscreenPageLimit(titleList.size()*2-1);
        viewPager.setAdapter(myPagerAdapter);
        // Called last so that getCount in the indicator adapter sees the filled titleList.
        setMigicIndicator();
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                // The web page opens only once the address arrives in the callback; the cast
                // expects the callback to pass a String.
                HttpUtils.getH5UrlIndex("fensi", url -> {
                    startActivity(new Intent(this, WebActivity.class)
                            .putExtra("url", (String) url)
                            .putExtra("title", "粉丝关注说明"));
                });
                break;
        }
    }

    //设置标签指示器
    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs over the indicator's full width instead of letting them
        // scroll.
        commonNavigator.setAdjustMode(true);

        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {

                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int i) {
                MyPagerTitleView titleView = new MyPagerTitleView(context);
                titleView.setText(titleList.get(i));
                titleView.setTabTextSize(17);
                titleView.setTabTextSelectSize(17);
                titleView.setSelectedBold(true);
                titleView.setDeselectedBold(true);
                titleView.setPadding(dp(11), 0, dp(11), 0);//每个Tab之间的间距

                titleView.setNormalColor(ContextCompat.getColor(FriendListActivity.this, R.color.gray_4d4d4d));
                titleView.setSelectedColor(ContextCompat.getColor(FriendListActivity.this, R.color.colorPrimary));
                // i is the tab's position, and it equals the pager page because titles and
                // fragments share order.
                titleView.setOnClickListener(v -> viewPager.setCurrentItem(i));
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A transparent line hides the indicator; size and boldness are equal in both
                // states, so only the title colour marks the selected tab.
                indicator.setColors(ContextCompat.getColor(FriendListActivity.this, R.color.transparent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator; taps go the other way
        // through the title click listener above.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

}
