/*
 * A clickable span for a topic. It draws in the color_link resource color with no underline, and
 * on a tap passes the topic's content to the moment click handler.
 */
package io.token.talk.base.module.etx

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.moment.MomentLinkClickHandler

import io.token.talk.base.business.network.entity.moment.MomentTopicSection
import io.token.talk.base.module.R

class MomentTopicClickableSpan(
    private val clickHandler: MomentLinkClickHandler,
    private val topic: MomentTopicSection,
    private val textView: TextView
) : ClickableSpan() {

    override fun updateDrawState(ds: TextPaint) {
        // 保持原有颜色，但移除下划线
        ds.isUnderlineText = false
        // Unlike spans that use textView.linkTextColors, this color comes from a resource, so
        // changing the TextView's link color has no effect here.
        ds.color = ContextCompat.getColor(textView.context, R.color.color_link)
    }

    override fun onClick(widget: View) {
        clickHandler.invoke(topic.content)
    }
}
