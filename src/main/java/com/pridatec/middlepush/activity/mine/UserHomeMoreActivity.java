/*
 * Shows a user's profile page from a UserInfoBean passed in the intent under "data". The cover,
 * avatar and nickname sit in a collapsing app bar, and a single tab's page is a web fragment
 * loading the bean's content URL. As the app bar collapses, the title row fades from transparent
 * to solid red over a distance equal to its own measured height. setListener and setOthers both
 * need the bean read in initView and the views bound from the layout that initView sets.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.sellalin.mclibrary.views.CircleImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.fragment.home.WebViewScollFragment;
import com.pridatec.middlepush.view.MyPagerTitleView;
import com.pridatec.middlepush.view.MyViewPager;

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

//个人介绍
public class UserHomeMoreActivity extends BaseActivity {


    /**
     * These fields are package-private so the companion ViewBinder can fill them, and it sets them
     * back to null on unbind.
     */
    ImageView ivImgTop;
    CircleImageView ivUser;
    TextView tvUser;
    ImageView ivUserVip;
    Toolbar toolbar;
    View statusbar;
    ImageView ivBack;
    LinearLayout llTitle;
    CollapsingToolbarLayout collapsingToolbarLayout;
    MagicIndicator magicIndicator;
    AppBarLayout appBarLayout;
    MyViewPager viewPager;

    /**
     * viewList and titleList run in parallel: the same index gives a tab's title and its page.
     */
    private List<Fragment> viewList;
    private List<String> titleList;
    private UserInfoBean userInfoBean;
    MyPagerAdapter myPagerAdapter;


    /**
     * This is the height of the title row, read after layout. It stays 0 until the posted task
     * runs, so any nonzero offset before then counts as past the threshold and paints solid red.
     */
    int scrollDistance;
    PopupWindow popupWindow;


   /**
    * A single entry means a single tab, and this array's length also sets the pager's offscreen
    * limit.
    */
   String[] titles = {"相关介绍"};


    @Override
    public void initView() {
        blackFontStatusBar = false;
        setContentView(R.layout.activity_mine_more);
        // getSerializableExtra returns null when there is no "data" extra. setOthers and addTab
        // read this bean without checking, so callers must supply it.
        userInfoBean = (UserInfoBean) getIntent().getSerializableExtra("data");


    }


    @Override
    public void setListener() {
        // ImmersionBar gives the statusbar placeholder view the system status bar's height.
        ImmersionBar.with(this).statusBarView(statusbar).init();
        // Posting waits for a layout pass, because getHeight returns 0 until the view has been
        // measured.
        llTitle.post(() -> {
            CollapsingToolbarLayout.LayoutParams newParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            // The toolbar takes the title row's height, so the app bar collapses down to exactly
            // that row.
            newParams.height = llTitle.getHeight();
            toolbar.setLayoutParams(newParams);


            scrollDistance = llTitle.getHeight();
        });

        // AppBarLayout reports 0 when fully expanded and negative values as it collapses, so the
        // absolute value is the distance scrolled.
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, Offset) -> {

            int curOffset = Math.abs(Offset);

            if (curOffset > scrollDistance) {
                llTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.red_ce0925));
            } else {
                // Fades in with the share of scrollDistance covered; e.g. scrollDistance 300,
                // curOffset 270 gives alpha 270/300*255 = 229. 206,9,37 is the hex ce0925 of the
                // solid color's name. Reaching this division needs curOffset ≤ scrollDistance, and
                // a zero scrollDistance only gets here with curOffset 0, which is caught by the
                // == 0 test, so it never divides by zero.
                llTitle.setBackgroundColor(curOffset == 0 ? Color.TRANSPARENT :
                        Color.argb((int) ((float) curOffset / scrollDistance * 255f), 206, 9, 37));  //设置颜色
            }

        });

        // addTab reads userInfoBean here, so initView must already have run.
        addTab();


    }

    @Override
    public void setOthers() {
        // The bean's cover, head image and nickname go into the header views.
        App.setImage(this, userInfoBean.getCover(), ivImgTop);
        App.setImage(this, userInfoBean.getHead_img(), ivUser);
        tvUser.setText(userInfoBean.getNickname());
    }


    private void addTab() {
        magicIndicator.setVisibility(View.VISIBLE);


        magicIndicator.setVisibility(View.VISIBLE);

        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        //初始化标题和Fragment
        titleList.addAll(Arrays.asList(titles));


        WebViewScollFragment webFragment = new WebViewScollFragment();
        Bundle bundle = new Bundle();
        // The web fragment receives the bean's content URL under the argument key "url".
        bundle.putString("url", userInfoBean.getContent_url());
        webFragment.setArguments(bundle);
        viewList.add(webFragment);



        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        viewPager.setAdapter(myPagerAdapter);
        // With the one title here the limit is 1*2-1 = 1; with 3 titles it would be 5.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        setMigicIndicator();
        viewPager.setScrollble(true);


    }

    /**
     * Only reached through the ViewBinder's listener on iv_back, which closes the page; any other
     * id does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

        }
    }


    /**
     * 设置滑动Tab数据
     */
    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titleList is still null, which is the case before addTab fills
                // it.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);

                simplePagerTitleView.setText(titleList.get(index));
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                simplePagerTitleView.setSelectedBold(true);
                simplePagerTitleView.setDeselectedBold(false);
                simplePagerTitleView.setPadding(dp(15), 0, dp(15), 0);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(UserHomeMoreActivity.this, R.color.gray_333333));
                // The normal and selected colors are the same, so a selected tab stands out only
                // by being bold.
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(UserHomeMoreActivity.this, R.color.gray_333333));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        viewPager.setCurrentItem(index);

                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws the line at the fixed 20dp width set below rather than at the
                // title's width.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setLineHeight(dp(3));
                linePagerIndicator.setLineWidth(dp(20));
                linePagerIndicator.setRoundRadius(dp(3));
                // The start edge speeds up and the end edge slows down, so the line stretches and
                // then shrinks during a swipe.
                linePagerIndicator.setStartInterpolator(new AccelerateInterpolator());
                linePagerIndicator.setEndInterpolator(new DecelerateInterpolator(2.0f));

                linePagerIndicator.setColors(ContextCompat.getColor(UserHomeMoreActivity.this, R.color.colorPrimary));
                return linePagerIndicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding to the pager makes the indicator follow the pager's scrolling and page
        // selection.
        ViewPagerHelper.bind(magicIndicator, viewPager);

    }


}
