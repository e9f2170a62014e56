/*
 * Displays an invite poster with the current user's name and avatar, the invite code from
 * EXTRA_CODE and a QR code for the EXTRA_URL link. Tapping the mask closes the screen. The save
 * and share buttons are wired to InvitePosterSaveHandler. The QR bitmap is encoded on the IO
 * dispatcher and set on the main thread within lifecycleScope. createPosterBitmap takes a snapshot
 * of the poster card view as it is currently laid out.
 */
package io.token.talk.mine

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.bingoogolapple.qrcode.core.BGAQRCodeUtil
import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.etx.onClick
import com.app.common.image.ImageLoadUtils
import io.token.talk.base.module.TTUtils
import io.token.talk.mine.databinding.ActivityInvitePosterBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

@Route(path = "/mine/InvitePosterActivity")
class InvitePosterActivity : AppCompatActivity() {
    private lateinit var binding: ActivityInvitePosterBinding

    companion object {
        /**
         * These are the intent keys read in onCreate, and a missing extra becomes an empty string.
         */
        const val EXTRA_CODE = "extra_code"
        const val EXTRA_URL = "extra_url"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInvitePosterBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.vMask.setOnClickListener {
            finish()
        }

        val userInfo = TTUtils.loadCurrentUserCenterInfo()
        binding.tvName.text = userInfo?.username ?: ""
        binding.tvPosterCode.text = intent.getStringExtra(EXTRA_CODE) ?: ""
        ImageLoadUtils.loadDefaultPhoto(this, userInfo?.avatar, binding.rivAvatar)
        
        val url = intent.getStringExtra(EXTRA_URL) ?: ""
        // Without a URL no encoding runs and the QR image view keeps its layout default.
        if (url.isNotEmpty()) {
            // Encode the QR code off the main thread, then show it
            lifecycleScope.launch(Dispatchers.IO) {
                val bitmap = QRCodeEncoder.syncEncodeQRCode(url, BGAQRCodeUtil.d(this@InvitePosterActivity, 74f), Color.WHITE, null)
                // Views must only be touched on the main thread, so the code switches back before
                // setting the image. If the activity is destroyed first, cancelling lifecycleScope
                // stops this step.
                withContext(Dispatchers.Main) {
                    binding.ivQrCode.setImageBitmap(bitmap)
                }
            }
        }

        binding.ivSave.onClick { InvitePosterSaveHandler(this, 0)() }
        binding.ivShare.onClick { InvitePosterSaveHandler(this, 1)() }
    }

    fun createPosterBitmap(): Bitmap? {
        val view = binding.llPosterCard
        // Before layout the card has zero size, and Bitmap.createBitmap throws on a zero
        // dimension, so null is returned instead.
        if (view.width <= 0 || view.height <= 0) return null
        // ARGB_8888 uses 4 bytes per pixel, so a 1000x1600 card takes about 6.4 MB.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Renders the card and its children, in their current state, into the bitmap.
        view.draw(canvas)
        return bitmap
    }

}
