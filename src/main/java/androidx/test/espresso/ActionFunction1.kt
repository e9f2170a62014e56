/*
 * Runs one of many unrelated callbacks, chosen by the integer kind fixed at construction; first
 * and second carry the context objects, and the invoke argument carries the per-call input. Each
 * branch casts first, second and the argument to the types it needs, so a caller must pair each
 * kind with matching objects or the cast throws. Some branches chain through instances of this
 * class: kind 4 passes each media item to another instance held in second, and kind 5 runs a kind
 * 18 instance inside a repository transaction. Kinds 17 to 21 expect a Realm as the argument and
 * are written as transaction bodies, while the others update views, finish activities or send chat
 * messages. Any kind not matched explicitly, including 14, 15, 22 and anything above 27, falls
 * into the group-settings branch at the end. All branches return Unit except kind 6, which returns
 * whatever the favorite-state handler returns.
 */
package androidx.test.espresso

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.app.common.etx.setOnClick
import com.app.common.image.ImageLoadBuilder
import com.app.common.image.ImageLoadUtils
import com.app.common.image.ScaleType
import com.app.common.utils.animTopToBtmHide
import com.app.common.utils.DateUtils
import com.app.common.utils.StringUtils
import com.app.common.utils.ToastUtil
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.raldazo.im.JIM
import com.raldazo.im.model.MergeMessagePreviewUnit
import com.raldazo.im.model.Message
import com.raldazo.im.model.messages.ImageMessage
import com.raldazo.im.model.messages.MergeMessage
import com.raldazo.im.model.messages.TextMessage
import com.raldazo.im.model.messages.VideoMessage
import com.raldazo.im.model.messages.VoiceMessage
import com.luck.picture.lib.entity.LocalMedia

import io.realm.Case
import io.realm.Realm
import io.realm.Sort
import io.token.talk.base.business.cache.TTUserInfoManager
import io.token.talk.base.business.enums.FavorTypeEnum
import io.token.talk.base.business.enums.MemberRoleType
import io.token.talk.base.business.enums.SearchEnum
import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.im.message.GroupNoticeMessage
import io.token.talk.base.business.im.message.LinkMessage
import io.token.talk.base.business.im.message.MomentMessage
import io.token.talk.base.business.network.entity.FavorInfo
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.network.entity.chat.GroupTopMember
import io.token.talk.base.business.network.entity.chat.PacketClaims
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFees
import io.token.talk.base.business.network.request.DialogDismissAction
import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.DAppRepository
import io.token.talk.base.business.realm.repository.EmojiGifRepository
import io.token.talk.base.business.realm.table.RmDApp
import io.token.talk.base.business.realm.table.RmEmojiGif
import io.token.talk.base.business.realm.table.RmSearch
import io.token.talk.base.business.realm.table.RmSession
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.timer.TimerCountdownFinishLifecycle
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.business.utils.Hex
import io.token.talk.base.business.utils.RandomUtil
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.business.widget.decoration.GridSpacingItemDecoration
import io.token.talk.base.module.im.JIMMessageManager
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.SessionCoreManager
import io.token.talk.base.module.im.dialog.ForwardMessagesDialogFragment
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.input.MoreUiHelper
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity
import io.token.talk.base.module.im.message.ForwardManager
import io.token.talk.base.module.im.message.activity.ForwardConversationActivity
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.tools.redpacket.PacketDetailActivity
import io.token.talk.base.module.pop.PopMenuBean
import io.token.talk.base.module.web.WebViewMoreDialogFragment
import io.token.talk.base.module.web.ConfigurableAction
import io.token.talk.base.module.widget.GasView
import io.token.talk.base.module.widget.ImageTextView
import io.token.talk.base.module.widget.GasViewCallable
import io.token.talk.base.module.widget.ViewCallbackDispatcher
import io.token.talk.im.activity.GroupJoinTypeActivity
import io.token.talk.im.activity.GroupNoticeActivity
import io.token.talk.im.activity.GroupSettingActivity
import io.token.talk.mine.FavorListActivity
import io.token.talk.mine.ReportActivity
import io.token.talk.mine.ResultHandler
import io.token.talk.mine.RouteActionHandler
import io.token.talk.mine.ReportSubmitHandler
import io.token.talk.mine.account.UserCenterActivity
import io.token.talk.moment.MomentPushActivity
import io.token.talk.moment.widget.MomentViewBind
import io.token.talk.wallet.activity.CreateWalletActivity
import io.token.talk.wallet.activity.SavePasswordAction
import io.token.talk.wallet.assets.WalletTokenListFragment

