/*
 * Turns group events (rename, dismiss, add, kick, quit, create) into one line of notice text in
 * which user names can be tapped to open that user's center page. The JSON data of the message is
 * parsed into GroupNotificationData. The operation string then picks the wording, and comparing
 * the operator and first target codes with the current user id selects the "you" phrasing. The
 * companion setTextLink turns one name into a link. The multi-name Add case builds its own spans
 * so that each name links to its own user. After the text is set, the base text color and the row
 * background follow whether a chat background is set.
 */
package io.token.talk.base.module.im.message.provider.notification

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.raldazo.im.model.MessageContent
import io.token.talk.base.business.im.GroupNotificationData
import io.token.talk.base.business.im.message.GroupNotificationMessage
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.databinding.ImItemGroupNotificationMessageBinding
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

class GroupNotificationMessageItemProvider : BaseNotificationMessageItemProvider<GroupNotificationMessage>() {
    override fun bindMessageContent(
        holder: MessageViewHolder,
        outerHolder: MessageViewHolder?,
        messageContent: GroupNotificationMessage,
        uiMessage: UiMessage,
        position: Int,
        payloads: List<Any?>?,
        listener: IViewProviderListener
    ) {
        val textView = holder.getView(R.id.tvContent) as TextView
        val context = holder.context
        val operationType: String? = messageContent.operation
        // Compared as a string against the current user id to decide whether the reader is the
        // operator.
        val operatorId: String = messageContent.operator_user_code.toString()
        // If parsing yields null, the whole branch is skipped and the placeholder text is shown.
        val messageData = JSON.parseObject(messageContent.data, GroupNotificationData::class.java)
        if (messageData != null) {
            val operatorName: String = messageData.operatorUserName ?: ""
            var targetNameArr = ""
            val isOperator: Boolean = operatorId == SpTokenTalkUtils.getUserId()
            val targetMembers: List<String>? = messageData.targetUserCodes
            val targetNames: List<String>? = messageData.targetUserNames
            // Only the first target code is checked against the operator and the current user.
            val firstTargetMember: String = targetMembers?.firstOrNull() ?: ""
            // Example: names ["Ann", "Bob"] give "Ann、Bob" and ["Ann"] gives "Ann"; a null or
            // empty list leaves the string empty.
            if (!targetNames.isNullOrEmpty()) {
                targetNameArr = if (targetNames.size == 1) {
                    targetNames[0]
                } else {
                    targetNames.joinToString("、")
                }
            }
            // An empty operation falls through to the free-text branch; an operation not listed
            // below sets no text.
            if (!TextUtils.isEmpty(operationType)) {
                when (operationType) {
                    "Rename" -> {
                        val newName = messageData.targetGroupName
                        if (isOperator) {
                            // Rename text is plain and has no link; the new group name is wrapped
                            // in double quotes.
                            textView.text = context.getString(R.string.im_item_you_change_group_name) + "\"" + newName + "\""
                        } else {
                            textView.text = operatorName + context.getString(R.string.im_item_change_group_name) + "\"" + newName + "\""
                        }
                    }
                    "Dismiss" -> {
                        setTextLink(context, operatorName + context.getString(R.string.im_item_dismiss_groups), textView, operatorName, operatorId)
                    }
                    "Add" -> {
                        // When the operator is the first target, the user joined on their own, so
                        // the text starts with the target names.
                        if (operatorId == firstTargetMember) {
                            setTextLink(context, targetNameArr + "\t" + context.getString(R.string.im_join_group),
                                textView, operatorName, operatorId)
                        } else {
                            // When the current user is the first target, the whole name list is
                            // replaced by the "you" string.
                            if (firstTargetMember == SpTokenTalkUtils.getUserId()) targetNameArr = context.getString(R.string.im_item_you)
                            val textContent = if (isOperator) {
                                context.getString(R.string.im_item_you_invitation) + "\t" + targetNameArr + "\t" +
                                    context.getString(R.string.im_join_group)
                            } else {
                                operatorName + "\t" + context.getString(R.string.im_item_invitation) + "\t" + targetNameArr +
                                    "\t" + context.getString(R.string.im_join_group)
                            }
                            // Here the current user invited the members, so only the target name
                            // string is linked, to the first target's page.
                            if (isOperator) {
                                setTextLink(context, textContent, textView, targetNameArr, firstTargetMember)
                            } else {
                                // Maps each user code to a display name so that every name in the
                                // text gets its own link; later entries with the same code
                                // overwrite earlier ones.
                                val targetList: MutableMap<String, String> = hashMapOf()
                                targetList[operatorId] = operatorName
                                // Targets are paired with names only when both lists have the same
                                // length; otherwise only the operator is linked.
                                if (!targetMembers.isNullOrEmpty() && !targetNames.isNullOrEmpty()
                                    && targetMembers.size == targetNames.size
                                ) {
                                    targetMembers.forEachIndexed { i, targetUserCode ->
                                        targetList[targetUserCode] = targetNames[i]
                                    }
                                }
                                val ss = SpannableStringBuilder(textContent)
                                // indexOf finds only the first occurrence, so a name that appears
                                // twice is linked once, at its first place.
                                targetList.forEach { (key, value) ->
                                    val ss_start = textContent.indexOf(value)
                                    // A name that is not in the text gets no link
                                    if (ss_start < 0) return@forEach
                                    val ss_end = ss_start + value.length
                                    ss.setSpan(object : ClickableSpan() {
                                        override fun onClick(widget: View) {
                                            try {
                                                RouterMine.openUserCenter(key)
                                            } catch (e: Exception) {
                                                e.printStackTrace()
                                            }
                                        }
                                    }, ss_start, ss_end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    // Picks the link color by the same chat-background rule as
                                    // setTextLink.
                                    ss.setSpan(ForegroundColorSpan(ContextCompat.getColor(context,
                                        if (TextUtils.isEmpty(SpTokenTalkUtils.getChatBackground())) R.color.color_link else R.color.app_color)),
                                        ss_start,
                                        ss_end,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                }
                                textView.text = ss
                                // Without LinkMovementMethod the ClickableSpans get no taps.
                                textView.movementMethod = LinkMovementMethod.getInstance()
                            }
                        }
                    }
                    "Kicked" -> {
                        // Each pass sets the whole text again, so the last code in targetMembers
                        // decides the wording; a null list leaves the text unchanged.
                        targetMembers?.forEach {
                            if (SpTokenTalkUtils.getUserId() == it) {
                                // The current user was removed, so the sentence reads as "you were
                                // removed by" the operator, with the operator's name linked.
                                setTextLink(context, context.getString(R.string.im_item_you_remove_self) + "\t" + operatorName +
                                    "\t" + context.getString(R.string.im_item_remove), textView, operatorName, operatorId)
                            } else {
                                // The linked text is the target names when the reader is the
                                // operator, and the operator's name otherwise.
                                setTextLink(context,
                                    (if (isOperator) context.getString(R.string.im_item_you_remove_group_member) + "\t" + targetNameArr
                                    else operatorName + context.getString(R.string.im_item_remove_group_member) + "\t" + targetNameArr) +
                                        "\t" +
                                        context.getString(R.string.im_item_remove),
                                    textView,
                                    if (isOperator) targetNameArr else operatorName,
                                    operatorId)
                            }
                        }
                    }
                    "Quit" -> {
                        setTextLink(context, operatorName + context.getString(R.string.im_item_quit_groups), textView, operatorName,
                            operatorId)
                    }
                    "Create" -> {
                        // A group created by the current user gets plain text and no link.
                        if (isOperator) {
                            textView.text = context.getString(R.string.im_item_you_created_group)
                        } else {
                            setTextLink(context, operatorName + "\t" + context.getString(R.string.im_item_created_group), textView,
                                operatorName, operatorId)
                        }
                    }
                }
            } else if (!TextUtils.isEmpty(messageContent.message)) {
                // With no operation, the free-text message is prefixed by the operator's name, and
                // the link opens the first target's page, or the operator's page when there is no
                // target.
                setTextLink(context, operatorName + "\t" + messageContent.message, textView,
                    operatorName, if (!TextUtils.isEmpty(firstTargetMember)) firstTargetMember else operatorId)
            }
            // setTextColor sets only the base color; the ForegroundColorSpans keep linked names in
            // their link color.
            if (TextUtils.isEmpty(SpTokenTalkUtils.getChatBackground())) {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_theme3))
                holder.itemView.setBackgroundResource(0)
            } else {
                textView.setTextColor(ContextCompat.getColor(context, R.color.color_theme0))
                holder.itemView.setBackgroundResource(R.drawable.im_round_notice_bg)
            }
        } else {
            // A fixed literal; the color and background styling below is not applied in this
            // branch.
            textView.text = "GroupNotification"
        }
    }

