/*
 * Serves as the base layout of the share cards and gives them one suspend call that encodes a
 * share URL into a QR bitmap. The call can also pass the share-user logo to the encoder.
 */
package io.token.talk.base.module.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.AttributeSet

import androidx.appcompat.widget.LinearLayoutCompat

import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import io.token.talk.base.module.R

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

open class ShareBaseView @JvmOverloads constructor(ctx: Context, at: AttributeSet) :
    LinearLayoutCompat(ctx, at) {

    suspend fun generateBitmap(
        ctx: Context,
        shareUrl: String,
        size: Float,
        isLogo: Boolean = true
    ): Bitmap? = suspendCancellableCoroutine { continuation ->
        val logo = BitmapFactory.decodeResource(ctx.resources, R.mipmap.icon_share_user_logo)
        // The same value from BGAQRCodeUtil.d fills both entries of the size array given to the
        // encoder.
        val qrCode = BGAQRCodeUtil.d(ctx, size)
        val logoBitmap = if (isLogo) logo else null
        var bitmap: Bitmap? = null
        // Encoding runs synchronously on the caller's thread inside suspendCancellableCoroutine.
        // Any exception is printed, and the coroutine resumes with null instead of failing.
        try {
            bitmap = QRCodeEncoder.a(
                shareUrl,
                intArrayOf(qrCode, qrCode),
                intArrayOf(Color.BLACK, Color.TRANSPARENT),
                logoBitmap
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
        continuation.resume(bitmap)
    }
}
