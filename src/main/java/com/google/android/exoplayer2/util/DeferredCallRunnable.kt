/*
 * Runs one deferred action chosen by an integer id, casting the untyped target and data to the
 * types that branch expects and then invoking a callback or updating a view. Callers must pair
 * each id with a target and data of the types its branch casts to. Ids 6 to 16 deal with IM call,
 * chatroom, conversation, message and profile callbacks; 19 to 28 refresh emoji lists, fee
 * displays, share QR codes, a generic function or a moment text toggle. Any id without its own
 * branch, including 17, 18 and 26, treats target as a function taking a nullable conversation
 * info.
 */
package com.google.android.exoplayer2.util

import android.text.TextUtils


import com.raldazo.im.JIMConst
import com.raldazo.im.call.internal.CallManager
import com.raldazo.im.call.internal.model.CallActiveCallMessage
import com.raldazo.im.interfaces.IChatroomManager
import com.raldazo.im.interfaces.IConversationManager
import com.raldazo.im.interfaces.IMessageManager
import com.raldazo.im.internal.model.CachedChatroom
import com.raldazo.im.internal.model.ConcreteConversationInfo
import com.raldazo.im.internal.model.ConcreteMessage
import com.raldazo.im.model.FriendInfo
import com.raldazo.im.model.GroupInfo
import com.raldazo.im.model.GroupMessageReadInfoDetail
import com.raldazo.im.model.UserInfo

import io.token.talk.base.business.im.conversation.UIConversationInfo
import io.token.talk.base.business.network.entity.account.UserCenterInfo
import io.token.talk.base.business.network.entity.chat.EmojiInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.solana.SolanaTokenSimulate
import io.token.talk.base.module.R
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifActivity
import io.token.talk.base.module.im.input.widget.emoji.EmojiGifFragment
import io.token.talk.base.module.qrcode.createQrDrawable
import io.token.talk.base.module.widget.GasView
import io.token.talk.base.module.widget.ShareGroupView
import io.token.talk.base.module.widget.ShareMomentView
import io.token.talk.base.module.widget.ShareUserView
import io.token.talk.moment.widget.MomentTextView


import okio.DispatchingFunction

/** Runnable that performs one of several deferred calls, chosen by [id]. */
class DeferredCallRunnable(@JvmField val id: Int, @JvmField val target: Any?, @JvmField val data: Any?) : Runnable {

