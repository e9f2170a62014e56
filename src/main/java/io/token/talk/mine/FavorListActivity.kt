/*
 * Shows the user's favorites as a paged list with several layouts and decides what a tap or a long
 * press does. The base list activity asks for pages through onCallback and takes rows from the
 * lazily built FavorItemAdapter, which maps each FavorInfo.type to one of seven registered
 * listeners. When an autowired conversation is present, a tap forwards the favorite; otherwise it
 * opens the matching moment, web page or chat history. Chat rows are passed to
 * MergeHistoryMessageActivity through TTCacheUtils.cacheMap, so the entry is stored before that
 * activity is started.
 */
package io.token.talk.mine

import android.content.Context
import android.content.Intent
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.app.common.dialog.AlertDialog
import com.app.common.utils.DisplayUtils
import com.chad.library.adapter4.BaseMultiItemAdapter
import com.raldazo.im.JIM
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.base.pull.BaseMultiItemListActivity
import io.token.talk.base.business.cache.TTCacheUtils
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentIntent
import io.token.talk.base.business.network.request.HttpUserRequest
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.widget.decoration.VerticalItemSpacingDecoration
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.im.activity.MergeHistoryMessageActivity
import io.token.talk.base.module.im.message.ForwardManager
import io.token.talk.base.module.web.WebIntent
import io.token.talk.mine.databinding.ItemFavorImageBinding
import io.token.talk.mine.databinding.ItemFavorListBinding
import io.token.talk.mine.databinding.ItemFavorMergeBinding
import io.token.talk.mine.databinding.ItemFavorVideoBinding
import io.token.talk.mine.databinding.ItemFavorVoiceBinding

@Route(path = "/mine/FavorListActivity")
class FavorListActivity : BaseMultiItemListActivity<FavorInfo>() {

    /**
     * IM 转发
     */
    @Autowired
    @JvmField
    var conversation: Conversation? = null

    /**
     * Built on first access and then reused. Each listener receives this adapter and the activity,
     * and the integers given to addItemType must match the values returned by onItemViewType
     * below.
     */
    private val favorItemAdapter: FavorItemAdapter by lazy {
        FavorItemAdapter().apply {
            // 设置多布局：DApp，Moment，IM(文本)，IM(图片)，IM(视频)，IM(语音)，合并转发
            addItemType(0, FavorDAppItemListener(this, this@FavorListActivity))
            addItemType(1, FavorMomentItemListener(this, this@FavorListActivity))
            addItemType(2, FavorTextItemListener(this, this@FavorListActivity))
            addItemType(3, FavorImageItemListener(this, this@FavorListActivity))
            addItemType(4, FavorVideoItemListener(this, this@FavorListActivity))
            addItemType(5, FavorVoiceItemListener(this, this@FavorListActivity))
            addItemType(6, FavorMergeItemListener(this, this@FavorListActivity))
            // The checks run in order and the first match wins. A type equal to none of the
            // FavorTypeEnum values falls through to 0 and is drawn with the DApp layout.
            onItemViewType { position, list ->
                // 0 DApp 收藏
                if (list[position].type == FavorTypeEnum.DAPP.type) {
                    return@onItemViewType 0
                }
                // 1 Moment 收藏
                if (list[position].type == FavorTypeEnum.MOMENT.type) {
                    return@onItemViewType 1
                }
                // IM 类型区分
                // 2 IM 文本
                if (list[position].type == FavorTypeEnum.IM_TEXT.type) {
                    return@onItemViewType 2
                }
                // 3 IM 图片
                if (list[position].type == FavorTypeEnum.IM_IMAGE.type) {
                    return@onItemViewType 3
                }
                // 4 IM 视频
                if (list[position].type == FavorTypeEnum.IM_VIDEO.type) {
                    return@onItemViewType 4
                }
                // 5 IM 语音
                if (list[position].type == FavorTypeEnum.IM_VOICE.type) {
                    return@onItemViewType 5
                }
                // 6 IM 合并转发
                if (list[position].type == FavorTypeEnum.IM_MERGE.type) {
                    return@onItemViewType 6
                }
                // 其他类型按 DApp 布局展示
                0
            }
        }
    }

