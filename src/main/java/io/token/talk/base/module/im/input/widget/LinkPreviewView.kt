package io.token.talk.base.module.im.input.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import app.chat.LinkPreviewAnimator
import app.chat.LinkPreviewCallback
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.module.databinding.ViewLinkPreviewBinding

/** The bar above the chat input previewing the link being typed; it slides in and fades out. */
class LinkPreviewView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val binding = ViewLinkPreviewBinding.inflate(LayoutInflater.from(context), this, true)
    @JvmField var onClose: (() -> Unit)? = null
    @JvmField var onPreviewClick: (() -> Unit)? = null

    init {
        visibility = GONE
        binding.ivClose.setOnClickListener { LinkPreviewCallback(this, 0).invoke() }
        setOnClickListener { LinkPreviewCallback(this, 1).invoke() }
    }

    /** Fills in [link] and slides the bar in if it is hidden. */
    fun show(link: LinkMessage) {
        binding.tvLinkTitle.text = link.title
        binding.tvLinkDescription.text = link.description
        binding.tvLinkUrl.text = link.url
        Glide.with(this).load(link.favicon).into(binding.rivLinkFavicon)
        if (visibility != VISIBLE) {
            alpha = 0f
            visibility = VISIBLE
            post(LinkPreviewAnimator(this, 1))
        }
    }

    /** Fades the bar out, then hides it. */
    fun hide() {
        if (visibility == VISIBLE) animate().alpha(0f).setDuration(200L).withEndAction(LinkPreviewAnimator(this, 0)).start()
    }

    fun setOnCloseClickListener(listener: () -> Unit) {
        onClose = listener
    }

    /** A tap on the bar (sends the previewed link). */
    fun setOnSendClickListener(listener: () -> Unit) {
        onPreviewClick = listener
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
