/*
 * Shows a short toast built on the application context of the context passed, and does nothing
 * when that context is null.
 */
package com.sellalin.mclibrary.utils.function;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts; empty messages show nothing.
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
