package io.token.talk.base.module

import androidx.fragment.app.FragmentActivity
import co.infinum.goldfinger.Goldfinger

/**
 * Fingerprint / biometric check through Goldfinger, used to confirm payments.
 */
class BiometricsManager(activity: FragmentActivity) {
    private val goldfinger = Goldfinger.Builder(activity).build()

    fun canAuthenticate(): Boolean = goldfinger.canAuthenticate()

    /**
     * Shows the system prompt; intentAction runs on success, activityCallback gets the message of
     * a failure or cancel.
     */
    fun authenticate(activity: FragmentActivity, intentAction: () -> Any?, activityCallback: (String) -> Any?) {
        val params = Goldfinger.PromptParams.Builder(activity)
            .title(R.string.payment)
            .negativeButtonText(R.string.str_cancel)
            .build()
        goldfinger.authenticate(params, object : Goldfinger.Callback {
            override fun onResult(result: Goldfinger.Result) {
                when (result.type()) {
                    Goldfinger.Type.SUCCESS -> intentAction()
                    Goldfinger.Type.ERROR -> activityCallback(result.message().orEmpty())
                    else -> {}
                }
            }

            override fun onError(e: Exception) {
                activityCallback(e.message.orEmpty())
            }
        })
    }
}
