/*
 * Reports the outcome of a cancel or pay request through the login authorization dialog's
 * onSuccessCallback, using a URL built by the fragment. Branches 0 and 2 take an OrderStatus and
 * report code 0 with its status text. Branch 1 and every number other than 0 to 2 take an HttpFail
 * and report its code and message with an empty status. Branches 0 and 1 use the command "cancel";
 * the rest use "pay".
 */
package app.dialog.callback

import io.token.talk.base.business.network.entity.OrderStatus
import io.token.talk.base.business.network.request.HttpFail
import io.token.talk.base.module.dialog.LoginAuthorizationDialogFragment

class LoginAuthOrderCallback(
    private val fragment: LoginAuthorizationDialogFragment,
    private val branch: Int
) : (Any?) -> Any {

    override fun invoke(p1: Any?): Any {
        when (branch) {
            0 -> {
                val status = p1 as OrderStatus?
                fragment.onSuccessCallback.invoke(
                    fragment.buildUrl(
                        code = 0,
                        command = "cancel",
                        errorMsg = "",
                        orderStatus = "${status?.status}"
                    )
                )
            }
            1 -> {
                val fail = p1 as HttpFail
                fragment.onSuccessCallback.invoke(
                    fragment.buildUrl(
                        code = fail.code,
                        command = "cancel",
                        errorMsg = fail.message,
                        orderStatus = ""
                    ))
                // Only the cancel failure dismisses the dialog after reporting; the other branches
                // leave it open.
                fragment.dismiss()
            }
            2 -> {
                val status = p1 as OrderStatus?
                fragment.onSuccessCallback.invoke(
                    fragment.buildUrl(
                        code = 0,
                        command = "pay",
                        errorMsg = "",
                        orderStatus = "${status?.status}"
                    ))
            }
            else -> {
                val fail = p1 as HttpFail
                fragment.onSuccessCallback.invoke(
                    fragment.buildUrl(
                        code = fail.code,
                        command = "pay",
                        errorMsg = fail.message,
                        orderStatus = ""
                    )
                )
            }
        }

        return Unit
    }
}
