/*
 * Builds the home screen: a pager of topic pages, a tab strip bound to it, and a drop-down grid
 * menu listing the same titles, plus search and scan actions. initView inflates the layout and the
 * popup holding the menu grid. setListener then picks the title set, builds the pages and adapter
 * through addTab, and wires the grid. Tab strip, menu and pager share one index, so selecting a
 * tab, tapping a menu cell or swiping all move to the same page. A scan result returning through
 * onActivityResult is posted by submitCourseOfflineSign, whose reply decides between a toast and a
 * prompt to fill in user info.
 */
package com.pridatec.middlepush.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.SearchActivity;
import com.pridatec.middlepush.activity.mine.ScanActivity;
import com.pridatec.middlepush.activity.mine.UserInfoActivity;
import com.pridatec.middlepush.adapter.HomeMenuAdapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.pridatec.middlepush.fragment.home.DefaultFragment;
import com.pridatec.middlepush.fragment.home.ForumFragment;
import com.pridatec.middlepush.fragment.home.IndustryDynamicsFragment;
import com.pridatec.middlepush.fragment.home.RecommendFragment;
import com.pridatec.middlepush.fragment.home.WebViewFragment;
import com.pridatec.middlepush.http.Constant;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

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

public class HomeFragment extends BaseFragment {
    MagicIndicator magicIndicator;
    ViewPager viewPager;

    TextView tvSearch;
    ImageView tvMenuType;
    ImageView ivScan;


    private List<String> titleList;
    private List<Fragment> viewList;
    private MyPagerAdapter myPagerAdapter;


