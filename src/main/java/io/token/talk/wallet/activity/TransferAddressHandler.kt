/*
 * Reacts to address input on the transfer-address screen, choosing by kind. Kind 0 checks a typed
 * address and enables the transfer button only if it fits, 1 shows a list of users, and other
 * kinds handle a scanned QR value. Each check uses the same three-way rule: the Solana check, then
 * the Tron check, then the web3j address check for all other chains.
 */
package io.token.talk.wallet.activity

import com.app.common.utils.ToastUtil
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.module.arouter.RouterWallet
import io.token.talk.wallet.R
import org.web3j.crypto.WalletUtils

class TransferAddressHandler(
  val activity: TransferAddressActivity,
  val kind: Int
) : (Any?) -> Unit {

  override fun invoke(msg: Any?) {
    when (kind) {
      0 -> {
        val address = msg as String
        // The button is disabled first, so any address that fails the check leaves it off.
        activity.binding.btnTransfer.isEnabled = false
        if (activity.isSolana) {
          if (ChainsConstant.isSolanaAddress(address)) {
            activity.binding.btnTransfer.isEnabled = true
          }
        } else if (activity.isTron) {
          if (ChainsConstant.isTronAddress(address)) {
            activity.binding.btnTransfer.isEnabled = true
          }
        } else {
          if (WalletUtils.isValidAddress(address)) {
            activity.binding.btnTransfer.isEnabled = true
          }
        }
      }
      1 -> {
        @Suppress("UNCHECKED_CAST")
        activity.userItemAdapter.submitList(msg as List<UserItem>?)
      }
      else -> {
        val scanned = msg as String
        // a scanned value may carry a prefix separated by ':'
        val address =
            if (scanned.contains(":")) scanned.split(":").firstOrNull { part -> isValid(part) }
                ?: scanned else scanned
        // A scanned value is checked against the current chain's format, as typed ones are. For
        // example, "ethereum:<address>" yields the address part. A failure shows a format error and
        // stays on this screen.
        if (!isValid(address)) {
          ToastUtil.showMessage(activity.getString(R.string.wallet_format_err))
        } else {
          activity.binding.etReceiveAddress.setText(address)
          activity.binding.etReceiveAddress.setSelection(activity.binding.etReceiveAddress.text.length)
          RouterWallet.openTransfer(
              activity.token,
              address
          )
        }
      }
    }
  }

  /**
   * Solana takes precedence over Tron when both flags are set.
   */
  private fun isValid(address: String) = if (activity.isSolana) ChainsConstant.isSolanaAddress(address)
      else if (activity.isTron) ChainsConstant.isTronAddress(address) else WalletUtils.isValidAddress(address)
}
