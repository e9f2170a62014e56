/*
 * Shows each error text as a toast and ignores the code.
 */
package io.token.talk.wallet.activity

import com.app.common.utils.ToastUtil

class ErrorToastHandler : (Int, String) -> Unit {

  override fun invoke(code: Int, error: String) {
    ToastUtil.showMessage(error)
  }
}
