/*
 * Shows the home recommendation page: a rotating banner, a feed with two tabs, four pairs of promo
 * images, a course list switched between courseHot and courseBuyHot, and two more course lists,
 * all filled from one home-info request. initView inflates the layout and creates the adapters
 * with no data. setListener wires the bound views to those adapters and attaches the tab, refresh
 * and item listeners. getData fetches the data and, on success, stores it in homeBean and calls
 * setData to fill every section. The tab listeners read homeBean, so they do nothing until the
 * first successful response.
 */
package com.pridatec.middlepush.fragment.home;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.views.FlowRadioGroup;
import com.sellalin.mclibrary.views.RoundImageView;
import com.sellalin.mclibrary.views.SpaceItemDecoration;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.course.CourseDiscountListActivity;
import com.pridatec.middlepush.activity.course.CourseHotListActivity;
import com.pridatec.middlepush.activity.home.CourseOfflineListActivity;
import com.pridatec.middlepush.activity.home.HotMettingActivity;
import com.pridatec.middlepush.activity.home.QiLunYaoJiuActivity;
import com.pridatec.middlepush.adapter.BannerNormalAdapter;
import com.pridatec.middlepush.adapter.CourseListAdapter;
import com.pridatec.middlepush.adapter.DynamicAdapter;
import com.pridatec.middlepush.adapter.HomeCourse1Adapter;
import com.pridatec.middlepush.app.App;
import com.pridatec.middlepush.base.BaseFragment;
import com.pridatec.middlepush.bean.BannerBean;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.HomeBean;
import com.pridatec.middlepush.event.MainCourseChangeEvent;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import de.greenrobot.event.EventBus;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;

/**
 * 推荐
 */
public class RecommendFragment extends BaseFragment {
    /**
     * Package-private so the view binder in this package can assign them; they are null before
     * binding and after unbinding.
     */
    ConvenientBanner banner;
    TextView tvFree;
    TextView tvCourseVip;
    TextView tvCourseExpert;
    TextView tvCourseDisease;
    TextView tvCourseShop;
    RadioButton rbAtten;
    RecyclerView recyCourse1;
    RecyclerView recNew;
    RadioButton rbRecommend;
    FlowRadioGroup rgStatus;
    RecyclerView recyDynamic;
    RecyclerView recyRecommend;
    RadioButton rbBuy;
    RadioButton rbHot;
    RoundImageView ivMetting1;
    RoundImageView ivMetting2;
    RoundImageView ivQilun1;
    RoundImageView ivQilun2;
    FlowRadioGroup rgCourseType;
    RoundImageView ivZhekou1;
    RelativeLayout rlZhekou1;
    RoundImageView ivZhekou2;
    RelativeLayout rlZhekou2;
    RoundImageView ivCourse1;
    RoundImageView ivCourse2;
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * False until the page is first reported visible; setUserVisibleHint uses it to skip fetching
     * on that first report.
     */
    private Boolean isPrepar = false;
    private DynamicAdapter dynamicHomeAdapter;
    private HomeCourse1Adapter homeCourse1Adapter;
    private CourseListAdapter newAdapter, recommendAdapter;
    /**
     * Last successful response; null before the first one, which is why both tab listeners check
     * it.
     */
    private HomeBean homeBean;

    View ve1, ve2, ve3, ve4;
    LinearLayout llRmhy, llQlyj, llXszk, llXxkc;

    @Override
    public void initView() {
        // Inflated with no parent; the adapters below start with null lists and receive data only
        // in setData.
        layoutView = inflater.inflate(R.layout.fragment_home_recommend, null);

        dynamicHomeAdapter = new DynamicAdapter(R.layout.recy_dynamic, null, true);
        homeCourse1Adapter = new HomeCourse1Adapter(null);
        newAdapter = new CourseListAdapter(R.layout.recy_course_grid, null);
        recommendAdapter = new CourseListAdapter(null);

    }

    @Override
    public void setListener() {
        // The banner gets its holder creator and no data here; setData calls setPages again with
        // the real page list.
        banner.setPages(new CBViewHolderCreator<BannerNormalAdapter>() {
            @Override
            public BannerNormalAdapter createHolder() {
                return new BannerNormalAdapter();
            }
        }, null);
        banner.setPageIndicator(new int[]{R.drawable.bg_page_indicator, R.drawable.bg_page_indicator_focused});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);

