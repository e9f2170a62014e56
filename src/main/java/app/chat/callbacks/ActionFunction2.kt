/*
 * Routes two-argument result and error callbacks by action. The actions clear a failed link
 * preview, run identity verification before a transfer, retry or abandon message signing, and mark
 * a translation as failed. first and second are cast per action. p1 and p2 carry the callback's
 * own arguments, an integer code and a message in the error cases.
 */
package app.chat.callbacks

import app.conversation.ConversationCallback
import app.router.TokenVerifyTask
import app.router.WalletSigningHandler
import io.token.talk.base.business.network.entity.chat.TranslatedExtra
import io.token.talk.base.business.network.entity.chat.TranslatedStateEnum
import io.token.talk.base.business.network.entity.wallet.EthereumTransfer
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.TokenVerifyManager
import io.token.talk.base.module.im.JIMUtils
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.message.bean.UiMessage
import io.token.talk.im.conversation.ConversationFragment
import io.token.talk.wallet.activity.ResultDispatcher
import io.token.talk.wallet.activity.SendTransactionAction
import io.token.talk.wallet.activity.TransferActivity
import java.math.BigInteger

class ActionFunction2(val action: Int, val first: Any?, val second: Any?) :
    Function2<Any?,Any?,Any?> {

    /**
     * Puts handler in first and message in second, matching the casts in action 3.
     */
    constructor(message: String, handler: WalletSigningHandler) : this(3, handler, message)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when(action) {
            0->{
                val helper = first as ChatUiHelper
                val s = second as String
                p1 as Int
                p2 as String
                // Resets the in-flight flag so ActionFunction0 action 0 can validate again. The
                // preview is cleared only when this failure is for the latest link, so a late
                // failure for an older link leaves a newer preview alone.
                helper.linkPending = false
                if (helper.lastLink == s) {
                    helper.clearLinkPreview()
                }
            }
            1->{
                // SendTransactionAction carries the gas limit, transfer and fee item into identity
                // verification, and the verification result goes to ResultDispatcher action 3.
                val activity = first as TransferActivity; val transfer = second as EthereumTransfer; val gasLimit = p1 as BigInteger; val item = p2 as SuggestedGasFeesItem?
                TTUtils.verifyIdentity(activity.mActivity, SendTransactionAction(activity, gasLimit, transfer, item), { ResultDispatcher(3)(it) })
            }
            // retryCount is shared state on TokenVerifyManager, raised on every signing failure
            // routed here; nothing in this branch resets it.
            3->{val message = second as String; val handler = first as WalletSigningHandler; p1 as Int; val msg = p2 as String; TokenVerifyManager.retryCount++
                if(TokenVerifyManager.retryCount>4){
                    ExecutorHelper.getInstance().workExecutor.execute(TokenVerifyTask(handler, msg, 0))
                }else {
                    TokenVerifyManager.signMessage(message,handler)
                }}
            else -> {
                // Any other action stores a FAIL translation state with the error text on the
                // message, and ConversationCallback action 3 receives the completion.
                val message = first as UiMessage; val fragment = second as ConversationFragment; p1 as Int; val msg = p2 as String; val translatedExtra = TranslatedExtra.new(TranslatedStateEnum.FAIL.code,msg)
                JIMUtils.setTranslatedLocalAttribute(translatedExtra, message) { ConversationCallback(fragment, message, 3)(it) }
            }
        }
        return Unit
    }
}
