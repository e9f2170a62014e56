/*
 * Wraps one of many small UI actions as a no-argument callback, so any code that expects a () ->
 * Any? can run it later. invoke switches on kind, casts first and second to the pair of types that
 * branch needs, and then performs a single action. The actions cover removing GIF emojis,
 * reconnecting the chat login, switching the API host, refreshing or opening moments, building a
 * wallet earnings menu, sending withdrawals and group updates, clearing a conversation and sending
 * a share message. Several branches pass follow-up work to other handler objects built the same
 * way, from a target plus a kind number. Every field is a val, so each call reads whatever the
 * captured activity or fragment holds at that moment.
 */
package app.actions

import android.text.TextUtils
import android.webkit.ValueCallback
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.camera.core.processing.PopMenuItemClickDispatcher
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.test.espresso.ActionFunction1
import app.chat.RealmLoadAction
import app.chat.emoji.EmojiGifEventHandler
import app.chat.emoji.TaskRunnable
import app.chat.handler.GroupAdminListUpdater
import app.chat.handler.GroupNoticeTask
import app.giveaway.GiveawayPushImageAction
import app.wallet.fund.WithdrawalActionHandler
import app.wallet.fund.WithdrawalResultHandler
import com.alibaba.fastjson.JSON
import com.app.common.dialog.AlertDialog
import com.app.common.utils.NetworkUtils
import com.app.common.utils.ToastUtil
import com.app.common.widget.TitleBar
import com.blankj.utilcode.util.SPUtils
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import com.raldazo.im.model.Conversation
import io.token.talk.base.business.base.pull.BaseItemAdapter
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.etx.getEditText
import io.token.talk.base.business.im.activity.BasePictureViewPagerActivity
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.im.message.GiveawayMessage
import io.token.talk.base.business.im.message.GroupShareMessage
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.business.im.message.MomentMessage
import io.token.talk.base.business.im.message.PersonCardMessage
import io.token.talk.base.business.network.HttpConstant
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.network.entity.chat.GiveawayPush
import io.token.talk.base.business.network.entity.chat.GroupSimpleInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentIntent
import io.token.talk.base.business.network.entity.wallet.DAppFunData
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.business.realm.repository.EmojiGifRepository
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.TokenVerifyManager
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.im.JIMManager
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.base.module.dialog.ShareDialogFragment
import io.token.talk.base.module.im.JIMMessageManager
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity
import io.token.talk.base.module.im.tools.giveaway.GiveawayPushActivity
import io.token.talk.base.module.livebus.MomentRefreshEvent
import io.token.talk.base.module.pop.PopMenuBean
import io.token.talk.base.module.pop.WalletMenuPopWindow
import io.token.talk.base.module.web.WebFragment
import io.token.talk.base.module.web.widget.WebAppInterface
import io.token.talk.base.module.widget.LoginConnectStateView
import io.token.talk.base.module.widget.ViewCallbackDispatcher
import io.token.talk.im.`SessionFragment$deleteConversation$1`
import io.token.talk.im.SessionFragment
import io.token.talk.im.activity.GroupNoticeActivity
import io.token.talk.im.activity.GroupSetAdminActivity
import io.token.talk.im.conversation.ConversationActivity
import io.token.talk.mine.InviteCenterActivity
import io.token.talk.mine.RouteActionHandler
import io.token.talk.mine.setting.AppSetActivity
import io.token.talk.moment.widget.MomentViewBind
import io.token.talk.wallet.assets.WalletTokenListFragment
import io.token.talk.wallet.fund.WithdrawalActivity
import kotlin.jvm.internal.Ref

/**
 * 按 kind 分派执行的 () -> Any? 回调，first/second 为各分支捕获的两个值。
 */
