// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload.VODUploadCallback):
// the events of an upload; every method does nothing unless overridden.
package com.alibaba.sdk.android.vod.upload;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;

public abstract class VODUploadCallback {

    /** On the main thread; the receiver sets the file's auth and address here. */
    public void onUploadStarted(UploadFileInfo info) {
    }

    /** On the upload thread. */
    public void onUploadProgress(UploadFileInfo info, long uploadedSize, long totalSize) {
    }

    /** On the upload thread. */
    public void onUploadSucceed(UploadFileInfo info) {
    }

    /** On the upload thread. */
    public void onUploadFailed(UploadFileInfo info, String code, String message) {
    }

    public void onUploadTokenExpired() {
    }

    public void onUploadRetry(String code, String message) {
    }

    public void onUploadRetryResume() {
    }
}
