/*
 * Provides a bottom sheet listing the conversations held by SessionCoreManager, with group
 * conversations left out. initView sets up a vertical list, attaches MineItemClickListener for
 * taps and submits the filtered sessions once. SessionAdapter binds each row's avatar and title
 * into the item_share_im_user layout.
 */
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
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.mine.databinding.DialogShareSessionBinding

/**
 * Lists recent non-group conversations. Tapping one sends the poster at posterPath to it as an image.
 */
class InvitePosterShareDialog : BaseBottomDialogFragment<DialogShareSessionBinding>() {

    /**
     * It is an inner class, so each adapter holds a reference to this dialog instance.
     */
    val conversationAdapter = SessionAdapter()

    companion object {}

    /**
     * Set this before showing the dialog, or an empty path is sent.
     */
    var posterPath = ""

    override fun getViewBind(inflater: LayoutInflater, container: ViewGroup?) =
        DialogShareSessionBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.rvSession.layoutManager = LinearLayoutManager(mActivity)
        binding.rvSession.adapter = conversationAdapter
        conversationAdapter.setOnItemClickListener(MineItemClickListener(this, 2))
        
        // toMutableList makes a new list, so removeIf filters only this copy and not the manager's
        // sessions. The list is submitted once, so session changes made while the dialog is open
        // do not appear.
        val sessions = SessionCoreManager.getInstance().sessions.toMutableList()
        // Only GROUP is dropped, and every other conversation type stays in the list.
        sessions.removeIf { it.conversationType == Conversation.ConversationType.GROUP }
        conversationAdapter.submitList(sessions)
    }

    inner class SessionAdapter : BaseQuickAdapter<UIConversationInfo, QuickViewHolder>() {
        override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: UIConversationInfo?) {
            val atvAvatar = holder.getView<AvatarView>(io.token.talk.base.module.R.id.atvAvatar)
            // The whole conversation object, which may be null, is passed to AvatarView.
            atvAvatar.setData(item)
            // A null or empty title falls back to the conversationId. For example, title "" with
            // id "u42" shows "u42".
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
            // The layout and view ids come from the base module's R class, not from this module's.
            return QuickViewHolder(io.token.talk.base.module.R.layout.item_share_im_user, parent)
        }

    }
}
