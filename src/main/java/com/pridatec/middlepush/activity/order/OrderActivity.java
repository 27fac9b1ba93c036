/*
 * Shows the user's orders as three swipeable pages (online courses, offline courses and shop
 * orders) with a tab strip above them. initView reads from the intent which page to open,
 * setListener builds the pages and tabs through addTab, and setOthers sets the title. addTab must
 * fill titleList before the indicator is built, because the navigator adapter reads it for the tab
 * count and text. Tapping the back view finishes the activity.
 */
package com.pridatec.middlepush.activity.order;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.fragment.order.CourseOffLineFragment;
import com.pridatec.middlepush.fragment.order.CourseOnLineFragment;
import com.pridatec.middlepush.fragment.order.OrderGoodsFragment;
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

/**
 * 我的订单
 */
public class OrderActivity extends BaseActivity {

    ImageView ivBack;
    TextView tvTitle;
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    private String[] titles = {"线上课程", "线下课程", "商城订单"};
    private List<String> titleList;
    private List<Fragment> viewList;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Index of the page shown first. start passes it in and initView reads it, falling back to 0
     * (online).
     */
    private int position;//0线上 1线下 2商城

    /**
     * Opens this screen on the given page, and values outside 0 to 2 are passed straight to the
     * pager.
     */
    public static void start(Context context, int position) {
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_order);
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    public void setListener() {
        addTab();
    }

    @Override
    public void setOthers() {
        tvTitle.setText("我的订单");
    }


    private void addTab() {
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // Titles and fragments are matched by index, so tab 0 corresponds to the online course
        // fragment.
        titleList.addAll(Arrays.asList(titles));
        viewList.add(new CourseOnLineFragment());
        viewList.add(new CourseOffLineFragment());
        viewList.add(new OrderGoodsFragment());
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        // With three titles this is 3 × 2 − 1 = 5, which is more than the two other pages, so all
        // three fragments stay alive when switching.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        viewPager.setAdapter(myPagerAdapter);

        // Set up after the adapter so that the indicator binds to a pager that already has its
        // pages.
        setMigicIndicator();
        // The starting page is selected last, after the indicator is bound, so the tab strip
        // follows it.
        viewPager.setCurrentItem(position);
    }


    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the tabs across the full width.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while the titles are not yet built.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView simpleTitleView = new MyPagerTitleView(context);
                simpleTitleView.setText(titleList.get(index));
                simpleTitleView.setTabTextSize(16);
                simpleTitleView.setTabTextSelectSize(16);
                simpleTitleView.setSelectedBold(true);
                simpleTitleView.setDeselectedBold(false);
                simpleTitleView.setPadding(dp(11), 0, dp(11), 0);
                simpleTitleView.setNormalColor(ContextCompat.getColor(OrderActivity.this, R.color.gray_666666));
                simpleTitleView.setSelectedColor(ContextCompat.getColor(OrderActivity.this, R.color.colorPrimary));
                // Tapping a tab moves the pager to that index, and the helper binding keeps the
                // tab highlight in step with swipes.
                simpleTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                return simpleTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The indicator line is transparent, so the selected tab shows only through the
                // title colour and bold text.
                indicator.setColors(ContextCompat.getColor(OrderActivity.this, R.color.transparent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    public void onViewClicked() {
        finish();
    }
}
