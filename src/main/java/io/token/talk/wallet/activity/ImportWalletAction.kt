/*
 * Invokable action on an ImportWalletActivity whose type picks one step of importing a wallet:
 * checking biometric support, starting a QR scan, validating the typed mnemonic and storing the
 * restored wallet, or running a follow-up task. Type 2 creates a type 3 instance and hands it to
 * the repository transaction as its callback, which chains the steps in that order.
 */
package io.token.talk.wallet.activity

import app.moment.CommonLambda
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.etx.textOf
import io.token.talk.base.business.realm.repository.BaseRepository
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.business.wallet.WalletHelper
import io.token.talk.base.module.BiometricsManager
import io.token.talk.base.module.zxing.QrCodeUtils
import io.token.talk.wallet.R
import wallet.core.jni.Mnemonic

class ImportWalletAction(
    private val activity: ImportWalletActivity,
    private val type: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                activity.run {
                    BiometricsManager(mActivity).canAuthenticate()
                }
            }

            // The scan result goes to ImportWalletResultAction type 1, which writes the scanned
            // text into the mnemonic field.
            1 -> {
                activity.run {
                    QrCodeUtils.start(mActivity, ImportWalletResultAction(this, 1)::invoke)
                }
                Unit
            }

            2 -> {
                activity.run {
                    val mnemonic = binding.etMnemonic.textOf()
                    // The checks run in order, empty first and then Mnemonic.isValid; the wallet
                    // is restored only when both pass.
                    if (mnemonic.isEmpty()) ToastUtil.showMessage(getString(R.string.input_mnemonic_not_empty))
                    else if (!Mnemonic.isValid(mnemonic)) ToastUtil.showMessage(getString(R.string.mnemonic_error))
                    else {
                        val repository: BaseRepository = WalletRepository.getInstance()
                        val wallet = WalletHelper.restoreWallet(mnemonic)
                        val callback = ImportWalletAction(this, 3)
                        repository.runTransaction(CommonLambda(17)::invoke)
                        repository.runTransaction(androidx.lifecycle.Function1Dispatcher(repository, 17, wallet, callback)::invoke)
                    }

                }
                Unit
            }

            else -> {
                // Any type other than 0, 1 or 2 hands WalletFollowUpRunnable type 1 to the
                // executor from ExecutorHelper instead of running it inline.
                activity.run {
                    ExecutorHelper.getInstance().executor.execute(
                        WalletFollowUpRunnable(this, 1)
                    )
                }
                Unit
            }
        }
    }

}
