/*
 * Callback for MineCardActivity whose kind picks one of three jobs. Kind 0 starts QrCodeUtils
 * scanning. Kind 1 captures llContent on a white background and hands the result to
 * MineCardUpdateHandler kind 0 for saving. Any other kind builds the card's QR bitmap from
 * activity.qrContent and is the only one that returns data.
 */
package io.token.talk.mine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import androidx.core.content.ContextCompat
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import io.token.talk.base.business.utils.ViewUtils
import io.token.talk.base.module.zxing.QrCodeUtils

class MineCardQrHandler(private val activity: MineCardActivity, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // The empty lambda means nothing is done with the scan result here.
                QrCodeUtils.start(activity.mActivity) { }
            }

            1 -> {
                ViewUtils.captureView(
                    activity.binding.llContent,
                    Color.parseColor("#FFFFFF"),
                    MineCardUpdateHandler(activity, 0),
                )
            }

            else -> {
                val logo =
                    BitmapFactory.decodeResource(
                        activity.mActivity.resources,
                        io.token.talk.base.module.R.mipmap.icon_share_user_logo,
                    )
                val content = activity.qrContent
                // The same value is used for width and height, so the code is square.
                val qrSize = BGAQRCodeUtil.d(activity.mActivity, 180f)
                val colors = intArrayOf(
                    ContextCompat.getColor(activity.mActivity, R.color.color_black),
                    ContextCompat.getColor(activity.mActivity, R.color.color_white),
                )
                // 生成失败时返回 null
                val qrBitmap: Bitmap? = try {
                    // Any exception from encoding is printed and becomes a null return instead of
                    // reaching the caller.
                    QRCodeEncoder.a(content, intArrayOf(qrSize, qrSize), colors, logo)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                return qrBitmap
            }
        }
        return Unit
    }
}
