/*
 * Shows the user's current sessions, minus notice sessions, as a list to pick a forwarding target
 * from. onCallback copies every non-notice session from SessionCoreManager into
 * selectedConversations and shows them all at once, ignoring page and pageSize. The header search
 * then filters that same stored list by title, so searching only returns rows after a load.
 * Tapping a row that has an underlying conversation opens ForwardMessagesDialogFragment for it,
 * and the title bar's cancel action finishes with RESULT_CANCELED.
 */
package io.token.talk.base.module.im.message.activity

import android.widget.TextView

import com.chad.library.adapter4.viewholder.QuickViewHolder

import io.token.talk.base.business.base.pull.BaseListPullLoadActivity
import io.token.talk.base.business.im.conversation.SessionType
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.base.module.R
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.im.dialog.ForwardMessagesDialogFragment
import io.token.talk.base.module.widget.SearchView

/**
 * Picks a conversation to forward messages to. The list is built from
 * SessionCoreManager.getInstance().sessions, not from a paged query.
 */
class ForwardConversationActivity : BaseListPullLoadActivity<UIConversationInfo>() {

    private val searchView by lazy {
        SearchView(this, null)
    }
    /**
     * Full list from the last load; every search filter starts from it, so clearing the query
     * restores every row.
     */
    private var selectedConversations: List<UIConversationInfo> = emptyList()

    override fun getTitleLabel(): String {
        return mActivity.getString(R.string.choose_a_chat)
    }

    override fun getItemLayout(): Int {
        return R.layout.item_forward_session_list
    }

    override fun bindItemLayout(
        holder: QuickViewHolder,
        position: Int,
        item: UIConversationInfo?
    ) {
        val rivAvatar = holder.itemView.findViewById<AvatarView>(R.id.rivAvatar)
        item.apply {
            rivAvatar.setData(item)

            val conversationTitleLabel = holder.itemView.findViewById<TextView>(R.id.tvTitle)
            // Falls back to the conversation id when the title is null or empty, e.g. a title of
            // "" shows the id.
            conversationTitleLabel.text =
                if (!item?.title.isNullOrEmpty()) item?.title else item?.conversationId

        }
    }


    override fun onAdapterItemClick(position: Int, item: UIConversationInfo?) {
        super.onAdapterItemClick(position, item)
        // Rows without an underlying conversation ignore the tap apart from the base handling.
        if (item?.conversation != null) {
            ForwardMessagesDialogFragment.show(
                mActivity, item, androidx.test.espresso.ActionFunction1(13, this, item)::invoke, null
            )
        }
    }

    override fun initView() {
        super.initView()
        titleBar.run {
            setRightTitle(mActivity.getString(R.string.str_cancel))
            setRightClickListener {
                setResult(RESULT_CANCELED)
                finish()
            }
        }

        setBackgroundColor(R.color.color_theme8)

        searchView.run {
            setHint(mActivity.getString(R.string.search))
            setCallback { text ->
                showPageResult(selectedConversations.filter { it.title.contains(text, true) }, false)
            }
        }
        addHeaderLayout(searchView)

    }

    override fun onCallback(page: Int, pageSize: Int) {
        val conversations = ArrayList<UIConversationInfo>().apply {
            for (conversation in SessionCoreManager.getInstance().sessions) {
                // Notice sessions are dropped here, so they can neither be shown nor searched.
                if (!SessionType.isNotice(conversation.conversationId)) add(conversation)
            }
        }

        selectedConversations = conversations
        showPageResult(conversations, false)
    }

    companion object

}
