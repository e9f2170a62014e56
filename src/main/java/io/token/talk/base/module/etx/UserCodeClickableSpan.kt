/*
 * A clickable span that sends its userCode to the given dispatcher when tapped.
 */
package io.token.talk.base.module.etx

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

import androidx.lifecycle.Function1Dispatcher

class UserCodeClickableSpan(
    private val actionDispatch: Function1Dispatcher, private val userCode: String
) : ClickableSpan() {

    /**
     * super is not called, so only the underline is turned off and the paint's color is left as it
     * is.
     */
    override fun updateDrawState(ds: TextPaint) {
        // 保持原有颜色，但移除下划线
        ds.isUnderlineText = false
    }

    override fun onClick(widget: View) {
        actionDispatch.invoke(userCode)
    }

}
