package com.pridatec.middlepush.fragment.home;

import com.pridatec.middlepush.R;
import com.pridatec.middlepush.base.BaseFragment;

/**
 * Static placeholder page that only inflates its layout and loads no data.
 */
public class DefaultFragment extends BaseFragment {

    @Override
    public void initView() {
        layoutView = inflater.inflate(R.layout.fragment_default,null);
    }

    @Override
    public void setListener() {
    }

    @Override
    public void setOthers() {

    }
}
