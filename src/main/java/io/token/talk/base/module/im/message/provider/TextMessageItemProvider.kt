/*
 * Renders plain text chat messages with clickable links and @mentions, padded and colored by
 * sender side. Binding copies the text into a SpannableStringBuilder and marks links first. It
 * then marks mentions of the message's mentionInfo target users, and only if none of those matched
 * does a regex pick up any @name. A new span is never placed where a ClickableSpan already covers
 * the range, so earlier spans win.
 */
package io.token.talk.base.module.im.message.provider

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.app.common.utils.DisplayUtils
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.UserInfo
import com.raldazo.im.model.messages.TextMessage

import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemTextMessageBinding
import io.token.talk.base.module.etx.findAndProcessUrls
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.resource.emoji.EmojiInputFilter

import java.util.regex.Pattern

/**
 * 文本消息提供者
 */
class TextMessageItemProvider : BaseMessageItemProvider<TextMessage>() {
    /** Set by a long press on the text; the click that ends it is swallowed once. */
    var longClicked = false

    /**
     * Plain taps on the bubble do nothing here; links and mentions react through their own spans.
     */
    override fun onContentClick(
        view: View,
        holder: MessageViewHolder?,
        contentHolder: MessageViewHolder,
        content: TextMessage,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    ) {
        val textMessage = content as TextMessage
    }

    override fun isRedPacket(): Boolean {
        return true
    }

    override fun createContentViewHolder(layout: FrameLayout?): MessageViewHolder {
        val viewBinding = ImItemTextMessageBinding.inflate(LayoutInflater.from(layout?.context), layout, false)
        return MessageViewHolder(viewBinding.root.context, viewBinding.root)
    }

    override fun supportsContent(content: MessageContent?): Boolean {
        return content is TextMessage
    }

    override fun bindMessageContentViewHolder(
        holder: MessageViewHolder,
        contentHolder: MessageViewHolder,
        content: TextMessage,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    ) {
        val textMessage = content as TextMessage
        val tv = holder.getView<TextView>(R.id.tvContent)

        tv.tag = message?.message?.messageId

        tv.text = textMessage.content

        // Setting filters replaces any earlier ones, and the final tv.text = span below passes
        // through this filter as well.
        tv.filters = arrayOf(EmojiInputFilter(tv.context))
        // The flag lives on the provider and is shared by every row it binds, so each bind clears
        // it.
        longClicked = false

        //长按显示弹窗
        tv.setOnLongClickListener {
            androidx.lifecycle.Function1Dispatcher(this, 7, listener, message)(it)
            // Returning true consumes the long press, so it is not followed by a normal click on
            // the view.
            true
        }

        //处理艾特人区域
        val mentionedInfo = message?.message?.mentionInfo

        var hasMention = false
        // Starts empty; targetUsers may replace it with null, which the orEmpty and isNullOrEmpty
        // calls below allow for.
        var mentionedInfos: MutableList<UserInfo>? = mutableListOf()
        if (mentionedInfo != null) {
            mentionedInfos = mentionedInfo.targetUsers
        }
        val mentionedUsers = mentionedInfos

        // 点击被艾特的用户时打开其主页
        val users = kotlin.jvm.internal.Ref.ObjectRef<List<UserInfo>>().apply { element = mentionedInfos.orEmpty() }
        val onUserClick: (String) -> Unit = { androidx.lifecycle.Function1Dispatcher(this, 8, users, message)(it) }

        // ClickableSpans only receive taps when the TextView uses LinkMovementMethod.
        tv.movementMethod = LinkMovementMethod.getInstance()
        val span = SpannableStringBuilder(tv.text)

        // Links are processed before mentions so their spans already exist when the overlap checks
        // below run.
        findAndProcessUrls(tv, span) { app.callback.LambdaDispatcher(this, 25)(it) as Boolean }

        val text = span.toString()

        if (!mentionedUsers.isNullOrEmpty()) {
            mentionedUsers.forEach {
                val userName = it.userName
                if (!userName.isNullOrEmpty()) {
                    val mentionText = "@$userName"
                    // Finds every occurrence: for user Ann in "@Ann hi @Ann" the search hits index
                    // 0 (end 4), resumes at 4 and hits 8 (end 12), then gets -1 and stops.
                    var index = 0
                    var count = 0
                    do {
                        index = text.indexOf(mentionText, index)
                        if (index != -1) {
                            val endIndex = index + mentionText.length
                            // Skips ranges already covered by a link or by a mention added for an
                            // earlier user.
                            val existingSpans = span.getSpans(index, endIndex, ClickableSpan::class.java)
                            if (existingSpans.isEmpty()) {
                                val clickableSpan = object : ClickableSpan() {
                                    override fun onClick(widget: View) {
                                        onUserClick(userName)
                                    }
                                }
                                span.setSpan(clickableSpan, index, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                count++
                            }
                            // Searching resumes after this occurrence whether or not a span was
                            // added, so the loop cannot revisit it.
                            index = endIndex
                        }
                    } while (index != -1)
                    // A user counts only if at least one span was actually added for their name.
                    if (count > 0) {
                        hasMention = true
                    }
                }
            }
        }

        //如果 hasMention 是false，外面那种应该是普通文本。
        if (!hasMention) {
            // Fallback pattern: @ followed by word characters, CJK ideographs or underscores; in
            // "hi @bob!" it matches "@bob" from 3 to 7, with group 1 being "bob".
            val mentionPattern = Pattern.compile("@([\\w\\u4e00-\\u9fa5_]+)(?=\\s|$|[^\\w\\u4e00-\\u9fa5_])")
            val mentionMatcher = mentionPattern.matcher(text)

            while (mentionMatcher.find()) {
                val startIndex = mentionMatcher.start()
                val endIndex = mentionMatcher.end()
                val username = mentionMatcher.group(1) // 获取匹配的用户名
                val existingSpans = span.getSpans(startIndex, endIndex, ClickableSpan::class.java)
                if (existingSpans.isEmpty()) {
                    val clickedName = username ?: ""
                    val clickableSpan = object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            onUserClick(clickedName)
                        }
                    }
                    span.setSpan(clickableSpan, startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }

        tv.text = span

        var left = (DisplayUtils.dp2px(16f))
        var right = (DisplayUtils.dp2px(16f))
        var horizontal = (DisplayUtils.dp2px(8f))
        var top = (DisplayUtils.dp2px(6f))
        var bottom = (DisplayUtils.dp2px(6f))

        // Own messages get 8dp on the left and 16dp on the right; others get 16dp left and 8dp
        // right.
        left = if (isSelfMessage(message)) horizontal else left
        right = if (isSelfMessage(message)) right else horizontal

        tv.setPadding(left, top, right, bottom)
        if (isSelfMessage(message)) {
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.color_black))
        } else {
            tv.setTextColor(ContextCompat.getColor(tv.context, R.color.color_theme0))
        }
    }
}
