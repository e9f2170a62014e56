/*
 * Shows the user's card with a QR code. initView attaches two click actions through
 * MineCardQrHandler, told apart by index. It then requests the profile through
 * HttpUserRequest.mine, passing the result to MineCardUpdateHandler. getBitmap encodes qrContent
 * with the logo drawn over it.
 */
package io.token.talk.mine

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.setOnClickAction
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.request.DialogDismissAction
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.network.request.RequestActionDispatcher
import io.token.talk.mine.databinding.ActivityMineCardBinding
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Route(path = "/mine/MineCardActivity")
class MineCardActivity : BaseActivity<ActivityMineCardBinding>() {

    /**
     * Read by getBitmap at call time, so the QR code reflects whatever value was assigned before
     * that call.
     */
    var qrContent = ""

    override fun getViewBind(inflater: LayoutInflater): ActivityMineCardBinding {
        return ActivityMineCardBinding.inflate(inflater)
    }

    // Encodes qrContent as a QR code bitmap with the logo drawn on it
    private suspend fun getBitmap(): Bitmap? = suspendCancellableCoroutine { continuation ->
        val logo = BitmapFactory.decodeResource(mActivity.resources, R.mipmap.logo)
        // The continuation is resumed inside the block itself, so decoding the logo and encoding
        // the QR code run synchronously on the calling coroutine's thread.
        continuation.resume(
            QRCodeEncoder.syncEncodeQRCode(qrContent, BGAQRCodeUtil.d(mActivity, 140f), 0, logo)
        )
    }

    override fun initView() {
        titleBar.showTitleBar("")
        titleBar.hideLine()
        binding.tvScan.setOnClickAction(MineCardQrHandler(this, 0))
        binding.tvSavePicture.setOnClickAction(MineCardQrHandler(this, 1))
        HttpUserRequest.mine(
            mActivity.lifecycleScope,
            MineCardUpdateHandler(this, 1)::invoke,
            RequestActionDispatcher(25)::invoke,
            DialogDismissAction(29)
        )
    }
}
