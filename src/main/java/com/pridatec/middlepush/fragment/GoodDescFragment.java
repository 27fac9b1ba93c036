/*
 * Shows a vertical list of strings that callers supply through setData. The adapter is created
 * empty in initView and attached in setListener, once the binder has filled recyData.
 */
package com.pridatec.middlepush.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.adapter.GoodDescAdapter;
import com.pridatec.middlepush.base.BaseFragment;

import java.util.List;

public class GoodDescFragment extends BaseFragment {


    RecyclerView recyData;
    GoodDescAdapter adapter;

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_good_desc, null);
        adapter = new GoodDescAdapter(null);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void setListener() {
        recyData.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyData.setAdapter(adapter);
    }

    public void setData(List<String> data) {
        // Requires initView to have run, since that is where the adapter is created.
        adapter.setNewData(data);
    }
}