    PopupWindow popupWindow;
    HomeMenuAdapter homeMenuAdapter;
    RecyclerView recyMenu;
    View menuView;
    /**
     * Default tab titles. setListener swaps in a shorter four-entry list when the app reports exam
     * mode, and addTab maps each title to its page by exact string match.
     */
    private String[] titles = {"推荐", "中推简介", "技术论坛", "行业动态", "行业法规", "法律援助", "中推商学院"};

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_home, null);

        // The menu is inflated apart from the fragment layout because it lives in a PopupWindow,
        // which spans the full width and wraps its height.
        menuView = LayoutInflater.from(getActivity()).inflate(R.layout.view_home_menu, null);
        recyMenu = menuView.findViewById(R.id.recy_menu);
        popupWindow = new PopupWindow(menuView,   RecyclerView.LayoutParams.MATCH_PARENT,   RecyclerView.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
    }

    @Override
    public void setListener() {
        // This must happen before addTab, which reads titles to build both the pages and the menu
        // adapter.
        if (App.getInstance().getExamModel()) {
            //审核模式
            titles = new String[]{"推荐", "中推简介", "行业动态", "行业法规"};
        }

        // addTab creates homeMenuAdapter, so it has to run before the adapter is attached and
        // given its click listener below; in the other order the listener call would hit a null
        // adapter.
        addTab();
        // Four columns, so seven titles fill two rows (4 + 3) and the four exam-mode titles fill
        // one.
        recyMenu.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        recyMenu.setAdapter(homeMenuAdapter);
        // Tapping the popup's own background, outside any cell, closes it.
        menuView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        homeMenuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Menu position equals page index because addTab adds one page per title, in the
                // same order as the adapter's titles.
                viewPager.setCurrentItem(position);
                homeMenuAdapter.setPosition(position);
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Shared click target for the three bound views, told apart by id; ids not listed here are
     * ignored.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_scan:
                //签到
                ScanActivity.start(HomeFragment.this);
                break;

            case R.id.tv_menu_type:
                showType();
                break;

            case R.id.tv_search:
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    public void setOthers() {

    }

    private void showType() {
        // Acts as a toggle: a second tap on the menu icon while the popup is up closes it.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // Anchored under the tab strip so the grid drops down over the pages.
            popupWindow.showAsDropDown(magicIndicator);
        }
    }

    private void addTab() {
        titleList = new ArrayList<String>();
        viewList = new ArrayList<>();
        titleList.addAll(Arrays.asList(titles));

        homeMenuAdapter = new HomeMenuAdapter(titleList);
        // The loop runs over titleList but reads titles; both have the same length because
        // titleList is a copy of titles.
        for (int i = 0; i < titleList.size(); i++) {
            // Each recognised title gets its own page type, and any other title, such as the last
            // two in the full list, falls through to a DefaultFragment. In exam mode all four
            // titles are recognised, so no DefaultFragment is made.
            if (titles[i].equals("推荐")) {
                viewList.add(new RecommendFragment());
            } else if (titles[i].equals("中推简介")) {
                WebViewFragment webViewFragment = new WebViewFragment();
                Bundle bundle = new Bundle();
                webViewFragment.setArguments(bundle);
                viewList.add(webViewFragment);
            } else if (titles[i].equals("行业动态")) {
                IndustryDynamicsFragment industryDynamicsFragment = new IndustryDynamicsFragment();
                Bundle bundle = new Bundle();
                // Type 1 and type 2 let one IndustryDynamicsFragment class serve two different
                // titles.
                bundle.putInt("type", 1);
                industryDynamicsFragment.setArguments(bundle);
                viewList.add(industryDynamicsFragment);
            } else if (titles[i].equals("行业法规")) {
                IndustryDynamicsFragment industryDynamicsFragment = new IndustryDynamicsFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("type", 2);
                industryDynamicsFragment.setArguments(bundle);
                viewList.add(industryDynamicsFragment);
            } else if (titles[i].equals("技术论坛")) {
                viewList.add(new ForumFragment());
            } else {
                viewList.add(new DefaultFragment());
            }
        }
        // Pages go into this fragment's child manager, as LiveFragment does with its own.
        myPagerAdapter = new MyPagerAdapter(getChildFragmentManager(), titleList, viewList);
        // Twice the page count minus one is more than the neighbours any page has, so all pages
        // stay loaded: seven titles give 13, and four give 7.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        viewPager.setAdapter(myPagerAdapter);
        // Relies on titleList and viewPager being set up above, since the navigator's count and
        // clicks read them.
        setMigicIndicator();
    }

    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns zero tabs while titleList is null.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each tab inflates a small layout that holds the name and a selection image.
                commonPagerTitleView.setContentView(R.layout.layout_tab_common);
                final TextView tvName = (TextView) commonPagerTitleView.findViewById(R.id.tv_name);
                final ImageView ivSelect = (ImageView) commonPagerTitleView.findViewById(R.id.iv_select);
                ConstraintLayout clContent = commonPagerTitleView.findViewById(R.id.cl_content);
                clContent.setPadding(dp(11), 0, dp(11), 0);

                // Starts at 17dp; onSelected and onDeselected then switch between 17dp bold white
                // text and 15dp regular translucent text.
                tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                ivSelect.setImageResource(R.drawable.bg_168);
                tvName.setText(titleList.get(index));
                commonPagerTitleView.setOnClickListener(v -> viewPager.setCurrentItem(index));
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        ivSelect.setVisibility(View.VISIBLE);
                        tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.white));
                        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17);
                        tvName.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                        // Keeps the popup grid's highlighted cell in step with the tab when the
                        // page changes by swipe or by a tab tap.
                        homeMenuAdapter.setPosition(index);
                        viewPager.setCurrentItem(index);
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        ivSelect.setVisibility(View.GONE);
                        tvName.setTextColor(ContextCompat.getColor(getActivity(), R.color.transparent60w));
                        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                        tvName.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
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
                // No indicator is drawn; the ivSelect image in each title marks the selected tab
                // instead.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }


    /**
     * Sends the scanned content under the key data. Only a successful response is handled, so a
     * failed call shows nothing here. Code 0 toasts a success message, HTTP_USERINFO_CODE opens a
     * prompt to complete user info, and any other code toasts the server message.
     */
    private void submitCourseOfflineSign(String data) {
        Map<String, Object> map = new HashMap<>();
        map.put("data", data);
        Observable<BaseModel> observable = RtRxOkHttp.getApiService().setCourseOfflineSign(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (data1, isSuccess, code) -> {
            if (isSuccess) {
                BaseModel baseModel = (BaseModel) data1;
                if (baseModel.code == 0) {
                    toastMsg("签到成功");
                } else if (baseModel.code == Constant.HTTP_USERINFO_CODE) {
                    showInfoDialog(baseModel.msg);
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        });
    }

    /**
     * The dialog offers cancel and a confirm button that opens UserInfoActivity; closing it does
     * nothing.
     */
    private void showInfoDialog(String msg) {
        new PromptThemeDialog(getActivity(), msg, "", "取消", "去完善", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onSure() {
                startActivity(new Intent(getActivity(), UserInfoActivity.class));
            }

            @Override
            public void onClose() {

            }
        }).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //判断结果码
        if (resultCode == Activity.RESULT_OK) {
            // Only request code 151 with a non-null result is handled: its data extra is passed to
            // submitCourseOfflineSign. Other codes and cancelled results are ignored.
            switch (requestCode) {
                case 151:
                    //获取内容
                    if (data != null) {
                        String content = data.getStringExtra("data");
                        submitCourseOfflineSign(content);
                    }
                    break;
            }
        }
    }
}
