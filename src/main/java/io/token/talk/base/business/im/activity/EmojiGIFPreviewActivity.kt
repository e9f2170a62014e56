package io.token.talk.base.business.im.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.raldazo.im.JIM
import io.token.talk.base.business.im.message.EmojiMessage

/**
 * The (animated) emoji of one chat message, full screen; a tap closes it.
 */
@Suppress("UNCHECKED_CAST")
class EmojiGIFPreviewActivity : BasePictureViewPagerActivity() {
    private val messageId by lazy(EmojiGifPreviewFunction(this, 1) as () -> String)
    private val gif by lazy(EmojiGifPreviewFunction(this, 0) as () -> String?)

    // Glide plays a GIF as it loads
    override fun initView() {
        gif?.takeIf { it.isNotEmpty() }?.let(pictures::add)
        showPictures(0)
    }

    override fun bindPage(page: View, index: Int) = page.setOnClickListener { finish() }

    companion object {
        // The message's emoji: its local file when downloaded, else its url
        @JvmStatic
        fun loadGifLambda0(activity: EmojiGIFPreviewActivity): String? {
            val message = JIM.getInstance().messageManager.getMessagesByMessageIds(listOf(activity.messageId)).firstOrNull()
            val content = message?.content as? EmojiMessage
            return if (TextUtils.isEmpty(content?.localPath)) content?.url else content?.localPath
        }

        // The message id handed over in the intent
        @JvmStatic
        fun initViewLambda0(activity: EmojiGIFPreviewActivity) = activity.intent.getStringExtra("messageId").orEmpty()

        fun start(context: Context, messageId: String) {
            context.startActivity(Intent(context, EmojiGIFPreviewActivity::class.java).putExtra("messageId", messageId))
        }
    }
}
