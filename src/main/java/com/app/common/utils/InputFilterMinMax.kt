package com.app.common.utils

import android.text.InputFilter
import android.text.Spanned

/**
 * Limits decimals to three when min < 0.01, otherwise two, and accepts a value only if it lies
 * between 0 (or a lower min) and max: a value under min may be the first digits of one above it.
 */
class InputFilterMinMax(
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
            if (source == "." && dest.toString().isEmpty()) {
                return ""//第一个输入的不能是"."
            } else if (source == "0" && dest.toString().isEmpty()) {
                // A leading "0" becomes "0.", so the field never holds a bare leading zero.
                return "0."//第一个输入的不是"0."
            } else {
                // With min below 0.01 the user may type "0.00x"; more zeros would only make a
                // value under min.
                if (min < 0.01) {
                    if (source == "0" && dest.toString() == "0.") {
                        // These direct returns skip the range check below.
                        return "0"//第一位只能输入一个“0"
                    } else if (source == "0" && dest.toString() == "0.0") {
                        return "0"
                    } else if (source == "0" && dest.toString() == "0.00") {
                        return ""//不能输入大于一个0
                    }
                } else if (min.toDouble() < 0.1) {
                    if (source == "0" && dest.toString() == "0.") {
                        return "0"//不输入第一位为0.输入第二位也为0，只输入第一位0
                    } else if (source == "0" && dest.toString() == "0.0") {
                        return ""//超过一个0
                    }
                }

                if (dest.toString().contains(".")) {
                    val index = dest.toString().indexOf(".")
                    val mlen = dest.toString().substring(index)
                    //排除小数点后的数字
                    when {
                        // Length 4 includes the dot, so "0.125" means three decimals are already
                        // typed.
                        min < 0.01 -> {
                            if (mlen.length == 4 && dstart > index) {
                                return ""//小数点后只能输入3为数字，这个不能输入小数点了
                            }
                        }
                        else -> {
                            if (mlen.length == 3 && dstart > index) {
                                return ""//小数点后只能输入2为数字，这个不能输入小数点了
                            }
                        }
                    }
                }
            }
            // Parses the text as it will be after the edit, e.g. "99" + "9" = 999, rejected when
            // max is 100; "1" is kept with min 5, as it may become 15.
            val input = dest.toString().replaceRange(dstart, dend, source.toString()).toFloat()
            if (isInRange(minOf(min, 0f), max, input)) {
                return null
            }
        } catch (e: Exception) {
        }
        // Also reached when parsing fails, so non-numeric input is dropped.
        return ""
    }
}
