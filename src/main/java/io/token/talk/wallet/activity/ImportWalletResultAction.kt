/*
 * Result handler for ImportWalletActivity whose type decides how v is read. A string message
 * resets the biometric switch, a scanned string fills the mnemonic field, and a Long leads to
 * opening the selected wallet. Every branch returns Unit.
 */
package io.token.talk.wallet.activity

import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.module.TTUtils

class ImportWalletResultAction(
    private val activity: ImportWalletActivity,
    private val type: Int,
) : (Any?) -> Any? {

    override fun invoke(v: Any?): Any? {
        when (type) {
            0 -> {
                activity.run {
                    v as String
                    ToastUtil.showMessage(v)
                    // The listener is detached while unchecking and attached again afterwards, so
                    // this reset does not trigger biologicalSwitchListener.
                    binding.swBiological.setOnCheckedChangeListener(null)
                    binding.swBiological.isChecked = false
                    binding.swBiological.setOnCheckedChangeListener(biologicalSwitchListener)
                }
            }

            1 -> {
                activity.run {
                    v as String
                    binding.etMnemonic.setText(v)
                    // Puts the cursor after the inserted text before hiding the keyboard.
                    binding.etMnemonic.setSelection(binding.etMnemonic.text.length)
                    KeyboardUtils.hideSoftInput(binding.etMnemonic)
                }
            }

            else -> {
                activity.run {
                    v as Long
                    // v is cast to Long but not read. If no wallet has select set to true, nothing
                    // opens and the screen stays open.
                    val wallet = WalletRepository.getInstance().getRealm().where(RmWallet::class.java).equalTo("select", true).findFirst()
                    if (null != wallet) {
                        TTUtils.openSplashScreen(wallet.id)
                        finish()
                    }
                }
            }
        }
        return Unit
    }
}
