/*
 * Shows search results for a keyword in one of five categories (experts, courses, articles,
 * meetings, live sessions), chosen from a tab strip, with pull-to-refresh and paged load-more.
 * setOthers binds the adapter for the starting tab before building the tabs, and building them
 * starts the first search. Every load goes through getListData, which advances page and picks the
 * API and request code from titles[index]. httpResponse drops any reply whose code no longer
 * matches the current tab, then fills or appends to the shared mAdapter. page, index, data and
 * mAdapter are the state these methods share.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.HistoryUtils;
import com.sellalin.mclibrary.views.EmptyView;
import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.CourseListAdapter;
import com.pridatec.middlepush.adapter.ExpertListAdapter;
import com.pridatec.middlepush.adapter.IndustryDynamicAdapter;
import com.pridatec.middlepush.adapter.LiveListAdapter;
import com.pridatec.middlepush.adapter.MettingAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.ArticleDetailsBean;
import com.pridatec.middlepush.bean.BaseListModel;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.CourseListBean;
import com.pridatec.middlepush.bean.CourseOffLineBean;
import com.pridatec.middlepush.bean.LiveBean;
import com.pridatec.middlepush.bean.UserInfoBean;
import com.pridatec.middlepush.event.LoginSuccessEvent;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.HttpUtils;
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
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 搜索结果
 */
public class SearchResultActivity extends BaseActivity implements HttpRxListener {
    ImageView ivBack;
    ShapeEditText etSearch;
    MagicIndicator magicIndicator;
    RecyclerView recyclerView;
    SwipeRefreshLayout refreshLayout;

    /**
     * Tab labels in display order are expert, course, article, meeting and live, and index is a
     * position in this array. getListData and requestCode both switch on the label text, so
     * renaming an entry here without updating those switches leaves that tab with no request.
     */
    private String[] titles = {"专家", "课程", "文章", "会议", "直播"};
    private List<String> titleList;
    /**
     * Position in titles of the selected tab. initView replaces the starting 1 with the intent's
     * "index" extra (default 0, the expert tab), and the value must stay within 0..4 or
     * titles[index] throws.
     */
    int index = 1;
    /**
     * Last page requested. changeType and setOnRefreshData reset it to 0, getListData increments
     * it before each request, and loadFailed steps it back when a later page fails.
     */
    int page;
    /**
     * Whichever of the five adapters below belongs to the current tab. Only changeType sets it,
     * and httpResponse writes into it without checking which adapter it holds.
     */
    BaseQuickAdapter mAdapter;
    String type;
    IndustryDynamicAdapter dynamicAdapter;
    CourseListAdapter courseAdapter;
    MettingAdapter mettingAdapter;
    LiveListAdapter liveListAdapter;
    ExpertListAdapter expertListAdapter;
    int tagId;
    /**
     * Current search keyword, taken first from the intent and then replaced by each searchData
     * call. It is sent as "keyword" on every page request.
     */
    private String data;


    @Override
    public void initView() {
        setContentView(R.layout.activity_search_result);

        data = getIntent().getStringExtra("data");
        type = getIntent().getStringExtra("type");
        tagId = getIntent().getIntExtra("tagId", 0);
        index = getIntent().getIntExtra("index",0);
        // Adapters start with null data and are reused across tab switches; changeType clears the
        // one it selects.
        dynamicAdapter = new IndustryDynamicAdapter(null);
        courseAdapter = new CourseListAdapter(null);
        mettingAdapter = new MettingAdapter(null);
        liveListAdapter = new LiveListAdapter(null);
        expertListAdapter = new ExpertListAdapter(null);
        // The isRegistered check prevents a duplicate registration. Registration lets loginSuccess
        // reload the list, and onDestroy unregisters.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }

        expertListAdapter.setExpert(true);
        // Only the expert adapter reports child clicks here, and each one toggles follow state for
        // the tapped row.
        expertListAdapter.setOnItemChildClickListener((adapter, view,position) -> {
                changeFollow(position);
        });
    }


