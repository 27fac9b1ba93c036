/*
 * Shows disease categories in one RecyclerView and the courses of the selected category in
 * another. lazyLoad fetches the categories, fills the category adapter and, if any exist, loads
 * the courses of the first one. Tapping a different category marks it selected, shows a loading
 * indicator and fetches that category's courses; the callback dismisses the indicator and replaces
 * the course list. setListener uses the adapters created in initView and the RecyclerView fields
 * set by the view binder.
 */
package com.pridatec.middlepush.fragment.course;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.DiseaseTypeAdapter;
import com.pridatec.middlepush.adapter.DiseaseTypeChildAdapter;
import com.pridatec.middlepush.base.BaseLazyFragment;
import com.pridatec.middlepush.bean.BaseModel;
import com.pridatec.middlepush.bean.TypeBean;
import com.pridatec.middlepush.http.RequestBodyUtil;
import com.pridatec.middlepush.http.RtRxOkHttp;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckDiseaseFragment extends BaseLazyFragment {

    RecyclerView recyViewType;
    RecyclerView recyViewTypeChild;
    DiseaseTypeAdapter diseaseTypeAdapter;
    DiseaseTypeChildAdapter typeChildAdapter;

    @Override
    public void initView() {
        layoutView = View.inflate(getActivity(), R.layout.fragment_check_disease, null);
        // Both adapters start with null data; the lists fill only when the network callbacks call
        // setNewData.
        diseaseTypeAdapter = new DiseaseTypeAdapter(null);
        typeChildAdapter = new DiseaseTypeChildAdapter(null);
    }

    @Override
    public void setListener() {
        recyViewType.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyViewType.setAdapter(diseaseTypeAdapter);
        diseaseTypeAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Tapping the already selected category does nothing, so it is not reloaded; e.g. with
            // select position 2, a tap at position 2 returns at once.
            if (diseaseTypeAdapter.getSelectPosition() == position) {
                return;
            }
            diseaseTypeAdapter.setSelectPosition(position);
            diseaseTypeAdapter.notifyDataSetChanged();
            // The indicator shown here is dismissed first thing in getDiseaseChildData's callback,
            // whether or not the request succeeds.
            showLoading();
            getDiseaseChildData(diseaseTypeAdapter.getData().get(position).getId());
        });
        recyViewTypeChild.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyViewTypeChild.setAdapter(typeChildAdapter);
    }

    @Override
    public void setOthers() {

    }

    @Override
    protected void lazyLoad() {
        getDiseaseData();
    }

    /**
     * 获取疾病分类数据
     */
    private void getDiseaseData() {
        Observable observable = RtRxOkHttp.getApiService().getDiseaseList();
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, flag) -> {
            if (isSuccess) {
                BaseModel result = (BaseModel) data;
                // Only code 0 counts as success; otherwise, or when the request fails, the
                // category list stays as it was and no courses are requested.
                if (result.code == 0) {
                    diseaseTypeAdapter.setNewData((List) result.data);
                    // An empty category list skips the course request, so the course list keeps
                    // its initial empty state.
                    if (!EmptyUtil.isEmpty((List) result.data)) {
                        getDiseaseChildData(((TypeBean) ((List) result.data).get(0)).getId());
                    }
                }
            }
        });
    }

    /**
     * 根据分类id获取课程数据
     */
    private void getDiseaseChildData(int id) {
        Map<String, Object> params = new HashMap<>();
        // The category id is sent as category_id in a request body built from this map.
        params.put("category_id", id);
        Observable observable = RtRxOkHttp.getApiService().getDiseaseCourseList(RequestBodyUtil.createRequestBody(params));
        RtRxOkHttp.getInstance().createRtRx(observable, (data, isSuccess, flag) -> {
            dismissLoading();
            if (isSuccess) {
                BaseModel result = (BaseModel) data;
                if (result.code == 0) {
                    // Scrolling to the top before swapping data makes a newly selected category's
                    // courses start at their first item rather than the previous scroll offset.
                    recyViewTypeChild.scrollToPosition(0);
                    typeChildAdapter.setNewData((List) result.data);
                }
            }
        });
    }
}
