package com.sellalin.mclibrary.utils.okHttp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one file at a time with OkHttp and reports on the main thread. While the total size
 * is known, onDownloading gets the percentage (0-100); when it is not, it gets the bytes read so
 * far.
 */
public class DownloadUtil {

    public interface OnDownloadListener {
        void onDownloadSuccess(String url, String path);

        /**
         * @param fileLength total size in bytes as text ("-1" when unknown)
         * @param progress   percent done, or bytes read when the size is unknown
         */
        void onDownloading(String fileLength, int progress);

        void onDownloadFailed(String url);
    }

    private static DownloadUtil instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Call call;

    public static synchronized DownloadUtil get() {
        if (instance == null) {
            instance = new DownloadUtil();
        }
        return instance;
    }

    /**
     * Downloads url into saveDir/fileName (the last segment of the url when fileName is empty).
     * fileLength is the expected size in bytes as text, "-1" to take it from the response.
     */
    public void download(String url, String saveDir, String fileName, String fileLength, OnDownloadListener listener) {
        Request request;
        try {
            request = new Request.Builder().url(url).build();
        } catch (RuntimeException e) {
            handler.post(() -> listener.onDownloadFailed(url));
            return;
        }
        String name = fileName;
        if (TextUtils.isEmpty(name)) name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name)) name = String.valueOf(System.currentTimeMillis());
        File dir = new File(saveDir);
        File file = new File(dir, name);
        long expected = parseLength(fileLength);

        call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) return;
                handler.post(() -> listener.onDownloadFailed(url));
            }

            @Override
            public void onResponse(Call call, Response response) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    response.close();
                    handler.post(() -> listener.onDownloadFailed(url));
                    return;
                }
                long total = expected > 0 ? expected : body.contentLength();
                String totalText = String.valueOf(total > 0 ? total : -1);
                if (!dir.exists()) dir.mkdirs();
                byte[] buffer = new byte[8192];
                long read = 0;
                int lastProgress = -1;
                try (InputStream in = body.byteStream(); FileOutputStream out = new FileOutputStream(file)) {
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                        read += len;
                        int progress = total > 0 ? (int) (read * 100 / total) : (int) Math.min(read, Integer.MAX_VALUE);
                        if (total > 0) progress = Math.min(progress, 100);
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            final int p = progress;
                            handler.post(() -> listener.onDownloading(totalText, p));
                        }
                    }
                    out.flush();
                } catch (IOException e) {
                    file.delete();
                    if (!call.isCanceled()) handler.post(() -> listener.onDownloadFailed(url));
                    return;
                } finally {
                    response.close();
                }
                handler.post(() -> listener.onDownloadSuccess(url, file.getAbsolutePath()));
            }
        });
    }

    /**
     * Stops the running download; its listener hears nothing more.
     */
    public void pause() {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }

    private static long parseLength(String fileLength) {
        try {
            return Long.parseLong(fileLength);
        } catch (Exception e) {
            return -1;
        }
    }
}