    override fun run() {
        when (id) {
            6 -> {
                // Casts fail first unless target is a CallManager and data a ConcreteMessage whose
                // content is a CallActiveCallMessage; an empty b map then returns quietly.
                val mTarget = target as CallManager
                val mData = data as ConcreteMessage
                val callActiveCallMessage = mData.getContent() as CallActiveCallMessage
                val iterator = mTarget.b.entries.iterator()
                if (!iterator.hasNext()) {
                    return
                }
                // Only the first entry is looked at; both outcomes throw.
                if (iterator.next().value == null) {
                    callActiveCallMessage.callInfo
                    mData.getConversation()
                    callActiveCallMessage.isFinished
                    throw NullPointerException()
                }
                throw ClassCastException()
            }
            // Ids 7 to 13 forward data to SDK callbacks, adding a literal 0 as the extra argument
            // for ids 7 and 9.
            7 -> (target as IChatroomManager.IChatroomAttributesCallback).onComplete(0, (data as CachedChatroom).attributes)
            8 -> (target as IConversationManager.ICreateConversationInfoCallback).onSuccess(data as ConcreteConversationInfo)
            9 -> (target as IMessageManager.IGetMessagesCallbackV2).onGetLocalMessages(data as ArrayList<*>, 0)
            10 -> (target as IMessageManager.IGetLocalAndRemoteMessagesCallback).onGetRemoteList(data as ArrayList<*>)
            11 -> (target as JIMConst.IResultCallback<GroupMessageReadInfoDetail>).onSuccess(data as GroupMessageReadInfoDetail)
            12 -> (target as IMessageManager.IMessageReactionListCallback).onSuccess(data as List<com.raldazo.im.model.MessageReaction>)
            13 -> (target as IMessageManager.ISearchConversationWithMessageContentCallback).onComplete(data as ArrayList<*>)
            // Ids 14 to 16 skip the call when target is null, and pass null data through as a null
            // result.
            14 -> (target as JIMConst.IResultCallback<UserInfo?>?)?.onSuccess(data as UserInfo?)
            15 -> (target as JIMConst.IResultCallback<GroupInfo?>?)?.onSuccess(data as GroupInfo?)
            16 -> (target as JIMConst.IResultCallback<FriendInfo?>?)?.onSuccess(data as FriendInfo?)
            19 -> {
                val mActivity = target as EmojiGifActivity
                val mArrayNew = data as ArrayList<EmojiInfo>
                // The list is rebuilt with an empty EmojiInfo first, so 12 fetched emojis give 13
                // entries while the title shows 12.
                mActivity.emojiList.clear()
                mActivity.emojiList.add(EmojiInfo())
                mActivity.emojiList.addAll(mArrayNew)
                mActivity.titleBar.setTitle(mActivity.mActivity.getString(R.string.emojis, mArrayNew.size.toString()))
                mActivity.adapter?.submitList(mActivity.emojiList)
            }
            20 -> {
                val mList = target as ArrayList<EmojiInfo>
                val mFragment = data as EmojiGifFragment
                // Same leading empty EmojiInfo as id 19, but inserted into the target list in
                // place, so the caller's own list changes.
                mList.add(0, EmojiInfo())
                mFragment.adapter?.submitList(mList)
            }
            21 -> {
                val mSimulate = target as SolanaTokenSimulate?
                val mGasView = data as GasView
                // TextUtils.isEmpty treats null as empty, so a null simulation or a missing error
                // takes the else branch.
                if (!TextUtils.isEmpty(mSimulate?.err)) {
                    mGasView.updateFeeDisplay(mSimulate?.err)
                } else {
                    // Refreshes once, then sets gasUnits to 5000 and refreshes again so the
                    // display reflects that unit count.
                    mGasView.updateFeeDisplay()
                    mGasView.gasUnits = 5000L
                    mGasView.updateFeeDisplay()
                }
            }
            // Id 22 shows the given text, which may be null, on the fee display.
            22 -> {
                val mGasView = target as GasView
                val mText = data as String?
                mGasView.updateFeeDisplay(mText)
            }
            23 -> {
                val mGroupInfo = target as io.token.talk.base.business.network.entity.chat.GroupInfo?
                val groupView = data as ShareGroupView
                val codeText = mGroupInfo?.share_url.toString()
                // Ids 23 to 25 differ only in their types and in this third argument: true for
                // group and user codes, false for moments.
                val drawable = createQrDrawable(groupView.ctx, codeText, true)
                groupView.binding.ivQrCode.setImageDrawable(drawable)
            }
            24 -> {
                val mMomentInfo = target as MomentInfo
                val mMomentView = data as ShareMomentView
                val codeText = mMomentInfo.share_url.toString()
                val drawable = createQrDrawable(mMomentView.ctx, codeText, false)
                mMomentView.binding.rivQrCode.setImageDrawable(drawable)
            }
            25 -> {
                val mUserInfo = target as UserCenterInfo?
                val mUserView = data as ShareUserView
                val codeText = mUserInfo?.share_url.toString()
                val drawable = createQrDrawable(mUserView.ctx, codeText, true)
                mUserView.binding.ivQrCode.setImageDrawable(drawable)
            }
            // Id 27 passes data unchanged to the target function.
            27 -> (target as DispatchingFunction).invoke(data)
            28 -> {
                val mText = target as MomentTextView
                val mCallback = data as Function1<Boolean, Unit>
                // Closes the text view before notifying, so the callback runs with opened already
                // false.
                mText.opened = false
                mCallback.invoke(false)
            }

            else -> (target as Function1<UIConversationInfo?, Unit>).invoke(data as UIConversationInfo?)
        }
    }

}
