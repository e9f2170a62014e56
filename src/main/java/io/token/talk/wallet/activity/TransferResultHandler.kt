/*
 * Finishes a two-argument result for the screen that started it. Kind 1 reports a successful
 * transfer hash, kind 2 shows a transfer error in a dialog, and other kinds pass an HTTP failure
 * message to TransactionHistoryActivity. Each branch casts activity to the screen it expects.
 */
package io.token.talk.wallet.activity

import com.app.common.dialog.AlertDialog
import io.token.talk.base.business.base.BaseActivity
import io.token.talk.wallet.R

class TransferResultHandler(
    val activity: BaseActivity<*>,
    val kind: Int
) : (Any?, Any?) -> Any? {

  /**
   * Which arguments are read depends on kind: 1 reads only first as the hash, and 2 and above read
   * only second.
   */
  override fun invoke(first: Any?, second: Any?): Any? {
    when (kind) {
      1 -> {
        val transferActivity = activity as TransferActivity
        val hash = first as String
        transferActivity.dismissProgress()
        transferActivity.onTransferSuccess(hash)
        return Unit
      }
      2 -> {
        val transferActivity = activity as TransferActivity
        val exception = second as Throwable
        transferActivity.dismissProgress()
        // The exception text loses its "java.lang.Exception:" prefix, so "java.lang.Exception:
        // insufficient funds" shows as " insufficient funds".
        val message = exception.toString().replace("java.lang.Exception:", "")
        val alertDialog = AlertDialog(transferActivity.mActivity)
        alertDialog.setTitle(transferActivity.getString(R.string.wrong))
        AlertDialog.setContent(alertDialog, message)
        // The dialog's only button runs WalletNavigationAction(3).
        alertDialog.setSingleButton(WalletNavigationAction(3)::invoke)
        alertDialog.lockDismiss()
        alertDialog.show()
        return Unit
      }
      else -> {
        val historyActivity = activity as TransactionHistoryActivity
        val msg = second as String
        historyActivity.onHttpFail(msg)
        return Unit
      }
    }
  }
}
