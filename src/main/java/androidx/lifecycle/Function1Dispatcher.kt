/*
 * Routes every call of this one Function1 through a numeric case code to one of twenty-three
 * numbered handlers plus a default. The handlers cover chat link previews, the chat more panel and
 * picked media, emoji upload, wallet and moment screens, Realm writes for sessions, search history
 * and wallets, transaction results, update checks, photo uploads and conversation setup. The
 * constructor stores a case code and three captured values. invoke reads these back, casts each to
 * the type its case expects and combines them with the single argument the caller passes. The
 * Realm cases expect a Realm as that argument, and every branch returns Unit.
 */
package androidx.lifecycle

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.FragmentActivity

import com.alibaba.fastjson.JSON
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.download.FileCacheManager
import com.app.common.download.FileType
import com.app.common.image.ImageLoadUtils
import com.app.common.utils.DateUtils
import com.app.common.utils.StringUtils
import com.blankj.utilcode.util.AppUtils
import com.raldazo.im.model.Conversation
import com.raldazo.im.model.UserInfo
import com.luck.picture.lib.entity.LocalMedia
import com.makeramen.roundedimageview.RoundedImageView

import conversation.AnnouncementAction

import app.actions.ActionFunction

import app.chat.emoji.EmojiGifBackDeleteAction
import app.chat.emoji.EmojiGifEventHandler

import app.chat.callbacks.ActionFunction0
import app.chat.callbacks.MenuCallback
import app.chat.callbacks.MorePictureSelectAction
import app.conversation.SendFileCallback

import io.realm.Case
import io.realm.Realm
import io.realm.Sort
import io.token.talk.base.business.base.pull.BaseItemAdapter
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.enums.MemberRoleType
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.business.network.entity.account.LoginUser
import io.token.talk.base.business.network.entity.chat.GroupInfo
import io.token.talk.base.business.network.entity.chat.GroupSimpleInfo
import io.token.talk.base.business.network.entity.moment.MomentCommentInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.business.network.entity.setting.LatestVersion
import io.token.talk.base.business.network.request.HttpMomentRequest
import io.token.talk.base.business.network.request.HttpUserRequest
import app.callback.ResultDispatcher
import io.token.talk.base.business.realm.repository.SessionRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.realm.table.RmChains
import io.token.talk.base.business.realm.table.RmSearch
import io.token.talk.base.business.realm.table.RmSession
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.business.security.FieldEncryptionUtil
import io.token.talk.base.business.timer.TimerCountdownFinish
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.business.utils.RandomUtil
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.AppConfigManager
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.base.BaseUpLoadActivity
import io.token.talk.base.module.dialog.UpdateDialogFragment
import io.token.talk.base.module.im.dialog.VideoSendDialogFragment
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.input.LinkCacheItem
import io.token.talk.base.module.im.input.MoreUiHelper
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity
import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum
import io.token.talk.base.module.im.message.IViewClick
import io.token.talk.base.module.im.message.IViewProviderListener
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.message.provider.TextMessageItemProvider
import io.token.talk.im.conversation.ConversationActivity
import io.token.talk.mine.RouteActionHandler
import io.token.talk.moment.MomentDetailsActivity
import io.token.talk.moment.enums.MomentMoreEnum
import io.token.talk.moment.widget.MomentViewBind
import io.token.talk.wallet.activity.TransactionHistoryActivity

import kotlin.jvm.internal.Ref

import app.moment.Function0Bridge

import org.web3j.protocol.core.methods.response.EthSendTransaction

import app.chat.UiUpdateRunnable

import transaction.TransactionErrorHandler

import app.market.search.DispatchCallback

/**
 * A single callback whose behaviour is picked by [a]; [c], [d] and [e] hold the captured values.
 */