    override fun getItemAdapter(): BaseMultiItemAdapter<FavorInfo> {
        return favorItemAdapter
    }

    override fun getTitleLabel(): String {
        return mActivity.getString(R.string.favor)
    }

    override fun onAdapterItemLongClick(position: Int, item: FavorInfo) {
        super.onAdapterItemLongClick(position, item)
        // The action is created inside the confirm callback, so it runs only after the user
        // confirms, and it receives the tapped position and item.
        AlertDialog(mActivity).apply {
            AlertDialog.setContent(this, mActivity.getString(R.string.cancel_star_favor))
            setConfirmButton(null) {
                // 删除收藏
                app.callbacks.ActionDispatcher(this@FavorListActivity, position, item, 1)()
            }
            show()
        }
    }

    override fun onAdapterItemClick(position: Int, item: FavorInfo) {
        super.onAdapterItemClick(position, item)
        // 转发收藏
        if (conversation != null) {
            val sessionCoreManager = SessionCoreManager.getInstance()
            val conversationId = conversation!!.conversationId
            // One callback serves all three lookup outcomes, so a cached session, a repository
            // result and the no-id case all end in the same forwarding step.
            val onResult: (UIConversationInfo?) -> Unit = {
                // 弹窗确认后转发收藏
                androidx.test.espresso.ActionFunction1(8, item, this).invoke(it)
            }
            // Only a non-empty id is looked up; a null or empty id goes straight to
            // onResult(null).
            if (!conversationId.isNullOrEmpty()) {
                // 先从本地会话列表中查找
                val uiConversation = sessionCoreManager.sessions
                    .firstOrNull { it.conversationId == conversationId }
                // A cached session is used at once, and the return keeps the repository from being
                // queried as well.
                if (uiConversation != null) {
                    onResult.invoke(uiConversation)
                    return
                }
                // 本地没有，再从会话库中查一次
                val sessionRepository = SessionRepository.get()
                // The query uses the current user id from SpTokenTalkUtils. The onError lambda is
                // empty, so a failed lookup forwards nothing and shows nothing.
                sessionRepository.loadConversation(
                    conversationId,
                    SpTokenTalkUtils.getUserId(), onResult = onResult, onError = {
                    })
                return
            }
            onResult.invoke(null)
            return
        }

        val type = item.type
        // A moment favorite opens the detail page with a MomentInfo whose only set field is its
        // id, taken from favorite_id.
        if (type == FavorTypeEnum.MOMENT.type) {
            // Moment 详情
            val momentIntent = MomentIntent()
            momentIntent.momentInfo = MomentInfo()
            momentIntent.momentInfo.id = item.favorite_id
            RouterMoment.openMomentDetails(momentIntent)
            return
        }
        if (type == FavorTypeEnum.DAPP.type) {
            // 跳转H5
            WebIntent.goH5Title(
                path = item.content.toString(),
                title = item.small_title.toString()
            )
            return
        }
        // For single-message chat favorites, the first stored msg_id is resolved to a local
        // message through JIM's message manager. If msg is empty or no local message is found,
        // nothing opens.
        if (type == FavorTypeEnum.IM_TEXT.type
            || type == FavorTypeEnum.IM_VOICE.type
            || type == FavorTypeEnum.IM_IMAGE.type
            || type == FavorTypeEnum.IM_VIDEO.type
        ) {
            val favoritesMessage = item.msg?.firstOrNull()
            if (favoritesMessage != null) {
                val message = JIM.getInstance().messageManager
                    .getMessagesByMessageIds(listOf(favoritesMessage.msg_id))!!
                    .firstOrNull()
                if (message != null) {
                    val context: Context = mActivity
                    // The message is stored under "ui_message" before startActivity, so the entry
                    // already exists when MergeHistoryMessageActivity starts.
                    TTCacheUtils.cacheMap.put("ui_message", message)
                    context.startActivity(Intent(context, MergeHistoryMessageActivity::class.java))
                }
            }
            return
        }
        if (type == FavorTypeEnum.IM_MERGE.type) {
            // IM 合并转发
            val messages = item.msg?.map { it.msg_id }
            val messagesByMessageIds = JIM.getInstance().messageManager.getMessagesByMessageIds(messages)
            val buildMergeMessage = ForwardManager.buildMergeMessage(
                mActivity,
                item.small_title.toString(),
                messagesByMessageIds
            )
            val context: Context = mActivity
            // If buildMergeMessage returns null, the elvis return leaves the method before
            // anything is cached or started.
            TTCacheUtils.cacheMap.put("merge_message", buildMergeMessage ?: return)
            context.startActivity(Intent(context, MergeHistoryMessageActivity::class.java))
        }
    }

