/*
 * Shows one course, fetched from the server by the id in the launching intent: cover, title,
 * price, a teacher card, collect and follow toggles, a purchase bar and four tabbed fragments.
 * initView reads the id and setOthers shows the loading indicator. Each onResume calls getData,
 * whose success path stores the reply in detailsBean and runs setData to fill the views. The first
 * successful load builds the tabs, and later loads refresh only the directory fragment. Taps
 * arrive through onViewClicked, and collect and follow update detailsBean and their view only
 * after the server answers.
 */
package com.pridatec.middlepush.activity.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.sellalin.mclibrary.adapter.MyPagerAdapter;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.shape.ShapeTextView;
import com.gyf.immersionbar.ImmersionBar;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.mine.UserHomeActivity;
import com.pridatec.middlepush.activity.mine.VIPCenterActivity;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CourseDetailsBean;
import com.pridatec.middlepush.dialog.ShareDialog;
import com.pridatec.middlepush.fragment.course.CourseBuyDirectoryFragment;
import com.pridatec.middlepush.fragment.course.CourseInfoFragment;
import com.pridatec.middlepush.fragment.course.EvaluationFragment;
import com.pridatec.middlepush.fragment.course.OfflineCourseFragment;
import com.pridatec.middlepush.http.HttpUtils;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;
import com.pridatec.middlepush.utils.PriceUtil;
import com.pridatec.middlepush.view.DiscountTimeView;
import com.pridatec.middlepush.view.VipPriceView;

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

/**
 * 课程详情
 */
public class CourseDetailsActivity extends BaseActivity {
    /**
     * Tab labels in page order; addTab creates the fragments in the same order, so index i of the
     * titles and of viewList must refer to the same page.
     */
    private String[] titles = {"详情", "目录", "评价", "线下课程"};
    /**
     * Stays null until the first successful load; setData checks it to choose between building the
     * tabs and refreshing them.
     */
    private List<String> titleList;
    private List<Fragment> viewList;
    MyPagerAdapter myPagerAdapter;
    /**
     * Read once in initView and sent as the course key by every request on this screen.
     */
    private String courseId;
    RelativeLayout rlContent;
    MagicIndicator magicIndicator;
    ViewPager viewPager;
    ImageView ivPic;
    TextView tvCourseTitle;
    TextView tvCourseCollection;
    TextView tvCourseSubtitle;
    TextView tvCoursePrice;
    VipPriceView vipPriceView;
    TextView tvCourseNum;
    RoundImageView ivExpertHeader;
    TextView tvExpertName;
    TextView tvExpertInfo;
    ShapeTextView tvExpertFollow;
    LinearLayout llVipBuy;
    TextView tvCourseBuy;

