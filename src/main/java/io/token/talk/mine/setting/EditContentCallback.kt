/*
 * Serves the text edit screen. Action 0 returns the typed text to the caller as the "content"
 * extra with RESULT_OK and closes. Any other action receives the current text and shows the delete
 * icon only when that text is not empty.
 */
package io.token.talk.mine.setting

import android.app.Activity
import android.content.Intent
import android.view.View
import com.app.common.utils.ToastUtil
import io.token.talk.mine.R

class EditContentCallback(
  private val activity: EditActivity, private val action: Int
) : (Any?) -> Unit {
  override fun invoke(p1: Any?) {
    when (action) {
      0 -> {
        val view = p1 as View
        val content = activity.binding.etContent.text.toString()
        // Empty input keeps the screen open after the toast.
        if (content.isEmpty()) {
          ToastUtil.showMessage(activity.mActivity.getString(R.string.please_enter_content))
          return
        }

        val data = Intent()
        data.putExtra("content", content)
        activity.setResult(Activity.RESULT_OK, data)
        activity.finish()
      }

      else -> {
        val content = p1 as String
        activity.binding.ivDelete.visibility = if (content.isNotEmpty()) {
          View.VISIBLE
        } else {
          View.GONE
        }
      }
    }
  }
}
