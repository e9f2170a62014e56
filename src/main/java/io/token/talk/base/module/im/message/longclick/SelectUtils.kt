/*
 * Static helpers for text selection: reading a Spannable's internal span array by reflection,
 * classifying characters, swapping an icon tag in copied text for blank space, and converting dp
 * to pixels with the system display density.
 */
package io.token.talk.base.module.im.message.longclick

import android.annotation.SuppressLint
import android.content.res.Resources
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils

/**
 * 文字选中效果工具类
 *
 */
class SelectUtils {
    companion object {

        /**
         * 获取spannable中的所有span
         */
        @SuppressLint("DiscouragedPrivateApi")
        fun getSpans(spannable: Spannable?): Any? {
            if (spannable == null) {
                return null
            }
            val name = "mSpans"
            if (TextUtils.isEmpty(name)) {
                return null
            }
            // Walks up from the runtime class to Object and returns the first mSpans field found.
            // A class without that field throws, the exception is swallowed, and null comes back
            // if no class has it.
            var cls: Class<*> = spannable.javaClass
            // 反射，获取类成员，mSpans的名称在android的源码已经被确定，可以作为常量使用，但后续可能会被修改
            while (cls != Any::class.java) {
                try {
                    val field = cls.getDeclaredField("mSpans")
                    field.isAccessible = true
                    return field[spannable]
                } catch (ignored: Exception) {
                }
                cls = cls.superclass
            }
            return null
        }

        /**
         * 获取字符是否是非法字符（0 不算非法字符）
         */
        fun isInvalidChar(c: Char): Boolean {
            if (c == 0.toChar()) {
                return false
            }

            // A char counts as valid when it is tab, LF or CR, or falls in 0x20..0xD7FF or
            // 0xE000..0xFFFD. For example, 0x01 and 0xFFFE are invalid, while 0 was already let
            // through above.
            if (c.code == 0x9 || c.code == 0xA ||
                c.code == 0xD || c.code >= 0x20 && c.code <= 0xD7FF ||
                c.code >= 0xE000 && c.code <= 0xFFFD ||
                c.code >= 0x100000 && c.code <= 0x10FFFF
            ) {
                return false
            }
            return true
        }

        /**
         * 把拷贝的文字中的特殊的字符替换
         */
        fun replaceSpan(
            spannableStringBuilder: SpannableStringBuilder,
            mOriginalContent: CharSequence,
            myiconTag: String
        ) {
            // Only the first tag is replaced, at the offset found in the original, so the builder
            // must share the original's indices up to that point.
            val imgTagStart = mOriginalContent.toString().indexOf(myiconTag)
            // 找到开始标志
            if (imgTagStart != -1) {
                    spannableStringBuilder
                        .replace(
                            imgTagStart
                            , myiconTag.length + imgTagStart
                            , "　　"
                        )
            }
        }

        /** Whether [c] separates words (whitespace or punctuation), so a selection may end before it. */
        fun isSplitChar(c: Char): Boolean = !Character.isLetterOrDigit(c)

        fun dpToPx(dp: Float): Int {
            val metrics =
                Resources.getSystem().displayMetrics
            val px = dp * metrics.density
            // Rounds half up, e.g. 10 dp at density 2.75 gives 27.5, then 28.
            return (px + 0.5f).toInt()
        }

    }
}