        recyDynamic.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyDynamic.setAdapter(dynamicHomeAdapter);
        recyCourse1.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyCourse1.setAdapter(homeCourse1Adapter);
        // Any item opens the hot course list, and only the checked course tab matters, not the
        // position: 0 when rbHot is checked, 1 otherwise.
        homeCourse1Adapter.setOnItemClickListener((adapter, view, position) -> {
            if (rbHot.isChecked()) {
                CourseHotListActivity.start(getActivity(), 0);
            } else {
                CourseHotListActivity.start(getActivity(), 1);
            }
        });
        // Two-column grid; SpaceItemDecoration receives 12 dp of spacing and the same column
        // count.
        recNew.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        recNew.addItemDecoration(new SpaceItemDecoration(dp(12), 2, true));
        recNew.setAdapter(newAdapter);
        recyRecommend.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyRecommend.setAdapter(recommendAdapter);

        // Switching the feed tab swaps both the adapter's target and its list: rbAtten gives 0 and
        // dynamicFollow, any other id gives 1 and dynamicRecommend.
        rgStatus.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (homeBean != null) {
                    if (checkedId == rbAtten.getId()) {
                        dynamicHomeAdapter.setTarget(0);
                        dynamicHomeAdapter.setNewData(homeBean.dynamicFollow);
                    } else {
                        dynamicHomeAdapter.setTarget(1);
                        dynamicHomeAdapter.setNewData(homeBean.dynamicRecommend);
                    }
                }
            }
        });
        // rbHot loads courseHot and any other checked id loads courseBuyHot; before the first
        // response nothing changes.
        rgCourseType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (homeBean != null) {
                    if (checkedId == rbHot.getId()) {
                        homeCourse1Adapter.setNewData(homeBean.courseHot);
                    } else {
                        homeCourse1Adapter.setNewData(homeBean.courseBuyHot);
                    }
                }
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is stopped in getData's callback whether or not the request
                // succeeds.
                getData();
            }
        });
    }

    @Override
    public void setOthers() {
        // When the app's exam model flag is on, the feed tabs, feed list and shop entry are
        // hidden; nothing here shows them again.
        if (App.getInstance().getExamModel()) {
            rgStatus.setVisibility(View.GONE);
            recyDynamic.setVisibility(View.GONE);
            tvCourseShop.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches the page, and the banner turns every 4000 ms only between
        // onResume and onPause.
        getData();
        banner.startTurning(4000);
    }

    @Override
    public void onPause() {
        super.onPause();
        banner.stopTurning();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Trace: the first visible report finds isPrepar false, so it only sets it to true; each
        // later visible report fetches. Reports of invisibility change nothing.
        if (isVisibleToUser) {
            if (isPrepar) {
                getData();
            }
            isPrepar = true;
        }
    }

    // 接口
    private void getData() {
        HashMap<String, String> map = new HashMap<>();

        Observable observable = RtRxOkHttp.getApiService().getHomeInfo(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean isSuccess, int type) {
                // Runs before the result is checked, so a failed or rejected response still ends
                // the refresh animation.
                swipeRefreshLayout.setRefreshing(false);
                BaseModel<HomeBean> bean = (BaseModel<HomeBean>) o;
                // Only a non-null body with code 0 replaces homeBean; on any other result the page
                // keeps showing its previous data.
                if (bean != null && bean.code == 0) {
                    homeBean = bean.data;
                    setData();
                }
            }
        }, 1);
    }

    private void setData() {
        // Expects homeBean.banner to be present; its index_top list becomes the rotating pages.
        banner.setPages(new CBViewHolderCreator<BannerNormalAdapter>() {
            @Override
            public BannerNormalAdapter createHolder() {
                return new BannerNormalAdapter();
            }
        }, homeBean.banner.index_top);

        // A tab whose list is empty is hidden. The first visible tab is checked and its list is
        // loaded directly. If both are empty, neither is checked.
        rbAtten.setVisibility(Utils.isEmptyList(homeBean.dynamicFollow) ? View.GONE : View.VISIBLE);
        rbRecommend.setVisibility(Utils.isEmptyList(homeBean.dynamicRecommend) ? View.GONE : View.VISIBLE);
        // When both tabs are hidden, the feed adapter keeps whatever list it showed before.
        if (rbAtten.getVisibility() == View.VISIBLE) {
            rbAtten.setChecked(true);
            dynamicHomeAdapter.setTarget(0);
            dynamicHomeAdapter.setNewData(homeBean.dynamicFollow);
        } else if (rbRecommend.getVisibility() == View.VISIBLE) {
            rbRecommend.setChecked(true);
            dynamicHomeAdapter.setTarget(1);
            dynamicHomeAdapter.setNewData(homeBean.dynamicRecommend);
        }
        // Each promo pair is first hidden, then shown by list size: one item shows only the first
        // image, two or more also show the divider and the second image, and items past the second
        // are ignored. For example, a meeting list of size 1 leaves ve1 and ivMetting2 gone.
        ivMetting1.setVisibility(View.GONE);
        ve1.setVisibility(View.GONE);
        ivMetting2.setVisibility(View.GONE);
        List<BannerBean> meetArr = homeBean.banner.index_hot_meeting;
        if (!Utils.isEmptyList(meetArr)) {
            if (meetArr.size() > 0) {
                ivMetting1.setVisibility(View.VISIBLE);
                App.setImage(getActivity(), meetArr.get(0).img, ivMetting1);
            }
            if (meetArr.size() > 1) {
                ve1.setVisibility(View.VISIBLE);
                ivMetting2.setVisibility(View.VISIBLE);
                App.setImage(getActivity(), meetArr.get(1).img, ivMetting2);
            }
        }

        ivQilun1.setVisibility(View.GONE);
        ve2.setVisibility(View.GONE);
        ivQilun2.setVisibility(View.GONE);
        List<BannerBean> jinengArr = homeBean.banner.index_jinengyaojiu;
        if (!Utils.isEmptyList(jinengArr)) {
            if (jinengArr.size() > 0) {
                ivQilun1.setVisibility(View.VISIBLE);
                App.setImage(getActivity(), jinengArr.get(0).img, ivQilun1);
            }
            if (jinengArr.size() > 1) {
                ve2.setVisibility(View.VISIBLE);
                ivQilun2.setVisibility(View.VISIBLE);
                App.setImage(getActivity(), jinengArr.get(1).img, ivQilun2);
            }
        }

        // Here the RelativeLayout containers are shown or hidden instead of the images, while the
        // images inside them still receive the URLs.
        rlZhekou1.setVisibility(View.GONE);
        ve3.setVisibility(View.GONE);
        rlZhekou2.setVisibility(View.GONE);
        List<BannerBean> discountArr = homeBean.banner.index_discount;
        if (!Utils.isEmptyList(discountArr)) {
            if (discountArr.size() > 0) {
                rlZhekou1.setVisibility(View.VISIBLE);
                App.setImage(getActivity(), discountArr.get(0).img, ivZhekou1);
            }
            if (discountArr.size() > 1) {
                ve3.setVisibility(View.VISIBLE);
                rlZhekou2.setVisibility(View.VISIBLE);
                App.setImage(getActivity(), discountArr.get(1).img, ivZhekou2);
            }
        }

        ivCourse1.setVisibility(View.GONE);
        ve4.setVisibility(View.GONE);
        ivCourse2.setVisibility(View.GONE);
        List<BannerBean> courseArr = homeBean.banner.index_offline;
        if (!Utils.isEmptyList(courseArr)) {
            if (courseArr.size() > 0) {
                ivCourse1.setVisibility(View.VISIBLE);
                App.setImage(getActivity(), courseArr.get(0).img, ivCourse1);
            }
            if (courseArr.size() > 1) {
                ve4.setVisibility(View.VISIBLE);
                ivCourse2.setVisibility(View.VISIBLE);
                App.setImage(getActivity(), courseArr.get(1).img, ivCourse2);
            }
        }

        // rbHot is checked and courseHot is loaded into the first course list.
        rbHot.setChecked(true);
        homeCourse1Adapter.setNewData(homeBean.courseHot);
        // Both lists are replaced with whatever the response holds on every successful fetch.
        newAdapter.setNewData(homeBean.courseNew);
        recommendAdapter.setNewData(homeBean.courseRecommend);
    }

    /**
     * The view binder routes clicks from all nine clickable ids here; dispatch is on the view id,
     * and an id not listed does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // These four entries each post a MainCourseChangeEvent on the default EventBus, each
            // with its own number.
            case R.id.tv_free:
                EventBus.getDefault().post(new MainCourseChangeEvent(1));
                break;
            case R.id.tv_course_vip:
                EventBus.getDefault().post(new MainCourseChangeEvent(2));
                break;
            case R.id.tv_course_expert:
                EventBus.getDefault().post(new MainCourseChangeEvent(10));
                break;
            case R.id.tv_course_disease:
                EventBus.getDefault().post(new MainCourseChangeEvent(20));
                break;
            case R.id.tv_course_shop:
                // The shop entry only shows a toast; setOthers also hides it when the exam model
                // flag is on.
                toastMsg("敬请期待");
                break;

            // The four LinearLayout entries each start one activity with a plain Intent and no
            // extras.
            case R.id.ll_rmhy:
                startActivity(new Intent(getActivity(), HotMettingActivity.class));
                break;
            case R.id.ll_qlyj:
                startActivity(new Intent(getActivity(), QiLunYaoJiuActivity.class));
                break;
            case R.id.ll_xszk:
                startActivity(new Intent(getActivity(), CourseDiscountListActivity.class));
                break;
            case R.id.ll_xxkc:
                startActivity(new Intent(getActivity(), CourseOfflineListActivity.class));
                break;
        }
    }


}
