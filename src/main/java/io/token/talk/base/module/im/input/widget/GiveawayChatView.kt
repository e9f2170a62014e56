package io.token.talk.base.module.im.input.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import app.callback.LambdaDispatcher
import app.chat.callbacks.ChatTouchListener
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.module.databinding.LayoutGiveawayChatViewBinding
import kotlinx.coroutines.CoroutineScope

/** The draggable badge in a group chat counting its active giveaways; close fades it out. */
class GiveawayChatView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val binding = LayoutGiveawayChatViewBinding.inflate(LayoutInflater.from(context), this, true)
    var offsetX = 0f
    var offsetY = 0f
    var downX = 0f
    var downY = 0f
    var downTime = 0L

    init {
        setOnTouchListener(ChatTouchListener(this, 1))
        binding.ivLuckyDrawClose.setOnClickListener {
            animate().alpha(0f).setDuration(200L).withEndAction { visibility = GONE }.start()
        }
    }

    /** Loads group [gid]'s active giveaways; with any, shows their count and slides in. */
    fun init(gid: String, scope: CoroutineScope) {
        HttpChatRequest.giveawayActive(scope, gid, { LambdaDispatcher(this, 11)(it) })
    }

    companion object {
        const val DEFAULT_STATE = 0
    }
}
