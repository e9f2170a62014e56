/*
 * Makes the links in a SpannableStringBuilder clickable through a Boolean callback, opening a
 * browser when the callback returns false. First it replaces each existing URLSpan with a custom
 * ClickableSpan. Then it scans the plain text for explicit http(s) URLs and bare domain names and
 * adds spans for them. The order matters: the replaced spans are ClickableSpans, so the scan skips
 * their ranges instead of linking the same text twice.
 */
package io.token.talk.base.module.etx

import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView

import com.blankj.utilcode.util.LogUtils

import java.util.Locale
import java.util.regex.Pattern

/**
 * 查找文本中的URL
 *
 * @param textView 要处理的TextView
 * @param spannableString 要处理的SpannableString
 * @param callback 点击链接时的回调，返回ture时表示已处理，false时使用默认逻辑
 */
fun findAndProcessUrls(
    textView: TextView, spannableString: SpannableStringBuilder, callback: (String) -> Boolean
) {
    // 首先提取现有的URLSpan对象
    val existingSpans =
        spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
    // Start, end and flags are kept so that the replacement span covers the same range and behaves
    // the same way as the URLSpan it replaces.
    for (span in existingSpans) {
        val start = spannableString.getSpanStart(span)
        val end = spannableString.getSpanEnd(span)
        val flags = spannableString.getSpanFlags(span)
        val url = span.url
        // 创建自定义ClickableSpan
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                var realUrl = url

                // For any other scheme (for example "tel:123") the callback gets the raw url and
                // its result is ignored, so no browser fallback happens.
                if (!realUrl.startsWith("http://") && !realUrl.startsWith("https://")) {
                    callback.invoke(url)
                    return
                }

                // 如果回调未处理，则打开浏览器
                val processed = callback.invoke(realUrl)
                // False means the callback did not handle the click, so an ACTION_VIEW intent is
                // sent. If no app can handle it, the exception is only logged.
                if (!processed) {
                    // 打开浏览器
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(realUrl))
                        textView.context.startActivity(intent)
                    } catch (e: Exception) {
                        // 处理异常，例如没有合适的应用程序可以处理URL
                        LogUtils.a("TextView", "无法打开链接: $url", e)
                    }
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                // 保持原有颜色，但移除下划线
                ds.isUnderlineText = false
                ds.color = textView.linkTextColors.defaultColor
            }
        }
        // 移除原有的URLSpan并应用新的
        spannableString.removeSpan(span)
        spannableString.setSpan(clickableSpan, start, end, flags)
    }
    // 然后处理纯文本中的URL
    val text = spannableString.toString()
    // There are two alternatives: an explicit http(s):// URL followed by a run of URL characters,
    // or a bare host with at least one dot, an optional port and an optional path. The lookbehind
    // stops a bare host from starting right after "@" or a word character.
    val urlPattern = Pattern.compile(
        "(https?://[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=]+)|(?<![@\\w])([\\w\\-]+(?:\\.[\\w\\-]+)+(?:[:\\d]+)?(?:/[\\w\\-._~:/?#\\[\\]@!$&'()*+,;=]*)?)"
    )
    val matcher = urlPattern.matcher(text)
    // Match indices come from a String snapshot. Setting spans never changes the text, so the
    // indices stay valid while spans are added.
    while (matcher.find()) {
        val start = matcher.start()
        val end = matcher.end()
        val url = matcher.group()
        // 检查这个范围内是否已有ClickableSpan
        val spans = spannableString.getSpans(start, end, ClickableSpan::class.java)
        if (spans.isNotEmpty()) {
            // 如果已有ClickableSpan，跳过
            continue
        }


        // 判断是否是有效的域名（不包含http或https前缀的情况）
        var finalUrl = url
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            // 域名验证逻辑
            try {
                // 1. 基本格式验证: 测试是否符合域名格式
                val domainRegex =
                    Regex("^(?:[a-zA-Z0-9](?:[a-zA-Z0-9-]{0,61}[a-zA-Z0-9])?\\.)+[a-zA-Z]{2,}(?:\\.[a-zA-Z]{2,})*(?::\\d{1,5})?(?:/.*)?$")
                // 2. 常见TLD验证
                val commonTlds = setOf(
                    // 通用顶级域名 (gTLDs)
                    "com",
                    "cn",
                    "org",
                    "net",
                    "edu",
                    "gov",
                    "mil",
                    "int",
                    // 一些流行的新gTLD
                    "co",
                    "io",
                    "me",
                    "tv",
                    "cc",
                    "biz",
                    "info",
                    "name",
                    "pro",
                    "museum",
                    "app",
                    "dev",
                    "ai",
                    "cloud",
                    "online",
                    "store",
                    "site",
                    "tech",
                    "xyz",
                    "top",
                    "vip",
                    "shop",
                    "club",
                    "fun",
                    "wang",
                    "link",
                    "work",
                    "live"
                )


                // 3. 提取顶级域名并验证
                val domain = url.removePrefix("www.")
                val firstDotIndex = domain.indexOf('.', 0)
                
                
                var relevantPart = domain
                if (firstDotIndex != -1) {
                    relevantPart = domain.substring(firstDotIndex + 1, domain.length)
                }

                // 移除可能的端口号或路径信息，只检查顶级域名
                val tld = relevantPart.substringBefore(':').substringBefore('/')

                // Either check is enough. For example, "v1.2" fails the regex because its last
                // label is not letters, and "2" is not in the set, so it is skipped.
                val isValid =
                    domainRegex.matches(url) || (commonTlds.contains(tld.lowercase(Locale.ROOT)))
                if (!isValid) continue

                // 对于验证通过的域名，添加https://前缀再处理
                finalUrl = "https://$url"
            } catch (e: Exception) {
                // Any exception during validation only drops this match. The scan goes on with the
                // next one.
                continue
            }
        }


        // 创建临时变量
        val clickableFinalUrl = finalUrl
        // 添加ClickableSpan
        spannableString.setSpan(object : ClickableSpan() {
            override fun onClick(view: View) {
                // 调用回调判断是否需要由外部处理
                val processed = callback.invoke(clickableFinalUrl)
                if (!processed) {
                    // 打开浏览器
                    try {
                        val intent = Intent(
                            Intent.ACTION_VIEW, Uri.parse(clickableFinalUrl)
                        )
                        textView.context.startActivity(intent)
                    } catch (e: Exception) {
                        // 处理异常，例如没有合适的应用程序可以处理URL
                        LogUtils.a("TextView", "无法打开链接: $clickableFinalUrl", e)
                    }
                }
            }

            // The same color is also applied by the ForegroundColorSpan added after this span on
            // the same range.
            override fun updateDrawState(ds: TextPaint) {
                // 保持原有颜色，但移除下划线
                ds.isUnderlineText = false
                ds.color = textView.linkTextColors.defaultColor
            }
        }, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)


        // 应用链接颜色
        spannableString.setSpan(
            ForegroundColorSpan(textView.linkTextColors.defaultColor),
            start,
            end,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
    }
}
