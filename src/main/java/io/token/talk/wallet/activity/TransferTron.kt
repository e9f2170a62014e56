/*
 * Signs and broadcasts a transfer through WalletCoreTron as a suspend extension on
 * TransferActivity. It restores key material from the cached wallet's mnemonic and signs either a
 * native transfer or a token-contract transfer, using amountWei and gasLimit. The signed
 * transaction goes to HttpTronRequest, whose success result reaches ActivityCallback code 1. Any
 * failure hides the progress indicator and shows a toast.
 */
package io.token.talk.wallet.activity

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.network.request.HttpTronRequest
import io.token.talk.base.business.wallet.WalletCoreTron
import io.token.talk.base.business.wallet.WalletHelper
import io.token.talk.base.module.AppCacheManager
import java.math.BigInteger
import io.token.talk.wallet.R

/**
 * 发送Tron交易
 */
internal suspend fun TransferActivity.transferTron(gasLimit: BigInteger) {
    try {
        val wallet = AppCacheManager.getInstance().getWallet()
        // With no cached wallet there is nothing to sign with, so it returns at once.
        if (wallet == null) {
            return
        }

        val walletEntity = WalletHelper.restoreWallet(wallet.mnemonic)
        val transaction: String?
        if (isNativeToken()) {
            transaction = WalletCoreTron.signTransferTRX(walletEntity.imToken, toAddress.toString(), amountWei, gasLimit, wallet.mnemonic)
        } else {
            // Token transfers also pass the token contract address, built as a string from
            // token_address.
            transaction = WalletCoreTron.signTransferTRC20(
                token?.token_address.toString(),
                walletEntity.imToken,
                toAddress.toString(),
                amountWei,
                gasLimit,
                wallet.mnemonic
            )
        }


        // An empty signed transaction is treated as a signing failure.
        if (TextUtils.isEmpty(transaction)) {
            dismissProgress()
            ToastUtil.showMessage(mActivity.getString(R.string.trx_signature_failed))
            return
        }

        //广播交易
        HttpTronRequest.broadcastTransaction(mActivity.lifecycleScope, transaction,
            ActivityCallback(this, 1)::invoke, { code, msg ->
                dismissProgress()
                // Broadcast errors append the server message to the localized failure text.
                ToastUtil.showMessage(mActivity.getString(R.string.trx_transfer_failed) + msg)
            }, {
                // This last callback only hides the progress indicator.
                dismissProgress()
            }
        )

    } catch (e: Exception) {
        // Exceptions from wallet restore, signing or starting the broadcast end up here, and their
        // message is added to the failure toast.
        dismissProgress()
        ToastUtil.showMessage(mActivity.getString(R.string.trx_transfer_failed) + e.message)
    }
}
