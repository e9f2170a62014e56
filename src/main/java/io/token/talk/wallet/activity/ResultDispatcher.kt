package io.token.talk.wallet.activity

import com.app.common.utils.ToastUtil

class ResultDispatcher(
  val kind: Int
) : (Any?) -> Any? {

  override fun invoke(value: Any?): Any? {
    // Every kind needs a String value, or the cast fails before dispatch. Kinds 3 and above only
    // show it as a toast.
    val message = value as String
    return when (kind) {
      0 -> `TransferActivity$sendTransaction$1$1$1$hash$1`.onHash(message)
      1 -> `TransferActivity$sendTransaction$1$1$1$sign$fromAccount$1`.onFromAccount(message)
      2 -> `TransferActivity$sendTransaction$1$1$1$sign$toAccount$1`.onToAccount(message)
      else -> {
        ToastUtil.showMessage(message)
        Unit
      }
    }
  }
}
