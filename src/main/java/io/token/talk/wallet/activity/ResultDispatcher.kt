package io.token.talk.wallet.activity

import com.app.common.utils.ToastUtil

class ResultDispatcher(
  val kind: Int
) : (Any?) -> Any? {

  override fun invoke(value: Any?): Any? {
    // Every kind needs a String value, or the cast fails before dispatch; it is shown as a toast.
    val message = value as String
    return when (kind) {
      else -> {
        ToastUtil.showMessage(message)
        Unit
      }
    }
  }
}
