package io.token.talk.base.module.im.input

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.FragmentActivity
import app.chat.callbacks.ActionFunction0
import app.chat.callbacks.ChatUiTask
import app.chat.callbacks.DeferredAction
import com.app.common.utils.StringUtils
import com.app.common.utils.ToastUtil
import com.raldazo.im.JIM
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.etx.textOf
import io.token.talk.base.business.im.conversation.UIConversationMessageUtil
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ActivityConversationBinding
import io.token.talk.base.module.im.input.widget.RecordButton
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.mention.IMentionedInputListener
import io.token.talk.base.module.mention.MentionManager
import java.io.File

/**
 * The chat screen's input bar: text / voice / emoji / more panels, soft keyboard, quote bar, link
 * preview, draft, and the send gates (mute-all, timed mute, send interval).
 */
class ChatUiHelper {
    lateinit var mActivity: FragmentActivity
    var inputMethodManager: InputMethodManager? = null
    lateinit var binding: ActivityConversationBinding
    lateinit var conversation: Conversation
    var virtualGestureHeight = 0
    var toolbarHeight = 0
    var keyboardHeight = 0
    var keyboardShown = false
    var layoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /** Id of the quoted message, "" for none. */
    var referredMessageId = ""
    /** The validated preview of [lastLink], sent in place of the text. */
    var linkMessage: LinkMessage? = null
    var lastLink = ""
    /** A link check is in flight. */
    var linkPending = false
    /** Previews by url. */
    val linkCache = HashMap<String, LinkCacheItem>()
    var lastSendTime = 0L
    /** The current user manages the group (owner or admin). */
    var pendingToggle = false
    /** The group's member count. */
    var pendingState = 0
    var allMuted = false
    /** Seconds left of the current user's timed mute. */
    var muteRemaining = 0L
    var muteCountingDown = false
    /** Group send interval; 0 for none. */
    var sendIntervalSeconds = 0
    /** The peer of a private chat, for transfers. */
    var userCenterInfo: UserCenterInfo? = null
    var openDocumentLauncher: ActivityResultLauncher<Array<String>>? = null
    /** Sends the picked document. */
    var onDocumentPicked: ((Uri) -> Unit)? = null

    /** Whether a message may be sent now; tells the user why not. */
    fun checkCanSend(): Boolean {
        val wait = sendIntervalSeconds - (System.currentTimeMillis() - lastSendTime) / 1000
        val reason = when {
            allMuted -> mActivity.getString(R.string.mute_all_members)
            muteRemaining > 0 -> mActivity.getString(R.string.forbidden, "${muteRemaining}s")
            sendIntervalSeconds > 0 && wait > 0 -> mActivity.getString(R.string.forbidden, "${wait}s")
            else -> return true
        }
        ToastUtil.showMessage(reason)
        return false
    }

    fun saveSendTime() {
        lastSendTime = System.currentTimeMillis()
    }

    /** Applies the mute / interval state to the input. */
    fun refreshInputState() {
        when {
            allMuted -> setInputEnabled(false, mActivity.getString(R.string.mute_all_members))
            muteRemaining > 0 -> startMuteCountdown(muteRemaining)
            else -> setInputEnabled(true, "")
        }
    }

    /** Lifts every gate. */
    fun resetInputState() {
        allMuted = false
        muteRemaining = 0
        muteCountingDown = false
        sendIntervalSeconds = 0
        setInputEnabled(true, "")
    }

    /** Shows the mute's [remaining] seconds and counts them down once a second. */
    fun startMuteCountdown(remaining: Long) {
        muteCountingDown = true
        setInputEnabled(false, mActivity.getString(R.string.forbidden, "${remaining}s"))
        binding.etInput.postDelayed({
            if (remaining > 1) DeferredAction(this, remaining, 0)() else if (muteCountingDown) resetInputState()
        }, 1000L)
    }

    private fun setInputEnabled(enabled: Boolean, hint: String) {
        binding.etInput.isEnabled = enabled
        binding.etInput.hint = hint
    }

    /** Puts [text] in the input and brings up the keyboard. */
    fun focusInput(text: String?) {
        if (!text.isNullOrEmpty()) {
            binding.etInput.setText(text)
            binding.etInput.setSelection(binding.etInput.text.length)
        }
        binding.etInput.requestFocus()
        binding.etInput.post(ChatUiTask(this, 2))
    }

    /** Stores the unsent text as the conversation's draft. */
    fun saveDraft() {
        JIM.getInstance().conversationManager.setDraft(conversation, binding.etInput.textOf)
    }

    fun hideSoftInput() {
        inputMethodManager?.hideSoftInputFromWindow(binding.etInput.windowToken, 0)
    }

    /** Back from voice to text input. */
    fun showTextInput() {
        binding.btnAudio.visibility = View.GONE
        binding.etInput.visibility = View.VISIBLE
    }

