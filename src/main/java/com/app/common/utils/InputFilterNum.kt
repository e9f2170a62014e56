/*
 * Refuses a leading ".", turns a leading "0" into "0.", and drops any further "." once the text
 * holds one; everything else passes through unchanged.
 */
package com.app.common.utils

import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils

class InputFilterNum : InputFilter {
    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        return try {
            if ((source == "." && dest.toString().isEmpty())) {
                ""
            } else if (source == "0" && dest.toString().isEmpty()) {
                "0."
            } else {
                if (TextUtils.isEmpty(dest)) {
                    return source
                }
                val dVal = dest.toString()
                // Counts the dots by comparing lengths, e.g. "1.5" gives 3 − 2 = 1; zero means a
                // point may still be typed.
                val pIndex = dVal.length - dVal.replace(".", "").length
                if (pIndex <= 0) {
                    return source
                }
                if (source == ".") "" else source
            }
        } catch (e: Exception) {
            source
        }
    }
}
