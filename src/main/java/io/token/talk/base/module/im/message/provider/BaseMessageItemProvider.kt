/*
 * Builds and binds the shared chat row that every message type sits in. The row layout is inflated
 * once, a subclass supplies the inner content view, and both holders travel together as a
 * ContentMessageViewHolder. On each bind the row fills the selection box, avatars, sender title,
 * margins, bubble background, failure and sending indicators, quoted-message line and translation
 * panel. The typed content goes to the subclass through bindMessageContentViewHolder. The side a
 * row sits on comes from isSelfMessage, and subclasses choose their messages through
 * supportsContent and also declare onContentClick.
 */
package io.token.talk.base.module.im.message.provider

import android.content.Context
import app.chat.callbacks.ActionFunction0
import app.message.viewclick.ContentItemBindTask
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.app.common.etx.onClick
import com.app.common.logger.LogUtils
import com.app.common.utils.DisplayUtils
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.Message
import com.raldazo.im.model.MessageContent
import com.raldazo.im.model.UserInfo
import com.raldazo.im.model.messages.ImageMessage
import com.raldazo.im.model.messages.RecallInfoMessage
import com.raldazo.im.model.messages.VideoMessage

import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.im.conversation.UIConversationMessageUtil
import io.token.talk.base.business.network.entity.chat.MessageLocalAttribute
import io.token.talk.base.business.network.entity.chat.TranslatedStateEnum
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ImItemBaseMessageBinding
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.IMessageProvider
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.MessageViewHolder
import io.token.talk.base.module.im.message.bean.UiMessage

/**
 * T is the content type a subclass renders; bindViewHolder casts message content to T without
 * checking, so supportsContent must accept only contents of type T.
 */
abstract class BaseMessageItemProvider<T : MessageContent>: IMessageProvider<T> {

    @JvmField
    var editMode = false

    companion object {
        @JvmStatic
        fun isSelfMessage(message: UiMessage?): Boolean {
            // Both checks must hold: a null message gives false, and a SEND message whose
            // senderUserId differs from the stored user id is still drawn as someone else's.
            return message?.message?.direction == Message.MessageDirection.SEND && message?.message?.senderUserId == SpTokenTalkUtils.getUserId()
        }
    }

    /**
     * Final, so every subclass gets the same row frame and supplies only the inner view through
     * createContentViewHolder.
     */
    final override fun createViewHolder(viewType: Int, parent: ViewGroup): MessageViewHolder {
        val binding = ImItemBaseMessageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The content view is inflated with flMainContent as its parent but not attached, so it is
        // added here; the childCount check stops a second child being added if the subclass has
        // already attached its view.
        val contentMessageHolder = createContentViewHolder(binding.flMainContent)
        if (binding.flMainContent.childCount == 0) {
            binding.flMainContent.addView(contentMessageHolder.itemView)
        }
        // The row holder wraps the root, and baseHolder keeps the content holder so bindViewHolder
        // can pass it back to the subclass.
        val adapter = ContentMessageViewHolder(binding.root.context, binding.root)
        adapter.baseHolder = contentMessageHolder
        return adapter
    }

    abstract fun createContentViewHolder(layout: FrameLayout?): MessageViewHolder

    /**
     * Any item that is not a UiMessage throws here; a null content is passed on, and the shown
     * subclasses return false for it.
     */
    final override fun isForViewType(item: Any): Boolean {
        val message = item as UiMessage
        return supportsContent(message.message?.content)
    }

    abstract fun supportsContent(content: MessageContent?): Boolean

