/*
 * A clickable span for a mentioned user. It draws in the color_link resource color with no
 * underline, and on a tap passes the user's user_code to the moment click handler.
 */
package io.token.talk.base.module.etx

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.moment.MomentLinkClickHandler

import io.token.talk.base.business.network.entity.moment.MomentAtUser
import io.token.talk.base.module.R

class MomentAtUserClickableSpan(
    private val clickHandler: MomentLinkClickHandler,
    private val user: MomentAtUser,
    private val textView: TextView
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // 保持原有颜色，但移除下划线
        ds.isUnderlineText = false
        ds.color = ContextCompat.getColor(textView.context, R.color.color_link)
    }

    override fun onClick(widget: View) {
        // A null user_code is sent as an empty string, so the handler always gets a non-null
        // value.
        clickHandler.invoke(user.user_code ?: "")
    }
}