    /** Switches between hold-to-talk and text input. */
    fun toggleVoiceInput() {
        if (binding.btnAudio.visibility == View.VISIBLE) {
            showTextInput()
            focusInput(null)
        } else {
            updateMoreFunPanel(false)
            hideSoftInput()
            binding.etInput.visibility = View.GONE
            binding.btnAudio.visibility = View.VISIBLE
        }
    }

    fun showEmojiPanel() {
        binding.emojiView.visibility = View.VISIBLE
    }

    fun hideEmojiPanel() {
        binding.emojiView.visibility = View.GONE
        binding.ivEmoji.setImageResource(R.mipmap.icon_im_input_emoji)
    }

    fun hideChatMore() {
        binding.chatMoreView.visibility = View.GONE
    }

    /** Pins the message area at its current height while the keyboard and panel swap (ChatUiTask 0 releases it). */
    fun freezeContentHeight() {
        val params = binding.llContent.layoutParams as LinearLayout.LayoutParams
        params.height = binding.llContent.height
        params.weight = 0f
        binding.llContent.layoutParams = params
    }

    /**
     * Closes the panel below the input, bringing up the keyboard when [showKeyboard]; mask 5 is
     * the open request of the emoji / more buttons while no keyboard is up.
     */
    fun updateMoreFunPanel(showKeyboard: Boolean, mask: Int = 0) {
        if (mask == 5) {
            binding.llMoreFun.visibility = View.VISIBLE
            return
        }
        binding.llMoreFun.visibility = View.GONE
        hideEmojiPanel()
        hideChatMore()
        if (showKeyboard) focusInput(null)
    }

    /** Opens the panel below the input in place of the keyboard when [keyboardUp]. */
    fun showMoreFunPanel(keyboardUp: Boolean) {
        if (keyboardUp) {
            freezeContentHeight()
            hideSoftInput()
            binding.etInput.postDelayed(ChatUiTask(this, 0), 200L)
        }
        binding.llMoreFun.visibility = View.VISIBLE
    }

    /** Shows [message] in the quote bar, or closes the bar for null. */
    fun setReferredMessage(message: UiMessage?) {
        val id = message?.message?.messageId
        if (id == null) {
            binding.llReferred.visibility = View.GONE
            referredMessageId = ""
            return
        }
        referredMessageId = id
        binding.tvReferredContent.text =
            UIConversationMessageUtil.getMessageContent(mActivity, message.message?.content).content
        binding.llReferred.visibility = View.VISIBLE
    }

    fun clearLinkPreview() {
        linkMessage = null
        binding.linkPreviewView.hide()
    }

    /** What MentionManager calls back on: the chat's helper. */
    open class OnMention2(val helper: ChatUiHelper) : IMentionedInputListener

    companion object {
        fun updateMoreFunPanel(helper: ChatUiHelper, showKeyboard: Boolean, mask: Int) =
            helper.updateMoreFunPanel(showKeyboard, mask)

        fun showMoreFunPanel(helper: ChatUiHelper, keyboardUp: Boolean, mask: Int) =
            helper.showMoreFunPanel(keyboardUp)
    }
}

/** The input's watcher: send button, @-mentions and the link preview of the first link typed. */
class `ChatUiHelper$initView$2`(private val helper: ChatUiHelper) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        MentionManager.getInstance().onTextChanged(
            helper.conversation.conversationId, start, s.subSequence(start, start + count).toString(), true, count - before
        )
    }

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        helper.binding.btnSend.visibility = if (text.isBlank()) View.GONE else View.VISIBLE
        helper.binding.ivMore.visibility = if (text.isBlank()) View.VISIBLE else View.GONE
        val link = StringUtils.getFirstLink(text)
        if (link.isEmpty()) {
            if (helper.linkMessage != null || helper.lastLink.isNotEmpty()) {
                helper.lastLink = ""
                helper.clearLinkPreview()
            }
            return
        }
        if (link == helper.lastLink) return
        val cached = helper.linkCache[link]
        if (cached != null) {
            helper.lastLink = link
            helper.linkMessage = cached.linkMessage
            helper.binding.linkPreviewView.show(cached.linkMessage)
        } else {
            ActionFunction0(link, helper, text)()
        }
    }
}

/** The chat's mention listener. */
class `ChatUiHelper$onMention$2`(helper: ChatUiHelper) : ChatUiHelper.OnMention2(helper)

/** Sends a finished voice recording through [onSend] (file, seconds) once the gates allow it. */
class `ChatUiHelper$setOnCallback$4`(private val helper: ChatUiHelper, private val onSend: (Any?, Any?) -> Unit) :
    RecordButton.OnFinishedRecordListener {
    override fun onFinishedRecord(file: File, duration: Int) {
        if (helper.checkCanSend()) {
            onSend(file, duration)
            helper.saveSendTime()
        }
    }
}
