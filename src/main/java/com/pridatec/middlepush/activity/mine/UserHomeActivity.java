/*
 * Shows a user's profile page, with a cover image, avatar, nickname, fan and follow counts, a
 * follow toggle and three tabbed fragments that each get the same user id. initView sets the
 * layout, registers with EventBus and reads the "id" extra. setListener needs the bound views: it
 * sizes the title bar, fades its colour with the app bar scroll and builds the tabs, and setOthers
 * fetches the profile. The fetched userInfoBean is shared state read by setData, the follow
 * button, the popup menu and attenChange, and each of these skips its work while it is null. A
 * cover change runs from the popup through selectImageDialog and baseSelectImage to saveCover,
 * which uploads the file and shows it locally.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.sellalin.mclibrary.dialog.BottomSelectDialog;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.PicSelectUtils;
import com.sellalin.mclibrary.views.CircleImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.home.SearchActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.event.AttenChangeEvent;
import com.pridatec.middlepush.fragment.user.UserCourseFragment;
import com.pridatec.middlepush.fragment.user.UserDynamicFragment;
import com.pridatec.middlepush.fragment.user.UserOffLineCourseFragment;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.view.MyPagerTitleView;
import com.pridatec.middlepush.view.MyViewPager;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import io.reactivex.Observable;

import java.io.File;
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
 * 用户主页
 */