class Function1Dispatcher(
    @JvmField val c: Any?,
    @JvmField val a: Int,
    @JvmField val d: Any?,
    @JvmField val e: Any?
) : Function1<Any?, Any?> {

    /**
     * Builds case 14, the session upsert. targetId goes to c, userId to d and groupInfo to e,
     * matching the order in which invoke reads them back.
     */
    constructor(
        targetId: String,
        userId: String,
        repository: SessionRepository,
        groupInfo: GroupSimpleInfo?
    ) : this(targetId, 14, userId, groupInfo)

    /**
     * Builds case 11. The callback goes to c and the ids to d and e, so invoke reads targetId from
     * d and userId from e; swapping them would query the wrong columns.
     */
    constructor(
        targetId: String,
        userId: String,
        repository: SessionRepository,
        callback: Function1<*, *>
    ) : this(callback, 11, targetId, userId)

    /**
     * Copies e, d and c into locals before branching. Each branch casts them to the types it
     * needs, so a captured value of another type fails with ClassCastException at call time. Any
     * code outside 1 to 23 falls to the default branch, which expects a ConversationActivity.
     */
    override fun invoke(arg: Any?): Any? {
        val source: Any? = this.e
        val kind: Any? = this.d
        val target: Any? = this.c
        when (this.a) {
            1 -> {
                val chatUiHelper = target as ChatUiHelper
                val url = kind as String
                val rawUrl = source as String
                val linkPreview = arg as MomentLinkInfo?
                chatUiHelper.linkPending = false
                // The preview is cached under url even when it is no longer current, but it is
                // shown only while lastLink still equals url. A response for an older link
                // therefore fills the cache without replacing what is on screen.
                if (linkPreview != null) {
                    val linkMessage = LinkMessage()
                    linkMessage.title = linkPreview.title
                    linkMessage.description = linkPreview.description
                    linkMessage.favicon = linkPreview.favicon
                    linkMessage.url = linkPreview.url
                    linkMessage.originalText = rawUrl
                    // Each cache entry keeps the time it was stored alongside the message.
                    chatUiHelper.linkCache.put(url, LinkCacheItem(linkMessage, System.currentTimeMillis()))
                    if (chatUiHelper.lastLink == url) {
                        chatUiHelper.linkMessage = linkMessage
                        chatUiHelper.binding.linkPreviewView.show(linkMessage)
                        return Unit
                    }
                } else if (chatUiHelper.lastLink == url) {
                    chatUiHelper.clearLinkPreview()
                }
                return Unit
            }
            2 -> {
                val moreUiHelper = target as MoreUiHelper
                val chatUiHelper = kind as ChatUiHelper
                val conversationAction = source as SendFileCallback
                val menu = arg as MenuMoreEnum
                val mediaCallback = androidx.test.espresso.ActionFunction1(3, chatUiHelper, conversationAction)
                val function = MenuCallback(
                    chatUiHelper,
                    0
                )
                // Camera and album first go through a permission request named by a localized
                // label, and MorePictureSelectAction gets 0 for camera and 1 for album. Every
                // other entry goes straight to MenuCallback.
                when (menu) {
                    MenuMoreEnum.CAMERA -> {
                        val context = moreUiHelper.mActivity
                        val cameraString = context.getString(io.token.talk.base.module.R.string.camera)
                        moreUiHelper.requestWithPermission(cameraString, MorePictureSelectAction(moreUiHelper, mediaCallback, 0))
                    }
                    MenuMoreEnum.ALBUM -> {
                        val context2 = moreUiHelper.mActivity
                        val albumString = context2.getString(io.token.talk.base.module.R.string.album)
                        moreUiHelper.requestWithPermission(albumString, MorePictureSelectAction(moreUiHelper, mediaCallback, 1))
                    }
                    else -> {
                        function.invoke(menu)
                        return Unit
                    }
                }
                return Unit
            }
            3 -> {
                val context = target as FragmentActivity
                val moreUiHelper = kind as MoreUiHelper
                val mediaCallback = source as androidx.test.espresso.ActionFunction1
                val list = arg as java.util.ArrayList<LocalMedia>?
                if (list == null || list.isEmpty()) {
                    return Unit
                }
                // Only the first item's MIME type is checked. When it is video/mp4, the list and
                // callback are captured into a send action that waits for the confirm dialog's
                // sendCallback. Otherwise every item is sent straight away.
                if (list.first().getMimeType() == "video/mp4") {
                    val localMedia = list.first()
                    val sendAction = ActionFunction0(moreUiHelper, 2, list, mediaCallback)
                    val bundle = Bundle()
                    bundle.putParcelable("localMedia", localMedia)
                    // showDialog's result is cast to VideoSendDialogFragment so the send action
                    // can be attached after the dialog is created.
                    val fragment = BaseDialogFragment.Companion.showDialog(context, VideoSendDialogFragment::class.java, bundle)
                    (fragment as VideoSendDialogFragment).sendCallback = { sendAction() }
                    return Unit
                }
                // Items are passed one by one in list order while selectedMedia holds the
                // selection, and selectedMedia is emptied afterwards.
                moreUiHelper.selectedMedia = list
                for (index in 0 until list.size) {
                    mediaCallback.invoke(list[index])
                }
                moreUiHelper.selectedMedia.clear()
                return Unit
            }
            4 -> {
                val emojiGifActivity = target as EmojiGifActivity
                val firstRef = kind as Ref.IntRef
                val secondRef = source as Ref.IntRef
                val path = arg as String
                // Both counters are read from their IntRef at call time, so any change made to
                // them before this point is included.
                HttpUserRequest.emojiAdd(
                    emojiGifActivity.mActivity.lifecycleScope,
                    path,
                    firstRef.element,
                    secondRef.element,
                    EmojiGifEventHandler(
                        emojiGifActivity,
                        2
                    ),
                    onFinish = EmojiGifBackDeleteAction(
                        emojiGifActivity,
                        2
                    )
                )
                return Unit
            }
            5 -> {
                val transactionHistoryActivity = target as TransactionHistoryActivity
                val chainRef = kind as Ref.ObjectRef<RmChains?>
                val ivTokenIcon = source as RoundedImageView
                // chainId is set before the lookup. The result is also written to chainRef, so
                // code sharing that ref sees the newly picked chain.
                transactionHistoryActivity.chainId = arg as Long
                chainRef.element = AppCacheManager.getInstance().getChain(transactionHistoryActivity.chainId)
                val element = chainRef.element
                // When the chain isn't cached, element is null and the default photo is shown.
                ImageLoadUtils.loadPlaceholder(transactionHistoryActivity.mActivity, element?.logo, ivTokenIcon, io.token.talk.wallet.R.mipmap.default_photo)
                // The page resets to 1 before both refreshes, so the new chain's history starts
                // from the first page.
                transactionHistoryActivity.page = 1
                transactionHistoryActivity.onRefresh()
                transactionHistoryActivity.onRefreshNet()
                return Unit
            }
            6 -> {
                val momentDetailsActivity = target as MomentDetailsActivity
                val momentComment = kind as MomentCommentInfo?
                val callback = source as Function0<Any?>
                val menuEnum = arg as MomentMoreEnum
                // Delete sends the comment id, or 0L when the comment is null. The callback is
                // wrapped for the success path, alongside two fixed handlers.
                if (menuEnum == MomentMoreEnum.DELETE) {
                    HttpMomentRequest.momentCommentDelete(
                        momentDetailsActivity.mActivity.lifecycleScope,
                        momentComment?.id?.toLong() ?: 0L,
                        Function0Bridge(
                            0,
                            callback as Function0<Unit>
                        ),
                        ResultDispatcher(4)::invoke,
                        RouteActionHandler(20)::invoke
                    )
                    return Unit
                }
                if (menuEnum == MomentMoreEnum.REPORT) {
                    val action: String = momentComment?.id.toString()
                    RouterMine.openReport(4, action)
                    return Unit
                }
                // Any menu entry other than delete or report does nothing.
                return Unit
            }
            7 -> {
                val textMessageItemProvider = target as TextMessageItemProvider
                val viewProviderBridge = kind as IViewProviderListener?
                val uiMessage = source as UiMessage?
                val view = arg as View
                // Sets the flag that case 8 checks and resets, so the next @-text click after a
                // long press opens nothing.
                textMessageItemProvider.longClicked = true
                viewProviderBridge?.onViewLongClick(view, 0, IViewClick.CONTENT_LONG_CLICK, uiMessage)
                return Unit
            }
            8 -> {
                val textMessageItemProvider = target as TextMessageItemProvider
                val userListRef = kind as Ref.ObjectRef<List<UserInfo>>
                val uiMessage = source as UiMessage?
                val atContent = arg as String
                // Example: a long press sets longClicked to true, the next click lands here,
                // resets it to false and returns, and the click after that is handled normally.
                if (textMessageItemProvider.longClicked) {
                    textMessageItemProvider.longClicked = false
                    return Unit
                }
                var atUserInfo: UserInfo? = null
                val iterator: Iterator<UserInfo> = userListRef.element.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    // Names are matched both as given and with a leading @, and the first match in
                    // list order wins.
                    if (next.getUserName() == atContent || next.getUserName() == "@$atContent") {
                        atUserInfo = next
                        break
                    }
                }
                // A matched user whose id is "-1" opens nothing.
                if (atUserInfo?.getUserId() == "-1") {
                    return Unit
                }
                val conversationType = uiMessage?.message?.getConversation()?.getConversationType()
                // targetId is the conversation id for group chats and empty otherwise. It is
                // passed along with the user id to the user page.
                val targetId = if (conversationType == Conversation.ConversationType.GROUP) uiMessage?.message?.getConversation()?.getConversationId().toString() else ""
                if (atUserInfo != null) {
                    RouterMine.openUserCenter(atUserInfo.getUserId().toString(), targetId)
                    return Unit
                }
                // With no name match, a list of exactly one user still opens that user. With zero
                // or several users, the click is ignored.
                if (userListRef.element.isNotEmpty() && userListRef.element.size == 1) {
                    val onlyUserId = userListRef.element.first().getUserId().toString()
                    RouterMine.openUserCenter(onlyUserId, targetId)
                    return Unit
                }
                return Unit
            }
            9 -> {
                val momentViewBind = target as MomentViewBind
                val momentInfo = kind as MomentInfo
                val adapter = source as BaseItemAdapter<MomentInfo, *>
                // The position comes from the adapter's current items, so it reflects where the
                // moment sits when the menu opens.
                val position = adapter.items.indexOf(momentInfo)
                // The first lambda redraws the item at that position. The second runs
                // ActionFunction case 8 with the moment and adapter.
                momentViewBind.showMoreMenu(position, arg as ImageView, momentInfo, { adapter.notifyItemChanged(position) }, { ActionFunction(8, momentInfo, adapter)() })
                return Unit
            }
            10 -> {
                val searchText = target as String
                val searchType = kind as SearchEnum
                val callback = source as Function0<Any?>
                val realm = arg as Realm
                val search = RmSearch()
                // The row id is the current time in milliseconds, and the type column stores
                // searchType's code.
                search.id = DateUtils.currentTimeMillis()
                search.content = searchText
                search.datetime = DateUtils.getTimeStamp()
                search.type = searchType.code
                realm.insertOrUpdate(search)
                // The callback runs after the row is written, on the same thread as this call.
                callback.invoke()
                return Unit
            }
            11 -> {
                val conversationTargetId = kind as String
                val loginUserId = source as String
                val callback = target as Function1<Any?, Any?>
                val realm = arg as Realm
                val query = realm.where(RmSession::class.java)
                query.equalTo("targetId", conversationTargetId, Case.SENSITIVE)
                query.equalTo("userId", loginUserId, Case.SENSITIVE)
                // Pinned sessions sort first, then newer time. Example: rows (isTop=false, time=9)
                // and (isTop=true, time=5) make findFirst return the pinned one.
                query.sort(arrayOf("isTop", "time"), arrayOf(Sort.DESCENDING, Sort.DESCENDING))
                // The session is converted inside this callback because Realm objects cannot be
                // used on another thread. Only the converted value is passed to the main thread
                // (the callback shows a dialog). It is null when no row matches.
                val session = query.findFirst() as RmSession?
                val result = if (session != null) SessionRepository.toConversationInfo(session) else null
                ExecutorHelper.getInstance().mainThread.execute(com.google.android.exoplayer2.util.DeferredCallRunnable(29, callback, result))
                return Unit
            }
            12 -> {
                val conversationTargetId = target as String
                val loginUserId = kind as String
                val groupInfo = source as GroupInfo?
                val realm = arg as Realm
                val query = realm.where(RmSession::class.java)
                query.equalTo("targetId", conversationTargetId, Case.SENSITIVE)
                query.equalTo("userId", loginUserId, Case.SENSITIVE)
                val session = query.findFirst() as RmSession?
                if (session != null) {
                    // The name is hex-encoded with str2HexStr before storing, and the target id is
                    // used when there is no group info or name.
                    val name = groupInfo?.name ?: conversationTargetId
                    session.name = StringUtils.Companion.str2HexStr(name)
                    val avatars = groupInfo?.avatars
                    // Avatars are stored as a JSON string, or as an empty string when the list is
                    // null or empty.
                    session.avatar = if (avatars != null && !avatars.isEmpty()) JSON.toJSONString(groupInfo!!.avatars) else ""
                    // Without group info, the row gets the MEMBER role, chat speed 0 and mute-all
                    // off.
                    session.role = if (groupInfo != null) groupInfo.role else MemberRoleType.MEMBER.code
                    session.chatSpeed = if (groupInfo != null) groupInfo.chat_speed else 0
                    session.isMuteAll = groupInfo != null && groupInfo.mute_all
                    realm.insertOrUpdate(session)
                }
                return Unit
            }
            13 -> {
                val conversationTargetId = target as String
                val loginUserId = kind as String
                val callback = source as Function0<Any?>
                val realm = arg as Realm
                val query = realm.where(RmSession::class.java)
                query.equalTo("targetId", conversationTargetId, Case.SENSITIVE)
                query.equalTo("userId", loginUserId, Case.SENSITIVE)
                val session = query.findFirst() as RmSession?
                session?.deleteFromRealm()
                // The callback runs whether or not a row was found and deleted.
                callback.invoke()
                return Unit
            }
            14 -> {
                val conversationTargetId = target as String
                val loginUserId = kind as String
                val groupInfo = source as GroupSimpleInfo?
                val realm = arg as Realm
                val query = realm.where(RmSession::class.java)
                query.equalTo("targetId", conversationTargetId, Case.SENSITIVE)
                query.equalTo("userId", loginUserId, Case.SENSITIVE)
                var session = query.findFirst() as RmSession?
                if (session == null) {
                    session = RmSession()
                    val number: Number? = realm.where(RmSession::class.java).max("id")
                    val baseId: Long
                    val offset: Long
                    // No session stored yet: start from the clock plus a small random offset
                    if (number == null) {
                        baseId = DateUtils.currentTimeMillis()
                        offset = RandomUtil.random.nextInt(5).toLong()
                    } else {
                        // Otherwise the id is one past the current maximum; for example, a max of
                        // 1700 gives 1701.
                        baseId = number.toLong()
                        offset = 1L
                    }
                    session.id = baseId + offset
                    session.targetId = conversationTargetId
                    session.userId = loginUserId
                }
                val name = groupInfo?.name ?: conversationTargetId
                session.name = StringUtils.Companion.str2HexStr(name)
                val avatars = groupInfo?.avatars
                session.avatar = if (avatars != null && !avatars.isEmpty()) JSON.toJSONString(groupInfo!!.avatars) else ""
                session.role = if (groupInfo != null) groupInfo.role else MemberRoleType.MEMBER.code
                session.chatSpeed = if (groupInfo != null) groupInfo.chat_speed else 0
                // Unlike case 12, mute_all is an integer here and only 1 turns mute-all on.
                // mute_time defaults to 0 without group info.
                session.isMuteAll = groupInfo != null && groupInfo.mute_all == 1
                session.muteTime = if (groupInfo != null) groupInfo.mute_time else 0
                // insertOrUpdate covers both the newly created row and the found row.
                realm.insertOrUpdate(session)
                return Unit
            }
            15 -> {
                val conversationTargetId = target as String
                val loginUserId = kind as String
                val announcementVersion = source as String
                val realm = arg as Realm
                val query = realm.where(RmSession::class.java)
                query.equalTo("targetId", conversationTargetId, Case.SENSITIVE)
                query.equalTo("userId", loginUserId, Case.SENSITIVE)
                val session = query.findFirst() as RmSession?
                if (session != null) {
                    session.announcementVersion = announcementVersion
                    realm.insertOrUpdate(session)
                }
                return Unit
            }
            16 -> {
                val conversationTargetId = target as String
                val loginUserId = kind as String
                val callback = source as MenuCallback
                val realm = arg as Realm
                val query = realm.where(RmSession::class.java)
                query.equalTo("targetId", conversationTargetId, Case.SENSITIVE)
                query.equalTo("userId", loginUserId, Case.SENSITIVE)
                val session = query.findFirst() as RmSession?
                val lastSendTime: Long? = session?.lastMessageSendTime
                // The value reaches MenuCallback through UiUpdateRunnable on the helper's
                // executor, not on the main-thread executor used in case 11.
                ExecutorHelper.getInstance().executor.execute(UiUpdateRunnable(0, callback, lastSendTime))
                return Unit
            }
            17 -> {
                val walletRepository = target as WalletRepository
                val wallet = kind as Wallet
                val doAfterSubscribe = source as Function0<Any?>
                val realm = arg as Realm
                // The wallet is looked up by address through the repository. When it is absent, a
                // new row is created in this Realm with the current time in milliseconds as its
                // primary key.
                var queryWallet = walletRepository.findWallet(wallet.address)
                if (queryWallet == null) {
                    queryWallet = realm.createObject(
                        RmWallet::class.java,
                        DateUtils.currentTimeMillis()
                    ) as RmWallet
                }
                // Selection, both addresses and the secrets are written to the found or new row.
                // Private key and mnemonic pass through FieldEncryptionUtil.encrypt with the
                // wallet address as the second argument.
                queryWallet?.select = true
                queryWallet?.address = wallet.address
                queryWallet?.solAddress = wallet.solAddress
                if (queryWallet != null) {
                    queryWallet.privateKey = FieldEncryptionUtil.encrypt(wallet.privateKey, wallet.address) ?: wallet.privateKey
                }
                if (queryWallet != null) {
                    queryWallet.mnemonic = FieldEncryptionUtil.encrypt(wallet.mnemonic, wallet.address) ?: wallet.mnemonic
                }
                if (queryWallet != null) {
                    realm.insertOrUpdate(queryWallet)
                }
                // doAfterSubscribe runs after the write.
                doAfterSubscribe.invoke()
                return Unit
            }
            18 -> {
                val walletRepository = target as WalletRepository
                val address = kind as String
                val loginState = source as LoginStateEnum
                val realm = arg as Realm
                // A wallet that isn't found is left alone: nothing is created or written.
                val queryWallet = walletRepository.findWallet(address)
                if (queryWallet != null) {
                    queryWallet.loginState = loginState.code
                }
                if (queryWallet != null) {
                    realm.insertOrUpdate(queryWallet)
                }
                return Unit
            }
            19 -> {
                val walletRepository = target as WalletRepository
                val address = kind as String
                val loginUser = source as LoginUser
                val realm = arg as Realm
                val queryWallet = walletRepository.findWallet(address)
                // On a match, the wallet becomes selected and takes the login user's code, name,
                // IM token and new-user flag. Its login state is set to SUCCESS, all in one write.
                if (queryWallet != null) {
                    queryWallet.select = true
                    queryWallet.userId = loginUser.user_code
                    queryWallet.name = loginUser.username
                    queryWallet.imToken = loginUser.im_token
                    queryWallet.isNewUser = loginUser.is_new_user
                    queryWallet.loginState = LoginStateEnum.SUCCESS.code
                    realm.insertOrUpdate(queryWallet)
                }
                return Unit
            }
            20 -> {
                val networkUpdateEmitter = target as TransactionErrorHandler
                // signBlock receives the response's transaction hash first and the captured hash
                // second.
                val signBlock = kind as Function2<String?, String?, Any?>
                val transactionHash = source as String
                val response = arg as EthSendTransaction?
                if (response != null) {
                    val error = response.getError()
                    if (error != null && error.getCode() == 0) {
                        signBlock.invoke(response.getTransactionHash(), transactionHash)
                        return Unit
                    }
                }
                networkUpdateEmitter.invoke(Exception(response?.getError()?.getMessage()))
                return Unit
            }
            21 -> {
                val errorCallback = target as TransactionErrorHandler
                val hashCallback = kind as DispatchCallback
                // Follows the same rule as case 20, with DispatchCallback receiving the hash and
                // the captured id.
                val id = source as String
                val transaction = arg as EthSendTransaction?
                if (transaction != null) {
                    val error = transaction.getError()
                    if (error != null && error.getCode() == 0) {
                        hashCallback.invoke(transaction.getTransactionHash(), id)
                        return Unit
                    }
                }
                errorCallback.invoke(Exception(transaction?.getError()?.getMessage()))
                return Unit
            }
            22 -> {
                val activity = target as FragmentActivity
                val callback = kind as Function0<Any?>
                val configManager = source as AppConfigManager
                val update = arg as LatestVersion?
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return Unit
                }
                if (update == null) {
                    FileCacheManager.getInstance().clearFolder(FileType.APK)
                    callback.invoke()
                    return Unit
                }
                // An update that is not newer than the installed build counts as none. For
                // example, a server version_code of 42 against an installed 42 clears the cached
                // APK files and continues with the callback.
                if (update.version_code <= AppUtils.getAppVersionCode(activity.packageName)) {
                    FileCacheManager.getInstance().clearFolder(FileType.APK)
                    callback.invoke()
                    return Unit
                }
                // A newer version is kept on configManager and shown in the update dialog; the
                // callback is not run on this path.
                configManager.latestVersion = update
                val updateDialogFragment = Bundle()
                updateDialogFragment.putSerializable("latestVersion", update)
                BaseDialogFragment.Companion.showDialog(activity, UpdateDialogFragment::class.java, updateDialogFragment)
                return Unit
            }
            23 -> {
                val localMedia = target as LocalMedia
                val activity = kind as BaseUpLoadActivity<*>
                val uiState = source as () -> Unit
                val ipfsHash = arg as String
                // The returned hash string is stored on the media item as its custom data before
                // the item is added to the photo adapter.
                localMedia.setCustomData(ipfsHash)
                activity.mPhotoAdapter.add(localMedia)
                // The photo strip appears once it has an item.
                activity.recyclerView.visibility = View.VISIBLE
                // Uploading continues through uploadPendingMedia, with uiState passed on.
                activity.uploadPendingMedia(uiState)
                return Unit
            }
            else -> {
                val conversationActivity = target as ConversationActivity
                val announcementVersion = kind as String
                val messageIds = source as String
                val uiConversationInfo = arg as UIConversationInfo?
                conversationActivity.conversationInfo = uiConversationInfo
                // The title falls back to targetId when no info or title came back. A positive
                // memberCount is appended; for example, "Team" with 12 members shows "Team(12)".
                conversationActivity.conversationTitle = uiConversationInfo?.title ?: conversationActivity.targetId
                if (conversationActivity.memberCount > 0) {
                    conversationActivity.titleBar.setTitle("${conversationActivity.conversationTitle}(${conversationActivity.memberCount})")
                } else {
                    conversationActivity.titleBar.setTitle(conversationActivity.conversationTitle)
                }
                val chatInputViewListener = conversationActivity.conversationFragment
                // The fragment, when present, gets the same title without the count.
                if (chatInputViewListener != null) {
                    chatInputViewListener.setTitle(conversationActivity.conversationTitle)
                }
                // The announcement timer starts only when both strings are non-empty and the
                // version differs from the stored one. It runs AnnouncementAction after 2000 ms
                // under the NOTIFICATION_VIEW key.
                if (!TextUtils.isEmpty(announcementVersion) && !TextUtils.isEmpty(messageIds) && announcementVersion != conversationActivity.conversationInfo?.announcementVersion) {
                    TimerCountdownFinish("NOTIFICATION_VIEW", 2000L, AnnouncementAction(conversationActivity, messageIds, announcementVersion)).start()
                }
                val uIConversationInfo = conversationActivity.conversationInfo
                // pendingToggle records whether the user manages this group and pendingState
                // records the member count, both set before the input state is chosen below.
                conversationActivity.chatUiHelper.pendingToggle = MemberRoleType.Companion.isManager(uIConversationInfo?.role)
                conversationActivity.chatUiHelper.pendingState = conversationActivity.memberCount
                val uIConversationInfo2 = conversationActivity.conversationInfo
                // With no conversation info, the input state is left as it was.
                if (uIConversationInfo2 != null) {
                    // The first matching rule wins: mute-all, then a personal mute time, then no
                    // speed limit, then slow mode. Managers skip every restriction and get
                    // resetInputState. Example: a chatSpeed of 10 for a member sets a 10 second
                    // send interval.
                    if (uIConversationInfo2.isMuteAll && !MemberRoleType.Companion.isManager(uIConversationInfo2.role)) {
                        conversationActivity.chatUiHelper.allMuted = true
                        conversationActivity.chatUiHelper.refreshInputState()
                    } else if (uIConversationInfo2.muteTime > 0 && !MemberRoleType.Companion.isManager(uIConversationInfo2.role)) {
                        val chatUiHelper = conversationActivity.chatUiHelper
                        val muteTime = uIConversationInfo2.muteTime
                        // muteRemaining holds the mute time as a Long; this branch already
                        // requires it to be positive.
                        chatUiHelper.muteRemaining = if (muteTime > 0L) muteTime.toLong() else 0L
                        chatUiHelper.refreshInputState()
                    } else if (uIConversationInfo2.chatSpeed <= 0 || MemberRoleType.Companion.isManager(uIConversationInfo2.role)) {
                        conversationActivity.chatUiHelper.resetInputState()
                    } else {
                        conversationActivity.chatUiHelper.sendIntervalSeconds = uIConversationInfo2.chatSpeed
                        conversationActivity.chatUiHelper.refreshInputState()
                    }
                }
                return Unit
            }
        }
    }
}
