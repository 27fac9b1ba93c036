package com.sellalin.mclibrary.utils.function;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import com.sellalin.mclibrary.utils.currency.FileUtils;
import com.sellalin.mclibrary.utils.currency.ImageUtils;

import java.io.File;

/**
 * Picks one picture from the system gallery or takes one with the camera app. The activity hands
 * its onActivityResult on; the listener then gets the caller's request code and the path of a
 * copy in the app's own folder. In avatar mode the picture is cut to its centre square first.
 */
public class PicSelectUtils {

    public enum PicType {
        FilePath
    }

    public interface OnSelectListener {
        void select(int requestCode, Object... objects);
    }

    private static final int REQUEST_ALBUM = 0x4d01;
    private static final int REQUEST_CAMERA = 0x4d02;
    private static final int AVATAR_SIZE = 640;

    private final Activity activity;
    private boolean avatar;
    private int requestCode;
    private OnSelectListener listener;
    private File cameraFile;

    public PicSelectUtils(Activity activity) {
        this.activity = activity;
    }

    public void setAvatar(boolean avatar) {
        this.avatar = avatar;
    }

    /**
     * Opens the camera (camera true) or the gallery. requestCode comes back in the listener.
     */
    public void startSelect(boolean camera, int requestCode, OnSelectListener listener, PicType picType) {
        this.requestCode = requestCode;
        this.listener = listener;
        try {
            if (camera) {
                cameraFile = new File(FileUtils.getLocalPath(activity, "camera"), "IMG_" + System.currentTimeMillis() + ".jpg");
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileUtils.getUri(activity, cameraFile));
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            } else {
                Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                activity.startActivityForResult(intent, REQUEST_ALBUM);
            }
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            e.printStackTrace();
            ToastUtils.showShort(activity, camera ? "未找到相机应用" : "未找到相册应用");
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_ALBUM && requestCode != REQUEST_CAMERA) return;
        if (resultCode != Activity.RESULT_OK) return;
        File file = null;
        if (requestCode == REQUEST_CAMERA && cameraFile != null && cameraFile.length() > 0) {
            file = cameraFile;
        } else if (data != null && data.getData() != null) {
            file = FileUtils.copyToLocal(activity, data.getData(), "pic", ".jpg");
        }
        if (file == null) {
            ToastUtils.showShort(activity, "图片获取失败");
            return;
        }
        if (avatar) file = cropSquare(file);
        if (listener != null) listener.select(this.requestCode, file.getAbsolutePath());
    }

    /**
     * The centre square of the picture, at most AVATAR_SIZE pixels wide, as a new JPEG; the
     * original when it cannot be decoded.
     */
    private File cropSquare(File source) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int side = Math.min(options.outWidth, options.outHeight);
        if (side <= 0) return source;
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (side / (options.inSampleSize * 2) >= AVATAR_SIZE) options.inSampleSize *= 2;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        if (bitmap == null) return source;
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        if (size > AVATAR_SIZE) square = Bitmap.createScaledBitmap(square, AVATAR_SIZE, AVATAR_SIZE, true);
        File out = new File(FileUtils.getLocalPath(activity, "pic"), "avatar_" + System.currentTimeMillis() + ".jpg");
        return ImageUtils.saveBitmapToJPEG(activity, square, out) ? out : source;
    }
}
