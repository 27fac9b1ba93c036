/*
 * Shows the herbal-moxibustion article list with a banner header. initView inflates the header,
 * binds its holder and gives it to the adapter. setListener wires the list, pull-to-refresh,
 * load-more and banner look. setOthers starts the first page and the banner request. Paging state
 * lives in page: a refresh resets it to 0, and each list request first increments it. A failed
 * request rolls page back only if no newer request has moved it, so load-more retries the same
 * page. The banner data is loaded separately by getData.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.BannerNormalAdapter;
import com.pridatec.middlepush.adapter.IndustryDynamicAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BannerBean;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QiLunYaoJiuActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.recy_data)
    RecyclerView recyData;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    /**
     * Created with null data; the first successful page replaces it through setNewData.
     */
    IndustryDynamicAdapter mAdapter;

    /**
     * Holder for the header view, whose banner is filled once the banner request returns.
     */
    ViewHolder headHolder;
    /**
     * Number of the most recent list page requested; 0 means nothing has been requested since the
     * last refresh.
     */
    int page;
    View headerView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_qlyj);
        // Inflated with no parent because the adapter attaches it as a header; header_qlyj must
        // contain R.id.banner, or the holder's bind fails.
        headerView= LayoutInflater.from(this).inflate(R.layout.header_qlyj, null);
        headHolder = new ViewHolder(headerView);
        mAdapter = new IndustryDynamicAdapter(null);
        mAdapter.addHeaderView(headerView);

    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(mAdapter);


        refreshLayout.setOnRefreshListener(() -> setOnRefreshData());

        // Load-more calls getListData directly, which asks for the page after the current value of
        // page.
        mAdapter.setOnLoadMoreListener(() -> getListData(), recyData);
        //设置轮播图数据
        headHolder.banner.setPages(new CBViewHolderCreator<BannerNormalAdapter>() {
            @Override
            public BannerNormalAdapter createHolder() {
                return new BannerNormalAdapter();
            }
        }, null);
        //设置指示器
        headHolder.banner.setPageIndicator(new int[]{R.drawable.bg_page_indicator, R.drawable.bg_page_indicator_focused});
        headHolder.banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("脐轮药灸专区");
        ivRight.setVisibility(View.VISIBLE);
        ivRight.setImageResource(R.drawable.icon_03);

        // The list and the banner are requested independently, and either can finish first.
        setOnRefreshData();
        getData();
    }

    @OnClick({R.id.iv_back, R.id.iv_right})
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

    //刷新
    private void setOnRefreshData() {
        // Reset to 0 so that the increment in getListData requests page 1, which replaces the list
        // instead of appending.
        page = 0;
        getListData();
    }

    //访问列表
    private void getListData() {
        page++;
        // Captured so the callback knows which page it answers even if page changes while the
        // request is in flight.
        final int requestPage = page;
        Map<String, Object> map = new HashMap<>();
        map.put("page", requestPage);
        // The category id is fixed, so this screen only lists articles of category 5.
        map.put("category_id", 5);

        Observable observable = RtRxOkHttp.getApiService().getArticleList(RequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(observable, (t, success, code) -> {
            // Stops the pull-to-refresh spinner on every response, whether it was triggered by a
            // refresh or by load-more.
            refreshLayout.setRefreshing(false);
            if (success) {
                BaseModel baseModel = (BaseModel) t;
                if (baseModel.code == 0) {
                    // Page 1 replaces the data and sets the empty view; any later page is
                    // appended.
                    if (requestPage == 1) {
                        mAdapter.setNewData((List) baseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    } else {
                        mAdapter.addData((Collection) baseModel.data);
                    }

                    // A non-empty page keeps load-more active; an empty or null page ends it.
                    if (!EmptyUtil.isEmpty((List) baseModel.data)) {
                        mAdapter.loadMoreComplete();
                    } else {
                        mAdapter.loadMoreEnd();
                    }
                } else {
                    onListFailed(requestPage);
                }
            } else {
                onListFailed(requestPage);
            }
        });
    }

    /**
     * Example: page 3 fails while page is still 3, so page becomes 2 and the next load-more asks
     * for 3 again. If a refresh has already reset page to 1, it is left alone.
     */
    private void onListFailed(int requestPage) {
        if (requestPage == page) {
            page--;
        }
        mAdapter.loadMoreFail();
    }

    private void getData() {
        Map<String, Object> map = new HashMap<>();
        // The "mark" value selects which banner set the server returns for this screen.
        map.put("mark", "jilunyaojiu");
        Observable<BaseModel<List<BannerBean>>> observable = RtRxOkHttp.getApiService().getBannerList(RequestBodyUtil.createRequestBody(map));

        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object response, boolean success, int requestCode) {
                BaseModel baseModel = (BaseModel) response;
                if (baseModel.code == 0) {
                    // Replaces the placeholder pages set in setListener with the returned banner
                    // list, using the same holder creator.
                    headHolder.banner.setPages(new CBViewHolderCreator<BannerNormalAdapter>() {
                        @Override
                        public BannerNormalAdapter createHolder() {
                            return new BannerNormalAdapter();
                        }
                    }, (List) baseModel.data);
                }
            }
        }, 1);
    }

    /**
     * Holds the header view's banner; binding in the constructor means banner is set as soon as
     * the holder exists.
     */
    static class ViewHolder {
        @BindView(R.id.banner)
        ConvenientBanner banner;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