    /**
     * 语音长度位于不同区间，长度不同
     */
    internal fun initLayoutWidth(lenMs: Int, layout: RelativeLayout) {
        // The cast requires the layout's parent to be a LinearLayout. Height is fixed at 35dp, and
        // width grows by band with inclusive upper bounds: lenMs 25 fails the <=10 and <=20
        // checks, matches <=30 and gets 120dp. A value of 51 or more gets 175dp, and zero or a
        // negative value gets 90dp.
        val layoutParams = layout.layoutParams as LinearLayout.LayoutParams
        layoutParams.height = DisplayUtils.dp2px(layout.context, 35f)
        if (lenMs <= 10) {
            layoutParams.width = DisplayUtils.dp2px(layout.context, 90f)
        } else if (lenMs <= 20) {
            layoutParams.width = DisplayUtils.dp2px(layout.context, 100f)
        } else if (lenMs <= 30) {
            layoutParams.width = DisplayUtils.dp2px(layout.context, 120f)
        } else if (lenMs <= 40) {
            layoutParams.width = DisplayUtils.dp2px(layout.context, 145f)
        } else if (lenMs <= 50) {
            layoutParams.width = DisplayUtils.dp2px(layout.context, 155f)
        } else {
            layoutParams.width = DisplayUtils.dp2px(layout.context, 175f)
        }
        layout.layoutParams = layoutParams
    }

    override fun initView() {
        super.initView()
        // addItemDecoration stacks decorations, so calling initView again would add a second
        // spacing of 14 on top of the first.
        binding.listRv.addItemDecoration(
            VerticalItemSpacingDecoration(14)
        )
    }

    /**
     * 获取列表页面
     */
    override fun onCallback(page: Int, size: Int) {
        // Called by the base list with a page number and size. The request gets the activity's
        // lifecycleScope, and a failure passes its message to onHttpFail.
        HttpUserRequest.favoritesList(mActivity.lifecycleScope, page, size, ResultHandler(this, 0), { _, msg ->
            onHttpFail(msg)
        })
    }

    /**
     * The adapter has no logic of its own: each view holder only wraps its view binding, and the
     * listeners registered in favorItemAdapter decide which holder a row gets. ItemFavorVH is
     * shared by the DApp, Moment and Text listeners.
     */
    class FavorItemAdapter : BaseMultiItemAdapter<FavorInfo>() {

        class ItemFavorVH(val binding: ItemFavorListBinding) : RecyclerView.ViewHolder(binding.root)

        class ItemFavorImageVH(val binding: ItemFavorImageBinding) : RecyclerView.ViewHolder(binding.root)

        class ItemFavorVideoVH(val binding: ItemFavorVideoBinding) : RecyclerView.ViewHolder(binding.root)

        class ItemFavorVoiceVH(val binding: ItemFavorVoiceBinding) : RecyclerView.ViewHolder(binding.root)

        class ItemFavorMergeVH(val binding: ItemFavorMergeBinding) : RecyclerView.ViewHolder(binding.root)
    }
}
