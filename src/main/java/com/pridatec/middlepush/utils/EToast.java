/*
 * Shows short toasts on the UI thread through UIKit, optionally also logging the message.
 */
package com.pridatec.middlepush.utils;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

public class EToast {
    public static void showToast(String message) {
        UIKit.runOnUiTherad(() -> Toast.makeText(UIKit.getContext(), message, Toast.LENGTH_SHORT).show());
    }

    public static void showToastWithLag(String lableTag,String message){
        showToast(message);
        // A null or empty tag falls back to "KToastTag", so Log.e always receives a tag.
        if (TextUtils.isEmpty(lableTag)) lableTag = "KToastTag";
        Log.e(lableTag,message);
    }


}
