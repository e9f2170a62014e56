package com.app.common.utils

import android.animation.ValueAnimator
import android.widget.TextView
import java.math.BigDecimal
import java.math.RoundingMode

class MultiAnimatorUpdateListener constructor(
    @JvmField val mode: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // mode fixes the expected target and payload types; a mismatch throws ClassCastException
        // on every frame. Modes 1 to 3 (material library internals that no app code builds) are
        // left out; any mode other than 0 takes the else branch.
        when (mode) {
            // The rotation of View.animRotate.
            0 -> (target as android.view.View).rotation =
                (payload as ValueAnimator).animatedValue as Float

            else -> {
                val view = target as TextView
                val raw = payload as String
                try {
                    // Truncates toward zero at four places: 1.23456 shows "1.2345", 1000 shows
                    // "1000" via toPlainString instead of "1E+3", and zero shows "0".
                    val scaled = BigDecimal(animation.animatedValue.toString())
                        .setScale(4, RoundingMode.DOWN)
                    view.text =
                        (scaled.takeIf { it.signum() != 0 }?.stripTrailingZeros() ?: BigDecimal.ZERO).toPlainString()
                } catch (e: Exception) {
                    // Reached when the animated value is not a decimal number, such as "NaN"; the
                    // payload string is then formatted the same way, or shown as is.
                    try {
                        val scaled = BigDecimal(raw).setScale(4, RoundingMode.DOWN)
                        view.text =
                            (scaled.takeIf { it.signum() != 0 }?.stripTrailingZeros() ?: BigDecimal.ZERO).toPlainString()
                    } catch (e1: Exception) {
                        view.text = raw
                    }
                }
            }
        }
    }
}