class ActionFunction(
    val kind: Int,
    val first: Any?,   // 当前 kind 的第一个捕获字段（值类型已装箱）
    val second: Any?,  // 当前 kind 的第二个捕获字段
) : () -> Any? {

    /**
     * Each kind expects a fixed pair of types in first and second, and a mismatched pair throws
     * ClassCastException only when invoke runs. Kinds 2 and 4 return whatever the
     * delegated call returns, and every other kind returns Unit.
     */
    override fun invoke(): Any? = when (kind) {
        // Kinds 0 (a session task whose runnable class is not in the tree), 3 (a synthetic accessor
        // of WebFragment's chrome client) and 11-13 (okhttp internals) are left out: no app code
        // reaches them.

        1 -> {
            // first must be the list of emoji entries to remove. Its elements are cast to
            // EmojiInfo one at a time inside the loop, so an element of another type fails only
            // when the loop reaches it, after earlier removals are already done.
            val removedEmojiArrayList    = first as ArrayList<*>
            val emojiGifActivity         = second as EmojiGifActivity
            // 从列表布局中直接删除对应项
            val listTem = ArrayList(removedEmojiArrayList)
            // The loop walks a copy, not the captured list, so changes made to the captured list
            // while the adapter removals run cannot disturb the iteration.
            for (i in listTem) {
                // A null adapter skips each removal without error, and the snapshot clear and the
                // reload below still run.
                emojiGifActivity.adapter?.remove(i as EmojiInfo)
            }
            // 清空快照
            emojiGifActivity.snapshotList.clear()
            // After the in-memory removals, a RealmLoadAction keyed by the current user id runs in
            // a repository transaction. Its outcome goes to EmojiGifEventHandler kind 6, bound to
            // the same activity.
            EmojiGifRepository.get().runTransaction(
                RealmLoadAction(
                    SpTokenTalkUtils.getUserId(),
                    EmojiGifEventHandler(emojiGifActivity, 6)
                )
            )
            Unit
        }

        2 -> {
            val activity                                        = first as BasePictureViewPagerActivity
            val url                                             = second as String
            // Unlike most kinds, this branch returns whatever openPicture returns to the caller of
            // invoke, not Unit.
            BasePictureViewPagerActivity.openPicture(activity, url)
        }


        4 -> {
            val webAppInterface                                                 = first as WebAppInterface
            val data                                                            = second as DAppFunData
            // Like kind 2, the result of showDAppDialog is returned as the value of invoke.
            WebAppInterface.showDAppDialog(webAppInterface, data)
        }

        5 -> {
            // The cached wallet decides the whole branch. Without a wallet, the view is only
            // hidden and no connect, token check or toast happens.
            val wallet                                                     = AppCacheManager.getInstance().getWallet()
            val connectionStatus                                                 = first as LoginConnectStateView
            val activity                                                         = second as FragmentActivity
            if (wallet != null) {
                // The layout is hidden before any state check, so every path below starts with it
                // hidden.
                connectionStatus.hideLayout()
                // 当前登录接入结果
                val connectionStatus2 =
                    connectionStatus.connectionStatus
                // 是否接入中
                val isConnecting =
                    connectionStatus2 == JIMConst.ConnectionStatus.CONNECTING
                // While already connecting, only the connecting text is reported and no new check
                // or connect starts, so repeated calls during a connect do not start a second
                // attempt.
                if (isConnecting) {
                    connectionStatus.stateCallback
                        .invoke(
                            true,
                            activity.getResources()
                                ?.getString(io.token.talk.base.module.R.string.login_connecting)
                        )
                } else if (!NetworkUtils.isConnect()) {
                    // With no network, a toast is the only effect: no callback runs and no connect
                    // is attempted.
                    ToastUtil.showMessage(
                        activity.getResources()?.getString(io.token.talk.base.module.R.string.net_not)
                    )
                } else {
                    // The connecting text is reported before the login state is read, so all three
                    // paths below show it.
                    connectionStatus.stateCallback
                        .invoke(
                            true,
                            activity.getResources()
                                ?.getString(io.token.talk.base.module.R.string.login_connecting)
                        )
                    // The wallet's stored loginState is mapped to an enum. Only VALIDA_FAILED and
                    // NEED_VALIDA get their own handling, and every other value goes straight to a
                    // chat connect with the stored IM token.
                    val loginStateEnum =
                        LoginStateEnum.fromCode(
                            wallet.loginState
                        )
                    if (loginStateEnum == LoginStateEnum.VALIDA_FAILED) {
                        // A failed validation re-checks the token, and the result goes to
                        // ViewCallbackDispatcher kind 11, bound to this same view.
                        TokenVerifyManager.checkToken(
                            ViewCallbackDispatcher(connectionStatus, 11)::invoke
                        )
                    } else if (loginStateEnum == LoginStateEnum.NEED_VALIDA) {
                        // 需要验证
                        val m = AppCacheManager
                            .getInstance()
                        // The wallet is read again from the cache rather than reusing the local
                        // one. After checkLogin returns, the view is set to CONNECTING with -1 as
                        // the second argument.
                        m.checkLogin(m.getWallet())
                        connectionStatus.updateState(
                            JIMConst.ConnectionStatus.CONNECTING, -1
                        )
                    } else {
                        // The SDK was initialized at start (ModuleApplication), so this path only connects.
                        JIMManager.connect2(
                            SpTokenTalkUtils.getChatImToken()
                        )
                    }
                }
            } else {
                // With no wallet there is nothing to connect, so hiding the layout is the only
                // effect of this branch.
                connectionStatus.hideLayout()
            }
            Unit
        }

        6 -> {
            val inviteCode                                          = first as String
            val activity                                            = second as InviteCenterActivity
            // The invite code is saved locally under invite_referrer, then the success toast shows
            // and the activity reloads its invite info. This branch makes no server call itself.
            SPUtils.getInstance("").put("invite_referrer", inviteCode)
            ToastUtil.showSuccess("绑定成功")
            activity.loadInviteInfo()
            Unit
        }

        7 -> {
            val activity                                                       = first as AppSetActivity
            val choiceAdapter                                                  = second as AppSetActivity.HostAdapter
            val choiced =
                getEditText(activity.binding.etHost)
            // TextUtils.isEmpty treats both null and empty text as empty. Either case only prompts
            // for input, and nothing is saved or reset.
            if (TextUtils.isEmpty(choiced)) {
                ToastUtil.showMessage("请输入")
            } else {
                // The value saved is the typed host with /api/ appended, so an input of abc is
                // stored as abc/api/. The same suffixed string becomes the adapter's currentHost
                // below, so the two must be built the same way.
                SpUtils.getInstance().putValue(
                    "$choiced/api/",
                    "choice_host"
                )
                // 更新baseUrl
                HttpConstant.resetUrl()

                // 重新生成
                val hostMap = HttpConstant.getHosts()
                // The host list is rebuilt from getHosts after resetUrl has run. It holds one Host
                // row per map entry, in the map's iteration order.
                val list =
                    ArrayList<AppSetActivity.Host>(hostMap.size)
                for ((key, value) in hostMap) {
                    list.add(
                        AppSetActivity.Host(
                            key,
                            value
                        )
                    )
                }
                // 更新数据
                choiceAdapter.submitList(list)
                // 更新选项
                choiceAdapter.currentHost =
                    "$choiced/api/"
                // Rebinds every row so that rows whose data did not change still pick up the new
                // currentHost value.
                choiceAdapter.notifyDataSetChanged()
                // 提示重启
                AlertDialog(activity.mActivity)
                    .also { it.setTitle("切换环境") }
                    .also { it.setContent("必须重启，切换环境才会生效") }
                    .also {
                        // The new host is saved before the dialog appears, so closing the dialog
                        // without confirming keeps the saved choice. Confirming runs
                        // RouteActionHandler kind 9.
                        it.setConfirmButton(
                            null, RouteActionHandler(9)::invoke
                        )
                    }
                    .show()
            }
            Unit
        }

        8 -> {
            val item                                                              = first as MomentInfo
            // The generic cast is unchecked: only BaseItemAdapter itself is verified, not its item
            // type.
            val adapter                                                           = second as BaseItemAdapter<MomentInfo, *>
            val value =
                LiveEventBus.get(
                    MomentRefreshEvent::class.java.simpleName,
                    MomentRefreshEvent::class.java
                )
            // The event goes to the LiveEventBus channel keyed by MomentRefreshEvent's simple
            // class name. Observers must use that same key and type. The event carries the item,
            // its adapter and the number 6.
            value.post(
                MomentRefreshEvent(
                    item,
                    adapter,
                    6
                )
            )
            Unit
        }

        9 -> {
            val momentViewBind                                            = first as MomentViewBind
            val it                                                        = second as MomentInfo
            // In edit mode this branch does nothing. Otherwise the moment's detail screen opens
            // with isGoComment set to true.
            if (!momentViewBind.isEditable) {
                val momentIntent =
                    MomentIntent(it)
                momentIntent.isGoComment = true
                RouterMoment.openMomentDetails(momentIntent)
            }
            Unit
        }

        10 -> {
            val activity                                       = first as GiveawayPushActivity
            val data                                           = second as GiveawayPush
            // The request runs in the host activity's lifecycleScope, so it is cancelled if that
            // lifecycle is destroyed. Its result goes to GiveawayPushImageAction kind 3, bound to
            // the activity.
            HttpChatRequest.eventCreate(
                activity.mActivity
                    .lifecycleScope,
                data,
                GiveawayPushImageAction(activity, 3)
            )
            Unit
        }




        14 -> {
            val popItemList =
                arrayOfNulls<PopMenuBean>(4)
            val fragment                                                              = first as WalletTokenListFragment
            val anchor                                                                = second as TextView
            popItemList[0] =
                PopMenuBean(
                    0,
                    0,
                    fragment.mActivity
                        .getString(io.token.talk.wallet.R.string.today_earnings)
                )
            popItemList[1] =
                PopMenuBean(
                    1,
                    0,
                    fragment.mActivity
                        .getString(io.token.talk.wallet.R.string.day7_earnings)
                )
            popItemList[2] =
                PopMenuBean(
                    2,
                    0,
                    fragment.mActivity
                        .getString(io.token.talk.wallet.R.string.day30_earnings)
                )
            popItemList[3] =
                PopMenuBean(
                    3,
                    0,
                    fragment.mActivity
                        .getString(io.token.talk.wallet.R.string.half_year_income)
                )
            // 过滤去掉 null
            val list =
                popItemList.filterNotNull()
            // selectedIndex must lie in 0 to 3. The item at that position gets the selected icon,
            // and the other three keep icon 0.
            list[fragment.selectedIndex].icon =
                io.token.talk.wallet.R.mipmap.icon_wallet_selected
            val walletMenuPopWindow =
                WalletMenuPopWindow(
                    fragment.mActivity
                )
            // Item clicks reach ActionFunction1 kind 24, which holds the fragment and the anchor.
            // Each click is wrapped by PopMenuItemClickDispatcher kind 9, which also holds the
            // list adapter and the popup.
            val clickAction = ActionFunction1(
                24,
                fragment,
                anchor
            )
            val binding =
                walletMenuPopWindow.binding
            val linearLayoutManager =
                LinearLayoutManager(
                    binding.rvList
                        .getContext()
                )
            binding.rvList.layoutManager = linearLayoutManager
            // The adapter gets the list twice: a mutable copy through its constructor and the same
            // list again through submitList.
            val listItemAdapter =
                walletMenuPopWindow.ListItemAdapter(list.toMutableList())
            binding.rvList.adapter = listItemAdapter
            listItemAdapter.submitList(list)
            listItemAdapter.setOnItemClickListener(
                PopMenuItemClickDispatcher(
                    clickAction,
                    9,
                    listItemAdapter,
                    walletMenuPopWindow
                ) as com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener<PopMenuBean>
            )
            // The popup opens as a drop-down under the TextView captured as second.
            walletMenuPopWindow.showAsDropDown(anchor)
            Unit
        }

        15 -> {
            // Casting to a function type checks only that first is a one-argument function. If the
            // parameter type is wrong, the error appears only when f is called.
            val f                                                                          = first as (RelativeLayout) -> Unit
            val titleBar                                                                   = second as TitleBar
            f(titleBar.binding.rLayoutRight)
            Unit
        }

        16 -> {
            val activity                                           = first as WithdrawalActivity
            val it                                                 = second as String
            // The progress dialog shows first. The withdrawal is then sent in the activity's
            // lifecycleScope, using the selected id and asset captured at this moment.
            activity.showProgressDialog()
            val scope =
                activity.mActivity
                    .lifecycleScope
            val id = activity.selectedId
            // asset_id
            var asset = activity.selectedAsset
            val assetId: Long =
                if (asset == null) 0L else asset.asset_id ?: 0L
            val onSuccess2 = WithdrawalResultHandler(
                activity,
                3
            )
            // Success goes to WithdrawalResultHandler kind 3, and WithdrawalActionHandler kind 0
            // is the last argument. The string captured as second is the fourth argument.
            val onStart = WithdrawalActionHandler(activity, 0)
            // The fifth argument is always an empty string and the seventh is always a no-op.
            HttpChainRequest.fundingWithdraw(
                scope,
                id,
                assetId, it, "", onSuccess2, { _, _ -> }, onStart
            )
            Unit
        }

        17 -> {
            val fragment                                                               = first as SessionFragment
            val info                                                                   = second as UIConversationInfo
            val conversation =
                Conversation(
                    info.conversationType
                        ?: Conversation.ConversationType.GROUP,
                    info.conversationId.toString()
                )
            // The Conversation key uses GROUP when the row has no type and the string form of
            // conversationId as its id. Its messages are cleared with 0L as the second argument,
            // and the callback bound to the fragment and row runs afterward.
            JIM.getInstance().getMessageManager().clearMessages(
                conversation,
                0L,
                `SessionFragment$deleteConversation$1`(fragment, info)
            )
            Unit
        }

        18 -> {
            val activity                                  = first as GroupNoticeActivity
            val notice                                    = second as String
            activity.showProgressDialog()
            // isNotice chooses the field to update: announcement when true, description otherwise.
            // The notice text also goes to ActionFunction1 kind 27 with the activity for the
            // success path, and GroupNoticeTask kind 3 is the last callback.
            HttpChatRequest.groupUpdate(
                activity.mActivity
                    .lifecycleScope,
                activity.targetId,
                if (activity.isNotice) "announcement" else "description",
                notice,
                ActionFunction1(
                    27,
                    notice,
                    activity
                )::invoke,
                { _, _ -> },
                GroupNoticeTask(activity, 3)
            )
            Unit
        }

        19 -> {
            val activity                                   = first as GroupSetAdminActivity
            // A null member sends an empty user code. The literal member is always the value sent
            // for that user.
            val data                                       = second as UserItem?
            HttpChatRequest.groupMemberUpdate(
                activity.mActivity
                    .lifecycleScope,
                activity.targetId, data?.user_code ?: "", "member",
                GroupAdminListUpdater(activity, 1)::invoke
            )
            Unit
        }

        20 -> {
            val activity      = first as ConversationActivity
            // A null group info passes empty strings for both the announcement version and the text.
            val data          = second as GroupSimpleInfo?
            activity.syncSessionInfo(
                data?.announcement_version.orEmpty(),
                data?.announcement.orEmpty()
            )
            Unit
        }

        else -> {
            val fragment            = first as ShareDialogFragment
            val conversationInfo    = second as UIConversationInfo
            val itemInfo =
                conversationInfo.conversation
            // A missing conversation wrapper, or a wrapper with no conversation, gets only a
            // share-failure toast. The delayed task at the end of the branch still runs.
            if (itemInfo == null || itemInfo.conversation == null) {
                ToastUtil.showMessage(
                    fragment.mActivity.getString(io.token.talk.base.module.R.string.share_failure)
                )
            } else {
                // Only the first non-null payload is sent, checked in this order: user, moment,
                // group, link, giveaway. A null shareIntent, or one with all five null, sends
                // nothing and shows no toast.
                val share =
                    fragment.shareIntent
                val user = share?.user
                val moment = share?.moment
                val group = share?.group
                val link = share?.link
                val giveaway = share?.giveaway

                if (user != null) {
                    //个人分享
                    val userCode = user.user_code
                    val username = user.username
                    val address = user.evm_address
                    val avatar = user.avatar
                    val bio = user.bio

                    // Each share branch builds its own message type, copies fields from its
                    // payload and sends it through sendMessage2 to the same conversation with null
                    // as the third argument.
                    val message = PersonCardMessage()
                    message.userCode = userCode
                    message.username = username
                    message.address = address
                    message.avatar = avatar
                    message.bio = bio
                    val conversation =
                        itemInfo.conversation
                    JIMMessageManager
                        .getInstance()
                        .sendMessage2(
                            message, conversation, null
                        )
                } else if (moment != null) {
                    //动态分享
                    val userCode = moment.user_code
                    val username = moment.username
                    val avatar = moment.avatar
                    val content = moment.content

                    // The preview image is the first media URL. No media list, an empty list or a
                    // null first url all give an empty string.
                    val imageUrl = moment.media_urls?.firstOrNull()?.url ?: ""
                    val momentId = moment.id

                    val message = MomentMessage()
                    message.userCode = userCode
                    message.username = username
                    message.avatar = avatar
                    message.content = content
                    message.imageUrl = imageUrl
                    message.momentId = momentId
                    val conversation =
                        itemInfo.conversation
                    JIMMessageManager
                        .getInstance()
                        .sendMessage2(
                            message, conversation, null
                        )
                } else if (group != null) {
                    //群组分享
                    val center =
                        TTUtils.loadCurrentUserCenterInfo()

                    // 群组ID
                    val groupId = group.id
                    val groupName = group.name
                    // The group avatars are serialized into a single JSON string with fastjson and
                    // stored in pics.
                    val pics = JSON.toJSONString(group.avatars)
                    // The inviter fields come from the current user's center info. When that info
                    // is null, both are empty strings.
                    val inviterUserId = center?.user_code ?: ""
                    val inviterName = center?.username ?: ""

                    val shareUrl = group.share_url ?: ""

                    val message = GroupShareMessage()
                    message.groupId = groupId
                    message.groupName = groupName
                    message.pics = pics
                    message.inviterUserId = inviterUserId
                    message.inviterName = inviterName
                    message.shareUrl = shareUrl
                    val conversation =
                        itemInfo.conversation
                    JIMMessageManager
                        .getInstance()
                        .sendMessage2(
                            message, conversation, null
                        )
                } else if (link != null) {
                    val title = link.title
                    val description = link.description
                    val favicon = link.favicon
                    // The URL comes from the fragment's shareUrl, not from the link payload, while
                    // title, description and favicon come from the payload.
                    val url = fragment.shareUrl

                    val message = LinkMessage()
                    message.title = title
                    message.description = description
                    message.favicon = favicon
                    message.url = url
                    val conversation =
                        itemInfo.conversation
                    JIMMessageManager
                        .getInstance()
                        .sendMessage2(
                            message, conversation, null
                        )
                } else if (giveaway != null) {
                    val id = giveaway.giveaway_id.toString()
                    val prize = giveaway.title
                    val gid = giveaway.gid.toString()
                    val cover = giveaway.background_url.toString()
                    val description = giveaway.content.toString()
                    val quantity = giveaway.amount
                    val reminder = giveaway.information
                    // A null end_time is sent as 0L.
                    val endTime = giveaway.end_time ?: 0L

                    val message = GiveawayMessage()
                    message.id = id
                    message.prize = prize
                    message.gid = gid
                    message.cover = cover
                    message.description = description
                    message.quantity = quantity
                    message.reminder = reminder
                    message.end_time = endTime
                    val conversation =
                        itemInfo.conversation
                    JIMMessageManager
                        .getInstance()
                        .sendMessage2(
                            message, conversation, null
                        )
                }
            }
            val binding = fragment.binding
            val si = binding.llBtm
            // TaskRunnable kind 14 runs on the fragment 200 milliseconds later through the bottom
            // layout's post queue. It runs after the failure toast, after a send, and also when
            // nothing was sent.
            si.postDelayed(TaskRunnable(fragment, 14), 200)
            Unit
        }
    }
}
