/*
 * Defers a fragment's data load until its view is built and the user can see it. onCreateView sets
 * isPrepared and setUserVisibleHint sets isVisible. Both routes call onVisible, which calls
 * lazyLoad once both flags are true and then clears isPrepared. The two calls cover either order
 * in which the view and the visibility hint arrive.
 */
package com.pridatec.middlepush.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellalin.mclibrary.dialog.LoadingDialog;
import com.sellalin.mclibrary.port.BaseUI;
import com.pridatec.middlepush.R;

public abstract class BaseLazyFragment extends BaseFragment implements BaseUI {

    protected static final String TAG = "BaseLazyFragment";
    public LayoutInflater inflater;
    public ViewGroup container;
    /**
     * 视图是否加载完毕
     */
    public boolean isPrepared;

    /**
     * 是否可见
     */
    protected boolean isVisible;
    protected InputMethodManager inputMethodManager;

    /**
     * 视图与控件
     */
    Unbinder unbinder;
    public View layoutView;

    /**
     * 加载框
     */
    private LoadingDialog loading = null;
    public Boolean blackFontStatusBar = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inflater = inflater;
        this.container = container;
        if (loading == null) {
            loading = new LoadingDialog(getActivity());
        }
        initView();
        if (layoutView != null) {
            unbinder = ButterKnife.bind(this, layoutView);
            View statusbar = layoutView.findViewById(R.id.statusbar);
            if (statusbar != null) setStatusBarView(statusbar, false,blackFontStatusBar);
        }
        setListener();
        // isPrepared is set before setOthers and the onVisible call below, so a hint that arrived
        // earlier can now trigger the load.
        isPrepared = true;
        setOthers();
        // Example: if setUserVisibleHint(true) came first, onVisible found isPrepared false and
        // returned, and this call now loads; if the view is built while hidden, nothing loads
        // until the hint turns true.
        onVisible();
        return layoutView;
    }

    @Override
    public void openActivity(Context context, Class<?> pClass) {
        Intent intent = new Intent(context, pClass);
        startActivity(intent);
    }

    /**
     * 重写策核心是setUserVisibleHint方法，
     * Fragment中的setUserVisibleHint是在onCreateView之前调用的
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }

    /**
     * 若视图加载完毕未必对用户可见，所以还需要此变量
     */
    protected void onVisible() {
        if (isPrepared && isVisible) {
            // Clearing the flag before loading means later visible hints don't reload until
            // onCreateView runs again.
            isPrepared = false;
            lazyLoad();
        }
    }

    /**
     * 此处是 fragment不可见时，需要处理的逻辑
     */
    protected void onInvisible() {

    }

    /**
     * 开始加载数据
     */
    protected abstract void lazyLoad();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }
}
