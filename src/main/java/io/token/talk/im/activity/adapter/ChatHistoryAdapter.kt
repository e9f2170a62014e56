/*
 * Shows chat-history search results in two row kinds that share one layout: single matched
 * messages and conversations containing matches, chosen per item by isSessionModel. Message rows
 * resolve the sender from the user cache, falling back to sender data in the message extra, and
 * color the keyword in the text. Conversation rows load session details through an async
 * repository transaction and post the result back to the row view. Tapping either kind of row runs
 * a ConversationOpenAction.
 */
package io.token.talk.im.activity.adapter

import android.content.Context
import app.ui.route.ConversationOpenAction
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.app.common.etx.onClick
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.raldazo.im.model.UserInfo
import com.raldazo.im.model.messages.TextMessage
import io.token.talk.base.business.R
import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.network.entity.chat.ChatHistoryEntity
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.widget.AvatarBuilder
import io.token.talk.base.module.im.JIMUtils
import androidx.lifecycle.Function1Dispatcher
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.im.databinding.ItemSearchConversationBinding
import java.util.Locale

class ChatHistoryAdapter(data: ArrayList<ChatHistoryEntity>) :
    BaseMultiItemAdapter<ChatHistoryEntity>(data) {

    companion object {
        /**
         * View type for message rows; conversation rows use 1 in the selector at the end of init.
         */
        const val defaultType = 0

        // Colors every case-insensitive occurrence of the keyword in the text.
        private fun highlightKeyword(
            chatHistoryAdapter: ChatHistoryAdapter,
            text: String,
            keyword: String?,
            context: Context
        ): SpannableString {
            val spannableString = SpannableString(text)
            if (TextUtils.isEmpty(keyword) || TextUtils.isEmpty(text)) {
                return spannableString
            }
            val color = ContextCompat.getColor(context, R.color.app_theme_color)
            // The search resumes after each match, so hits never overlap. For text "Hello hello"
            // and keyword "LLo", the lowered keyword "llo" is found at 2 and 8, giving spans 2..5
            // and 8..11.
            var startIndex = 0
            val lowerText = text.lowercase(Locale.ROOT)
            val lowerKeyword = keyword!!.lowercase(Locale.ROOT)
            while (startIndex < lowerText.length) {
                val index = lowerText.indexOf(lowerKeyword, startIndex)
                if (index == -1) {
                    break
                }
                val end = index + keyword.length
                spannableString.setSpan(ForegroundColorSpan(color), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                startIndex = end
            }

            return spannableString
        }
    }

    init {
        addItemType(0, object : OnMultiItemAdapterListener<ChatHistoryEntity, ItemMessageVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemMessageVH {
                val binding = ItemSearchConversationBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemMessageVH(binding)
            }

            override fun onBind(holder: ItemMessageVH, position: Int, item: ChatHistoryEntity?) {
                val binding = holder.binding
                val conversation = item?.message?.conversation
                // When the cache has no sender, the user is rebuilt from the id, name and avatar
                // in the message extra and saved, so later binds find it directly. If both sources
                // are missing, the avatar and name are bound from null.
                var userInfo = TTUserInfoManager.getInstance().getUserInfo(item?.message?.senderUserId)
                if (userInfo == null) {
                    val extra = JIMUtils.parseChatExtra(item?.message?.content?.extra)
                    if (extra != null) {
                        userInfo = UserInfo()
                        userInfo.userId = extra.id
                        userInfo.userName = extra.name
                        userInfo.portrait = extra.avatar
                        TTUserInfoManager.getInstance().saveUserInfo(userInfo)
                    }
                }
                binding.avatarView.setData(AvatarBuilder(AvatarBuilder.Builder(userInfo?.portrait)))
                binding.tvName.text = (userInfo?.userName )
                // Message rows read their content as a TextMessage and highlight the item's
                // keyword in it.
                val content = (item?.message?.content as TextMessage).content
                val keyword = item.keyword
                binding.tvContent.text = highlightKeyword(this@ChatHistoryAdapter, content, keyword, context)
                binding.root.onClick(ConversationOpenAction(conversation, item)::invoke)
            }

            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

            }

            // Message rows do not span the full width in a spanned layout.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return false
            }
        })
        addItemType(1, object : OnMultiItemAdapterListener<ChatHistoryEntity, ItemSessionVH> {
            override fun onCreate(context: Context, parent: ViewGroup, viewType: Int): ItemSessionVH {
                val binding = ItemSearchConversationBinding.inflate(LayoutInflater.from(context), parent, false)
                return ItemSessionVH(binding)
            }

            override fun onBind(holder: ItemSessionVH, position: Int, item: ChatHistoryEntity?) {
                val binding = holder.binding
                val conversation = item?.conversation?.conversationInfo?.conversation
                val repository = SessionRepository.get()
                // Session details are resolved inside an asynchronous repository transaction. The
                // result is posted to the row view, so the avatar and title are set on the main
                // thread. A placeholder avatar is used when no session is found, and the
                // conversation id stands in for a missing title.
                repository.runTransactionAsync({ realm ->
                    Function1Dispatcher(conversation?.conversationId.toString(), SpTokenTalkUtils.getUserId(), repository, { info: Any? ->
                        holder.itemView.post {
                            val session = info as UIConversationInfo?
                            if (session != null) holder.binding.avatarView.setData(session)
                            else holder.binding.avatarView.setData(AvatarBuilder(AvatarBuilder.Builder(null)))
                            holder.binding.tvName.text = session?.title ?: conversation?.conversationId
                        }
                    })(realm)
                })
                // Exactly one match with its message present shows that message highlighted.
                // Otherwise related_records is formatted with the count, for example 3 for three
                // matches, or 0 when the conversation is missing.
                if (item?.conversation?.matchedCount == 1 && item.message != null) {
                    val content = (item.message?.content as TextMessage).content

                    val keyword = item.keyword

                    binding.tvContent.text = highlightKeyword(this@ChatHistoryAdapter, content, keyword, context)
                } else {
                    binding.tvContent.text = context.getString(
                        R.string.related_records,
                        item?.conversation?.matchedCount ?: 0
                    )
                }
                binding.root.onClick(ConversationOpenAction(item, conversation)::invoke)
            }

            override fun onViewRecycled(holder: RecyclerView.ViewHolder) {

            }

            // Conversation rows span the full width when the list uses a spanned layout.
            override fun isFullSpanItem(itemType: Int): Boolean {
                return true
            }
        })
        // An item with isSessionModel set selects the conversation row (1); any other item gets
        // the message row (0).
        onItemViewType { position, list -> if (list[position].isSessionModel) 1 else defaultType }
    }

    /**
     * Both holders wrap the same item layout binding, and separate classes keep the two row kinds
     * typed apart for their listeners.
     */
    class ItemMessageVH(val binding: ItemSearchConversationBinding) :
        RecyclerView.ViewHolder(binding.root)

    class ItemSessionVH(val binding: ItemSearchConversationBinding) :
        RecyclerView.ViewHolder(binding.root)
}
