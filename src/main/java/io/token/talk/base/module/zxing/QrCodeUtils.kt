/*
 * Launches QR scanning. The caller's lambda is stored in the shared callback, and PermissionsUtils
 * is asked for camera access, plus image, video and audio read permissions on API 33 and above.
 * ScanQrCodeActivity opens only once access is granted, and it later calls the same callback with
 * the decoded text.
 */
package io.token.talk.base.module.zxing

import android.Manifest
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentActivity
import io.token.talk.base.business.permission.PermissionsUtils
import io.token.talk.base.module.R

/**
 * 二维码扫描帮助类
 */
object QrCodeUtils {

    /**
     * This one slot is shared by all callers, so each start call replaces the lambda set by any
     * earlier caller.
     */
    var callback: (String) -> Unit = {}

    /**
     * Start  QR Code Scanning
     */
    fun start(
        activity: FragmentActivity,
        callback: (String) -> Unit
    ) {
        this.callback = callback

        val request = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        else
            arrayOf(
                Manifest.permission.CAMERA
            )

        PermissionsUtils.checkPermission(
            activity, request, activity.getString(R.string.scan_qr_code),
            object : PermissionsUtils.OnCallBackListener {
                override fun onGranted() {
                    activity.startActivity(Intent(activity, ScanQrCodeActivity::class.java))
                }

                // On denial no activity opens, so this call delivers nothing to the callback.
                override fun onDenied() {

                }
            })

    }
}
