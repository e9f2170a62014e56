/*
 * Routes a single-value result to the screen that asked for it, choosing the branch by type. Type
 * 1 ends a Tron transfer, 2 refreshes the transfer token and its balance, and any other type
 * reports a message on the wallet-creation screen. Each branch casts activity and value to the
 * kinds it expects and returns Unit.
 */
package io.token.talk.wallet.activity

import com.app.common.utils.ToastUtil
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.network.entity.tron.TronBroadcastResult
import io.token.talk.base.business.network.entity.wallet.TokenItem
import io.token.talk.wallet.R

class ActivityCallback(
  val activity: BaseActivity<*>,
  val type: Int
) : (Any?) -> Any? {

  override fun invoke(value: Any?): Any? {
    when (type) {
      // A Tron broadcast: a node that refuses it still answers, with result false and its message.
      1 -> {
        val transferActivity = activity as TransferActivity
        val result = value as TronBroadcastResult
        transferActivity.dismissProgress()
        // Success passes the txid on to onTransferSuccess; a refusal shows the failure text
        // followed by the node's message.
        if (result.result) transferActivity.onTransferSuccess(result.txid)
        else ToastUtil.showMessage(transferActivity.getString(R.string.trx_transfer_failed) + result.message)
        return Unit
      }
      2 -> {
        val transferActivity = activity as TransferActivity
        @Suppress("UNCHECKED_CAST")
        val list = value as List<TokenItem>?
        transferActivity.token = list?.first()
        transferActivity.updateBalance()
        return Unit
      }
      else -> {
        val createWalletActivity = activity as CreateWalletActivity
        val message = value as String
        ToastUtil.showMessage(message)
        // The listener is detached while the switch is forced off, so this change does not reach
        // biologicalSwitchListener; it is reattached right after.
        createWalletActivity.binding.swBiological.setOnCheckedChangeListener(null)
        createWalletActivity.binding.swBiological.isChecked = false
        createWalletActivity.binding.swBiological.setOnCheckedChangeListener(createWalletActivity.biologicalSwitchListener)
        return Unit
      }
    }
  }
}
