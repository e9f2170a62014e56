/*
 * Handles one of several results for a chat message, chosen by the branch number given at
 * construction. Branch 0 takes a red packet detail, branches 1 to 5 take stored JSON, and any
 * other number takes a translation result. Branch 0 and the translation branch store a local
 * attribute through JIMUtils and pass a new instance as the completion, with branch 1 or 2. That
 * way the stored JSON comes back here and is copied onto every adapter row that shares this
 * message's clientMsgNo. Every call returns Unit.
 */
package app.conversation

import android.os.Bundle
import com.app.common.bt.dialog.BaseDialogFragment
import io.token.talk.base.business.network.entity.TranslateText
import io.token.talk.base.business.network.entity.chat.RedPacketDetail
import io.token.talk.base.business.network.entity.chat.RedPacketExtra
import io.token.talk.base.business.network.entity.chat.RedPacketStateEnum
import io.token.talk.base.business.network.entity.chat.TranslatedExtra
import io.token.talk.base.business.network.entity.chat.TranslatedStateEnum
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.base.module.im.tools.redpacket.PacketDetailActivity
import io.token.talk.base.module.im.tools.redpacket.PacketDialogFragment
import io.token.talk.im.conversation.ConversationFragment

class ConversationCallback(
    val message: UiMessage,
    private val fragment: ConversationFragment,
    private val branch: Int
) : (Any?) -> Any {

    /**
     * Same as the primary constructor, with the fragment first; the nested completions use this
     * order.
     */
    constructor(
        fragment: ConversationFragment,
        message: UiMessage,
        branch: Int
    ) : this(message, fragment, branch)

    /**
     * p1 is cast per branch without a type check, so a value of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p1: Any?): Any {
        when (branch) {
            0 -> {
                val detail = p1 as RedPacketDetail?
                // a packet that is expired, received or finished gets its state stored on the message
                if (detail != null && (detail.expired == true || detail.received == true || detail.finished == true)) {
                    // When several flags are set, received wins over expired and expired wins over
                    // finished; for example, received and expired both true gives OPENED.
                    val state = when {
                        detail.received == true -> RedPacketStateEnum.OPENED.code
                        detail.expired == true -> RedPacketStateEnum.EXPIRED.code
                        else -> RedPacketStateEnum.FINISHED.code
                    }
                    // The store's completion re-enters this class as branch 1, which writes the
                    // returned JSON back into the list.
                    JIMUtils.setRedPacketLocalAttribute(
                        RedPacketExtra.new(state = state),
                        message,
                        { ConversationCallback(fragment, message, 1)(it) }
                    )
                }
                // Only a received packet opens the detail screen. Expired or finished packets
                // still get the dialog after their state is stored above, and so does a null
                // detail.
                if (detail != null && detail.received == true) {
                    PacketDetailActivity.start(
                        fragment.mActivity,
                        detail.packet_id.toString()
                    )
                } else {
                    val bundle = Bundle()
                    bundle.putSerializable("data", detail)
                    val dialog = BaseDialogFragment.showDialog(
                        fragment.mActivity,
                        PacketDialogFragment::class.java,
                        bundle
                    ) as PacketDialogFragment
                    // Whenever the dialog invokes this callback, MessageDownloadAction runs for
                    // this same message and fragment.
                    dialog.callback = { MessageDownloadAction(message, fragment).invoke() }
                }
            }
            // Every matching row is updated, not just the first, and then the whole list is
            // redrawn, since row positions are not tracked.
            1 -> {
                val json = p1 as String
                for (messagesEntity in fragment.messageAdapter.items) {
                    if (messagesEntity.message?.clientMsgNo == message.message?.clientMsgNo) {
                        messagesEntity.message?.localAttribute = json
                    }
                }
                fragment.messageAdapter.notifyDataSetChanged()
            }
            // Branches 2 to 5 do exactly what branch 1 does; the translation path reaches here as
            // branch 2.
            2 -> {
                val json = p1 as String
                for (messagesEntity in fragment.messageAdapter.items) {
                    if (messagesEntity.message?.clientMsgNo == message.message?.clientMsgNo) {
                        messagesEntity.message?.localAttribute = json
                    }
                }
                fragment.messageAdapter.notifyDataSetChanged()
            }
            3 -> {
                val json = p1 as String
                for (messagesEntity in fragment.messageAdapter.items) {
                    if (messagesEntity.message?.clientMsgNo == message.message?.clientMsgNo) {
                        messagesEntity.message?.localAttribute = json
                    }
                }
                fragment.messageAdapter.notifyDataSetChanged()
            }
            4 -> {
                val json = p1 as String
                for (messagesEntity in fragment.messageAdapter.items) {
                    if (messagesEntity.message?.clientMsgNo == message.message?.clientMsgNo) {
                        messagesEntity.message?.localAttribute = json
                    }
                }
                fragment.messageAdapter.notifyDataSetChanged()
            }
            5 -> {
                val json = p1 as String
                for (messagesEntity in fragment.messageAdapter.items) {
                    if (messagesEntity.message?.clientMsgNo == message.message?.clientMsgNo) {
                        messagesEntity.message?.localAttribute = json
                    }
                }
                fragment.messageAdapter.notifyDataSetChanged()
            }
            else -> {
                // Any branch number outside 0 to 5 lands here. The text is stored with state
                // SUCCESS, and the completion re-enters as branch 2.
                val text = p1 as TranslateText?
                JIMUtils.setTranslatedLocalAttribute(
                    TranslatedExtra.new(
                        state = TranslatedStateEnum.SUCCESS.code,
                        text = "${text?.translated_text}"
                    ),
                    message,
                    { ConversationCallback(fragment, message, 2)(it) }
                )
            }
        }

        return Unit
    }
}
