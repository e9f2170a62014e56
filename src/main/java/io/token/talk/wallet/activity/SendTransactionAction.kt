/*
 * Starts sending a transfer after first showing progress. Solana chains and chain 195 hand off to
 * the activity's own send methods, launched on the main dispatcher. Other chains build a
 * Web3Transaction from the activity's amount, addresses and transfer data. They then ask
 * GasManager for the wallet's nonce, and TransferFeeCallback receives the result together with the
 * transaction, the suggested fees and the wallet.
 */
package io.token.talk.wallet.activity

import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.network.entity.wallet.EthereumTransfer
import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.wallet.gas.GasManager
import io.token.talk.base.business.wallet.transaction.Address
import io.token.talk.base.business.wallet.transaction.Web3Transaction
import io.token.talk.base.module.AppCacheManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.web3j.utils.Numeric
import java.math.BigInteger

class SendTransactionAction(
  val activity: TransferActivity,
  val amount: BigInteger,
  val transfer: EthereumTransfer,
  val gasFees: SuggestedGasFeesItem?
) : () -> Unit {

  override fun invoke() {
    activity.showProgressDialog()
    val chainId = activity.chainId
    if (ChainsConstant.isSolanaChain(chainId)) {
      val scope = CoroutineScope(Dispatchers.Main)
      scope.launch {
        activity.sendTransfer(transfer)
      }
      return
    }

    // Tron
    if (activity.chainId == 195L) {
      CoroutineScope(Dispatchers.Main).launch { activity.transferTron(amount) }
      return
    }

    val wallet = AppCacheManager.getInstance().getWallet()
    // Native coins use the receiver and send amountWei as value; tokens use the token's address
    // and send value zero.
    val toAddress = if (activity.isNativeToken()) activity.toAddress else activity.token?.token_address.toString()
    val fromAddress = if (activity.isNativeToken()) wallet?.address else activity.token?.token_address.toString()
    val amountWei = if (activity.isNativeToken()) activity.amountWei.toBigInteger() else BigInteger.ZERO
    val nonce = try {
      // Decoding "-1" yields -1, so the transaction is built with nonce -1.
      java.lang.Long.decode("-1")
    } catch (e: NumberFormatException) {
      null
    }
    val transferData = activity.createTransferData()
    val transaction = Web3Transaction(
        Address(toAddress),
        Address(fromAddress),
        amountWei,
        amount,
        nonce ?: -1L,
        Numeric.toHexString(transferData, 0, transferData.size, true),
    )

    // The nonce is requested for the wallet address, and TransferFeeCallback continues with the
    // built transaction.
    GasManager.fetchNonce(
        activity.chainId,
        wallet?.address.toString(),
        TransferFeeCallback(transaction, gasFees, activity, wallet)::invoke
    )
  }
}
