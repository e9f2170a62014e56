/*
 * Shows a full-screen bottom sheet with a share card and two pick lists: private conversations and
 * share actions. show() packs a ShareIntent into the arguments under "share", and initView reads
 * it back. initView takes the first non-null payload in a fixed order, binds it to its card and
 * sets shareUrl from it. It then fills both RecyclerViews. Clicks on either list go to
 * ShareMenuItemClickListener with the adapter, this fragment and a code: 3 for conversations, 2
 * for actions. onStart stretches the window, and onViewCreated makes the status bar transparent
 * over it.
 */
package io.token.talk.base.module.dialog

import com.raldazo.im.model.Conversation
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.chat.ShareMenuItemClickListener
import com.app.common.bt.dialog.BaseBottomDialogFragment
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.etx.onClick
import com.chad.library.adapter4.BaseQuickAdapter
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.luck.picture.lib.utils.DensityUtil
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.ShareIntent
import io.token.talk.base.business.widget.AvatarView
import io.token.talk.base.business.widget.decoration.HorizontalSpaceItemDecoration
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.DialogFragmentShareBinding
import io.token.talk.base.module.im.SessionCoreManager

/**
 * @Type io.token.talk.base.module.dialog.ShareDialogFragment
 * @Desc 分享卡片
 */
class ShareDialogFragment : BaseBottomDialogFragment<DialogFragmentShareBinding>() {

    private lateinit var mImmersionBar: ImmersionBar
    /**
     * Stays null when the argument is absent, has another type, or reading it throws; then no card
     * view is shown and shareUrl keeps "".
     */
    var shareIntent: ShareIntent? = null
    /**
     * Set once in initView from the chosen payload; falls back to "" when that payload's URL is
     * null.
     */
    var shareUrl: String = ""

    override fun getViewBind(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogFragmentShareBinding {
        return DialogFragmentShareBinding.inflate(inflater, container, false)
    }


    override fun onStart() {
        super.onStart()
        // Runs each time the dialog starts; match-parent size plus FLAG_LAYOUT_NO_LIMITS lets
        // content draw under the system bars, which pairs with the transparent status bar set in
        // onViewCreated.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    override fun initView() {
        // The typed getSerializable overload exists only from API 33; older versions use the
        // untyped one with a safe cast, so a wrong type yields null, and any exception is also
        // turned into null.
        shareIntent = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                arguments?.getSerializable("share", ShareIntent::class.java)
            } else {
                @Suppress("DEPRECATION") arguments?.getSerializable("share") as? ShareIntent
            }
        } catch (e: Exception) {
            null
        }
        binding.ivCloseDialog.onClick {
            dismiss()
        }
        binding.flClose.onClick {
            dismiss()
        }
        // All three card views are hidden first so that at most one of them becomes visible below.
        binding.momentView.visibility = View.GONE
        binding.groupView.visibility = View.GONE
        binding.userView.visibility = View.GONE
        // Order decides the payload: group, then moment, user, link, giveaway. An intent carrying
        // both a group and a link shows only the group. Link and giveaway have no card view, so
        // the whole cdInfo card is hidden instead.
        if (null != shareIntent?.group) {
            shareUrl = shareIntent?.group?.share_url ?: ""
            binding.groupView.visibility = View.VISIBLE
            binding.groupView.bind(shareIntent?.group)
        } else if (null != shareIntent?.moment) {
            shareUrl = shareIntent?.moment?.share_url ?: ""
            binding.momentView.visibility = View.VISIBLE
            binding.momentView.bind(shareIntent?.moment)
        } else if (null != shareIntent?.user) {
            shareUrl = shareIntent?.user?.share_url ?: ""
            binding.userView.visibility = View.VISIBLE
            binding.userView.bind(shareIntent?.user)
        } else if (null != shareIntent?.link) {
            shareUrl = shareIntent?.link?.url ?: ""
            binding.cdInfo.visibility = View.GONE
        } else if (null != shareIntent?.giveaway) {
            shareUrl = shareIntent?.giveaway?.share_url ?: ""
            binding.cdInfo.visibility = View.GONE
        }
        binding.rvSession.layoutManager = LinearLayoutManager(mActivity).apply {
            orientation = LinearLayoutManager.HORIZONTAL
        }
        binding.rvSession.addItemDecoration(
            HorizontalSpaceItemDecoration(
                DensityUtil.dip2px(
                    context, 18f
                )
            )
        )
        val conversationAdapter = ConversationUserAdapter()
        binding.rvSession.adapter = conversationAdapter
        // The cast narrows the listener to this adapter's item type; code 3 marks picks from the
        // conversation row.
        conversationAdapter.setOnItemClickListener(
            ShareMenuItemClickListener(
                3,
                conversationAdapter,
                this@ShareDialogFragment
            ) as BaseQuickAdapter.OnItemClickListener<UIConversationInfo>
        )
        // toMutableList gives a copy, so the filtering below does not alter the manager's own
        // session list.
        val sessions = SessionCoreManager.getInstance().sessions.toMutableList()
        val userSessions = mutableListOf<UIConversationInfo>()
        userSessions.addAll(sessions)
        // Keeps only PRIVATE conversations; group and other types are dropped from the row.
        userSessions.removeIf { it.conversationType != Conversation.ConversationType.PRIVATE }
        conversationAdapter.submitList(userSessions)

