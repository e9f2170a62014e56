/*
 * Error callback for the details activity: action 0 shows the message argument, and any other
 * action closes the activity only when the code argument equals 50001.
 */
package app.moment

import io.token.talk.moment.MomentDetailsActivity

// 错误回调：错误码与错误信息
class ErrorMessageHandler(val activity: MomentDetailsActivity, val action: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        with(activity) {
            when (action) {
                0 -> {
                    showError(p2 as String)
                }
                else -> {
                    if (p1 as Int == 50001) {
                        finish()
                    }
                }
            }
        }
    }
}
