/*
 * Shows a savings bill: a total taken from the price intent extra appears in a header, above a
 * paged list loaded from the savings list endpoint. setOnRefreshData runs once from setOthers, and
 * after that only load-more calls getData. getData advances the shared page counter. The callback
 * reads the same field: page 1 replaces the data and scrolls to the top, while later pages are
 * appended. A nonzero code steps page back by one, so the next load-more repeats that page.
 */
package com.pridatec.middlepush.activity.mine;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.SaveMoneyAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.SaveMoneyBean;
import com.pridatec.middlepush.http.HttpRxListener;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p> 省钱账单 </p>
 */
public class SaveMoneyActivity extends BaseActivity {
    ImageView ivBack;
    TextView tvTitle;
    TextView tvPrice;
    RecyclerView recyData;

    SaveMoneyAdapter mAdapter;
    /**
     * Last page requested, starting from 0. getData advances it, and the reply handler reads it
     * directly rather than from a captured copy.
     */
    private int page;
    /**
     * Read once in initView. getStringExtra returns null when the extra is absent.
     */
    private String price;

    @Override
    public void initView() {
        setContentView(R.layout.activity_save_money);
        mAdapter = new SaveMoneyAdapter(null);

        price = getIntent().getStringExtra("price");
    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(mAdapter);

        // The layout manager and adapter are attached before the load-more listener, which is
        // given the same RecyclerView.
        mAdapter.setOnLoadMoreListener(() -> getData(), recyData);
    }

    @Override
    public void setOthers() {
        tvTitle.setText("省钱账单");
        tvPrice.setText(price);

        // There is no pull-to-refresh here, so this is the only place page is reset to 0.
        setOnRefreshData();
    }

    public void onViewClicked() {
        finish();
    }

    /**
     * 获取最新数据
     */
    private void setOnRefreshData() {
        page = 0;
        getData();
    }

    private void getData() {
        page += 1;

        Map<String, Object> map = new HashMap<>();
        map.put("page", page);

        Observable<BaseModel<List<SaveMoneyBean>>> observable = RtRxOkHttp.getApiService().getSaveMoneyList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, new HttpRxListener() {
            @Override
            public void httpResponse(Object o, boolean isSuccess, int code) {
                BaseModel baseModel = (BaseModel) o;
                if (baseModel.code == 0) {

                    // Tests the field as it stands when the reply arrives, not the page number
                    // that was sent.
                    if (page == 1) {
                        // The list is scrolled to its first row before it is replaced, so the new
                        // data is shown from the top.
                        recyData.scrollToPosition(0);
                        mAdapter.setNewData((List) baseModel.data);
                        mAdapter.disableLoadMoreIfNotFullPage();//数据较少时取消分页

                        mAdapter.setEmptyView(new EmptyView(SaveMoneyActivity.this));
                    } else {
                        mAdapter.addData((Collection) baseModel.data);
                    }
                    //是否还有更多数据，依据返回数据是否为空，为了查看最后一页后能显示无更多
                    if (!EmptyUtil.isEmpty((List) baseModel.data))
                        mAdapter.loadMoreComplete();
                    else
                        mAdapter.loadMoreEnd();
                } else {
                    // Example: a failed page 3 leaves page at 2, so the next load-more asks for
                    // page 3 again.
                    page -= 1;
                    mAdapter.loadMoreFail();
                }
            }
        }, 1);
    }
}
