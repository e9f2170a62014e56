package io.token.talk.base.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import io.token.talk.base.module.databinding.ViewChatNotificationBinding

/** The banner at the top of a chat showing the group announcement; a tap runs the listener and dismisses it. */
class ChatNotificationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = ViewChatNotificationBinding.inflate(LayoutInflater.from(context), this, true)
    @JvmField var notificationClickListener: (() -> Unit)? = null

    init {
        visibility = GONE
        setOnClickListener(NotificationClickListener(this))
    }

    /** Shows [text], sliding the banner down from the top. */
    fun show(text: CharSequence) {
        binding.tvNotificationText.text = text
        alpha = 0f
        visibility = VISIBLE
        post(NotificationAnimationRunnable(this, 1))
    }

    /** Fades the banner out, then hides it. */
    fun dismissWithAnimation() {
        animate().alpha(0f).setDuration(200L).withEndAction(NotificationAnimationRunnable(this, 0)).start()
    }
}
