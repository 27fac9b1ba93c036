/*
 * Fragment version of BaseActivity's startup. onCreateView keeps the inflater and container for
 * initView and creates the loading dialog once, then runs initView. It returns whatever layoutView
 * initView left; if that is null, the ButterKnife and status bar steps are skipped. The permission
 * manager is created after initView, and onRequestPermissionsResult forwards results to its stored
 * callback. onDestroyView releases the ButterKnife binding.
 */
package com.pridatec.middlepush.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sellalin.mclibrary.basic.McBaseFragment;
import com.sellalin.mclibrary.dialog.LoadingDialog;
import com.sellalin.mclibrary.port.BaseUI;
import com.sellalin.mclibrary.utils.currency.EmptyUtil;
import com.sellalin.mclibrary.utils.currency.Utils;
import com.sellalin.mclibrary.utils.function.RuntimePermissionsManager;
import com.gyf.immersionbar.ImmersionBar;
import com.pridatec.middlepush.R;
import com.pridatec.middlepush.activity.login.LoginSelectActivity;
import com.pridatec.middlepush.app.App;

public abstract class BaseFragment extends McBaseFragment implements BaseUI {

    protected static final String TAG = "McBaseFragment";
    public LayoutInflater inflater;
    public ViewGroup container;
    protected InputMethodManager inputMethodManager;
    public RuntimePermissionsManager manager;

    /**
     * 视图与控件
     */
    Unbinder unbinder;
    /**
     * The view returned from onCreateView.
     */
    public View layoutView;

    /**
     * 加载框
     */
    private LoadingDialog loading = null;
    /**
     * Defaults to false, unlike the activity's true, and is read only during onCreateView.
     */
    public Boolean blackFontStatusBar = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs the fragment to be attached, since getActivity supplies the system service here.
        inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        this.inflater = inflater;
        this.container = container;
        // The loading dialog is created once per fragment instance and kept when the view is
        // rebuilt.
        if (loading == null) {
            loading = new LoadingDialog(getActivity());
        }
        initView();
        // A new manager is made on each view creation, after initView, so initView cannot use it.
        manager = new RuntimePermissionsManager(getActivity());
        if (layoutView != null) {
            unbinder = ButterKnife.bind(this, layoutView);
            View statusbar = layoutView.findViewById(R.id.statusbar);
            if (statusbar != null) setStatusBarView(statusbar, false,blackFontStatusBar);
        }
        setListener();
        setOthers();
        return layoutView;
    }

    public void openActivity(Context context, Class<?> pClass) {
        Intent intent = new Intent(context, pClass);
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is still null when layoutView was null, hence the check.
        if (unbinder != null) unbinder.unbind();
    }

    public int dp(int dp) {
        return Utils.dp2Px(getActivity(), dp);
    }

    public void setStatusBarView(View statusView, boolean init, boolean isSystem) {
        //初始化状态栏参数
        if (statusView == null) return;
        ImmersionBar.with(this)
                .keyboardEnable(init)
                .statusBarView(statusView)
                .statusBarDarkFont(isSystem)
                .init();
    }

    // 请求登录
    public boolean isLogin() {
        if (EmptyUtil.isEmpty(App.getInstance().getToken())) {// 未登录判断
            Intent intent = new Intent(getActivity(), LoginSelectActivity.class);
            // Started from the fragment, so the result comes back to this fragment's
            // onActivityResult.
            startActivityForResult(intent, BaseConstant.ACTIVITY_REQUEST_CODE_LOGIN);
            return false;
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Same dispatch as the activity: only the first result counts, and an empty array calls no
        // callback.
        if (grantResults != null && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (manager.requestCallback != null)
                    manager.requestCallback.requestSuccess();
            } else {
                if (manager.requestCallback != null)
                    manager.requestCallback.requestFailed();
            }
        }
    }
}
