/*
 * Shows the user the outcome of a sent recharge transaction, and both cases hide the progress
 * indicator first. Case 0 takes the first argument as the transaction hash and shows a success
 * dialog whose callback closes the screen. Any other case takes the second argument as the error
 * and shows an error dialog with lockDismiss applied.
 */
package app.wallet.fund

import app.router.AppSingletonFactory
import com.app.common.dialog.AlertDialog
import io.token.talk.base.module.dialog.TransferSuccessDialogFragment
import io.token.talk.wallet.R
import io.token.talk.wallet.fund.RechargeActivity

/**
 * 交易结果回调
 * 成功-失败
 */
class TransferResultAction(private val activity: RechargeActivity, private val caseIndex: Int) :
    Function2<Any, Any, Unit> {


    override fun invoke(first: Any, second: Any) {
        when (caseIndex) {
            0 -> {
                // success callback
                val hash = first as String
                activity.dismissProgress()
                val chainId = activity.token?.chain_id ?: 1L
                val successMsg = activity.mActivity.getString(R.string.successfully_submitted)
                TransferSuccessDialogFragment.show(
                    activity.mActivity,
                    chainId, hash, successMsg, RechargeAction(activity, 1)
                )

            }
            else -> {
                // fail callback
                val err = second as Throwable
                activity.dismissProgress()
                // Only the generic exception prefix is removed, so java.lang.Exception: boom
                // becomes " boom", while other exception types keep their class name.
                var error = err.toString().replace("java.lang.Exception:", "")
                val alertDialog = AlertDialog(activity.mActivity)
                alertDialog.setTitle(activity.getString(R.string.wrong))
                AlertDialog.setContent(alertDialog, error)
                alertDialog.setSingleButton(AppSingletonFactory(26)::invoke)
                alertDialog.lockDismiss()
                alertDialog.show()
            }
        }

    }

}