import app.gas.TransactionSender
import app.session.SessionMenuHandler
import app.chat.handler.GroupSettingAction
import app.conversation.SendFileCallback
import app.actions.ActionFunction
import app.chat.emoji.ListenerDispatcher
import app.router.AppSingletonFactory

import java.math.BigInteger
import java.util.ArrayList

import kotlin.jvm.functions.Function1



import org.web3j.protocol.core.methods.response.EthEstimateGas

/**
 * The three fields are fixed at construction, so one instance always runs the same branch against
 * the same context objects; only the invoke argument changes between calls.
 */
public class ActionFunction1(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?)
    : Function1<Any?, Any> {

    /**
     * The argument's expected type depends entirely on kind, and a wrong type fails at the cast in
     * the matching branch rather than here.
     */
    override fun invoke(p: Any?): Any {
        when (this.kind) {
            1 -> {
                // The cast is unchecked, so a list holding other element types only fails later,
                // when an element is read as UIConversationInfo.
                val sessions = p as ArrayList<UIConversationInfo>
                (this.first as SessionCoreManager).setSessions(sessions)
                (this.second as SessionMenuHandler).invoke(sessions)
                return Unit
            }
            2 -> {
                // The argument is ignored; second is the background image address to load.
                val userCenterActivity = this.first as UserCenterActivity
                val bg = this.second as String
                val context = userCenterActivity.mActivity
                val it = userCenterActivity.binding.ivBackground

                val imageLoadBuilder = ImageLoadBuilder.create(context, bg, it)
                imageLoadBuilder.scaleType = ScaleType.NORMAL
                imageLoadBuilder.errorRes = io.token.talk.mine.R.drawable.round_tran
                // The same drawable serves as error and placeholder image, so the view looks the
                // same while loading and after a failed load.
                imageLoadBuilder.placeholderRes = io.token.talk.mine.R.drawable.round_tran
                ImageLoadUtils.load2(imageLoadBuilder)
                return Unit
            }
            3 -> {
                val chatUiHelper = this.first as ChatUiHelper
                val fileCallback = this.second as SendFileCallback
                val item = p as LocalMedia

                // The item is sent only when the helper allows sending, and the content height is
                // frozen only after a send has been issued.
                if (chatUiHelper.checkCanSend()) {
                    fileCallback.invoke(item)
                    chatUiHelper.freezeContentHeight()
                }
                return Unit
            }
            4 -> {
                val moreUiHelper = this.first as MoreUiHelper
                val fileCallback2 = this.second as ActionFunction1
                // A null argument means the items already stored on the helper are sent; a
                // non-null list replaces them first.
                val sendList = p as ArrayList<LocalMedia>?

                if (sendList != null) {
                    moreUiHelper.selectedMedia = sendList
                }
                val iterator = moreUiHelper.selectedMedia.iterator()
                while (iterator.hasNext()) {
                    // Each item goes through second, one call per item, in list order.
                    fileCallback2.invoke(iterator.next())
                }
                // Clearing afterwards means a later call with a null argument finds nothing left
                // to send.
                moreUiHelper.selectedMedia.clear()
                return Unit
            }
            5 -> {
                val emojis = this.first as ArrayList<EmojiInfo>
                val emojiGifActivity = this.second as EmojiGifActivity
                val repository: BaseRepository = EmojiGifRepository.get()
                // This completion is called by the kind 18 body after every emoji row has been
                // deleted.
                val actionFunction = ActionFunction(1, emojis, emojiGifActivity)
                // The kind 18 instance receives the Realm from the transaction and deletes each
                // listed emoji by id.
                repository.runTransaction(ActionFunction1(18, emojis, actionFunction)::invoke)
                return Unit
            }
            // This is the only branch whose return value is not Unit; the argument is the new
            // favorite state and may be null.
            6 -> return WebViewMoreDialogFragment.onFavoriteStateChanged(this.first as WebViewMoreDialogFragment, this.second as List<WebViewMoreDialogFragment.ItemMore>, p as Boolean?)
            7 -> {
                val gasView = this.first as GasView
                val wallet = this.second as Wallet?
                val baseGasFees = p as SuggestedGasFees?

                // Each level falls back to the other fee items when its own is missing
                gasView.gasFee = when (gasView.feeLevel) {
                    // Level 0 prefers the high fee, level 1 medium and level 2 low; for example,
                    // level 1 with medium missing and high present uses high, and any other level
                    // leaves the fee null.
                    0 -> baseGasFees?.high ?: baseGasFees?.medium ?: baseGasFees?.low
                    1 -> baseGasFees?.medium ?: baseGasFees?.high ?: baseGasFees?.low
                    2 -> baseGasFees?.low ?: baseGasFees?.medium ?: baseGasFees?.high
                    else -> null
                }

                // The estimate flag is true only when a transfer exists and reports itself as a
                // base transfer; a null transfer gives false.
                val estimateGas = gasView.transfer?.isBaseTransfer() ?: false
                val manager = GasManager.getInstance()
                val chainId = gasView.chainId
                val address = (wallet?.address).toString()
                val to = gasView.transfer?.to.orEmpty()
                // A missing or unconvertible value becomes zero, and missing call data becomes the
                // bare hex prefix.
                val value = Hex.toBigInteger(gasView.transfer?.value) ?: BigInteger.ZERO
                val data = gasView.transfer?.data ?: "0x"
                // Suggested fees are parsed as base-10 strings by BigInteger, and a missing fee is
                // sent as zero; the same holds for the max fee on the next line.
                val maxPriorityFeePerGas = if (gasView.gasFee?.suggestedMaxPriorityFeePerGas == null) BigInteger.ZERO else BigInteger(gasView.gasFee!!.suggestedMaxPriorityFeePerGas)
                val maxFeePerGas = if (gasView.gasFee?.suggestedMaxFeePerGas == null) BigInteger.ZERO else BigInteger(gasView.gasFee!!.suggestedMaxFeePerGas)
                // The sender bundles the transaction fields together with three callbacks bound to
                // the gas view, so results reported back through them land on that view.
                val sender = TransactionSender(chainId, address, to, value, data, maxPriorityFeePerGas, maxFeePerGas, manager, ViewCallbackDispatcher(gasView, 8), GasViewCallable(gasView, 0), ConfigurableAction(gasView, estimateGas))
                // The nonce request is started with the sender, so everything after the nonce
                // lookup happens asynchronously inside the sender and its callbacks.
                GasManager.fetchNonce(chainId, address, sender)
                return Unit
            }
            8 -> {
                val favoriteList = this.first as FavorInfo
                val context2 = this.second as FavorListActivity
                // The argument is the conversation picked as forward target; without one nothing
                // is prepared or shown.
                val forward = p as UIConversationInfo?
                if (forward == null) {
                    return Unit
                }
                when {
                    // Each favorite type is turned into one chat message, stamped with the current
                    // user as sender and the current user's extra data, then stored as the pending
                    // forward data under the favorite's short title.
                    favoriteList.type == FavorTypeEnum.MOMENT.type -> {
                        val message = Message()
                        message.content = MomentMessage().also { mm ->
                            mm.userCode = ""
                            mm.username = favoriteList.small_title
                            mm.avatar = favoriteList.avatar
                            mm.content = favoriteList.content
                            mm.imageUrl = favoriteList.image
                            mm.momentId = favoriteList.favorite_id
                        }
                        message.senderUserId = SpTokenTalkUtils.getUserId()
                        val cnt = message.content
                        cnt.extra = JIMUtils.buildCurrentUserExtraJson()
                        ForwardManager.setForwardData(favoriteList.small_title.toString(), arrayListOf(UiMessage.generateUiMessage(message)))
                    }
                    favoriteList.type == FavorTypeEnum.DAPP.type -> {
                        val message2 = Message()
                        message2.content = LinkMessage().also { lm ->
                            lm.title = favoriteList.small_title
                            lm.description = favoriteList.content.toString()
                            lm.favicon = favoriteList.image.toString()
                            lm.url = favoriteList.content.toString()
                            lm.originalText = favoriteList.content.toString()
                        }
                        message2.senderUserId = SpTokenTalkUtils.getUserId()
                        val cnt2 = message2.content
                        cnt2.extra = JIMUtils.buildCurrentUserExtraJson()
                        ForwardManager.setForwardData(favoriteList.small_title.toString(), arrayListOf(UiMessage.generateUiMessage(message2)))
                    }
                    // For these types only the first stored message id is looked up, and a missing
                    // list, id or local message ends the call before the dialog is shown.
                    favoriteList.type == FavorTypeEnum.IM_TEXT.type || favoriteList.type == FavorTypeEnum.IM_VOICE.type || favoriteList.type == FavorTypeEnum.IM_IMAGE.type || favoriteList.type == FavorTypeEnum.IM_VIDEO.type -> {
                        val msgList = favoriteList.msg ?: return Unit
                        val msg = msgList.firstOrNull() ?: return Unit
                        val chatMessages = JIM.getInstance().messageManager.getMessagesByMessageIds(listOf(msg.msg_id))
                        val chatMessage = chatMessages.firstOrNull() ?: return Unit
                        ForwardManager.setForwardData(favoriteList.small_title.toString(), arrayListOf(UiMessage.generateUiMessage(chatMessage)))
                    }
                    favoriteList.type == FavorTypeEnum.IM_MERGE.type -> {
                        val favoriteMessages = favoriteList.msg
                        // All stored message ids are looked up together; a null id list is passed
                        // through unchanged to the lookup.
                        val chatMessages2 = JIM.getInstance().messageManager.getMessagesByMessageIds(
                            favoriteMessages?.map {
                                it.msg_id
                            })
                        if (chatMessages2 != null) {
                            val buildMergeMessage = ForwardManager.buildMergeMessage(
                                context2.mActivity, favoriteList.small_title.toString(), chatMessages2)
                            // If no merge message can be built, no forward data is set for this
                            // favorite.
                            if (buildMergeMessage != null) {
                                val message3 = Message()
                                message3.content = buildMergeMessage
                                message3.senderUserId = SpTokenTalkUtils.getUserId()
                                val cnt3 = message3.content
                                cnt3.extra = JIMUtils.buildCurrentUserExtraJson()
                                ForwardManager.setForwardData(favoriteList.small_title.toString(), arrayListOf(UiMessage.generateUiMessage(message3)))
                            }
                        }
                    }
                }
                // Merged favorites still run the preparation above, but instead of the dialog they
                // only show a toast; a type matching none of the branches sets no forward data yet
                // still reaches the dialog.
                if (favoriteList.type == FavorTypeEnum.IM_MERGE.type) {
                    ToastUtil.showMessage(context2.mActivity.getString(io.token.talk.mine.R.string.merge_message_not_supported_send))
                    return Unit
                }
                // The dialog reads the forward data set above, so that data must be in place
                // before this call.
                ForwardMessagesDialogFragment.show(context2.mActivity, forward, ResultHandler(context2, 1), DialogDismissAction(28))
                return Unit
            }
            9 -> {
                val activity = this.first as ReportActivity
                val handler = this.second as ReportSubmitHandler
                // The argument is an error code appended after a colon, so code 413 is shown as
                // the failure text followed by ":413".
                val code = p as Int
                ToastUtil.showMessage("${activity.mActivity.getString(io.token.talk.mine.R.string.upload_img_failed)}:$code")
                // After reporting the failure, uploading of pending media is started again with
                // the same submit handler.
                activity.uploadPendingMedia(handler::invoke)
                return Unit
            }
            10 -> {
                val media = this.first as LocalMedia
                val activity2 = this.second as ReportActivity
                // The argument is the upload result stored on the media item; items with non-null
                // custom data are the ones counted as uploaded below.
                media.customData = p as String
                val size = activity2.mItemAdapter.items.size
                // The adapter keeps a trailing slot: when the list already holds spanCount items
                // the last slot is replaced, otherwise the media is inserted before it; with
                // spanCount 3 and items [a, slot], size 2 inserts at index 1, giving [a, media,
                // slot].
                if (size == activity2.spanCount) {
                    activity2.mItemAdapter.set(activity2.spanCount - 1, media)
                } else {
                    activity2.mItemAdapter.add(size - 1, media)
                }
                val uploaded = activity2.mItemAdapter.items.count { it.customData != null }
                // The counter shows uploaded items over a fixed total of 3.
                activity2.binding.tvPhotoCount.text = "$uploaded/3"
                return Unit
            }
            11 -> {
                val context3 = this.first as CreateWalletActivity
                val data = this.second as String
                // A countdown of 300 is started under the activity's tag, and the save action
                // receives the stored string, the activity and the argument as a Long.
                TimerCountdownFinishLifecycle(context3.tag, context3.mActivity, 300L, SavePasswordAction(data, context3, p as Long)::invoke).start()
                return Unit
            }
            12 -> {
                val activity3 = this.first as MomentPushActivity
                val content = this.second as String
                // A null link info means no preview could be obtained for the current text.
                val info = p as MomentLinkInfo?
                if (info != null) {
                    // The result is cached under the text it was fetched for, so the same text can
                    // reuse it without another request.
                    activity3.mentionCache.put(content, info)
                    activity3.linkInfo = info
                    activity3.showUrlPreview()
                } else {
                    activity3.linkInfo = null
                    // Clearing the link info before hiding keeps later reads from seeing the stale
                    // preview while the 300-long hide animation runs.
                    activity3.binding.rlUrl.animTopToBtmHide(300L, RouteActionHandler(24)::invoke)
                }
                return Unit
            }
            13 -> {
                val activity4 = this.first as ForwardConversationActivity
                val target = this.second as UIConversationInfo
                // The argument is optional extra text, sent as a separate message after the
                // forwarded content.
                val stringContent = p as String
                val context4 = activity4.mActivity
                // In single-forward mode every message is resent on its own, with mention info
                // removed so the original mentions are not carried into the new conversation.
                if (ForwardManager.singleForward) {
                    val realForwardData = ForwardManager.forwardMessages
                    realForwardData?.forEach {
                        val message = it.message
                        message?.mentionInfo = null
                        if (target.conversation != null && message != null) {
                            JIMMessageManager.getInstance().sendMessage2(
                                message.content, target.conversation!!.conversation, null)
                        }
                        try {
                            // A pause of 200 milliseconds separates consecutive sends, keeping
                            // them spaced and in order.
                            Thread.sleep(200L)
                        } catch (unused: InterruptedException) {
                            // Re-setting the interrupt flag keeps the interruption visible to
                            // later code on this thread.
                            Thread.currentThread().interrupt()
                        }
                    }
                } else if (target.conversation != null) {
                    // In merged mode the messages are folded into one merge message; entries
                    // without a message are dropped first, so an empty result sends nothing.
                    val all = ForwardManager.forwardMessages
                    val fil = all?.filter { it.message != null }
                    if (fil != null && fil.isNotEmpty()) {
                        val mapId = ArrayList<String>(fil.size)
                        val mapPreview = ArrayList<MergeMessagePreviewUnit>(fil.size)
                        for (uiMessage in fil) {
                            val chatMessage: Message = uiMessage.message ?: continue
                            val messageId = chatMessage.messageId
                            // Messages without an id are still previewed, but their id is left out
                            // of the id list, so the two lists can differ in length.
                            if (messageId != null) {
                                mapId.add(messageId)
                            }
                            val preview = MergeMessagePreviewUnit()
                            // The preview summary is the text itself for text messages, a
                            // localized label for image, voice and video, and empty for any other
                            // content.
                            val summary = when (val messageContent = uiMessage.message?.content) {
                                is TextMessage -> messageContent.content
                                is ImageMessage -> context4.getString(io.token.talk.base.module.R.string.message_content_image)
                                is VoiceMessage -> context4.getString(io.token.talk.base.module.R.string.message_content_voice)
                                is VideoMessage -> context4.getString(io.token.talk.base.module.R.string.message_content_video)
                                else -> ""
                            }
                            val senderInfo = TTUserInfoManager.getInstance().getUserInfo(chatMessage.senderUserId)
                            // The sender name comes from the cached user info, and only when that
                            // is missing from the name parsed out of the message's extra data.
                            val userName = if (senderInfo != null) {
                                senderInfo.userName
                            } else {
                                JIMUtils.parseChatExtra(chatMessage.content?.extra)?.name ?: ""
                            }
                            // Each preview line is the sender name, a colon and a space, then the
                            // summary.
                            preview.previewContent = "$userName: $summary"
                            preview.sender = uiMessage.userInfo
                            mapPreview.add(preview)
                        }
                        val mergeMessage = MergeMessage(
                            context4.getString(io.token.talk.base.module.R.string.chat_history_of, ForwardManager.forwardTitle ?: target.title), fil.firstOrNull()?.message?.conversation, mapId, mapPreview)
                        JIMMessageManager.getInstance().sendMessage2(mergeMessage, target.conversation!!.conversation, null)
                    }
                }
                if (!TextUtils.isEmpty(stringContent)) {
                    // The extra text goes out after the forwarded content, so it arrives last in
                    // the target conversation.
                    JIMMessageManager.getInstance().sendTextMessage(target.conversation!!.conversation, stringContent, "")
                }
                // The activity closes right after the sends are issued, in both modes.
                activity4.finish()
                return Unit
            }
            16 -> {
                val bindFun = this.first as MomentViewBind
                val hasFun = this.second as Function1<Any?, Unit?>
                // A null flag is stored on the binder as false; the callback gets it unchanged.
                bindFun.isEditable = p as Boolean? ?: false
                // The callback receives the raw nullable flag, so it can still tell a null from
                // false.
                hasFun.invoke(p as Boolean?)
                return Unit
            }
            17 -> {
                val linkInfo = this.first as DAppRepository
                val data2 = this.second as MomentLinkInfo
                val realm = p as Realm
                val url = data2.url.toString()
                // The lookup uses the repository's own Realm rather than the transaction argument,
                // while the write below goes through the argument.
                val query = linkInfo.getRealm().where(RmDApp::class.java)
                // The newest record with the exact same url and type 1 is reused, so saving the
                // same link again updates that record instead of adding another.
                query.equalTo("url", url, Case.SENSITIVE)
                query.equalTo("type", "1".toInt())
                query.sort("time", Sort.DESCENDING)
                val app = query.findFirst() ?: RmDApp().also {
                    // A new record gets an id made from the current time in milliseconds plus
                    // nextInt(5), which lowers the chance of two ids colliding within the same
                    // millisecond.
                    it.id = DateUtils.currentTimeMillis() + RandomUtil.random.nextInt(5)
                }
                app.name = data2.title
                app.logo = data2.favicon
                app.url = data2.url
                app.description = data2.description
                app.label = ""
                // Refreshing the time makes this record sort first in later descending queries by
                // time.
                app.time = DateUtils.getTimeStamp()
                app.type = 1
                realm.insertOrUpdate(app)
                return Unit
            }
            18 -> {
                val emojis2 = this.first as ArrayList<EmojiInfo>
                val actionFun = this.second as ActionFunction
                val realm = p as Realm
                for (emoji in emojis2) {
                    // Ids with no stored row are skipped, because the delete runs only on a found
                    // object.
                    realm.where(RmEmojiGif::class.java).equalTo("id", emoji.id).findFirst()?.deleteFromRealm()
                }
                // The completion runs inside the same transaction body, after every delete has
                // been issued.
                actionFun.invoke()
                return Unit
            }
            19 -> {
                val privateEmojis = this.first as ArrayList<RmEmojiGif>
                val first = this.second as RmEmojiGif
                val realm = p as Realm
                // Stored items are placed after the first two positions
                for ((index, emoji3) in privateEmojis.withIndex()) {
                    // Positions start at 2, so the list item at index 0 gets position 2 and the
                    // item at index 2 gets position 4; ids with no stored row are skipped.
                    realm.where(RmEmojiGif::class.java).equalTo("id", emoji3.id).findFirst()?.position = (index + 2)
                }
                // The separate emoji is written after the others have been renumbered.
                realm.insertOrUpdate(first)
                return Unit
            }
            20 -> {
                val data3 = this.first as String
                val function = this.second as SearchEnum
                val realm = p as Realm
                val query = realm.where(RmSearch::class.java)
                // Content matches without regard to case, so searching "Abc" removes a stored
                // "abc" of the same search type.
                query.equalTo("content", data3, Case.INSENSITIVE)
                query.equalTo("type", function.code)
                // Only the first matching row is deleted; any further duplicates stay.
                query.findFirst()?.deleteFromRealm()
                return Unit
            }
            21 -> {
                val action = this.first as GroupNoticeMessage
                val function2 = this.second as String
                val realm = p as Realm
                val query = realm.where(RmSession::class.java)
                // The session row is matched by group id and user id exactly; if none exists
                // nothing is written.
                query.equalTo("targetId", action.gid, Case.SENSITIVE)
                query.equalTo("userId", function2, Case.SENSITIVE)
                query.findFirst()?.also { session ->
                    when (action.type) {
                        0 -> session.muteTime = action.interval
                        2 -> session.isMuteAll = true
                        3 -> session.isMuteAll = false
                        4 -> session.chatSpeed = action.interval
                        else -> if (!TextUtils.isEmpty(action.name)) {
                            // The new name is stored in the form produced by str2HexStr, not as
                            // the plain text.
                            session.name = StringUtils.str2HexStr(action.name)
                        }
                    }
                    realm.insertOrUpdate(session)
                }
                return Unit
            }
            23 -> {
                val activity5 = this.first as PacketDetailActivity
                val claims = this.second as PacketClaims?
                val view = p as QuickViewHolder
                // The back button closes the detail screen, and the details link runs a shared
                // action from the singleton factory.
                view.getView<View>(io.token.talk.base.module.R.id.ivBack).setOnClick(activity5::finish)
                view.getView<View>(io.token.talk.base.module.R.id.tvLookDetails).setOnClick(AppSingletonFactory(17)::invoke)
                val activity6 = activity5.mActivity
                val str4 = claims?.avatar
                val rivAvatar = view.getView<View>(io.token.talk.base.module.R.id.rivAvatar)
                ImageLoadUtils.loadAvatar(activity6, str4, rivAvatar as ImageView)
                // The sender line is formatted from a localized template with the claimer's name,
                // and the title falls back to a localized default when the claims have none.
                view.setText(io.token.talk.base.module.R.id.tvUserName, activity5.mActivity.getString(io.token.talk.base.module.R.string.packet_sent, claims?.name))
                if (!TextUtils.isEmpty(claims?.title)) {
                    view.setText(io.token.talk.base.module.R.id.tvTitle, claims?.title)
                } else {
                    view.setText(io.token.talk.base.module.R.id.tvTitle, activity5.mActivity.getString(io.token.talk.base.module.R.string.best_wishes))
                }
                val llReceived = view.getView<View>(io.token.talk.base.module.R.id.llReceived)
                val linearLayout = llReceived as LinearLayout
                // The received-amount row is shown only when the claims say the current user
                // received something; a null or false flag hides it.
                if (claims?.received == true) {
                    linearLayout.visibility = View.VISIBLE
                    val itToken = view.getView<View>(io.token.talk.base.module.R.id.itToken)
                    val imageTextView = itToken as ImageTextView
                    imageTextView.setImageResource(claims.icon, claims.asset_symbol)
                    val tvAmount = view.getView<View>(io.token.talk.base.module.R.id.tvAmount)
                    val textView = tvAmount as TextView
                    // The received amount is formatted through the six-decimal formatter before
                    // display.
                    textView.text = BigDecimalUtils.formatWithSixDecimals(claims.received_amount)
                    val tvSymbol = view.getView<View>(io.token.talk.base.module.R.id.tvSymbol)
                    val textView2 = tvSymbol as TextView
                    textView2.text = claims.asset_symbol
                } else {
                    linearLayout.visibility = View.GONE
                }
                val tvContent = view.getView<View>(io.token.talk.base.module.R.id.tvContent)
                val textView3 = tvContent as TextView
                // Expired takes priority over finished; when neither flag is true the status part
                // of the progress text is empty.
                val status = if (claims?.expired == true) {
                    activity5.mActivity.getString(io.token.talk.base.module.R.string.red_packet_expired)
                } else if (claims?.finished == true) {
                    activity5.mActivity.getString(io.token.talk.base.module.R.string.red_packet_all_claimed)
                } else {
                    ""
                }
                // The progress text combines the status, the received and total counts, the
                // received and total amounts in six-decimal form, and the asset symbol.
                textView3.text = activity5.mActivity.getString(io.token.talk.base.module.R.string.claimed_progress, status, claims?.total_received_quantity.toString(), claims?.total_quantity.toString(), BigDecimalUtils.formatWithSixDecimals(claims?.total_received_amount), BigDecimalUtils.formatWithSixDecimals(claims?.total_amount), claims?.asset_symbol)
                return Unit
            }
            24 -> {
                val walletTokenListFragment = this.first as WalletTokenListFragment
                val textView4 = this.second as TextView
                val menuBean = p as PopMenuBean
                walletTokenListFragment.selectedIndex = menuBean.index
                textView4.text = menuBean.title
                // Menu index 0 loads one day, 1 seven days, 2 thirty days, and any other index six
                // months.
                walletTokenListFragment.refresh(when (menuBean.index) {
                    0 -> "1d"
                    1 -> "7d"
                    2 -> "30d"
                    else -> "6m"
                })
                return Unit
            }
            25 -> {
                val timeoutDispatcher = this.first as ViewCallbackDispatcher
                val errorDispatcher = this.second as Function1<Any?, Unit?>
                val response = p as EthEstimateGas?
                if (response == null || response.error == null || response.error.code != 0) {
                    timeoutDispatcher.invoke(response?.error?.message)
                } else {
                    errorDispatcher.invoke(response)
                }
                return Unit
            }
            26 -> {
                val intent = this.first as Intent
                val activity7 = this.second as GroupJoinTypeActivity
                // The group is put under the key "group" so the receiving screen can read it back
                // from the result.
                intent.putExtra("group", activity7.group)
                // The updated group is passed back before finishing.
                activity7.setResult(Activity.RESULT_OK, intent)
                activity7.finish()
                return Unit
            }
            27 -> {
                val strbody = this.first as String
                val activity8 = this.second as GroupNoticeActivity
                val intent2 = Intent()
                // The notice text and the notice flag travel under the keys "content" and
                // "isNotice".
                intent2.putExtra("content", strbody)
                intent2.putExtra("isNotice", activity8.isNotice)
                // The notice text and flag are passed back before finishing.
                activity8.setResult(Activity.RESULT_OK, intent2)
                activity8.finish()
                return Unit
            }
            else -> {
                val activity9 = this.first as GroupSettingActivity
                val adapterLazy = activity9.adapterLazy
                // The nullable argument in second is the list of top members; when it is null only
                // the views and the click listener are set up.
                val isOwner = this.second as ArrayList<GroupTopMember>?
                val viewHolder = p as QuickViewHolder
                // The views are stored on the activity, so later updates use these instances.
                activity9.recyclerView = (viewHolder.getView<View>(io.token.talk.im.R.id.rvMembers) as RecyclerView)
                val tipView = viewHolder.getView<View>(io.token.talk.im.R.id.tvGroupMembers) as TextView
                activity9.tipView = tipView
                tipView.setOnClick(GroupSettingAction(activity9, 0)::invoke)
                val limit = activity9.limit
                if (isOwner != null) {
                    activity9.tipView?.also {
                        it.text = activity9.mActivity.getString(io.token.talk.im.R.string.all_group_members, activity9.groupInfo?.member_count.toString())
                    }
                    activity9.recyclerView?.also {
                        // Members are shown in a five-column grid, with the lazily created adapter
                        // attached.
                        it.layoutManager = GridLayoutManager(activity9.mActivity, 5)
                    }
                    activity9.recyclerView?.adapter = adapterLazy.value
                    activity9.recyclerView?.also {
                        // Each call adds another spacing decoration to the same list view.
                        it.addItemDecoration(GridSpacingItemDecoration(5, 10, true))
                    }
                    // Owners and admins get both an add tile and a remove tile within the limit;
                    // with limit 10, 5 members grow to 7 entries, 9 members have the last one set
                    // to type 1 and a remove tile appended, and 10 or more have the last two
                    // entries set to types 1 and -1.
                    if (activity9.memberRole == MemberRoleType.OWNER || activity9.memberRole == MemberRoleType.ADMIN) {
                        if (isOwner.size < limit - 1) {
                            isOwner.add(GroupTopMember().plus())
                            isOwner.add(GroupTopMember().reduce())
                        } else if (isOwner.size == limit - 1) {
                            isOwner.last().type = 1
                            isOwner.add(GroupTopMember().reduce())
                        } else {
                            isOwner.get(isOwner.lastIndex - 1).type = 1
                            isOwner.last().type = -1
                        }
                    } else if (isOwner.size < limit) {
                        isOwner.add(GroupTopMember().plus())
                    } else {
                        isOwner.last().type = 1
                    }
                    // The list is submitted after it has been changed, so the grid shows the added
                    // or retyped tiles.
                    adapterLazy.value.submitList(isOwner)
                    adapterLazy.value.setOnItemClickListener(ListenerDispatcher(activity9, 11) as com.chad.library.adapter4.BaseQuickAdapter.OnItemClickListener<GroupTopMember>)
                }
                return Unit
            }
        }
    }

}
