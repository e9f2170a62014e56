/*
 * Runs one of several ChatUiHelper input actions chosen by caseId when invoked as a no-argument
 * function. Cases 0 and 1 reset the reply-quote and link-preview state, case 2 sends, and case 3
 * toggles voice input behind the RECORD_AUDIO permission. Cases 4 and 5 toggle the emoji and more
 * panels. Both need checkCanSend, clear input focus and switch to text input before picking a
 * panel call from panel visibility and the cached keyboardShown flag. Any other caseId hides the
 * more button.
 */
package app.chat.callbacks

import android.Manifest
import android.content.pm.PackageManager
import android.view.View
import androidx.core.content.ContextCompat
import com.app.common.logger.LogUtils
import io.token.talk.base.business.permission.PermissionsUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.im.input.ChatUiHelper

class ChatUiHelperAction(val helper: ChatUiHelper, val caseId: Int) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> {
                helper.binding.llReferred.visibility = View.GONE
                // The stored id is cleared along with hiding the bar, so the two stay in step.
                helper.referredMessageId = ""
            }
            1 -> {
                helper.linkMessage = null
                // All link-preview fields are reset before clearLinkPreview runs.
                helper.lastLink = ""
                helper.linkPending = false
                helper.clearLinkPreview()
            }
            2 -> {
                // Sending goes through the button so it takes the same path as a user tap.
                helper.binding.btnSend.performClick()
            }
            3 -> {
                if (helper.checkCanSend()) {
                    val perms = arrayOf(Manifest.permission.RECORD_AUDIO)
                    // Only an explicit PERMISSION_DENIED triggers the request; any other result
                    // counts as granted.
                    if (ContextCompat.checkSelfPermission(helper.mActivity, perms[0])
                        != PackageManager.PERMISSION_DENIED
                    ) {
                        helper.toggleVoiceInput()
                    } else {
                        PermissionsUtils.checkPermission(
                            helper.mActivity,
                            perms,
                            helper.mActivity.getString(R.string.record_audio),
                            object : PermissionsUtils.OnCallBackListener {
                                // Voice input toggles only after a grant; a denial does nothing.
                                override fun onGranted() = helper.toggleVoiceInput()
                                override fun onDenied() {}
                            }
                        )
                    }
                }
            }
            4 -> {
                if (helper.checkCanSend()) {
                    helper.binding.etInput.clearFocus()
                    helper.showTextInput()
                    // There are three states. More view shown without emoji switches to emoji.
                    // Emoji shown without more closes emoji and resets the icon. Neither or both
                    // shows emoji, hides more, then opens the panel.
                    if (!helper.binding.emojiView.isShown && helper.binding.chatMoreView.isShown) {
                        helper.showEmojiPanel()
                        helper.hideChatMore()
                        return
                    }
                    if (helper.binding.emojiView.isShown && !helper.binding.chatMoreView.isShown) {
                        helper.binding.ivEmoji.setImageResource(R.mipmap.icon_im_input_emoji)
                        ChatUiHelper.showMoreFunPanel(helper, helper.binding.llMoreFun.isShown, 4)
                        return
                    }
                    helper.showEmojiPanel()
                    helper.hideChatMore()
                    if (helper.binding.llMoreFun.isShown) {
                        ChatUiHelper.showMoreFunPanel(helper, true, 4)
                    } else {
                        // The keyboard state is the cached flag, not a fresh measurement. A shown
                        // keyboard gives showMoreFunPanel code 10; otherwise updateMoreFunPanel
                        // gets code 5.
                        LogUtils.d("isSoftInputShown: 使用缓存状态 = " + helper.keyboardShown)
                        if (helper.keyboardShown) {
                            ChatUiHelper.showMoreFunPanel(helper, true, 10)
                        } else {
                            ChatUiHelper.updateMoreFunPanel(helper, false, 5)
                        }
                    }
                }
            }
            5 -> {
                if (helper.checkCanSend()) {
                    helper.binding.etInput.clearFocus()
                    helper.showTextInput()
                    // A second tap while the more view already fills the open panel closes it
                    // through the same call case 4 uses.
                    if (helper.binding.llMoreFun.isShown) {
                        if (helper.binding.chatMoreView.isShown) {
                            ChatUiHelper.showMoreFunPanel(helper, true, 4)
                            return
                        }
                    }
                    // If the panel is open but showing emoji, this swaps to the more view without
                    // resizing the panel.
                    if (helper.binding.llMoreFun.isShown) {
                        helper.binding.chatMoreView.visibility = View.VISIBLE
                        helper.hideEmojiPanel()
                    } else {
                        helper.binding.chatMoreView.visibility = View.VISIBLE
                        helper.hideEmojiPanel()
                        LogUtils.d("isSoftInputShown: 使用缓存状态 = " + helper.keyboardShown)
                        if (helper.keyboardShown) {
                            ChatUiHelper.showMoreFunPanel(helper, true, 10)
                        } else {
                            ChatUiHelper.updateMoreFunPanel(helper, false, 5)
                        }
                    }
                }
            }
            else -> helper.binding.ivMore.visibility = View.GONE
        }
    }
}
