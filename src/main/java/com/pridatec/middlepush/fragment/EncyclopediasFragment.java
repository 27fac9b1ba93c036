/*
 * Shows a static page: initView only inflates its layout, and the other lifecycle hooks add no
 * data or listeners.
 */
package com.pridatec.middlepush.fragment;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseFragment;

public class EncyclopediasFragment extends BaseFragment {
    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_encyclopedias, null);
    }

    @Override
    public void setOthers() {

    }

    @Override
    public void setListener() {

    }
}
