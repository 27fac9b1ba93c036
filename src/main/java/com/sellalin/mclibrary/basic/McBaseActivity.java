package com.sellalin.mclibrary.basic;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.sellalin.mclibrary.dialog.LoadingDialog;
import com.sellalin.mclibrary.utils.function.ToastUtils;

/**
 * Activity base of the library: view lookup, toasts, the loading dialog and the soft keyboard.
 */
public class McBaseActivity extends AppCompatActivity {

    private LoadingDialog loadingDialog;

    public <T extends View> T findView(int id) {
        return findViewById(id);
    }

    public void toastMsg(String msg) {
        ToastUtils.showShort(this, msg);
    }

    public void showLoading() {
        showLoading(null);
    }

    /**
     * Shows the loading dialog with the given text, or updates the text when it is already shown.
     */
    public void showLoading(String msg) {
        if (isFinishing() || isDestroyed()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        loadingDialog.setText(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Hides the soft keyboard of the focused view.
     */
    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view == null) view = getWindow().getDecorView();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