    /**
     * bean
     */
    CourseDetailsBean detailsBean;
    /**
     * 目录
     */
    CourseBuyDirectoryFragment directoryFragment;
    LinearLayout llContent;
    LinearLayout llBottom;
    DiscountTimeView discountTimeView;
    /**
     * 详情
     */
    CourseInfoFragment courseInfoFragment;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start this screen, and
     * FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance in the task.
     */
    public static void start(Context context, String courseId) {
        Intent i = new Intent(context, CourseDetailsActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra("courseId", courseId);
        context.startActivity(i);
    }

    @Override
    public void initView() {
        setContentView(R.layout.activity_course_details);
        // When the extra is missing, courseId stays null and is put into the request params as it
        // is.
        courseId = getIntent().getStringExtra("courseId");
    }

    @Override
    public void setListener() {
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        // Whenever the countdown view reports a status change, the course is fetched again so
        // setData runs with fresh data.
        discountTimeView.setOnStatusListener(this::getData);
    }

    @Override
    public void setOthers() {
        // The indicator is dismissed inside getData's callback, on success and on failure alike.
        showLoading();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first show and on every return to this screen, so a purchase or VIP change
        // made elsewhere shows up the next time setData reads is_buy and the user's VIP flag.
        getData();
    }

    /**
     * One handler for the seven clickable views bound by the view binder. Actions that read course
     * data are skipped until detailsBean is set, and isLogin gates the account actions.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (detailsBean != null && isLogin()) {
                    ShareDialog shareDialog = new ShareDialog(this);
                    shareDialog.show();
                    shareDialog.setCourseBean(detailsBean);
                }
                break;
            case R.id.ll_expert:
                // Only teachers open a home page; for anyone else, or before the course has loaded,
                // the tap does nothing.
                if (detailsBean != null && detailsBean.getTeacher() != null && detailsBean.getTeacher().getIs_teacher() == 1) {
                    startActivity(new Intent(this, UserHomeActivity.class).putExtra("id", detailsBean.getTeacher().getId()));
                }
                break;
            case R.id.tv_expert_follow:
                if (detailsBean != null && isLogin()) {
                    changeFollow();
                }
                break;
            case R.id.ll_vip_buy:
                if (isLogin()) {
                    startActivity(new Intent(this, VIPCenterActivity.class));
                }
                break;
            case R.id.tv_course_buy:
                if (isLogin()) {
                    // Buying needs only courseId, so this works even before the details have
                    // loaded.
                    CourseConfirmOrderActivity.start(this, courseId);
                }
                break;
            case R.id.tv_course_collection:
                if (detailsBean != null && isLogin()) {
                    changeCollection();
                }
                break;
        }
    }

    private void changeFollow() {
        // Requests the opposite of the current state: an is_follow of 1 sends 0, and any other
        // value sends 1.
        int isFollow = detailsBean.getTeacher().getIs_follow() == 1 ? 0 : 1;
        HttpUtils.addAtten(this, isFollow, detailsBean.getTeacher().getId(), (result) -> {
            // The callback's result, an Integer, becomes the stored follow flag and drives the
            // button, so the UI changes only once the call reports back.
            detailsBean.getTeacher().setIs_follow((Integer) result);
            changeFollowView(((Integer) result));
        });
    }

    /**
     * 获取数据
     */
    private void getData() {
        Map<String, String> params = new HashMap<>();
        params.put("id", courseId);
        // The Observable goes to createRtRx, whose callback receives the parsed body as data
        // together with a success flag.
        Observable observable = RtRxOkHttp.getApiService().getCourseDetails(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, requestCode) -> {
            // Loading is dismissed before the checks. A failed request or a non-zero code still
            // clears it, but leaves the previous detailsBean and views unchanged.
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) data;
                if (model.code == 0) {
                    detailsBean = (CourseDetailsBean) model.data;
                    setData();
                }
            }
        });
    }

    /**
     * 数据
     */
    private void setData() {
        // The content layout becomes visible only here, after data has arrived.
        rlContent.setVisibility(View.VISIBLE);
        App.setImage(this, detailsBean.getCover(), ivPic);
        // PriceUtil picks what the price and VIP price views show from the course type and the
        // regular, VIP and seckill prices.
        PriceUtil.setPrice(tvCoursePrice, vipPriceView, detailsBean.getCourseType(), detailsBean.getPrice(), detailsBean.getVip_price(),
                detailsBean.getSeckill_price(), 15, false);
        tvCourseTitle.setText(detailsBean.getName());
        // With 120 views and 5 buyers this reads "120浏览 ｜ 5购买".
        tvCourseNum.setText(String.format("%s浏览 ｜ %s购买", detailsBean.getViews(), detailsBean.getBuyers()));
        changeCollectView(detailsBean.getIs_collect());
        if (detailsBean.getTeacher() != null) {
            // With an empty teacher tag the subtitle is only the nickname; otherwise it reads
            // "nickname ｜ tag".
            if (EmptyUtil.isEmpty(detailsBean.getTeacher().getTeacher_tag())) {
                tvCourseSubtitle.setText(String.format("%s", detailsBean.getTeacher().getNickname()));
            } else {
                tvCourseSubtitle.setText(String.format("%s ｜ %s", detailsBean.getTeacher().getNickname(), detailsBean.getTeacher().getTeacher_tag()));
            }
            App.setImage(this, detailsBean.getTeacher().getHead_img(), ivExpertHeader);
            tvExpertName.setText(detailsBean.getTeacher().getNickname());
            tvExpertInfo.setText(detailsBean.getTeacher().getTeacher_tag());
            changeFollowView(detailsBean.getTeacher().getIs_follow());
        }
        // The VIP purchase entry is offered only to users whose VIP flag is not 1.
        if (detailsBean.getUser().getIs_vip() == 1) {//vip
            llVipBuy.setVisibility(View.GONE);
        } else {//非vip
            llVipBuy.setVisibility(View.VISIBLE);
        }
        // The purchase bar is hidden when the course is free, already bought, or free at the VIP
        // price for a VIP user. For example, a paid course whose VIP price is free still shows the
        // bar to a non-VIP user.
        if ("free".equals(detailsBean.getCourseType()) || detailsBean.getIs_buy() == 1 || (PriceUtil.isFree(detailsBean.getVip_price()) && detailsBean.getUser().getIs_vip() == 1)) {
            llBottom.setVisibility(View.GONE);
            discountTimeView.hide();
        } else {
            llBottom.setVisibility(View.VISIBLE);
            // Only seckill courses show the countdown, fed with the sale's start and end times;
            // other paid types hide it.
            if ("seckill".equals(detailsBean.getCourseType())) {
                discountTimeView.setVisibility(View.VISIBLE);
                discountTimeView.setTimeData(detailsBean.getSeckill_start_time(), detailsBean.getSeckill_end_time());
            } else {
                discountTimeView.hide();
            }
        }
        // The first load builds the tabs with this bean in their arguments. Later loads pass the
        // new bean to the directory fragment only, so the other tabs keep the data from the first
        // load.
        if (titleList == null) {
            addTab();
        } else {
            directoryFragment.refreshData(detailsBean);
        }
    }

    /**
     * 收藏
     *
     * @param isCollect
     */
    private void changeCollectView(int isCollect) {
        // Any value other than 1 is shown as not collected.
        if (isCollect == 1) {
            tvCourseCollection.setText("已收藏");
            tvCourseCollection.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvCourseCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bg_264, 0, 0);
        } else {
            tvCourseCollection.setText("收藏");
            tvCourseCollection.setTextColor(ContextCompat.getColor(this, R.color.gray_999999));
            tvCourseCollection.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.bg_149, 0, 0);
        }
    }

    /**
     * 关注 是否
     *
     * @param isCollect
     */
    private void changeFollowView(int isCollect) {
        // The parameter is the teacher's follow flag. A value of 1 shows the grey followed style
        // with no outline; anything else shows the prompt in the primary colour with a matching
        // outline.
        if (isCollect == 1) {
            tvExpertFollow.setText("已关注");
            tvExpertFollow.setTextColor(ContextCompat.getColor(this, R.color.gray_999999));
            tvExpertFollow.setStokeColor(ContextCompat.getColor(this, R.color.transparent));
        } else {
            tvExpertFollow.setText("关注");
            tvExpertFollow.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            tvExpertFollow.setStokeColor(ContextCompat.getColor(this, R.color.colorPrimary));
        }
    }

    /**
     * 添加选项卡
     */
    private void addTab() {
        titleList = new ArrayList<>();
        viewList = new ArrayList<>();
        titleList.addAll(Arrays.asList(titles));
        // All four fragments share this one Bundle, which holds the page url, the course id, the
        // whole bean and the offline course list.
        Bundle bundle = new Bundle();
        bundle.putString("url", detailsBean.getUrl());
        bundle.putString("courseId", courseId);
        bundle.putSerializable("detailsBean", detailsBean);
        // The list is cast to ArrayList so it can be stored as a Serializable; if the bean returns
        // another List type, this cast throws ClassCastException.
        bundle.putSerializable("offLineList", (ArrayList) detailsBean.getCourse_offline());

        //详情
        courseInfoFragment = new CourseInfoFragment();
        courseInfoFragment.setArguments(bundle);
        viewList.add(courseInfoFragment);

        //目录
        directoryFragment = new CourseBuyDirectoryFragment();
        directoryFragment.setArguments(bundle);
        viewList.add(directoryFragment);

        //评价
        EvaluationFragment evaluationFragment = new EvaluationFragment();
        evaluationFragment.setArguments(bundle);
        viewList.add(evaluationFragment);

        //线下课程
        OfflineCourseFragment offlineCourseFragment = new OfflineCourseFragment();
        offlineCourseFragment.setArguments(bundle);
        viewList.add(offlineCourseFragment);

        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), titleList, viewList);
        // With 4 titles the limit is 4*2-1 = 7, more than the 3 pages beside any tab, so no tab
        // fragment is destroyed while swiping.
        viewPager.setOffscreenPageLimit(titleList.size() * 2 - 1);
        viewPager.setAdapter(myPagerAdapter);
        // The indicator is attached last; it reads titleList for its count and labels.
        setMigicIndicator();
    }

    /**
     * 收藏/取消收藏
     */
    private void changeCollection() {
        // The request is chosen from the locally held flag, so the toggle relies on detailsBean
        // matching the server.
        if (detailsBean.getIs_collect() == 1) {//取消收藏
            submitCancelCollection();
        } else {//收藏
            submitCollection();
        }
    }

    /**
     * 收藏课程
     */
    private void submitCollection() {
        // Shown here and dismissed in the callback, so it covers the whole request.
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        Observable observable = RtRxOkHttp.getApiService().submitCourseCollection(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, requestCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) data;
                if (model.code == 0) {
                    // The flag is updated locally instead of refetching the course; a non-zero
                    // code leaves it unchanged and shows the server's message.
                    detailsBean.setIs_collect(1);
                    changeCollectView(detailsBean.getIs_collect());
                    toastMsg("收藏成功");
                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }

    /**
     * 取消收藏
     */
    private void submitCancelCollection() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        params.put("course_id", courseId);
        Observable observable = RtRxOkHttp.getApiService().submitCancelCourseCollection(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, requestCode) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel model = (BaseModel) data;
                if (model.code == 0) {
                    // Mirrors submitCollection, with the cancel endpoint and the flag set to 0.
                    detailsBean.setIs_collect(0);
                    changeCollectView(detailsBean.getIs_collect());
                    toastMsg("取消收藏");
                } else {
                    toastMsg(model.msg);
                }
            }
        });
    }

    /**
     * 设置磁性指示器
     */
    private void setMigicIndicator() {
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Guarded against null, although this navigator is created only after addTab has
                // filled titleList.
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(context);
                // Each title is inflated from a shared layout holding a label and a selection
                // marker, which are looked up once and captured by the listeners below.
                commonPagerTitleView.setContentView(R.layout.layout_tab_common);
                TextView tvName = commonPagerTitleView.findViewById(R.id.tv_name);
                ImageView ivSelect = commonPagerTitleView.findViewById(R.id.iv_select);
                tvName.setText(titleList.get(index));

                // Tapping a title moves the pager to that page; ViewPagerHelper then reports the
                // page change back to the indicator.
                commonPagerTitleView.setOnClickListener(v -> {
                    viewPager.setCurrentItem(index);
                });
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int i, int i1) {
                        // On selection the marker appears and the label takes the primary colour;
                        // onDeselected reverses both.
                        ivSelect.setVisibility(View.VISIBLE);
                        tvName.setTextColor(ContextCompat.getColor(CourseDetailsActivity.this, R.color.colorPrimary));
                        viewPager.setCurrentItem(i);
                    }

                    @Override
                    public void onDeselected(int i, int i1) {
                        ivSelect.setVisibility(View.GONE);
                        tvName.setTextColor(ContextCompat.getColor(CourseDetailsActivity.this, R.color.gray_666666));
                    }

                    @Override
                    public void onLeave(int i, int i1, float v, boolean b) {

                    }

                    @Override
                    public void onEnter(int i, int i1, float v, boolean b) {

                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator line is drawn; the selection marker inside each title takes its
                // place.
                return null;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, viewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown view is stopped through its own onDestroy after the activity's teardown.
        discountTimeView.onDestroy();
    }
}