        val listItemAdapter = ListItemAdapter()
        // Five columns; the current action list never exceeds three items, so it fits one row.
        binding.rvList.layoutManager = GridLayoutManager(mActivity, 5)
        binding.rvList.adapter = listItemAdapter
        listItemAdapter.setOnItemClickListener(
            ShareMenuItemClickListener(
                2,
                listItemAdapter,
                this@ShareDialogFragment
            ) as BaseQuickAdapter.OnItemClickListener<ShareItem>
        )
        // Ids are 1 copy, 0 save picture, 2 more, shown in that order. A group intent gives copy,
        // save, more; a giveaway hides cdInfo above, so it gives copy, more. A link never gets
        // save.
        val list = mutableListOf(
            ShareItem(1, mActivity.getString(R.string.copy_path), R.mipmap.icon_share_copy_url)
        )
        if (shareIntent?.link == null && binding.cdInfo.isVisible) {
            list.add(
                ShareItem(0, mActivity.getString(R.string.save_picture), R.mipmap.icon_share_save_img)
            )
        }
        list.add(
            ShareItem(2, mActivity.getString(R.string.more), R.mipmap.icon_share_more)
        )
        listItemAdapter.submitList(list)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialog != null) {
            // The bar is bound to the dialog's own window, not the activity's; with no dialog it
            // is left uninitialized.
            mImmersionBar = ImmersionBar.with(mActivity, dialog!!)
            // transparent status bar, light font, no system window fitting
            mImmersionBar.statusBarColor(R.color.transparent).statusBarDarkFont(false).fitsSystemWindows(false).init()
        }
    }

    companion object {
        /**
         * bean may be null; initView then shows no card and an empty shareUrl.
         */
        fun show(activity: FragmentActivity, bean: ShareIntent?) {
            val args = Bundle()
            args.putSerializable("share", bean)
            BaseDialogFragment.showDialog(activity, ShareDialogFragment::class.java, args)
        }
    }

    /**
     * Horizontal row of conversations, one avatar and title per item.
     */
    inner class ConversationUserAdapter :
        BaseQuickAdapter<UIConversationInfo, QuickViewHolder>() {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: UIConversationInfo?
        ) {
            val atvAvatar = holder.getView<AvatarView>(R.id.atvAvatar)
            atvAvatar.setData(item)
            // The title falls back to conversationId when the title is null or empty.
            holder.setText(
                R.id.tvTitle, if (TextUtils.isEmpty(item?.title)) {
                    item?.conversationId
                } else {
                    item?.title
                }
            )
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_share_im_user, parent)
        }
    }

    inner class ListItemAdapter : BaseQuickAdapter<ShareItem, QuickViewHolder>() {

        override fun onBindViewHolder(
            holder: QuickViewHolder,
            position: Int,
            item: ShareItem?
        ) {
            // A null item gets resource id 0 for the icon.
            holder.setImageResource(R.id.ivItem, item?.icon ?: 0)
            holder.setText(R.id.tvItem, item?.title)
        }

        override fun onCreateViewHolder(
            context: Context,
            parent: ViewGroup,
            viewType: Int
        ): QuickViewHolder {
            return QuickViewHolder(R.layout.item_share_item, parent)
        }

    }

    /**
     * id tells the click listener which action was picked; title is display text and icon a
     * drawable resource id.
     */
    data class ShareItem(
        val id: Int, val title: String, val icon: Int
    )
}
