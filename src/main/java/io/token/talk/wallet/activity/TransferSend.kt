/*
 * Sends a Solana transfer from the transfer screen as a suspend extension on TransferActivity. It
 * fetches the latest blockhash, loads the current wallet's mnemonic, and signs either a native
 * transfer from amountWei or a token transfer after looking up the sender and recipient token
 * accounts. It then submits the signed transaction and passes any non-empty signature to
 * onTransferSuccess. Each remote call runs in async on Main and is awaited at once, so the steps
 * run strictly in order. Query errors are shown through toast callbacks.
 */
package io.token.talk.wallet.activity

import android.text.TextUtils
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.ChainsConstant
import io.token.talk.base.business.network.entity.solana.SolanaBlockHash
import io.token.talk.base.business.network.entity.solana.SolanaTokenAccounts
import io.token.talk.base.business.network.entity.wallet.EthereumTransfer
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.business.wallet.WalletHelper
import io.token.talk.base.business.wallet.solana.SolQueryManager
import io.token.talk.base.module.AppCacheManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/**
 * 发送Solana交易
 */
internal suspend fun TransferActivity.sendTransfer(transferEntity: EthereumTransfer) {
    coroutineScope {
        val task = async(Dispatchers.Main) {
            // On failure this callback shows the message and hides the progress indicator itself.
            SolQueryManager.getLatestBlockHash(mActivity, {
                ToastUtil.showMessage(it)
                dismissProgress()
            })
        }

        // A null or empty blockhash stops the send, because no transaction can be signed without
        // one.
        val blockHash = task.await() as SolanaBlockHash?
        if (blockHash == null || TextUtils.isEmpty(blockHash.blockhash)) {
            dismissProgress()
            return@coroutineScope
        }
        val wallet = AppCacheManager.getInstance().getWallet()
        // The mnemonic is loaded from the repository by the cached wallet's address; when none is
        // found, signing gets an empty mnemonic.
        val dkmw: Wallet? = WalletRepository.getInstance().loadWallet(wallet?.address.toString())
        val signSol: String
        if (isNativeToken()) {
            // longValueExact throws ArithmeticException if amountWei has a fractional part or does
            // not fit in a long.
            signSol = WalletHelper.signSolanaTransfer(dkmw?.mnemonic ?: "", toAddress.toString(), blockHash.blockhash.toString(), amountWei.longValueExact())
        } else {
            // The sender's token account is looked up by the wallet's Solana address and the
            // token's mint address.
            val walletPubKey = wallet?.solAddress.toString()
            //查询当前钱包下的这个代币的key
            val accountWallet: SolanaTokenAccounts? = async(Dispatchers.Main) {

                SolQueryManager.getTokenAccountsByOwner(
                    mActivity,
                    walletPubKey,
                    if (ChainsConstant.isNativeAddress(token?.token_address)) "" else token?.token_address,
                    {
                        ToastUtil.showMessage(it)
                    }
                )
            }.await() as SolanaTokenAccounts?

            val toKey = if (ChainsConstant.isNativeAddress(token?.token_address)) "" else {
                token?.token_address
            }

            //查询目标钱包的代币的key,并不一定存在
            val toAccount = async(Dispatchers.Main) {
                SolQueryManager.getTokenAccountsByOwner(
                    mActivity,
                    toAddress,
                    toKey,
                    {
                        ToastUtil.showMessage(it)
                    }
                )
            }.await() as SolanaTokenAccounts?

            signSol = WalletHelper.signTokenTransfer(
                    dkmw?.mnemonic ?: "",
                    accountWallet?.pubkey.toString(),
                    toAddress.toString(),
                    transferEntity.tokenAddress.toString(),
                    blockHash.blockhash.toString(),
                    transferEntity.amountToWei.toLong(),
                senderAccounts = accountWallet,
                recipientAccounts = toAccount
                    )
        }
        // The token branch signs with transferEntity's tokenAddress and amountToWei rather than
        // the activity's fields.
        dismissProgress()

        // An empty signature ends the flow without a success report.
        if (TextUtils.isEmpty(signSol)) {
            dismissProgress()
            return@coroutineScope
        }


        // Submits the signed payload, and any error message from the send is shown as a toast.
        val signTx = async(Dispatchers.Main) {
            SolQueryManager.sendTransaction(
                SolQueryManager.getInstance(),
                mActivity,
                signSol
            ) {
                ToastUtil.showMessage(it)
            }
        }.await()
        dismissProgress()

        // Only a non-empty returned signature counts as success and goes on to reporting and the
        // success dialog.
        if (!TextUtils.isEmpty(signTx as String?)) {
            onTransferSuccess(signTx.toString())
        }
    }
}
