package com.app.common.utils

import android.animation.ValueAnimator
import android.graphics.Rect
import android.widget.TextView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.internal.ExpandCollapseAnimationHelper
import com.google.android.material.progressindicator.BaseProgressIndicatorSpec
import com.google.android.material.progressindicator.DeterminateDrawable
import com.google.android.material.shape.MaterialShapeDrawable
import java.math.BigDecimal
import java.math.RoundingMode

class MultiAnimatorUpdateListener constructor(
    @JvmField val mode: Int,
    @JvmField val target: Any?,
    @JvmField val payload: Any?
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        // mode fixes the expected target and payload types; a mismatch throws ClassCastException
        // on every frame. Any mode other than 0 to 3 takes the else branch.
        when (mode) {
            0 -> applyRotationUpdate(
                target as android.view.View,
                payload as ValueAnimator,
                animation
            )

            1 -> AppBarLayout.a(
                target as AppBarLayout,
                payload as MaterialShapeDrawable,
                animation
            )

            2 -> ExpandCollapseAnimationHelper.a(
                target as ExpandCollapseAnimationHelper,
                payload as Rect,
                animation
            )

            3 -> DeterminateDrawable.a(
                target as DeterminateDrawable<*>,
                payload as BaseProgressIndicatorSpec,
                animation
            )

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
