package io.token.talk.base.business.im.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.raldazo.im.JIM
import com.raldazo.im.model.MediaMessageContent
import com.raldazo.im.model.Message

/**
 * The picture of one chat message (its local file when downloaded, else its url).
 */
@Suppress("UNCHECKED_CAST")
class PictureViewPagerActivity : BasePictureViewPagerActivity() {
    private val messageId by lazy(PictureViewPagerFunction(this, 1) as () -> String)
    private val message by lazy(PictureViewPagerFunction(this, 2) as () -> Message?)
    private val picture by lazy(PictureViewPagerFunction(this, 0) as () -> String?)

    override fun initView() {
        picture?.takeIf { it.isNotEmpty() }?.let(pictures::add)
        showPictures(0)
    }

    override fun bindPage(page: View, index: Int) {
        page.setOnClickListener(DispatchClickListener(this, 1))
        page.setOnLongClickListener(DispatchLongClickListener(this, message, 1))
    }

    object PhotoPagerAdapter {
        // A tap closes the pager
        @JvmStatic
        fun instantiateItemLambda0(activity: PictureViewPagerActivity, view: View) = activity.finish()

        // A long press offers to save the message's picture
        @JvmStatic
        fun instantiateItemLambda2(activity: PictureViewPagerActivity, message: Message, view: View) =
            activity.askSave((message.content as MediaMessageContent).url)
    }

    companion object {
        // The message's local file when downloaded, else its url
        @JvmStatic
        fun initViewLambda3(activity: PictureViewPagerActivity): String? {
            val content = activity.message?.content as? MediaMessageContent
            return if (TextUtils.isEmpty(content?.localPath)) content?.url else content?.localPath
        }

        // The message id handed over in the intent
        @JvmStatic
        fun readIntentLambda2(activity: PictureViewPagerActivity) = activity.intent.getStringExtra("messageId").orEmpty()

        // The message with that id
        @JvmStatic
        fun readIntentLambda3(activity: PictureViewPagerActivity): Message? =
            JIM.getInstance().messageManager.getMessagesByMessageIds(listOf(activity.messageId)).firstOrNull()

        fun start(context: Context, messageId: String) {
            context.startActivity(Intent(context, PictureViewPagerActivity::class.java).putExtra("messageId", messageId))
        }
    }
}
