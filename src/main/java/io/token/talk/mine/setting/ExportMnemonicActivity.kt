/*
 * Shows the current wallet's mnemonic as text and as a QR code with a logo in its centre. Taps on
 * the code area, the copy button and the text are passed to dispatched actions. initView reads the
 * wallet once and hands that same Wallet object to both copy actions, so they work on the mnemonic
 * shown on screen. The text is set at once. The QR image is set later, when the coroutine's
 * encoding returns.
 */
package io.token.talk.mine.setting

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.LayoutInflater
import androidx.camera.core.featuregroup.ActionDispatcher
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.mine.R
import io.token.talk.mine.databinding.ActivityExportMnemonicBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 导出助记词(查看助记词)
 */
@Route(path = "/mine/ExportMnemonicActivity")
class ExportMnemonicActivity : BaseActivity<ActivityExportMnemonicBinding>() {

    override fun getViewBind(inflater: LayoutInflater): ActivityExportMnemonicBinding  = ActivityExportMnemonicBinding.inflate(inflater)

    override fun initView() {
        setBackgroundColor(R.color.color_theme8)
        titleBar.showTitleBar(mActivity.getString(R.string.export_mnemonic))
        // Tapping the QR code area shows or hides the cover over the code.
        binding.flQrCode.onClick { ActionDispatcher(this, 19)() }

        // Turns the stored wallet record into a Wallet, which may be null; setting a null mnemonic
        // leaves the text view empty.
        val wallet = WalletRepository.getInstance().queryWallet().let { Wallet.fromRmWallet(it) }
        binding.tvMnemonic.text = wallet?.mnemonic

        // 在主线程中启动协程
        CoroutineScope(Dispatchers.Main).launch {
            // 异步生成二维码
            val qrBitmap: Bitmap = async(Dispatchers.Main) {
                getBitmap(wallet?.mnemonic.toString())
            }.await()

            binding.ivQrCode.setImageBitmap(qrBitmap)
        }

        //复制助记词
        binding.btnCopy.onClick { ExportMnemonicAction(this, wallet, 0)() }
        // The copy button and a tap on the text build the same action with the same wallet, told
        // apart only by the last argument, 0 or 1.
        binding.tvMnemonic.onClick { ExportMnemonicAction(this, wallet, 1)() }
    }

    // 以助记词为内容生成带logo的二维码
    private suspend fun getBitmap(content: String): Bitmap = suspendCancellableCoroutine { continuation ->
        val logo: Bitmap = BitmapFactory.decodeResource(mActivity.resources, R.mipmap.logo_code)
        // The side length is 180 dp, converted to pixels for this screen's density. The wrapper
        // resumes at once with the encoder's result, so encoding runs on the calling thread.
        continuation.resume(QRCodeEncoder.syncEncodeQRCode(content, BGAQRCodeUtil.dp2px(mActivity, 180f), 0, logo))
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
