/*
 * Runs when wallet creation finishes. It stores the payment password and the biometric switch
 * state through SpUtils, opens the splash screen for walletId, and closes CreateWalletActivity.
 */
package io.token.talk.wallet.activity

import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.module.TTUtils

class SavePasswordAction(
    private val password: String, private val activity: CreateWalletActivity,
    private val walletId: Long,
) : () -> Any? {

    override fun invoke(): Any? =
        activity.run {
            SpUtils.getInstance().putValue(password, "pay_password")

            val appBiological = binding.swBiological.isChecked
            SpUtils.getInstance().putValue(
                value = appBiological,
                key = "app_biological"
            )
            TTUtils.openSplashScreen(walletId)
            finish()
        }
}
