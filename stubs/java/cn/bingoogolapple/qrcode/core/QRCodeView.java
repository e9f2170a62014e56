// Stand-in for cn.bingoogolapple.qrcode.core.QRCodeView (BGAQRCode library, not served): the
// camera scan view. The camera is a device; this plain view opens none and so reads no code.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class QRCodeView extends FrameLayout {
    private final ScanBoxView scanBoxView;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scanBoxView = new ScanBoxView(context);
        scanBoxView.setVisibility(View.GONE);
        addView(scanBoxView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /** No camera reads codes here, so the delegate is never called. */
    public void setDelegate(Delegate delegate) {
    }

    /** The scan frame with its tip text. */
    public ScanBoxView getScanBoxView() {
        return scanBoxView;
    }

    /** No camera here: the preview stays empty. */
    public void startCamera() {
    }

    /** Shows the scan frame. */
    public void startSpotAndShowRect() {
        scanBoxView.setVisibility(View.VISIBLE);
    }

    /** Hides the scan frame. */
    public void stopCamera() {
        scanBoxView.setVisibility(View.GONE);
    }

    /** No torch here: does nothing. */
    public void openFlashlight() {
    }

    /** No torch here: does nothing. */
    public void closeFlashlight() {
    }

    /** Hides the scan frame for good. */
    public void onDestroy() {
        stopCamera();
    }

    /** Receives what the scan view reports. */
    public interface Delegate {
        /** A code was read; its text. */
        void onScanQRCodeSuccess(String result);

        /** The camera could not be opened. */
        void onScanQRCodeOpenCameraError();

        /** The scene turned dark (true) or light again (false). */
        void onCameraAmbientBrightnessChanged(boolean isDark);
    }
}
