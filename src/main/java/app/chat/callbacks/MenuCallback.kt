/*
 * Routes chat-input events to actions on one shared ChatUiHelper, with the branch picked by the
 * caseId fixed at construction and the untyped argument cast to whatever that branch expects. The
 * menu branch opens screens, pickers or launchers using helper state such as the conversation id,
 * pending values and loaded user info. The card picker reports back through a fresh instance with
 * case 1, which builds and sends a person card and then records the send time. The mention branch
 * turns a picked user into a mention in the input field. A null or wrongly typed argument for
 * cases 0, 1 or the mention case fails at the cast.
 */
package app.chat.callbacks

import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.raldazo.im.model.UserInfo
import io.token.talk.base.business.im.message.PersonCardMessage
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent
import io.token.talk.base.business.network.entity.chat.MembersType
import io.token.talk.base.module.R
import io.token.talk.base.module.arouter.RouterWallet
import io.token.talk.base.module.im.JIMMessageManager
import io.token.talk.base.module.im.dialog.GroupMembersDialogFragment
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum
import io.token.talk.base.module.im.tools.giveaway.GiveawayListActivity
import io.token.talk.base.module.im.tools.redpacket.RedPacketSendActivity
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import io.token.talk.base.module.intent.IntentChoiceAsset
import io.token.talk.base.module.mention.MentionManager

/**
 * caseId: 0 handles a menu item, 1 a user picked for a card, 2 a send time, and any other value a
 * mention.
 */
class MenuCallback(val helper: ChatUiHelper, val caseId: Int) : (Any?) -> Any? {
    override fun invoke(o: Any?): Any? {
        when (caseId) {
            0 -> {
                // The cast fails here unless a MenuMoreEnum is passed, so only menu clicks may
                // reach case 0.
                val it = o as MenuMoreEnum
                // Menu items not listed here fall into the empty else branch and do nothing.
                when (it) {
                    MenuMoreEnum.GIVEAWAY -> {
                        GiveawayListActivity.start(
                            helper.mActivity,
                            helper.conversation.conversationId,
                            helper.pendingToggle
                        )
                    }

                    MenuMoreEnum.RED_PACKET -> {
                        val intent = Intent(helper.mActivity, RedPacketSendActivity::class.java)
                        intent.putExtra("gid", helper.conversation.conversationId)
                        // helper.pendingState is passed to the red packet screen under the "count"
                        // extra, next to the conversation id as "gid".
                        intent.putExtra("count", helper.pendingState)
                        helper.mActivity.startActivity(intent)
                    }

                    MenuMoreEnum.TRANSFER -> {
                        // Transfer does nothing until userCenterInfo is loaded.
                        if (helper.userCenterInfo != null) {
                            val openData = IntentChoiceAsset()
                            openData.type = ChoiceAssetTypeEnum.ASSET_TRANSFER
                            // Each address is read separately through a safe call, so a missing
                            // address field reaches the asset picker as null.
                            openData.address = helper.userCenterInfo?.evm_address
                            openData.solAddress = helper.userCenterInfo?.sol_address
                            openData.tronAddress = helper.userCenterInfo?.tron_address
                            RouterWallet.openChoiceToken(openData)
                        }
                    }

                    MenuMoreEnum.FILE -> helper.openDocumentLauncher?.launch(arrayOf("*/*"))

                    MenuMoreEnum.CARD -> {
                        val intent = GroupMembersIntent()
                        intent.membersType = MembersType.CARD
                        intent.title = helper.mActivity.getString(R.string.select_friend)
                        // The picked user comes back through case 1, which sends the person card.
                        intent.onAtUser = { MenuCallback(helper, 1)(it) }
                        GroupMembersDialogFragment.show(helper.mActivity, intent)
                    }

                    MenuMoreEnum.COLLECT -> {
                        // The conversation is handed to the favorites route as a serializable
                        // extra under "conversation".
                        ARouter.getInstance().build("/mine/FavorListActivity")
                            .withSerializable("conversation", helper.conversation)
                            .navigation()
                    }

                    else -> {}
                }
            }

            1 -> {
                // Case 1 expects the same UserItem that the card picker returns through onAtUser.
                val newUserItem = o as UserItem
                // The card is sent, and the send time saved, only when checkCanSend passes.
                if (helper.checkCanSend()) {
                    // The card carries the picked user's code, name, EVM address and avatar.
                    val mpc = PersonCardMessage()
                    mpc.userCode = newUserItem.user_code
                    mpc.username = newUserItem.username
                    mpc.address = newUserItem.evm_address
                    mpc.avatar = newUserItem.avatar
                    JIMMessageManager.getInstance()
                        .sendMessage2(mpc, helper.conversation, null)
                    helper.saveSendTime()
                }
            }

            // A null time is stored as 0.
            2 -> helper.lastSendTime = (o as Long?) ?: 0

            else -> {
                // The mention uses only the user code, name and avatar; the address fields that
                // the card copies are not used here.
                val newUserItem = o as UserItem
                val userInfo = UserInfo()
                userInfo.setUserId(newUserItem.user_code)
                userInfo.setUserName(newUserItem.username)
                userInfo.setPortrait(newUserItem.avatar)
                // The mention is inserted into etInput itself; task 3 runs 300 ms later.
                MentionManager.getInstance().insertMention(
                    helper.conversation.conversationId,
                    userInfo,
                    helper.binding.etInput,
                    1
                )
                helper.binding.etInput.postDelayed(ChatUiTask(helper, 3), 300)
            }
        }
        // Always returns Unit, whatever the case.
        return Unit
    }
}
