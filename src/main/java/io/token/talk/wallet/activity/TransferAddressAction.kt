/*
 * Runs the address screen's actions by kind. Kind 0 opens the QR scanner with a kind 2
 * TransferAddressHandler for the result, and 1 opens the transfer screen with the typed address.
 * Any other kind returns a new UserItemAdapter with its click listener set.
 */
package io.token.talk.wallet.activity

import io.token.talk.base.business.etx.getString
import io.token.talk.base.module.arouter.RouterWallet
import io.token.talk.base.module.zxing.QrCodeUtils

class TransferAddressAction(
  val activity: TransferAddressActivity,
  val kind: Int
) : () -> Any? {

  override fun invoke(): Any? = when (kind) {
    0 -> {
      QrCodeUtils.start(activity.mActivity, TransferAddressHandler(activity, 2))
      Unit
    }
    1 -> {
      RouterWallet.openTransfer(
          activity.token,
          activity.binding.etReceiveAddress.getString()
      )
      Unit
    }
    else -> {
      activity.UserItemAdapter().also { it.setOnItemClickListener(TransferAddressClickListener(activity)) }
    }
  }
}