    @Override
    public void setListener() {
        refreshLayout.setOnRefreshListener(() -> {
            setOnRefreshData();
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a search. Returning false leaves the
                // default editor handling in place for every action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData(Utils.getText(etSearch));
                }
                return false;
            }
        });
    }

    @Override
    public void setOthers() {
        etSearch.setText(data);
        // changeType must run before addTab, because addTab ends in searchData, whose reply is
        // written into mAdapter, which changeType sets.
        changeType();
        addTab();
    }

    /**
     * Handles both views wired by the binder; any other id falls through with no action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // Reads the current field text, so a search runs even when the field is empty;
                // searchData then skips history but still loads results.
                searchData(Utils.getText(etSearch));
                break;
        }
    }

    private void addTab() {
        titleList = new ArrayList<>();
        titleList.addAll(Arrays.asList(titles));
        setMigicIndicator();
    }

    private void setMigicIndicator() {
        final CommonNavigator commonNavigator = new CommonNavigator(this);
        // Adjust mode spreads the five titles across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titleList == null ? 0 : titleList.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int position) {
                MyPagerTitleView simplePagerTitleView = new MyPagerTitleView(context);
                simplePagerTitleView.setText(titleList.get(position));
                simplePagerTitleView.setTabTextSize(16);
                simplePagerTitleView.setTabTextSelectSize(16);
                simplePagerTitleView.setSelectedBold(true);
                simplePagerTitleView.setDeselectedBold(false);
                simplePagerTitleView.setPadding(dp(11), 0, dp(11), 0);
                simplePagerTitleView.setNormalColor(ContextCompat.getColor(SearchResultActivity.this, R.color.gray_666666));
                simplePagerTitleView.setSelectedColor(ContextCompat.getColor(SearchResultActivity.this, R.color.colorPrimary));
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // No ViewPager drives this navigator, so the tap selects the title by hand
                        // and notifyDataSetChanged redraws the strip. The list then switches to
                        // the new tab's adapter and reloads page 1 with the same keyword.
                        commonNavigator.onPageSelected(position);
                        commonNavigator.notifyDataSetChanged();
                        index = position;
                        changeType();
                        setOnRefreshData();
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // The line indicator is painted transparent, so selection shows only through title
                // colour and bold state.
                indicator.setColors(ContextCompat.getColor(SearchResultActivity.this, R.color.transparent));
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Highlights the starting tab taken from the intent, then starts the first load for the
        // keyword passed in.
        commonNavigator.onPageSelected(index);
        commonNavigator.notifyDataSetChanged();
        searchData(data);
    }

    private void searchData(String data) {
        // dismissLoading runs at the top of httpResponse whatever the outcome, which ends this
        // loading state.
        showLoading();
        this.data = data;
        // Empty keywords are not saved to history but are still searched.
        if(!EmptyUtil.isEmpty(data)){
            HistoryUtils.addSearchHistory(this,data);
        }
        setOnRefreshData();
    }

    /**
     * Runs on the main thread because the reload ends in adapter updates; it reloads page 1 of the
     * current tab with the current keyword.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void loginSuccess(LoginSuccessEvent event){
        setOnRefreshData();
    }

    private void setOnRefreshData() {
        // Setting page to 0 makes getListData's increment request page 1, which httpResponse
        // treats as a replacement rather than an append.
        page = 0;
        getListData();
    }

    private void getListData() {
        // Called for the first page and by the load-more listener for later ones. The increment
        // happens before sending, so loadFailed must roll it back when a later page fails.
        page++;
        Map map = new HashMap();
        map.put("page",page);
        map.put("keyword", data);
        int pos = -1;
        // The tab label is turned into a branch number. For example, index 0 gives "专家", so pos is
        // 4, which loads the expert list with request code 5.
        String type = titles[index];
        switch (type) {
            case "课程":
                pos = 0;
                break;
            case "文章":
                pos = 1;
                break;
            case "会议":
                pos = 2;
                break;
            case "直播":
                pos = 3;
                break;
            case "专家":
                pos = 4;
                break;
        }
        // Each branch tags its request with the code that httpResponse and requestCode use for
        // that tab: article 1, course 2, meeting 3, live 4, expert 5.
        switch (pos) {
            case 0://课程
                Observable<BaseModel<List<CourseListBean>>> courseList = RtRxOkHttp.getApiService().getCourseList(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(courseList, this, 2);
                break;
            case 1:
                Observable<BaseModel<List<ArticleDetailsBean>>> articleList = RtRxOkHttp.getApiService().getArticleList(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(articleList, this, 1);
                break;
            case 2:
                Observable<BaseModel<List<CourseOffLineBean>>> courseOfflineHotMettingList = RtRxOkHttp.getApiService().getCourseOfflineHotMettingList(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(courseOfflineHotMettingList, this, 3);
                break;
            case 3:
                Observable<BaseListModel<LiveBean>> liveList = RtRxOkHttp.getApiService().getLiveList(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(liveList, this, 4);
                break;
            case 4:
                Observable<BaseModel<List<UserInfoBean>>> expertList = RtRxOkHttp.getApiService().getExpertList(RequestBodyUtil.createRequestBody(map));
                RtRxOkHttp.getInstance().createRtRx(expertList, this, 5);
                break;
        }
    }

    @Override
    public void httpResponse(Object o, boolean isSuccess, int requestCode) {
        // Loading and refresh indicators are cleared before any filtering, so even a dropped stale
        // reply stops them.
        dismissLoading();
        refreshLayout.setRefreshing(false);
        // Drops replies from a tab the user has left. If a course request (code 2) is in flight
        // and the user switches to articles, requestCode() returns 1, so the course data never
        // reaches the article adapter.
        if (requestCode != requestCode()) return;
        // A failed request here and a non-zero code in a branch below both end in loadFailed,
        // which acts only on pages after the first.
        if (!isSuccess) {
            loadFailed();
            return;
        }
        switch (requestCode) {
            case 1://文章
                BaseModel<List<ArticleDetailsBean>> articleBaseModel = (BaseModel<List<ArticleDetailsBean>>) o;
                if (articleBaseModel.code == 0) {
                    // Page 1 replaces the list, turns off load-more when the rows don't fill the
                    // screen, and sets the empty view; later pages append.
                    if (page == 1) {
                        mAdapter.setNewData(articleBaseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    } else {
                        mAdapter.addData(articleBaseModel.data);
                    }
                    // An empty page marks the end of load-more, while any rows leave it open for
                    // the next page.
                    if (!EmptyUtil.isEmpty(articleBaseModel.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    loadFailed();
                }
                break;
            case 2://课程
                BaseModel<List<CourseListBean>> courseListBeanBaseModel = (BaseModel<List<CourseListBean>>) o;
                if (courseListBeanBaseModel.code == 0) {
                    if (page == 1) {
                        mAdapter.setNewData(courseListBeanBaseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    } else {
                        mAdapter.addData(courseListBeanBaseModel.data);
                    }
                    if (!EmptyUtil.isEmpty(courseListBeanBaseModel.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    loadFailed();
                }
                break;
            case 3://会议
                BaseModel<List<CourseOffLineBean>> course = (BaseModel<List<CourseOffLineBean>>) o;
                if (course.code == 0) {
                    if (page == 1) {
                        mAdapter.setNewData(course.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    } else {
                        mAdapter.addData(course.data);
                    }
                    if (!EmptyUtil.isEmpty(course.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    loadFailed();
                }
                break;
            case 4://直播
                BaseListModel<LiveBean> liveBaseListModel = (BaseListModel<LiveBean>) o;
                if (liveBaseListModel.code == 0) {
                    // Live results arrive wrapped with a list and a total count instead of as a
                    // bare list.
                    List<LiveBean> liveList = liveBaseListModel.data.list;
                    if (page == 1) {
                        mAdapter.setNewData(liveList);
                    } else {
                        mAdapter.addData(liveList);
                    }
                    // The end is decided by count, not by an empty page. With count 25, a reply
                    // that brings the adapter to 25 rows ends load-more, while 20 rows leaves it
                    // open.
                    if (mAdapter.getData().size() >= liveBaseListModel.data.count) {
                        mAdapter.loadMoreEnd();
                    } else {
                        mAdapter.loadMoreComplete();
                    }
                    // The empty view is set only when the list ends up empty, whereas the other
                    // tabs set it on every first page.
                    if(Utils.isEmptyList(mAdapter.getData()))mAdapter.setEmptyView(new EmptyView(this));
                } else {
                    loadFailed();
                }
                break;
            // Expert results follow the same rules as articles, courses and meetings: replace on
            // page 1, append otherwise, and end on an empty page.
            case 5:
                BaseModel<List<UserInfoBean>> listBaseModel = (BaseModel<List<UserInfoBean>>) o;
                if (listBaseModel.code == 0) {
                    if (page == 1) {
                        mAdapter.setNewData(listBaseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    } else {
                        mAdapter.addData(listBaseModel.data);
                    }
                    if (!EmptyUtil.isEmpty(listBaseModel.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    loadFailed();
                }
                break;
        }
    }

    /**
     * Returns the expected request code for the selected tab. It must stay in step with the codes
     * passed in getListData, or every reply for that tab is discarded.
     */
    private int requestCode() {
        switch (titles[index]) {
            case "课程": return 2;
            case "文章": return 1;
            case "会议": return 3;
            case "直播": return 4;
            case "专家": return 5;
        }
        return -1;
    }

    private void loadFailed() {
        // A failed page 1 leaves page at 1 and does nothing more. A failed later page steps page
        // back, so the retry from the load-more footer asks for the same page again.
        if (page > 1) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    /**
     * Switches the list to the current tab's adapter and empties it. page is reset to 0 so the
     * next getListData asks for page 1.
     */
    private void changeType() {
        int pos = -1;
        page = 0;
        String type = titles[index];
        switch (type) {
            case "课程":
                pos = 0;
                break;
            case "文章":
                pos = 1;
                break;
            case "会议":
                pos = 2;
                break;
            case "直播":
                pos = 3;
                break;
            case "专家":
                pos = 4;
                break;
        }
        switch (pos) {
            case 0://课程
                mAdapter = courseAdapter;
                break;
            case 1:
                mAdapter = dynamicAdapter;
                break;
            case 2:
                mAdapter = mettingAdapter;
                break;
            case 3:
                mAdapter = liveListAdapter;
                break;
            case 4:
                mAdapter = expertListAdapter;
                break;
        }
        // Clearing the data stops a reused adapter from showing rows from an earlier tab or search
        // while the new page loads.
        mAdapter.setNewData(null);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        // The load-more listener is reattached to whichever adapter is now current, so its
        // getListData calls fetch the next page of this tab.
        mAdapter.setOnLoadMoreListener(() -> {
            getListData();
        }, recyclerView);
    }

    //关注和取消
    private void changeFollow(int position) {
        // position comes from the expert adapter's own child click, so it indexes that same list.
        UserInfoBean item = (UserInfoBean) expertListAdapter.getData().get(position);
        // Sends the opposite of is_follow: 1 becomes 0 and any other value becomes 1. The callback
        // stores the value it receives and redraws only that row.
        HttpUtils.addAtten(this ,item.getIs_follow()==1?0:1, item.getId(), o -> {
            item.setIs_follow((Integer) o);
            expertListAdapter.notifyItemChanged(position);
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the event bus stops holding the finished
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
