/*
 * Shows two course ranking lists as swipeable pages under a row of tab titles, opening on the page
 * given by the "type" extra. initView reads that extra. setListener builds one
 * CourseHotListFragment per title and hands them to the pager. It then wires the tab row to the
 * pager and selects the starting page. start packs the starting page into the intent under the key
 * that initView reads.
 */
package com.pridatec.middlepush.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.SearchActivity;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.fragment.course.CourseHotListFragment;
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

public class CourseHotListActivity extends BaseActivity {

    TextView tvTitle;
    ImageView ivRight;
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    /**
     * Index of the page to show first.
     */
    int type;

    private List<String> titleList;
    private List<Fragment> viewList;
    private MyPagerAdapter myPagerAdapter;
    private String[] titles = new String[]{"人气课程榜", "热销课程榜"};

    @Override
    public void initView() {
        setContentView(R.layout.activity_course_hot_list);
        // Defaults to 0, the first title, when the launching intent has no "type" extra.
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void setListener() {
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        // Arrays.asList gives a fixed-size list backed by titles, so tabs are changed by editing
        // the array, not this list.
        titleList = Arrays.asList(titles);
        for (int i = 0; i < titles.length; i++) {
            Bundle bundle = new Bundle();
            // Each fragment's "type" is its tab index, so the order of titles decides which
            // ranking type each tab loads.
            bundle.putInt("type", i);
            CourseHotListFragment fragment = new CourseHotListFragment();
            fragment.setArguments(bundle);
            viewList.add(fragment);
        }

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(),
                titleList, viewList);
        // With two titles this is 2*2-1 = 3, more than the one other page, so both fragments stay
        // alive while swiping.
        viewPager.setOffscreenPageLimit(titleList.size()*2-1);
        viewPager.setAdapter(myPagerAdapter);
        setMigicIndicator();
        // Placed after setAdapter because the pager has no pages to select before that; the
        // indicator, bound just before, follows this selection.
        viewPager.setCurrentItem(type);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("热门榜单");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_03);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                startActivity(new Intent(this, SearchActivity.class));
                break;
        }
    }

    private void setMigicIndicator() {

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Returning 0 when titleList is null leaves the navigator empty instead of
                // failing.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTabTextSize(16);
                simplePagerTitleView.setTabTextSelectSize(16);
                simplePagerTitleView.setSelectedBold(true);//选中加粗
                simplePagerTitleView.setDeselectedBold(false);//未选中不加粗
                simplePagerTitleView.setPadding(dp(20), 0, dp(20), 0);//设置左右padding
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(CourseHotListActivity.this,R.color.gray_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(CourseHotListActivity.this,R.color.colorPrimary));
                // Tapping a title switches the pager page, and the pager binding then updates the
                // title styles.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        viewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator view is drawn, so the selection shows only through title color and
                // bold text.
                return null;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the indicator so the highlighted title
        // tracks swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);//绑定到viewPager

    }
    /**
     * 启动
     * @param context 上下文
     * @param type 初始显示的榜单页
     */
    public static void start(Context context,int type){
        Intent intent = new Intent(context,CourseHotListActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }
}
