/*
 * Accepts an edit only if the resulting text parses as a Float between min and max, taken in
 * either order, with at most two decimals; returning null keeps the edit and returning "" drops
 * it.
 */
package com.app.common.utils

import android.text.InputFilter
import android.text.Spanned

class InputFilterIntMinMax(
    var min: Float,
    var max: Float,
) : InputFilter {

    private fun isInRange(a: Float, b: Float, c: Float): Boolean {
        return if (b > a) c in a..b else c in b..a
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        try {
            if ((source == "." && dest.toString().isEmpty())) {
                return ""
            } else if (dest.toString().contains(".")) {
                val index = dest.toString().indexOf(".")
                val mlen = dest.toString().substring(index)
                //排除小数点后的数字
                if (mlen.length == 3 && dstart > index) {
                    return ""
                }
            }
            // Text that will not parse, such as "" or "-", throws here and ends in rejection.
            val input = dest.toString().replaceRange(dstart, dend, source.toString()).toFloat()
            if (isInRange(min, max, input)) {
                return null
            }
        } catch (e: Exception) {
        }
        return ""
    }
}