    @Suppress("UNCHECKED_CAST")
    final override fun bindViewHolder(
        holder: MessageViewHolder,
        any: Any?,
        position: Int,
        payloads: List<*>?,
        listener: IViewProviderListener?,
    ) {
        val uiMessage: UiMessage? = any as UiMessage?
        val context = holder.context

        // Returning early leaves a recycled row showing whatever it last bound.
        if (uiMessage == null || uiMessage.message == null) {
            LogUtils.logJson("BaseMessageItemProvider", "uiMessage is null")
            return
        }

        val message = uiMessage.message!!
        // The select box is shown only in edit mode, and its checked state is refreshed only while
        // it is visible.
        val ivSelect = holder.getView(R.id.ivSelect) as ImageView
        ivSelect.visibility = if (message.isEdit) View.VISIBLE else View.GONE
        if (message.isEdit) {
            ivSelect.isSelected = uiMessage.isSelect
        }
        // Listeners are set again on every bind so they capture the current position and uiMessage
        // rather than those of a recycled row.
        ivSelect.onClick {
            listener?.onViewClick(position, IViewClick.SELECT_CLICK, uiMessage, null)
        }
        val isMine = isSelfMessage(uiMessage)
        // The subclass binds its content before the header, avatars and bubble below are set.
        if (holder is ContentMessageViewHolder) {
            // createViewHolder always sets baseHolder.
            bindMessageContentViewHolder(
                holder.baseHolder!!,
                holder,
                message.content as T,
                uiMessage,
                position,
                payloads as List<Any>?,
                listener
            )
        }
        //创建头像
        val avatarLeft = holder.getView(R.id.avatarLeft) as AvatarView
        val avatarRight = holder.getView(R.id.avatarRight) as AvatarView
        avatarLeft.onClick {
            listener?.onViewClick(position, IViewClick.USER_PORTRAIT_CLICK, uiMessage, null)
        }
        // Returning true consumes the long press so no click follows it.
        avatarLeft.setOnLongClickListener {
            listener?.onViewLongClick(it, position, IViewClick.USER_PORTRAIT_CLICK, uiMessage)
            true
        }
        avatarRight.onClick {
            listener?.onViewClick(position, IViewClick.USER_PORTRAIT_CLICK, uiMessage, null)
        }
        avatarRight.setOnLongClickListener {
            listener?.onViewLongClick(it, position, IViewClick.USER_PORTRAIT_CLICK, uiMessage)
            true
        }

        // INVISIBLE rather than GONE keeps the unused avatar's space, so bubbles on both sides
        // line up.
        avatarLeft.visibility = if (isMine) View.INVISIBLE else View.VISIBLE
        avatarRight.visibility = if (isMine) View.VISIBLE else View.INVISIBLE

        // Fallback when the cache has no entry or lacks portrait or userName: sender data parsed
        // from the extra field replaces it and is saved, so later binds find it in the cache; if
        // parsing gives null, the cached value is kept as it is.
        var userInfo = TTUserInfoManager.getInstance().getUserInfo(uiMessage.message?.senderUserId)
        if (userInfo == null || TextUtils.isEmpty(userInfo.portrait) || TextUtils.isEmpty(userInfo.userName)) {
            val parseChatExtra = JIMUtils.parseChatExtra(uiMessage.extra)
            if (parseChatExtra != null) {
                userInfo = UserInfo().apply {
                    userId = parseChatExtra.id
                    userName = parseChatExtra.name
                    portrait = parseChatExtra.avatar
                }
                TTUserInfoManager.getInstance().saveUserInfo(userInfo)
            }
        }
        val conversationType = uiMessage.message?.conversation?.conversationType
        if (userInfo != null) {
            val buildAvatar = AvatarBuilder(AvatarBuilder.Builder(userInfo.portrait))
            if (isMine) {
                avatarRight.setData(buildAvatar)
                holder.setVisible(R.id.tvTitle, false)
            } else {
                // In groups the title shows the alias when it is not empty, otherwise userName;
                // one-to-one chats and your own messages hide it.
                if (conversationType === Conversation.ConversationType.GROUP) {
                    holder.setText(R.id.tvTitle, if (TextUtils.isEmpty(userInfo.alias)) userInfo.userName else userInfo.alias)
                    holder.setVisible(R.id.tvTitle, true)
                } else {
                    holder.setVisible(R.id.tvTitle, false)
                }
                avatarLeft.setData(buildAvatar)
            }
        }
        //构建布局
        val isGroup = conversationType == Conversation.ConversationType.GROUP

        val llContent = holder.getView(R.id.llContent) as LinearLayout
        llContent.setPadding(0, 0, 0, 0)
        val layoutParams = llContent.layoutParams as LinearLayout.LayoutParams
        // The 2dp gap is added only above other people's messages in groups, where the title sits
        // above the content.
        layoutParams.topMargin = if (!isMine && isGroup) {//文字头部增加距离
            DisplayUtils.dp2px(2f)
        } else {
            0
        }
        // Red-packet rows have no side margins; all other rows get 8dp on each side.
        if (isRedPacket()) {
            layoutParams.marginStart = DisplayUtils.dp2px(0f)
            layoutParams.marginEnd = DisplayUtils.dp2px(0f)
        } else {
            layoutParams.marginStart = DisplayUtils.dp2px(8f)
            layoutParams.marginEnd = DisplayUtils.dp2px(8f)
        }
        llContent.gravity = if (isMine) {
            Gravity.END
        } else {
            Gravity.START
        }
        val flMainContent = holder.getView(R.id.flMainContent) as FrameLayout
        if (isRedPacket()) {
            // A bubble is drawn only for red packets: the subclass's pair is used only when both
            // resources are above 0, otherwise the default left and right pair; other rows are
            // cleared with 0 so a recycled row loses any old background.
            if (getLeftBubbleRes(uiMessage) > 0 && getRightBubbleRes(uiMessage) > 0) {
                flMainContent.setBackgroundResource(if (isMine) getRightBubbleRes(uiMessage) else getLeftBubbleRes(uiMessage))
            } else {
                flMainContent.setBackgroundResource(if (isMine) R.drawable.im_ic_bubble_right else R.drawable.im_ic_bubble_left)
            }
        } else {
            flMainContent.setBackgroundResource(0)
        }
        // The content click is handed to ContentItemBindTask together with this provider, so the
        // subclass's types reach it.
        flMainContent.onClick(ContentItemBindTask(this, flMainContent, holder, uiMessage, position, listener))

        flMainContent.setOnLongClickListener {
            listener?.onViewLongClick(it, position, IViewClick.CONTENT_LONG_CLICK, uiMessage)
            true
        }
        //发送失败
        if (isMine && message.state == Message.MessageState.FAIL) {
            holder.setGone(R.id.ivWarning, false)
            holder.getView<View>(R.id.ivWarning).onClick {
                listener?.onViewClick(position, IViewClick.RESEND_CLICK, uiMessage, null)
            }
        } else {
            holder.setGone(R.id.ivWarning, true)
        }
        //发送中
        if (isMine && message.state == Message.MessageState.SENDING && message.content !is ImageMessage && message.content !is VideoMessage) {
            holder.show(R.id.progressBar)
        } else {
            holder.hide(R.id.progressBar)
        }
        //处理引用消息
        val referredMessage = holder.getView(R.id.tvReferredContent) as TextView
        val originalMessage = uiMessage.message?.referredMessage
        if (originalMessage != null) {
            referredMessage.visibility = View.VISIBLE
            val referredLayoutParams = referredMessage.layoutParams as LinearLayout.LayoutParams
            referredLayoutParams.gravity = if(isMine) {
                Gravity.END
            } else {
                Gravity.START
            }

            // A recalled original shows a fixed string; otherwise the line reads "name:<two
            // tabs>content" and tapping it runs ActionFunction0 with the original message.
            if (originalMessage.content is RecallInfoMessage) { //被引用的消息已被撤回
                referredMessage.text = context.getString(R.string.message_recalled)
            } else {
                val chatExtra = JIMUtils.parseChatExtra(originalMessage.content.extra)
                val contentStr = UIConversationMessageUtil.getMessageContent(context, originalMessage.content).content
                val content = "${chatExtra?.name}:\t\t${contentStr}"
                referredMessage.text = content
                referredMessage.onClick { ActionFunction0(originalMessage, 5, listener, uiMessage)() }
            }
        } else {
            referredMessage.visibility = View.GONE
        }
        //处理翻译
        val execTranslated = uiMessage.message?.localAttribute?.run {
            JSON.parseObject(this, MessageLocalAttribute::class.java)
        }?.translated

        val flTranslated = holder.getView(R.id.flTranslated) as FrameLayout
        // The click is ignored while there is no translation; execTranslated is captured at bind
        // time.
        flTranslated.onClick {
            if (execTranslated != null) {
                listener?.onViewClick(position, IViewClick.CLICK_TRANSLATION, uiMessage, null)
            }
        }

        if (execTranslated == null) {
            flTranslated.visibility = View.GONE
        } else {
            flTranslated.visibility = View.VISIBLE
            val translatedLayoutParams = flTranslated.layoutParams as LinearLayout.LayoutParams
            translatedLayoutParams.gravity = if (isMine) Gravity.END else Gravity.START

            // Margins mirror the side, leaving 8dp on the inner edge: your own rows get end 8dp
            // and start 0, other rows the reverse.
            if (isMine) {
                translatedLayoutParams.marginStart = DisplayUtils.dp2px(0f)
                translatedLayoutParams.marginEnd = DisplayUtils.dp2px(8f)
            } else {
                translatedLayoutParams.marginStart = DisplayUtils.dp2px(8f)
                translatedLayoutParams.marginEnd = DisplayUtils.dp2px(0f)
            }

            // PENDING shows only the spinner, SUCCESS shows "label : text" in the theme colour,
            // and FAIL shows the raw text in red.
            when (TranslatedStateEnum.getState(execTranslated.state)) {
                TranslatedStateEnum.PENDING -> {
                    holder.show(R.id.pbTranslated)
                    holder.hide(R.id.tvTranslated)
                }
                TranslatedStateEnum.SUCCESS -> {
                    holder.hide(R.id.pbTranslated)
                    holder.show(R.id.tvTranslated)
                    holder.setText(R.id.tvTranslated, "${context.getString(R.string.translation)} : ${execTranslated.text}")
                    holder.setTextColorRes(R.id.tvTranslated, R.color.color_theme1)
                }
                TranslatedStateEnum.FAIL -> {
                    holder.hide(R.id.pbTranslated)
                    holder.show(R.id.tvTranslated)
                    holder.setText(R.id.tvTranslated, execTranslated.text)
                    holder.setTextColorRes(R.id.tvTranslated, R.color.red)
                }
            }
        }

        // The change flag is reset only after a full bind; the early return above leaves it
        // unchanged.
        uiMessage.isChange = false
    }

