/*
 * Base for the app's dialogs: it applies the transparentFrameWindowStyle theme, keeps the creating
 * context, and offers a toast, a typed view lookup and a helper that positions and sizes the
 * window.
 */
package com.pridatec.middlepush.base;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.hjq.toast.ToastUtils;
import com.pridatec.middlepush.R;

public abstract class BaseDialog extends Dialog {
    public Context mContext = null;

    public BaseDialog(Context context) {
        super(context, R.style.transparentFrameWindowStyle);
        this.mContext = context;
    }

    protected void toastMsg(String msg) {
        if (!TextUtils.isEmpty(msg))
            ToastUtils.show(msg);
    }

    protected <T extends View> T findView(int id, View layoutView) {
        return layoutView.findViewById(id);
    }

    /**
     * Returns quietly if there is no window; gravity places the dialog, title adds the menu
     * animation, and the width fills the screen while the height wraps the content.
     */
    public void setWindowData(int gravity, boolean title) {
        Window window = this.getWindow();
        if (null == window) return;
        window.setGravity(gravity);
        if (title)
            window.setWindowAnimations(R.style.main_menu_animstyle);

        // 设置宽度沾满全屏
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;// 窗口宽度为屏幕宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;// 窗口高度为包裹内容
        window.setAttributes(lp);
    }

}
