package io.token.talk.mine

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.base.module.im.JIMMessageManager
import io.token.talk.base.module.im.SessionCoreManager
import com.raldazo.im.model.messages.ImageMessage
import io.token.talk.mine.databinding.DialogShareSessionBinding

/**
 * Lists recent non-group conversations. Tapping one sends shareText to that target.
 */
class InvitePosterShareDialog : BaseBottomDialogFragment<DialogShareSessionBinding>() {

    private val sessionAdapter = SessionAdapter()

    companion object {}

    /**
     * Set this before showing the dialog, or an empty text is sent.
     */
    var shareText = ""

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?) =
        DialogShareSessionBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.rvSession.layoutManager = LinearLayoutManager(mActivity)
        binding.rvSession.adapter = sessionAdapter
        sessionAdapter.setOnItemClickListener { adapter, view, position ->
            val userIMInfo = sessionAdapter.getItem(position) ?: return@setOnItemClickListener
            // Dismisses first, then sends, so the dialog is not left above the chat screen.
            dismissAllowingStateLoss()
            val conversation = userIMInfo.conversation?.conversation ?: return@setOnItemClickListener
            JIMMessageManager.getInstance().sendMediaMessage2(conversation, ImageMessage().apply { localPath = shareText })
        }
        
        // toMutableList makes a copy, so removeIf does not change the manager's own list.
        val sessions = SessionCoreManager.getInstance().sessions.toMutableList()
        // Group conversations are left out, so only direct chats can receive the share.
        sessions.removeIf { it.conversationType == Conversation.ConversationType.GROUP }
        sessionAdapter.submitList(sessions)
    }

    private inner class SessionAdapter : BaseQuickAdapter<UIConversationInfo, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UIConversationInfo?) {
            val atvAvatar = holder.getView<AvatarView>(io.token.talk.base.module.R.id.atvAvatar)
            atvAvatar.setData(item)
            holder.setText(
                io.token.talk.base.module.R.id.tvTitle,
                if (TextUtils.isEmpty(item?.title) == false) item?.title
                else item?.conversationId
            )
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(io.token.talk.base.module.R.layout.item_share_im_user, parent)
        }

    }
}
