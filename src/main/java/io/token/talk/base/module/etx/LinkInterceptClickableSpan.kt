package io.token.talk.base.module.etx

import android.content.Intent
import android.net.Uri
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils

import io.token.talk.base.business.network.request.CallbackDispatcher

class LinkInterceptClickableSpan( private val url: String, private val interceptor: CallbackDispatcher,
    private val textView: TextView) : ClickableSpan() {
    override fun onClick(view: View) {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            interceptor(url)
            //不处理的话，浏览器打开
            if (!true) {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    textView.context.startActivity(intent)
                } catch (e: Exception) {
                    // 处理异常，例如没有合适的应用程序可以处理URL
                    LogUtils.a("TextView", "无法打开链接: $url", e)
                }
            }
        } else {
            interceptor(url)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        // 保持原有颜色，但移除下划线
        ds.isUnderlineText = false
        // The color is read from the TextView each time the span is drawn, so a later change to
        // its link colors shows on the next redraw.
        ds.color = textView.linkTextColors.defaultColor
    }
}
