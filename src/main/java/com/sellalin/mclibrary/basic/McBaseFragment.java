/*
 * Gives fragments the activity base's helpers through the host activity, so toasts and the loading
 * dialog are skipped while the fragment is detached. The dialog is made once and reused.
 * onDestroyView closes it so it does not stay on screen after the fragment's views are gone.
 */
package com.sellalin.mclibrary.basic;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.sellalin.mclibrary.dialog.LoadingDialog;
import com.sellalin.mclibrary.utils.function.ToastUtils;

/**
 * Fragment base of the library: view lookup, toasts and the loading dialog, shown over the host
 * activity.
 */
public class McBaseFragment extends Fragment {

    private LoadingDialog loadingDialog;

    public <T extends View> T findView(int id, View layoutView) {
        return layoutView.findViewById(id);
    }

    public void toastMsg(String msg) {
        if (getActivity() != null)
            ToastUtils.showShort(getActivity(), msg);
    }

    public void showLoading() {
        if (getActivity() == null || getActivity().isFinishing()) return;
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(getActivity());
        }
        // Clears text left from an earlier use, since the same dialog is reused; this spinner
        // never shows text.
        loadingDialog.setText(null);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        dismissLoading();
    }
}
