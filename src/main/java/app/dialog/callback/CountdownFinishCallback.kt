package app.dialog.callback

import io.token.talk.base.module.TTUtils

/**
 * Runs when the delay after creating a wallet ends: restarts the app from the splash screen on
 * the new wallet.
 */
class CountdownFinishCallback(private val walletId: Long) : () -> Unit {
    override fun invoke() {
        TTUtils.openSplashScreen(walletId)
    }
}
