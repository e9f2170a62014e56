/*
 * Handles the transfer screen's actions, chosen by kind: 1 closes the screen, 2 copies the receive
 * address, 3 fills in the largest amount, 4 validates the amount and opens a signing dialog, and
 * any other kind dismisses progress. Kind 4 stores amount and amountWei on the activity and builds
 * an EthereumTransfer from them and the chain. It then hands that transfer to
 * DAppFunDialogFragment with agree and cancel handlers attached. Every kind returns Unit.
 */
package io.token.talk.wallet.activity

import app.chat.callbacks.ActionFunction2
import com.app.common.etx.NumberTools
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.etx.getString
import io.token.talk.base.business.network.entity.wallet.DAppFunData
import io.token.talk.base.business.network.entity.wallet.DAppFunType
import io.token.talk.base.business.network.entity.wallet.EthereumTransfer
import io.token.talk.base.business.network.entity.wallet.HexData
import io.token.talk.base.business.utils.AppUtil
import io.token.talk.base.business.utils.BigDecimalUtils
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.dialog.web3.DAppFunDialogFragment
import io.token.talk.wallet.R
import org.web3j.utils.Numeric
import java.math.BigDecimal
import java.math.BigInteger

class TransferActionHandler(
  val activity: TransferActivity,
  val kind: Int
) : () -> Any? {

  override fun invoke(): Any? {
    when (kind) {
      1 -> {
        activity.finish()
        return Unit
      }
      2 -> {
        AppUtil.copyToClipboard(activity.mActivity, "address", activity.binding.etReceiveAddress.text.toString())
        return Unit
      }
      3 -> {
        if (activity.isNativeToken()) {
          // For native coins the maximum keeps back getReservedGas. For example, a balance of 2
          // with 0.01 reserved yields 1.99, which is formatted and set to 6 places. A balance at
          // or below the reserve fills in nothing.
          val coinBalance =
              activity.token?.balance?.let { BigDecimal(it).subtract(activity.getReservedGas()) }
          if (coinBalance != null && coinBalance > BigDecimal.ZERO) {
            try {
              activity.binding.etQuantity.setText(BigDecimalUtils.toScale(NumberTools.format(coinBalance), 6))
            } catch (ex: Exception) {
              ex.printStackTrace()
            }
          }
        } else {
          // Tokens fill in whatever amount the activity already holds.
          activity.binding.etQuantity.setText(activity.amount.toPlainString())
        }
        activity.binding.etQuantity.setSelection(activity.binding.etQuantity.text.length)
        return Unit
      }
      4 -> {
        val amountStr = activity.binding.etQuantity.text.toString()
        if (amountStr.isEmpty()) {
          ToastUtil.showMessage(activity.getString(R.string.input_transfer_quantity))
          return Unit
        }

        // Text that is not a number shows a message and stops here.
        activity.amount = amountStr.toBigDecimalOrNull() ?: run {
          ToastUtil.showMessage(activity.getString(R.string.input_transfer_quantity_err))
          return Unit
        }

        val coinBalance = activity.token?.balance?.let { BigDecimal(it) }
        // The checks run in order: amount above balance, then zero or negative, then, for native
        // coins, amount plus reserved gas above balance. The first failure shows its message and
        // stops.
        if (activity.amount > coinBalance!!) {
          ToastUtil.showMessage(activity.getString(R.string.balance_not_pay_gas))
          return Unit
        }

        if (activity.amount <= BigDecimal.ZERO) {
          ToastUtil.showMessage(activity.getString(R.string.input_transfer_quantity))
          return Unit
        }

        if (activity.isNativeToken()) {
          val reservedGas = activity.getReservedGas()
          val gasBalance = activity.token?.balance?.let { BigDecimal(it) }
          // For example, a balance of 1.5, a reserve of 0.01 and an amount of 1.495 give 1.505,
          // which exceeds 1.5 and is refused.
          if (activity.amount.add(reservedGas) > gasBalance!!) {
            ToastUtil.showMessage(activity.mActivity.getString(R.string.balance_insufficient))
            return Unit
          }
        }
        KeyboardUtils.hideSoftInput(activity.mActivity)
        // amountWei is the amount converted with the token's decimals, using 18 when decimals is
        // null. The transfer built below and SendTransactionAction both read it.
        activity.amountWei = BigDecimalUtils.toWei(activity.amount, activity.token?.decimals ?: 18)

        try {
          val funData = DAppFunData().apply {
            funName = "transfer"
            type = DAppFunType.SIGN_TRANSACTION
            chainId = activity.chainId
            source = "TokenTalk"
            amount = activity.binding.etQuantity.getString()
          }

          val transfer = EthereumTransfer().apply {
            // On EVM chains both funData.data and data hold the 0x hex of createTransferData, each
            // from its own call; other chains leave them unset.
            if (ChainsConstant.isEvmChain(activity.chainId)) {
              val funDataBytes = activity.createTransferData()
              funData.data = Numeric.toHexString(funDataBytes, 0, funDataBytes.size, true)
              val transferBytes = activity.createTransferData()
              data = Numeric.toHexString(transferBytes, 0, transferBytes.size, true)
            }
            gas = Numeric.toHexStringWithPrefix(BigInteger.ZERO)
            from = AppCacheManager.getInstance().getWallet()?.address.toString()
            // EVM token transfers use the token's address with value 0x0; native EVM transfers and
            // all non-EVM chains use the receiver.
            to = if (ChainsConstant.isEvmChain(activity.chainId)) {
              if (activity.isNativeToken()) activity.toAddress else activity.token?.token_address.toString()
            } else activity.toAddress
            value = if (activity.isNativeToken()) Numeric.toHexStringWithPrefix(activity.amountWei.toBigInteger()) else "0x0"
            amountToWei = activity.amountWei.toBigInteger()
            isNativeToken = activity.isNativeToken()
            tokenAddress =
                if (activity.isNativeToken()) "" else activity.token?.token_address.toString()
          }
          funData.transfer = transfer
          funData.hexInfo = HexData().apply {
            hex_signature = "transfer"
            is_approve = false
          }
          // The same transfer object is given to both funData and the agree handler.
          funData.onAgreed = ActionFunction2(1, activity, transfer)::invoke
          funData.onCancel = WalletNavigationAction(5)::invoke
          DAppFunDialogFragment.show(activity.mActivity, funData)
        } catch (e: Exception) {
          activity.tag
          e.toString()
          // Any exception while building the dialog data shows the quantity-error message.
          ToastUtil.showMessage(activity.getString(R.string.input_transfer_quantity_err))
        }
        return Unit
      }
      else -> {
        activity.dismissProgress()
        return Unit
      }
    }
  }
}
