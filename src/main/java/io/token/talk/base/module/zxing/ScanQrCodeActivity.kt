/*
 * Runs the scanner screen. zxingView reports camera results to this activity as its delegate, and
 * an image picked from the album is decoded off the main thread. Both paths end in
 * onScanQRCodeSuccess. A non-empty result vibrates the device, removes the activity from
 * ActivityUtils' list, passes the text to QrCodeUtils.callback and finishes. onStart starts
 * preview and recognition and onStop stops them, so scanning runs only while the screen is
 * visible. When the scene is dark, a flash hint is added to the tip text.
 */
package io.token.talk.base.module.zxing

import android.content.Intent
import app.scan.ScanToolbarAction
import android.os.Vibrator
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import cn.bingoogolapple.qrcode.core.QRCodeView
import com.app.common.etx.setOnClick
import com.app.common.etx.setOnClickFunction
import com.app.common.utils.ActivityUtils
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.base.BaseActivity
import cn.bingoogolapple.qrcode.ZxingCodeUtils
import io.token.talk.base.business.utils.RxJavaUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ActivityScanQrcodeBinding

class ScanQrCodeActivity : BaseActivity<ActivityScanQrcodeBinding>(), QRCodeView.Delegate {
    override fun getViewBind(inflater: LayoutInflater): ActivityScanQrcodeBinding {
        return ActivityScanQrcodeBinding.inflate(inflater)
    }

    @JvmField val pickImageRequestCode: Int = 2
    @JvmField var flashOn = false

    override fun initView() {
        titleBar.showTitleBar(R.string.scan_str)
        // 从相册选择图片识别
        titleBar.binding.tvTitleRight.visibility = View.VISIBLE
        titleBar.binding.rLayoutRight.visibility = View.VISIBLE
        titleBar.binding.tvTitleRight.text = titleBar.context.resources.getString(R.string.album)
        // The right title area and the flash icon share ScanToolbarAction and differ only in the
        // second argument: 0 here and 1 for ivFlash.
        titleBar.binding.rLayoutRight.setOnClickFunction(ScanToolbarAction(this, 0)::invoke)
        binding.zxingView.setDelegate(this)
        binding.ivFlash.setOnClick(ScanToolbarAction(this, 1)::invoke)
    }

    /**
     * Camera scans and album decodes both end here. An empty or null result only shows the failure
     * toast and leaves the activity open.
     */
    override fun onScanQRCodeSuccess(result: String?) {
        if (TextUtils.isEmpty(result)) {
            ToastUtil.showMessage(getString(R.string.qr_code_fail))
            return
        }

        val vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
        vibrator.vibrate(200)
        // The activity leaves ActivityUtils' tracking before the callback runs and before finish.
        // TextUtils.isEmpty above is true for null, so the non-null assertion holds.
        ActivityUtils.get().remove(this)
        QrCodeUtils.callback.invoke(result!!)
        finish()
    }

    override fun onScanQRCodeOpenCameraError() {
        ToastUtil.showMessage(getString(R.string.camera_open_fail))
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked here, so any RESULT_OK that comes back with data is read
        // as a picked image.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                // The bitmap is loaded on the main thread, and a null bitmap ends with the failure
                // toast.
                val mBitmap = MediaStore.Images.Media.getBitmap(contentResolver, data.data)
                if (mBitmap == null) {
                    ToastUtil.showMessage(getString(R.string.qr_code_fail))
                    return
                }

                val rxJavaUtils = RxJavaUtils<String>()
                rxJavaUtils.runOnBackground(
                    {
                        // Decoding runs in the background. A null decode becomes an empty string,
                        // so onScanQRCodeSuccess shows the failure toast.
                        ZxingCodeUtils.decodeBitmap(mBitmap).orEmpty()
                    },
                    ::onScanQRCodeSuccess
                )
            }
        }
    }

    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        // In the dark the hint is added only once. In the light the tip is cut at the hint's first
        // occurrence, which drops anything after it too. For example, "Align" + "\n" + hint
        // becomes "Align" again.
        val tipText = binding.zxingView.scanBoxView.tipText
        val ambientBrightnessTip = "\n" + getString(R.string.qr_flash_tip)
        if (isDark) {
            if (!tipText.contains(ambientBrightnessTip)) {
                binding.zxingView.scanBoxView.tipText = tipText + ambientBrightnessTip
            }
        } else {
            if (tipText.contains(ambientBrightnessTip)) {
                val index: Int = tipText.indexOf(ambientBrightnessTip)
                val newTipText: String = tipText.substring(0, index)
                binding.zxingView.scanBoxView.tipText = newTipText

            }
        }
    }

    override fun onStart() {
        super.onStart()
        binding.zxingView.startCamera() // 打开后置摄像头开始预览，但是并未开始识别
        binding.zxingView.startSpotAndShowRect() // 显示扫描框，并且开始识别
    }

    override fun onStop() {
        super.onStop()
        binding.zxingView.stopCamera() // 关闭摄像头预览，并且隐藏扫描框
    }

    override fun onDestroy() {
        super.onDestroy()
        binding.zxingView.onDestroy() // 销毁二维码扫描控件
    }
}
