/*
 * Reacts to the biometric switch on the wallet creation and import screens. When the switch is
 * turned on, it starts authentication through the activity's biometricsManager, with a navigation
 * action and a result callback chosen by type.
 */
package io.token.talk.wallet.activity

import android.widget.CompoundButton
import io.token.talk.base.business.base.BaseActivity

class BiometricSwitchListener(
    private val activity: BaseActivity<*>,
    private val type: Int,
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Type 0 casts the host to CreateWalletActivity and any other value casts it to
        // ImportWalletActivity, so a type that does not match the activity throws
        // ClassCastException.
        when (type) {
            0 -> {
                (activity as CreateWalletActivity).run {
                    // Turning the switch off does nothing here; only the on transition starts
                    // authentication.
                    if (isChecked) {
                        biometricsManager.authenticate(
                            activity = mActivity,
                            intentAction = WalletNavigationAction(0),
                            activityCallback = ActivityCallback(this, 3)
                        )
                    }
                }
            }

            else -> {
                (activity as ImportWalletActivity).run {
                    if (isChecked) {
                        biometricsManager.authenticate(
                            activity = mActivity,
                            intentAction = WalletNavigationAction(2),
                            activityCallback = ImportWalletResultAction(this, 0)
                        )
                    }
                }
            }
        }
    }
}