    override fun isSupportedContent(content: MessageContent?): Boolean {
        return content is GroupNotificationMessage
    }

    override fun createContentView(layout: FrameLayout?): MessageViewHolder {
        val binding = ImItemGroupNotificationMessageBinding.inflate(LayoutInflater.from(layout?.context), layout, false)
        return MessageViewHolder(binding.root.context, binding.root)
    }

    companion object {
        /**
         * Links the first occurrence of name in txtInfo to userId's user center and expects name
         * to occur there; an empty name gives a zero-length span at index 0, which makes nothing
         * clickable.
         */
        fun setTextLink(context: Context, txtInfo: String, textView: TextView, name: String, userId: String): Unit {
            val ss = SpannableStringBuilder(txtInfo)
            val start = txtInfo.indexOf(name)
            val end = start + name.length
            ss.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    try {
                        RouterMine.openUserCenter(userId, "")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Keeps the default link styling from super and removes only the underline;
                    // the color comes from the separate ForegroundColorSpan.
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                }
            }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            ss.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(context,
                    if (TextUtils.isEmpty(SpTokenTalkUtils.getChatBackground())) R.color.color_link
                    else R.color.app_color)),
                start,
                end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            textView.text = ss
            // Needed so that taps on the span reach onClick.
            textView.movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