public class UserHomeActivity extends BaseActivity {
    /**
     * These fields are filled by the view binder after the layout is set and nulled again when it
     * unbinds.
     */
    @BindView(R.id.iv_img_top)
    ImageView ivImgTop;
    @BindView(R.id.iv_user)
    CircleImageView ivUser;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.iv_user_vip)
    ImageView ivUserVip;
    @BindView(R.id.tv_atten)
    ShapeTextView tvAtten;
    @BindView(R.id.tv_fans_num)
    TextView tvFansNum;
    @BindView(R.id.tv_atten_num)
    TextView tvAttenNum;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.statusbar)
    View statusbar;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.view_pager)
    MyViewPager viewPager;


    /**
     * The viewed user's id, or -1 when the launching intent has no "id" extra. It goes to the
     * server request and to each tab fragment.
     */
    private int id;
    private List<String> titleList;
    /**
     * Fragments are kept in the same order as titles, so page i shows titleList's entry i.
     */
    private List<Fragment> viewList;
    MyPagerAdapter myPagerAdapter;
    PopupWindow popupWindow;
    private UserInfoBean userInfoBean;
    /**
     * The order must match the fragment order in addTab: dynamics, online courses, offline
     * courses.
     */
    String[] titles = {"动态", "线上课程", "线下课程"};

    @Override
    public void initView() {
        blackFontStatusBar = false;
        setContentView(R.layout.activity_mine_home);
        // EventBus refuses a second registration of the same subscriber, so the check keeps a
        // repeated initView from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        id = getIntent().getIntExtra("id", -1);
    }

    PicSelectUtils picSelectUtils;

    @Override
    public void setListener() {

        // Points ImmersionBar at the statusbar placeholder view so it can be sized to the system
        // status bar.
        ImmersionBar.with(this)
                .statusBarView(statusbar)
                .init();
        picSelectUtils = new PicSelectUtils(this);
        // Posted so the code runs after layout. Before that, llTitle.getHeight() is 0. Matching
        // the toolbar height to the title bar makes the collapse stop with the title bar still
        // showing.
        llTitle.post(() -> {
            CollapsingToolbarLayout.LayoutParams layoutParams = (CollapsingToolbarLayout.LayoutParams) toolbar.getLayoutParams();
            layoutParams.height = llTitle.getHeight();
            toolbar.setLayoutParams(layoutParams);
            scrollDistance = llTitle.getHeight();
        });
        // verticalOffset is 0 when fully expanded and grows negative while collapsing, so it is
        // made positive before being compared with scrollDistance.
        appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            verticalOffset = Math.abs(verticalOffset);
            // Past the title bar's height the bar gets the solid colour resource. Until the posted
            // sizing runs, scrollDistance is 0, so any scroll lands here.
            if (verticalOffset > scrollDistance) {
                llTitle.setBackgroundColor(ContextCompat.getColor(UserHomeActivity.this, R.color.red_ce0925));
            } else {
                // Fully expanded, the bar stays transparent.
                if (verticalOffset == 0) {
                    llTitle.setBackgroundColor(0);
                } else {
                    // Alpha grows with scroll. For example, scrollDistance 300 and offset 270 give
                    // (270/300)*255 = 229. This branch only runs when scrollDistance >= offset > 0,
                    // so the division never sees 0.
                    llTitle.setBackgroundColor(Color.argb((int) (((float) verticalOffset / scrollDistance) * 255), 206, 9, 37));
                }
            }
        });
        addTab();
    }

    /**
     * The title bar height in pixels, set by the posted layout step. It stays 0 until then.
     */
    int scrollDistance;

    @Override
    public void setOthers() {
        getTeacherInfo();
    }

    /**
     * Builds the three fragments and their titles, then attaches the pager and tab strip. It
     * depends on id having been read in initView.
     */
    private void addTab() {
        magicIndicator.setVisibility(View.VISIBLE);
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        titleList.addAll(Arrays.asList(titles));
        Bundle bundle = new Bundle();
        // One Bundle is shared by all three fragments. Each one only reads the same "id" from it.
        bundle.putInt("id", id);
        UserDynamicFragment userDynamicFragment = new UserDynamicFragment();
        userDynamicFragment.setArguments(bundle);
        viewList.add(userDynamicFragment);
        UserCourseFragment userCourseFragment = new UserCourseFragment();
        userCourseFragment.setArguments(bundle);
        viewList.add(userCourseFragment);
        UserOffLineCourseFragment userOffLineCourseFragment = new UserOffLineCourseFragment();
        userOffLineCourseFragment.setArguments(bundle);
        viewList.add(userOffLineCourseFragment);
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        viewPager.setAdapter(myPagerAdapter);
        // 3 titles give a limit of 3 * 2 - 1 = 5, more than the two neighbouring pages, so every
        // tab fragment stays alive once created.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        // Called after the adapter is set, because the indicator is bound to this pager and reads
        // titleList.
        setMigicIndicator();
        viewPager.setScrollble(true);
    }

    @OnClick({R.id.iv_img_top, R.id.iv_back, R.id.iv_right, R.id.iv_search, R.id.tv_atten})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_right:
                showPopup();
                break;
            case R.id.iv_search:
                startActivity(new Intent(this, SearchActivity.class));
                break;
            case R.id.tv_atten:
                // Sends the opposite of the current state: 0 when already followed, 1 otherwise.
                // Before getTeacherInfo succeeds, userInfoBean is null and the tap does nothing.
                if (userInfoBean == null) break;
                HttpUtils.addAtten(this, userInfoBean.getIs_follow() == 1 ? 0 : 1, userInfoBean.getId(), new HttpUtils.RequestCallBack() {
                    @Override
                    public void success(Object o) {
                        // The callback's result is taken as the new follow state, and the button
                        // label follows it: 0 gives "+关注" (follow), anything else "取消关注"
                        // (unfollow).
                        int i = (int) o;
                        userInfoBean.setIs_follow(i);
                        tvAtten.setText(userInfoBean.getIs_follow() == 0 ? "+关注" : "取消关注");
                    }
                });
                break;
        }
    }

    /**
     * Posts {"id": id} to the profile endpoint. On success it stores the profile and draws the
     * header through setData.
     */
    private void getTeacherInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        Observable observable = RtRxOkHttp.getApiService().getTeacherInfo(RequestBodyUtil.createRequestBody(map));
        // Only code 0 counts as success. Any other code shows the server message. When isSuccess
        // is false, nothing is shown.
        RtRxOkHttp.getInstance().createRtRx(observable, (r, isSuccess, requestCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel baseModel = (BaseModel) r;
                if (baseModel.code == 0) {
                    userInfoBean = (UserInfoBean) baseModel.data;
                    setData();
                } else {
                    toastMsg(baseModel.msg);
                }

            }
        });
    }

    /**
     * Keeps this page's follow state in step when the follow state for a user changes elsewhere.
     * Events arrive on the main thread, so setData may touch views. Events for another user id, or
     * events before the profile loads, are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void attenChange(AttenChangeEvent event) {
        if (userInfoBean != null && event.id == userInfoBean.getId()) {
            userInfoBean.setIs_follow(event.status);
            setData();
        }
    }

    /**
     * Draws the header from userInfoBean, so it must only run once the profile is loaded. Counts
     * become text by string concatenation.
     */
    private void setData() {
        App.setImage(this, userInfoBean.getCover(), ivImgTop);
        App.setImage(this, userInfoBean.getHead_img(), ivUser);
        tvUser.setText(userInfoBean.getNickname());
        tvFansNum.setText(userInfoBean.getFans_nums() + "");
        tvAttenNum.setText(userInfoBean.getFollow_nums() + "");
        // The follow button shows only for someone else's profile who has is_teacher == 1. The
        // user id is compared as text, so an id of 42 matches a stored "42" and hides the button.
        tvAtten.setVisibility(!App.getInstance().getUserId_2().equals(userInfoBean.getId() + "") && userInfoBean.getIs_teacher() == 1 ? View.VISIBLE : View.GONE);
        tvAtten.setText(userInfoBean.getIs_follow() == 0 ? "+关注" : "取消关注");
    }

    /**
     * Offers "from album" (position 0) and "take photo" (position 1). The chosen position is
     * passed with select to baseCheckPermission.
     */
    private void selectImageDialog(int select) {
        new BottomSelectDialog(this, Arrays.asList("从相册选择", "拍照"), position -> baseCheckPermission(position, select)).show();
    }

    /**
     * select == 1 becomes the boolean flag passed to startSelect. Only the first selected path is
     * uploaded.
     */
    @Override
    public void baseSelectImage(int select, int num) {
        picSelectUtils.startSelect(select == 1, num, (requestCode, selectPathList) -> {
            String path = selectPathList[0].toString();
            saveCover(path);
        }, PicSelectUtils.PicType.FilePath);
    }

    @Override
    protected void onDestroy() {
        // Unregistering balances the registration made in initView, so events stop reaching a
        // destroyed activity.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Uploads the chosen file under the part name "file". On code 0 it loads the local file into
     * the cover view.
     */
    private void saveCover(String path) {
        showLoading();
        Observable observable = RtRxOkHttp.getApiService().saveCover(RequestBodyUtil.createRequestBody("file", new File(path)));
        RtRxOkHttp.getInstance().createRtRx(observable, (r, isSuccess, requestCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel baseModel = (BaseModel) r;
                if (baseModel.code == 0) {
                    // Glide's memory and disk caches are skipped so the new file is read fresh
                    // rather than served from an earlier cached load.
                    Glide.with(this).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(ivImgTop);
                } else {
                    toastMsg(baseModel.msg);
                }
            }
        });
    }

    /**
     * Does nothing until the profile has loaded. The popup is built on the first tap and reused
     * after that, so its layout and height are fixed by that first choice.
     */
    private void showPopup() {
        if (userInfoBean == null) {
            return;
        }
        if (popupWindow == null) {
            View view;
            // On the user's own profile, the 100 dp layout with the change-cover entry is used.
            // Other profiles get the 50 dp layout.
            if (App.getInstance().getUserId_2().equals(userInfoBean.getId() + "")) {
                view = LayoutInflater.from(this).inflate(R.layout.layout_popup_user, null);
                popupWindow = new PopupWindow(view,  Utils.dp2Px(this,135),  Utils.dp2Px(this,100));
            } else {
                view = LayoutInflater.from(this).inflate(R.layout.layout_popup_user_1, null);
                popupWindow = new PopupWindow(view,  Utils.dp2Px(this,135),  Utils.dp2Px(this,50));
            }
            TextView tvInfoMore = view.findViewById(R.id.tv_info_more);
            TextView tvImgChange = view.findViewById(R.id.tv_img_change);
            tvInfoMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(UserHomeActivity.this, UserHomeMoreActivity.class).putExtra("data", userInfoBean));
                    popupWindow.dismiss();
                }
            });
            // The null check lets the same code serve a layout that has no change-cover entry.
            if (tvImgChange != null) {
                tvImgChange.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                        selectImageDialog(0);
                    }
                });
            }
            popupWindow.setOutsideTouchable(true);
        }
        // Tapping the right icon toggles the popup: a second tap closes it instead of showing it
        // again.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.showAsDropDown(ivRight);
        }

    }

    /**
     * Adjust mode spreads the three titles evenly across the strip. Normal and selected colours
     * are the same resource, so only the bold weight and the line show which tab is current.
     */
    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 while titleList is null, so the navigator can draw an empty strip
                // before addTab fills it.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                MyPagerTitleView commonTitleView = new MyPagerTitleView(context);
                commonTitleView.setText(titleList.get(index));
                commonTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
                commonTitleView.setSelectedBold(true);
                commonTitleView.setDeselectedBold(false);
                commonTitleView.setPadding(dp(15), 0, dp(15), 0);
                commonTitleView.setNormalColor(ContextCompat.getColor(UserHomeActivity.this, R.color.gray_333333));
                commonTitleView.setSelectedColor(ContextCompat.getColor(UserHomeActivity.this, R.color.gray_333333));
                commonTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is the tab's position, so tapping title i moves the pager to page
                        // i.
                        viewPager.setCurrentItem(index);
                    }
                });
                return commonTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_EXACTLY makes the line use the fixed 20 dp width set below instead of the
                // title's width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setLineHeight(dp(3));
                indicator.setLineWidth(dp(20));
                indicator.setRoundRadius(dp(3));
                indicator.setStartInterpolator(new AccelerateInterpolator());
                indicator.setEndInterpolator(new DecelerateInterpolator(2f));
                indicator.setColors(ContextCompat.getColor(UserHomeActivity.this, R.color.colorPrimary));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Links the indicator to the pager so page scrolls move the line and update the selected
        // title.
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Forwards results to the picker so an album or camera result reaches the callback in
        // baseSelectImage.
        picSelectUtils.onActivityResult(requestCode, resultCode, intent);
    }

}
