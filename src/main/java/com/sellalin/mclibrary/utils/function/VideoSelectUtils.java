package com.sellalin.mclibrary.utils.function;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.MediaStore;

import com.sellalin.mclibrary.utils.currency.FileUtils;

import java.io.File;

/**
 * Picks one video from the device or records one with the camera app. The activity hands its
 * onActivityResult on; the listener then gets the caller's request code and the path (a String)
 * of a copy in the app's own folder.
 */
public class VideoSelectUtils {

    public enum PicType {
        FilePath
    }

    public interface OnSelectListener {
        void select(int requestCode, Object... objects);
    }

    private static final int REQUEST_ALBUM = 0x4d11;
    private static final int REQUEST_RECORD = 0x4d12;

    private final Activity activity;
    private int requestCode;
    private OnSelectListener listener;
    private File recordFile;

    public VideoSelectUtils(Activity activity) {
        this.activity = activity;
    }

    /**
     * Opens the camera for recording (record true) or the video picker. requestCode comes back
     * in the listener.
     */
    public void startSelect(boolean record, int requestCode, OnSelectListener listener, PicType picType) {
        this.requestCode = requestCode;
        this.listener = listener;
        try {
            if (record) {
                recordFile = new File(FileUtils.getLocalPath(activity, "camera"), "VID_" + System.currentTimeMillis() + ".mp4");
                Intent intent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(activity, recordFile));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_RECORD);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                activity.startActivityForResult(intent, REQUEST_ALBUM);
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            ToastUtils.showShort(activity, record ? "未找到相机应用" : "未找到视频应用");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_RECORD) return;
        if (resultCode != Activity.RESULT_OK) return;
        File file = null;
        if (requestCode == REQUEST_RECORD && recordFile != null && recordFile.length() > 0) {
            file = recordFile;
        } else if (data != null && data.getData() != null) {
            file = FileUtils.copyToLocal(activity, data.getData(), "video", ".mp4");
        }
        if (file == null) {
            ToastUtils.showShort(activity, "视频获取失败");
            return;
        }
        if (listener != null) listener.select(this.requestCode, file.getAbsolutePath());
    }
}
