/*
 * Shows one product's details: initView reads the product id from the launching intent.
 * setListener prepares the banner, the status-bar placeholder, a title bar that fades in as the
 * app bar collapses, and a two-page pager with a details fragment and an evaluation fragment.
 * setOthers then requests the product by that id and, on a successful response with code 0, fills
 * in the text, the first fragment and the banner images. scrollDistance, set once the title bar
 * has been measured, links the layout pass to the fade. Clicks routed to onViewClicked either
 * close the screen or open order confirmation.
 */
package com.pridatec.middlepush.activity.good;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.live.helper.LiveEventHelper;
import com.pridatec.middlepush.adapter.BannerGoodAdapter;
import com.pridatec.middlepush.adapter.BannerNormalAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.GoodBean;
import com.pridatec.middlepush.fragment.GoodDescFragment;
import com.pridatec.middlepush.fragment.course.EvaluationFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.view.MyViewPager;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

public class GoodDetailsActivity extends BaseActivity {
    ConvenientBanner banner;
    TextView tvGoodName;
    TextView tvGoodPrice;
    TextView tvGoodView;
    TextView tvGoodBuy;
    Toolbar toolbar;
    View statusbar;
    ImageView ivBack;
    ImageView ivShare;
    TextView tvTitle;
    RelativeLayout rlTitle;
    LinearLayout llTitle;
    CollapsingToolbarLayout collapsingToolbarLayout;
    MagicIndicator magicIndicator;
    AppBarLayout appBarLayout;
    MyViewPager viewPager;

    /**
     * These are the two tab titles, in page order: the details page first and the evaluation page
     * second, matching the order of the fragments in addTab.
     */
    String[] titles = {"详情", "评价"};

    /**
     * viewList holds the pager's fragments. setData reaches into index 0 of it, so the list must
     * already be filled by addTab when the product data arrives.
     */
    MyPagerAdapter myPagerAdapter;
    private List<String> titleList;
    private List<Fragment> viewList;

    String id;
    /**
     * This stays null until getGoodInfo succeeds with code 0.
     */
    GoodBean goodBean;

