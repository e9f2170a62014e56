/*
 * Stores the log switch state under the "log_open" preference and sets LogUtils.enabled to match
 * in the same call.
 */
package io.token.talk.mine.setting

import android.widget.CompoundButton
import com.app.common.logger.LogUtils
import io.token.talk.base.business.sp.SpUtils

class LogSwitchListener : CompoundButton.OnCheckedChangeListener {
  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    SpUtils.getInstance().putValue(isChecked, "log_open")
    LogUtils.enabled = isChecked
  }
}
