/*
 * A two-argument callback whose constructor fixes one of two jobs, and whose invoke casts its
 * untyped arguments to match that job. Built with a MessageViewModel, it takes the first batch of
 * messages and a has-more flag. It then either refreshes around a given message, or shows the
 * initial load and asks for mention messages, whose results go on to MessageListCallback type 1.
 * Built with a RechargeActivity, it takes a gas limit and a suggested fee item and starts identity
 * verification, which can lead to a GasFeeTransactionTask. Arguments that don't match the
 * constructor used make the casts throw ClassCastException.
 */
package app.forward

import com.app.common.logger.LogUtils
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import com.raldazo.im.model.Message
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.network.request.CallbackDispatcher
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.im.JIMConstant
import io.token.talk.base.module.im.message.MentionMessageListCallback
import io.token.talk.base.module.im.message.MessageViewModel
import io.token.talk.base.module.im.message.enums.MessageRefreshType
import io.token.talk.wallet.fund.RechargeActivity
import app.wallet.fund.DialogCallbackDispatcher
import app.wallet.fund.GasFeeTransactionTask
import java.math.BigInteger

/**
 * Type 0 handles the initial messages of a [MessageViewModel],
 * type 1 handles the estimated gas of a [RechargeActivity].
 */
class InitCallback : Function2<Any, Any, Unit> {
    /**
     * Set only by the constructors, to 0 for the view-model or 1 for the activity; invoke treats
     * any value other than 0 as the activity case.
     */
    val type: Int
    /**
     * In the activity case it is handed to GasFeeTransactionTask unchanged, together with the gas
     * limit and fee item.
     */
    val messageId: Long
    val target: Any

    constructor(messageId: Long, viewModel: MessageViewModel) {
        type = 0
        this.messageId = messageId
        target = viewModel
    }

    constructor(activity: RechargeActivity, messageId: Long) {
        type = 1
        target = activity
        this.messageId = messageId
    }

    /**
     * For type 0, first must be a List<Message> and second a Boolean; otherwise first must be a
     * BigInteger and second a SuggestedGasFeesItem.
     */
    override fun invoke(first: Any, second: Any) {
        when (type) {
            0 -> {
                val viewModel = target as MessageViewModel
                @Suppress("UNCHECKED_CAST")
                val list = first as List<Message>
                val hasMore = second as Boolean
                // A positive messageId refreshes around that message. Otherwise the timeline stamps are
                // cleared, the list is shown as the initial load, and mentions are requested.
                if (messageId > 0L) {
                    viewModel.refreshMessages(list, MessageRefreshType.INDEX_MESSAGE)
                } else {
                    // Timestamps left from an earlier load are dropped before the list is rebuilt
                    // as a fresh INIT refresh.
                    viewModel.timestamps.clear()
                    JIMConstant.addJimPrefix("MessageViewModel")
                    LogUtils.d("MessageViewModel --> initMessages --> hasMore=$hasMore")
                    viewModel.listener?.onRefresh(
                        viewModel.buildUiMessages(list),
                        hasMore,
                        MessageRefreshType.INIT
                    )
                    // Type 1 of MessageListCallback drops mentions already on screen and stores
                    // the rest in timeDividers; errors go to CallbackDispatcher(25) instead.
                    val mentionCallback = MessageListCallback(viewModel, 1)
                    val errorCallback = CallbackDispatcher(25)
                    // Both callbacks are adapted through their invoke references, so the mention
                    // results arrive after the INIT refresh has already been sent to the listener.
                    JIM.getInstance().messageManager
                        .getMentionMessageList(
                            viewModel.conversation,
                            20,
                            0L,
                            JIMConst.PullDirection.NEWER,
                            MentionMessageListCallback(mentionCallback::invoke, errorCallback::invoke)
                        )
                }
            }

            else -> {
                val activity = target as RechargeActivity
                val gasLimit = first as BigInteger
                val item = second as SuggestedGasFeesItem
                // Verification gets two lambdas: one runs a new GasFeeTransactionTask with the
                // activity, gas limit, messageId and fee item, the other forwards its argument to
                // DialogCallbackDispatcher(1).
                TTUtils.verifyIdentity(
                    activity.mActivity,
                    { GasFeeTransactionTask(activity, gasLimit, messageId, item).invoke() },
                    { DialogCallbackDispatcher(1)(it) }
                )
            }
        }
    }
}
