/*
 * Shows a bean total passed in by the caller and a paged list of usage records loaded from the
 * server. start puts the total into the intent, and initView reads it back and creates an empty
 * adapter. setListener attaches the adapter and its load-more trigger, and setOthers shows the
 * total and requests the first page. Each getListData call advances page before sending it, and
 * every failure path steps it back so the same page is retried.
 */
package com.pridatec.middlepush.activity.mine;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.views.EmptyView;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.TuiDouAdapter;
import com.pridatec.middlepush.base.BaseActivity;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import butterknife.BindView;
import butterknife.OnClick;
import io.reactivex.Observable;

import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TuiDouActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.recy_data)
    RecyclerView recyData;

    TuiDouAdapter mAdapter;
    String tuiBeans;

    /**
     * Last page requested. It starts at 0, so the first getListData call asks for page 1.
     */
    int page;

    public static void start(Context context, String tuiBeans) {
        Intent intent = new Intent(context, TuiDouActivity.class);
        intent.putExtra("tuiBeans", tuiBeans);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        blackFontStatusBar = false;
        setContentView(R.layout.activity_tuidou);
        // Starts with no data; the first page arrives later through setNewData.
        mAdapter = new TuiDouAdapter(null);
        tuiBeans = getIntent().getStringExtra("tuiBeans");
    }


    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(this));
        recyData.setAdapter(mAdapter);
        // Reaching the end of the list calls getListData, which requests the page after the
        // current one.
        mAdapter.setOnLoadMoreListener(() -> getListData(), recyData);
    }

    @Override
    public void setOthers() {
        // The total is shown exactly as the caller passed it, with no formatting.
        tvNum.setText(tuiBeans);
        getListData();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    private void getListData() {
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        Observable observable = RtRxOkHttp.getApiService().getTuiBeansUseList(RequestBodyUtil.createRequestBody(map));
        RtRxOkHttp.getInstance().createRtRx(observable, (object, isSuc, whereFrom) -> {
            if (isSuc) {
                BaseModel data = (BaseModel) object;
                if (data.code == 0) {
                    // Page 1 replaces the list, turns load-more off when the data does not fill
                    // the screen, and installs the empty view. Later pages are appended.
                    if (page == 1) {
                        mAdapter.setNewData((List) data.data);
                        mAdapter.disableLoadMoreIfNotFullPage();
                        mAdapter.setEmptyView(new EmptyView(this));
                    } else mAdapter.addData((Collection) data.data);
                    // An empty page ends paging. Any non-empty page allows another request, even
                    // one shorter than a full page.
                    if (!EmptyUtil.isEmpty((List) data.data))
                        mAdapter.loadMoreComplete();
                    else mAdapter.loadMoreEnd();
                } else {
                    // Rolling back keeps page on the last page that loaded: if page 3 fails, page
                    // returns to 2, and the next load-more asks for 3 again.
                    page--;
                    mAdapter.loadMoreFail();
                }
            } else {
                page--;
                mAdapter.loadMoreFail();
            }
        });
    }
}
