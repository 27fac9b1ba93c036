package com.sellalin.mclibrary.utils.function;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Runtime permissions of one activity. workwithPermission asks for what is missing; the activity
 * passes the answer on to requestCallback from its onRequestPermissionsResult. From Android 13 on
 * the storage permissions can no longer be granted (the system pickers and the app's own folders
 * need none), so they count as granted there.
 */
public class RuntimePermissionsManager {

    public static final int REQUEST_CODE = 0x4d43;

    public interface RequestCallback {
        void requestSuccess();

        void requestFailed();
    }

    private final Activity activity;
    /**
     * The callback of the last request, answered by the activity's onRequestPermissionsResult.
     */
    public RequestCallback requestCallback;

    public RuntimePermissionsManager(Activity activity) {
        this.activity = activity;
    }

    /**
     * True when every permission is granted.
     */
    public boolean checkPermission(String[] permissions) {
        return missing(permissions).isEmpty();
    }

    /**
     * Calls requestSuccess at once when everything is granted, otherwise asks for the missing
     * permissions.
     */
    public void workwithPermission(String[] permissions, RequestCallback callback) {
        requestCallback = callback;
        List<String> missing = missing(permissions);
        if (missing.isEmpty()) {
            if (callback != null) callback.requestSuccess();
            return;
        }
        ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
    }

    private List<String> missing(String[] permissions) {
        List<String> missing = new ArrayList<>();
        if (permissions == null) return missing;
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT >= 33 && (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)
                    || Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission))) {
                continue;
            }
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    /**
     * After a refusal: explains that the permission is needed and offers the app's settings page.
     */
    public void showDialog() {
        if (activity.isFinishing()) return;
        new AlertDialog.Builder(activity)
                .setMessage("该操作需要被赋予相应的权限，不开启将无法正常工作！")
                .setPositiveButton("开启", (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                    activity.startActivity(intent);
                })
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }
}
