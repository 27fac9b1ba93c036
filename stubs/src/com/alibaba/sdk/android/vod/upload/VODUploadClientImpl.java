// Stand-in for the Aliyun VOD upload SDK (com.alibaba.sdk.android.vod.upload.VODUploadClientImpl),
// which no served registry holds. There is no storage service here: "uploading" a file copies it,
// part by part (setPartSize), into the app's files dir at vod/<upload address>/<file name>, the
// upload address (the id the server hands out with the upload auth) made safe as a folder name.
// start() takes the queued files one after another: onUploadStarted on the main thread (where the
// receiver must call setUploadAuthAndAddress), then on an upload thread onUploadProgress after
// each part and onUploadSucceed, or onUploadFailed (no auth/address given, file unreadable).
package com.alibaba.sdk.android.vod.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VODUploadClientImpl implements VODUploadClient {

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<UploadFileInfo> queue = new ArrayList<>();
    private final Map<UploadFileInfo, String> addresses = new HashMap<>();
    private VODUploadCallback callback;
    private long partSize = 1024 * 1024;
    private boolean running;

    public VODUploadClientImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void init(VODUploadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setRegion(String region) {
    }

    @Override
    public void setRecordUploadProgressEnabled(boolean enabled) {
    }

    @Override
    public void setPartSize(long partSize) {
        if (partSize > 0) {
            this.partSize = partSize;
        }
    }

    @Override
    public void setTemplateGroupId(String templateGroupId) {
    }

    @Override
    public void setStorageLocation(String storageLocation) {
    }

    @Override
    public synchronized void addFile(String filePath, VodInfo vodInfo) {
        UploadFileInfo info = new UploadFileInfo();
        info.setFilePath(filePath);
        info.setVodInfo(vodInfo);
        queue.add(info);
    }

    @Override
    public synchronized void setUploadAuthAndAddress(UploadFileInfo info, String uploadAuth, String uploadAddress) {
        if (uploadAuth != null && uploadAddress != null) {
            addresses.put(info, uploadAddress);
        }
    }

    @Override
    public synchronized void start() {
        if (!running) {
            running = true;
            mainHandler.post(this::next);
        }
    }

    /** Main thread: starts the next queued file, or ends the run. */
    private void next() {
        UploadFileInfo info;
        synchronized (this) {
            if (queue.isEmpty()) {
                running = false;
                return;
            }
            info = queue.remove(0);
        }
        if (callback != null) {
            callback.onUploadStarted(info);
        }
        String address;
        synchronized (this) {
            address = addresses.remove(info);
        }
        new Thread(() -> {
            upload(info, address);
            mainHandler.post(this::next);
        }, "vod-upload").start();
    }

    private void upload(UploadFileInfo info, String address) {
        if (address == null) {
            failed(info, "NoAuth", "upload auth and address not set");
            return;
        }
        File src = new File(info.getFilePath());
        File dir = new File(new File(context.getFilesDir(), "vod"), address.replaceAll("[^A-Za-z0-9._-]", "_"));
        if (!src.isFile() || (!dir.isDirectory() && !dir.mkdirs())) {
            failed(info, "FileNotExist", "cannot read " + info.getFilePath());
            return;
        }
        long total = src.length();
        byte[] buffer = new byte[(int) Math.min(partSize, 1024 * 1024)];
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(dir, src.getName()))) {
            long done = 0;
            long partDone = 0;
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
                done += n;
                partDone += n;
                if (partDone >= partSize) {
                    partDone = 0;
                    if (callback != null) {
                        callback.onUploadProgress(info, done, total);
                    }
                }
            }
            if (partDone > 0 && callback != null) {
                callback.onUploadProgress(info, done, total);
            }
        } catch (IOException e) {
            failed(info, "UploadError", e.getMessage());
            return;
        }
        if (callback != null) {
            callback.onUploadSucceed(info);
        }
    }

    private void failed(UploadFileInfo info, String code, String message) {
        if (callback != null) {
            callback.onUploadFailed(info, code, message);
        }
    }
}