    /**
     * contentHolder holds the subclass's own views from createContentViewHolder, and holder is the
     * surrounding row.
     */
    abstract fun bindMessageContentViewHolder(
        contentHolder: MessageViewHolder,
        holder: MessageViewHolder,
        content: T,
        message: UiMessage,
        position: Int,
        payloads: List<Any>?,
        listener: IViewProviderListener?,
    )

    /**
     * Row holder that also carries the inner content holder; createViewHolder sets baseHolder
     * right after construction.
     */
    class ContentMessageViewHolder(context: Context, itemView: View) : MessageViewHolder(context, itemView) {
        var baseHolder: MessageViewHolder? = null
    }

    abstract fun onContentClick(
        view: View,
        contentHolder: MessageViewHolder?,
        holder: MessageViewHolder,
        content: T,
        position: Int,
        message: UiMessage,
        listener: IViewProviderListener?,
    )

    /**
     * 0 means no custom bubble, so the default left and right pair is used; both overrides must
     * return a resource for either to apply.
     */
    open fun getLeftBubbleRes(message: UiMessage) = 0
    open fun getRightBubbleRes(message: UiMessage) = 0
    /**
     * By default this is true only for RedPacketMessageProvider instances, and it controls both
     * the zero side margins and whether a bubble is drawn.
     */
    open fun isRedPacket() = this is RedPacketMessageProvider
}