    @Override
    public void initView() {
        setContentView(R.layout.activity_good_details);
        // The product id comes from the "id" intent extra. It is used both in the details request
        // and in the evaluation fragment's arguments.
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void setListener() {
        //顶部广告轮播图
        banner.setPages(new CBViewHolderCreator<BannerNormalAdapter>() {
            @Override
            public BannerNormalAdapter createHolder() {
                return new BannerNormalAdapter();
            }
        }, null);
        // The two drawables are the unselected and selected indicator dots, in that order.
        banner.setPageIndicator(new int[]{R.drawable.bg_page_indicator, R.drawable.bg_page_indicator_focused});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        //动态设置状态栏占位
        ImmersionBar.with(this)
                .statusBarView(statusbar)
                .init();
        // The size is read in a posted runnable because llTitle has no measured height until
        // layout has run. The toolbar is then given the same height, so the collapsing layout
        // stops collapsing at the title bar's height, and that height becomes the distance over
        // which the title fades in.
        llTitle.post(() -> {
            CollapsingToolbarLayout.LayoutParams ctl = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            ctl.height = llTitle.getHeight();
            toolbar.setLayoutParams(ctl);
            // Until this runs, scrollDistance is 0. Any nonzero offset then takes the opaque
            // branch, and offset 0 stays transparent without dividing by zero.
            scrollDistance = llTitle.getHeight();
        });
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {

            // verticalOffset is 0 when the app bar is fully expanded and grows more negative as it
            // collapses, so its absolute value measures how far the bar has scrolled.
            int absOffset = Math.abs(verticalOffset);
            // Once the bar has scrolled past the title's height, the title uses the solid red
            // resource instead of a computed alpha.
            if (absOffset > scrollDistance) {
                llTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.red_ce0925));
            } else {
                // At offset 0 the bar stays transparent. Otherwise alpha scales with the share of
                // scrollDistance covered: with scrollDistance 300 and absOffset 270, alpha is 270
                // / 300 * 255 = 229.
                llTitle.setBackgroundColor(absOffset == 0 ? Color.TRANSPARENT :
                        Color.argb((int) (absOffset / (float) scrollDistance * 255), 206, 9, 37));
            }
        });

        //初始化顶部导航
        addTab();
    }

    @Override
    public void setOthers() {
        getGoodInfo();
    }

    private void getGoodInfo() {
        // The loading indicator is dismissed in the response callback whatever the outcome, so a
        // failed request does not leave it showing.
        showLoading();

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        Observable<BaseModel<GoodBean>> observable = RtRxOkHttp.getApiService().getGoodDetails(RequestBodyUtil.createRequestBody(map));
        // On failure, or on a response whose code is not 0, nothing is shown beyond hiding the
        // loading indicator, and goodBean stays null.
        RtRxOkHttp.getInstance().createRtRx(observable, (response, success, message) -> {
            dismissLoading();
            if (success) {
                // The callback receives an untyped response, so it is cast back to the model type
                // that the request was built with.
                BaseModel<GoodBean> model = (BaseModel<GoodBean>) response;
                if (model.code == 0) {
                    goodBean = model.data;
                    setData();
                }
            }
        });
    }

    private void setData() {
        tvGoodName.setText(goodBean.getGoods_name());
        tvGoodPrice.setText(goodBean.getPrice());
        // Java evaluates + from left to right. If both getters return numbers they are summed
        // before the suffix is appended, but if either returns a String the two values are
        // concatenated as text.
        tvGoodView.setText(goodBean.getActual_views() + goodBean.getVirtual_views() + "浏览");
        tvGoodBuy.setText(goodBean.getActual_buyers() + goodBean.getVirtual_buyers() + "购买");

        ((GoodDescFragment) viewList.get(0)).setData(goodBean.getContent());

        // This replaces the holder set in setListener, which had no data, with one that renders
        // the product's image list.
        banner.setPages(new CBViewHolderCreator<BannerGoodAdapter>() {
            @Override
            public BannerGoodAdapter createHolder() {
                return new BannerGoodAdapter();
            }
        }, goodBean.getImages());
    }

    /**
     * 初始化顶部导航
     */
    private void addTab() {
        magicIndicator.setVisibility(View.VISIBLE);
        titleList = new ArrayList<>();
        // The lists are rebuilt on each call, and titleList and viewList must stay the same
        // length, in the same order, for the tabs to match the pages.
        viewList = new ArrayList<>();
        titleList.addAll(Arrays.asList(titles));
        viewList.add(new GoodDescFragment());
        Bundle bundle = new Bundle();
        // The evaluation page receives the product id under "goodId" as a fragment argument
        // instead of through a setter.
        bundle.putString("goodId", id);
        EvaluationFragment evaluationFragment = new EvaluationFragment();
        evaluationFragment.setArguments(bundle);
        viewList.add(evaluationFragment);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), this.titleList, this.viewList);
        viewPager.setAdapter(myPagerAdapter);
        // With the two titles this gives 2 * 2 - 1 = 3, which is more than the number of other
        // pages, so both fragments stay alive and the details fragment can still receive setData
        // while it is off screen.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        setMigicIndicator();
        //设置是否可以滑动
        viewPager.setScrollble(true);
    }

    /**
     * 设置指示器
     */
    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // In adjust mode the tab titles share the indicator's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The guard returns no tabs if the navigator asks before titleList has been built.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                commonPagerTitleView.setContentView(R.layout.layout_tab_common);
                // Each tab inflates its own copy of the layout, so these lookups find that tab's
                // own text and marker views.
                TextView tv_name = (TextView) commonPagerTitleView.findViewById(R.id.tv_name);
                ImageView iv_select = (ImageView) commonPagerTitleView.findViewById(R.id.iv_select);
                tv_name.setText(titleList.get(index));
                // Tapping a tab moves the pager to that tab's position, which was captured as the
                // final index.
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        iv_select.setVisibility(View.VISIBLE);
                        tv_name.setTextColor(ContextCompat.getColor(GoodDetailsActivity.this, R.color.colorPrimary));
                        // Selecting a tab also moves the pager, so the tabs and the pages stay in
                        // step whichever side starts the change.
                        viewPager.setCurrentItem(index);

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        iv_select.setVisibility(View.GONE);
                        tv_name.setTextColor(ContextCompat.getColor(GoodDetailsActivity.this, R.color.gray_666666));
                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null draws no sliding indicator. The selected tab is instead shown by
                // its iv_select image and its primary text color.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Binding forwards the pager's scroll and selection events to the navigator, which is what
        // triggers onSelected and onDeselected.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    /**
     * This is the pixel height over which the title bar fades from transparent to opaque, taken
     * from llTitle's measured height.
     */
    int scrollDistance;

    /**
     * Both the back and the buy clicks arrive here from the binder, and the clicked view's id
     * decides the action. Share clicks also arrive here but match no case.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_buy:
                // The confirm-order screen is started with this product's id and the current room
                // id held by the LiveEventHelper singleton.
                GoodConfirmOrderActivity.start(this, id, LiveEventHelper.getInstance().roomId);
                break;
        }
    }
}
