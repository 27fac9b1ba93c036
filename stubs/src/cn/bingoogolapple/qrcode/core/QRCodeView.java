// Stand-in for BGAQRCode (cn.bingoogolapple.qrcode.core.QRCodeView), which no served registry
// holds. A camera is a device, and there is none here: startCamera, the flashlight and stopCamera
// only keep their state, and startSpot* decodes nothing, unless the system property
// "middlepush.qr.picture" names a picture file. Then each startSpot* (while the camera is
// started) decodes that picture once on a worker thread (the subclass's decode) and hands the
// text to Delegate.onScanQRCodeSuccess on the main thread (null when it holds no code).
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public abstract class QRCodeView extends RelativeLayout {

    public static final String PROP_PICTURE = "middlepush.qr.picture";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Delegate delegate;
    private boolean cameraStarted;
    private boolean spotting;
    private boolean flashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraStarted = true;
    }

    public void stopCamera() {
        spotting = false;
        flashlightOn = false;
        cameraStarted = false;
    }

    public void startSpotAndShowRect() {
        startSpot();
    }

    public void startSpot() {
        String picture = System.getProperty(PROP_PICTURE);
        if (!cameraStarted || spotting || picture == null || picture.isEmpty()) {
            return;
        }
        spotting = true;
        new Thread(() -> {
            String result = decodePicture(picture);
            handler.post(() -> {
                if (spotting) {
                    spotting = false;
                    if (delegate != null) {
                        delegate.onScanQRCodeSuccess(result);
                    }
                }
            });
        }, "qr-spot").start();
    }

    public void openFlashlight() {
        flashlightOn = cameraStarted;
    }

    public void closeFlashlight() {
        flashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    /** Decodes the picture file; null when it can't be read or holds no code. */
    protected abstract String decodePicture(String path);

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
