/*
 * Search entry screen that starts SearchResultActivity with a query and shows saved search history
 * as clickable tags. The query is the typed text, or the field's hint when the field is empty. An
 * index read from the launching intent is passed through unchanged. History comes from
 * HistoryUtils and is reloaded on every resume and after each deletion. getHistoryData shows or
 * hides the whole history section depending on whether any entries exist.
 */
package com.pridatec.middlepush.activity.home;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sellalin.mclibrary.dialog.PromptThemeDialog;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.HistoryUtils;
import com.sellalin.mclibrary.views.FlowLayoutManager;
import com.sellalin.mclibrary.views.SpaceItemDecoration;
import com.sellalin.mclibrary.views.shape.ShapeEditText;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.SearchHistoryAdapter;
import com.pridatec.middlepush.base.BaseActivity;

import java.util.List;

public class SearchActivity extends BaseActivity {

    @BindView(R.id.et_search)
    ShapeEditText etSearch;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_clear_history)
    ImageView ivClearHistory;
    @BindView(R.id.recycler_history)
    RecyclerView recyclerHistory;
    @BindView(R.id.rl_search_history)
    RelativeLayout rlSearchHistory;

    private SearchHistoryAdapter historyAdapter;

    /**
     * Taken from the launching intent (default 0) and only forwarded to the results screen.
     */
    private int index = 0;

    @Override
    public void initView() {
        setContentView(R.layout.activity_search);
        // The adapter starts with no data; getHistoryData fills it when the activity resumes.
        historyAdapter = new SearchHistoryAdapter(null);
        index = getIntent().getIntExtra("index", 0);

    }

    @Override
    public void setOthers() {
    }

    @Override
    public void setListener() {
        FlowLayoutManager manager = new FlowLayoutManager();
        // The flow layout places tags side by side and wraps them, with 5dp spacing from the
        // decoration.
        recyclerHistory.addItemDecoration(new SpaceItemDecoration(dp(5)));
        recyclerHistory.setLayoutManager(manager);
        recyclerHistory.setAdapter(historyAdapter);
        historyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Tapping a history tag runs that same search again.
                searchData(historyAdapter.getData().get(position));
            }
        });
        historyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click on a child view inside an item removes just that entry, then the list is
                // reloaded so the adapter matches storage.
                HistoryUtils.clearSingleSearchHistory(SearchActivity.this, historyAdapter.getData().get(position));
                getHistoryData();

            }
        });
    }

    /**
     * The query goes in the "data" extra and the index in the "index" extra.
     */
    private void searchData(String str) {
        startActivity(new Intent(this, SearchResultActivity.class)
                .putExtra("data", str)
        .putExtra("index",index));
    }

    @OnClick({R.id.iv_back, R.id.tv_search, R.id.iv_clear_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_search:
                // A toast is shown only when both the text and the hint are empty. For example, an
                // empty field with a hint still searches, using the hint.
                if (EmptyUtil.isEmpty(etSearch)) {
                    if (EmptyUtil.isEmpty(etSearch.getHint().toString())) {
                        toastMsg("请输入搜索内容");
                        return;
                    }
                }

                // The emptiness check is repeated to choose between the hint and the typed text.
                searchData(EmptyUtil.isEmpty(etSearch) ? etSearch.getHint().toString() : Utils.getText(etSearch));
                break;
            case R.id.iv_clear_history:
                showDelLatelyDialog();
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on each resume refreshes the list whenever the user returns to this screen.
        getHistoryData();
    }

    /**
     * 清空历史记录
     */
    private void showDelLatelyDialog() {
        // onClose does nothing; only onSure clears all history and refreshes the list.
        PromptThemeDialog deleteFailDialog = new PromptThemeDialog(this, "确认删除全部历史记录？", new PromptThemeDialog.PromptClickSureListener() {
            @Override
            public void onClose() {
            }

            @Override
            public void onSure() {
                HistoryUtils.clearSearchHistory(SearchActivity.this);
                getHistoryData();
            }
        });
        // With setCancelable(false), the back key does not dismiss the dialog.
        deleteFailDialog.setCancelable(false);
        deleteFailDialog.show();
    }

    /**
     * With an empty list, the tags, clear button and section container are all set to GONE, so no
     * empty history header is shown.
     */
    private void getHistoryData() {
        List<String> data = HistoryUtils.getSearchHistory(this);
        historyAdapter.setNewData(data);
        if (data.size() > 0) {
            recyclerHistory.setVisibility(View.VISIBLE);
            ivClearHistory.setVisibility(View.VISIBLE);
            rlSearchHistory.setVisibility(View.VISIBLE);
        } else {
            recyclerHistory.setVisibility(View.GONE);
            ivClearHistory.setVisibility(View.GONE);
            rlSearchHistory.setVisibility(View.GONE);
        }
    }


}
