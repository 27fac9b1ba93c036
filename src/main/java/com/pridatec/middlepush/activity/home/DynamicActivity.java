/*
 * Shows two DynamicFragment pages in a ViewPager under a MagicIndicator tab bar. The add button is
 * shown only to a logged-in user whose profile reports is_teacher equal to 1. initView reads the
 * starting tab from the intent and registers for EventBus events, setListener builds the pages and
 * tabs, and setOthers checks the user. A LoginSuccessEvent runs setOthers again, so the add button
 * updates after login. onDestroy unregisters from EventBus.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.event.LoginSuccessEvent;
import com.pridatec.middlepush.fragment.home.DynamicFragment;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.view.MyPagerTitleView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * desc 动态
 */
public class DynamicActivity extends BaseActivity {


    ImageView ivBack;
    MagicIndicator magicIndicator;
    ImageView ivAdd;
    ImageView ivSearch;
    ViewPager viewPager;


    /**
     * Tab titles in pager order. Each fragment added in addTab must match this order.
     */
    private String titles[] = new String[]{"关注","推荐"};
    private List<String> titleList;
    private List<Fragment> viewList;
    private MyPagerAdapter myPagerAdapter;
    /**
     * Pager index to open on. 0 selects the first title, and it is not the fragment "type"
     * argument, which is 1 or 2.
     */
    int type;//默认显示关注

    @Override
    public void initView() {
        setContentView(R.layout.activity_dynamic);
        // The "type" extra is a pager index. Without it, the first tab opens.
        type=getIntent().getIntExtra("type",0);
        // Registers only if not already registered, so calling initView again does not register
        // twice.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void setListener() {
        addTab();
    }

    @Override
    public void setOthers() {
        getUserInfo();
    }

    private void getUserInfo(){
        // With no token, the add button is hidden and no request is made.
        if (TextUtils.isEmpty(App.getInstance().getToken())){
            ivAdd.setVisibility(View.GONE);
            return;
        }
        // The user-info request sends an empty map as its body.
        Map<String,Object> map=new HashMap<>();
        Observable userInfoObservable=RtRxOkHttp.getApiService().getUserInfo(RequestBodyUtil.createRequestBody(map));
        // If the request fails (success is false), nothing changes and the add button keeps its
        // current visibility.
        RtRxOkHttp.getInstance().createRtRx(userInfoObservable,(data,success,requestCode)->{
            if (success){
                BaseModel<UserInfoBean> bean= (BaseModel<UserInfoBean>) data;
                if (bean.code==0){
                    // Only is_teacher equal to 1 shows the add button. Any other value hides it.
                    if (bean.data.getIs_teacher()==1){
                        ivAdd.setVisibility(View.VISIBLE);
                    }else{
                        ivAdd.setVisibility(View.GONE);
                    }
                }else{
                    // A non-zero code shows the server's message and leaves visibility unchanged.
                    toastMsg(bean.msg);
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so setOthers can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginSuccess(LoginSuccessEvent event){
        setOthers();
    }



    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
               // Opens the release screen with type 2.
               startActivity(new Intent(this,ReleaseActivity.class).putExtra("type",2));
                break;
            case R.id.iv_search:
                startActivity(new Intent(this,SearchActivity.class));
                break;
        }
    }


    /**
     * 添加 tab信息
     */

    private void addTab(){
        // Fresh lists on every call, so a repeat call builds a new adapter rather than adding
        // duplicate pages.
        titleList=new ArrayList<>();
        viewList=new ArrayList<>();

        titleList.addAll(Arrays.asList(titles));
        // The first page gets fragment type 1 and the second gets type 2, matching the order of
        // titles.
        Bundle bundle1 = new Bundle();
        bundle1.putInt("type", 1);
        DynamicFragment homeListFragment = new DynamicFragment();
        homeListFragment.setArguments(bundle1);
        viewList.add(homeListFragment);

        Bundle bundle2 = new Bundle();
        bundle2.putInt("type", 2);
        DynamicFragment homeListFragment2 = new DynamicFragment();
        homeListFragment2.setArguments(bundle2);
        viewList.add(homeListFragment2);

        myPagerAdapter=new MyPagerAdapter(getSupportFragmentManager(),titleList,viewList);
        // With 2 titles this gives 2*2-1 = 3, which is more than the single neighbouring page, so
        // both fragments stay alive when the user switches tabs.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        viewPager.setAdapter(myPagerAdapter);
        // The indicator is built after the adapter is set, because ViewPagerHelper binds it to
        // this pager.
        setMigicIndicator();
        // Set after the indicator is bound, so the tab bar shows the starting tab as selected.
        viewPager.setCurrentItem(type);
    }



    private void setMigicIndicator(){
        CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the titles evenly across the bar's width.
        commonNavigator.setAdjustMode(true);
        // 注意使用自定义导航适配器
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                // Guards against titleList not being built yet.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                MyPagerTitleView commonPagerTitleView = new MyPagerTitleView(context);
                commonPagerTitleView.setText(titleList.get(index));
                commonPagerTitleView.setTabTextSize(17);
                commonPagerTitleView.setTabTextSelectSize(17);
                commonPagerTitleView.setSelectedBold(true);
                commonPagerTitleView.setDeselectedBold(true);
                commonPagerTitleView.setPadding(dp(11),0,dp(11),0);
                commonPagerTitleView.setNormalColor(ContextCompat.getColor(DynamicActivity.this, R.color.gray_4d4d4d));
                commonPagerTitleView.setSelectedColor(ContextCompat.getColor(DynamicActivity.this, R.color.colorPrimary));

                // Tapping a title moves the pager to that title's index.
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // A transparent line makes the indicator invisible, so the selected tab is shown
                // only by its text colour.
                indicator.setColors(ContextCompat.getColor(DynamicActivity.this,R.color.transparent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Keeps the tab bar in step with pager scrolling and page changes.
        ViewPagerHelper.bind(magicIndicator,viewPager);

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so events stop reaching this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
