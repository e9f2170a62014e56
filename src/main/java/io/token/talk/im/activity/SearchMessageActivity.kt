/*
 * Searches chat history for the keyword. initView reads the conversation and clearConversation
 * extras and wires the list and the search view. Its last step sets the keyword text, and that
 * starts the search. searchMessages picks one of three paths from the keyword and conversation
 * fields as they stand. An empty keyword clears the list. With no conversation, a global text
 * search runs asynchronously through ListenerDispatcher 12. With a conversation, one call returns
 * up to 100 messages and fills the list at once. Anything that changes keyword must do so before
 * it calls searchMessages.
 */
package io.token.talk.im.activity

import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.emoji.ListenerDispatcher
import com.alibaba.android.arouter.facade.annotation.Route
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.MessageQueryOptions
import com.raldazo.im.model.messages.TextMessage
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.chat.ChatHistoryEntity
import io.token.talk.im.activity.adapter.ChatHistoryAdapter
import io.token.talk.im.databinding.ActivitySearchMessageBinding
import okio.DispatchingFunction

/**
 * Chat history search: inside one conversation when one is given, else across all conversations.
 * Extras: keyword, conversation, clearConversation (an emptied keyword drops the conversation).
 */
@Route(path = "/talk/SearchMessageActivity")
class SearchMessageActivity : BaseActivity<ActivitySearchMessageBinding>() {

    @JvmField
    var keyword = ""
    /**
     * Null means the search covers all private and group conversations.
     */
    var conversation: Conversation? = null
    /**
     * A missing extra also yields true.
     */
    var clearConversation = true
    /**
     * Starts empty; each submitList replaces its whole list, so results never pile up across
     * searches.
     */
    val adapter = ChatHistoryAdapter(ArrayList())

    override fun getViewBind(inflater: LayoutInflater): ActivitySearchMessageBinding =
        ActivitySearchMessageBinding.inflate(inflater)

    override fun initView() {
        // The nullable cast turns a missing extra into null, which selects the global search; an
        // extra of another type throws ClassCastException.
        conversation = intent.getSerializableExtra("conversation") as Conversation?
        clearConversation = intent.getBooleanExtra("clearConversation", true)
        binding.rvList.layoutManager = LinearLayoutManager(mActivity)
        binding.rvList.adapter = adapter
        // Cancel closes the screen instead of clearing the text.
        binding.searchView.setVisibleTvCancel { finish() }
        // Each callback value goes to a new DispatchingFunction numbered 13.
        binding.searchView.setCallback { DispatchingFunction(this, 13)(it) }
        // Setting the text runs the search through the callback above.
        binding.searchView.setContent(intent.getStringExtra("keyword").orEmpty())
    }

    fun searchMessages() {
        val conv = conversation
        if (keyword.isEmpty()) {
            // Submits a fresh empty list so that results of the previous keyword disappear.
            adapter.submitList(ArrayList())
        } else if (conv == null) {
            // Text messages of private and group conversations; the result goes to ListenerDispatcher.onComplete.
            val options = MessageQueryOptions.Builder()
                .setSearchContent(keyword)
                .setConversationTypes(listOf(Conversation.ConversationType.PRIVATE, Conversation.ConversationType.GROUP))
                .setContentTypes(listOf(TextMessage().contentType))
                .build()
            // Returns at once; the results arrive later through the listener, so this branch
            // submits nothing itself.
            JIM.getInstance().messageManager.searchConversationsWithMessageContent(options, ListenerDispatcher(this, 12))
        } else {
            // Only this branch hides the progress here, because its results are ready within this
            // call.
            binding.searchView.setProgressGone()
            val messages = JIM.getInstance().messageManager
                .searchMessageInConversation(conv, keyword, 100, 0L, JIMConst.PullDirection.OLDER)
            // Every message becomes a ChatHistoryEntity built together with the keyword.
            adapter.submitList(messages.map { ChatHistoryEntity.fromSearchMessages(keyword, it) })
        }
    }
}
