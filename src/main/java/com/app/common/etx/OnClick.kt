package com.app.common.etx

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.common.click.ClickDispatchAction
import app.moment.MomentTouchListener
import com.app.common.utils.ClickDispatchListener

@JvmField
val decelerateInterpolator = DecelerateInterpolator()

fun View.setOnClick(javaLambda:(()->Unit)?){
    setOnClickListener(ClickDispatchListener(3, javaLambda))
}


fun View.setOnClickWithTouch(javaLambda:(()->Unit)?){
    // Sets both a touch listener and a click listener on this view. Each call replaces any earlier
    // listener of the same kind.
    setOnTouchListener(MomentTouchListener(1, this, this))
    setOnClickListener(ClickDispatchListener(3, ClickDispatchAction(2, javaLambda)))
}

/**
 * Click that drops repeated taps (same as setOnClick); usable as `view onClick { }`.
 */
infix fun View.onClick(action: () -> Unit) = setOnClick(action)

/**
 * `onClick(view) { }` form of View.onClick.
 */
@JvmName("onClickView")
fun onClick(view: View, action: () -> Unit) = view.setOnClick(action)

/**
 * Same as setOnClick.
 */
fun View.onDebouncedClick(action: () -> Unit) = setOnClick(action)

/**
 * Same as setOnClick.
 */
fun View.setOnClickFunction(action: () -> Unit) = setOnClick(action)

/**
 * Same as setOnClick, for actions that return a value (ignored).
 */
fun View.setOnClickAction(action: () -> Any?) = setOnClick { action() }

/**
 * Same as setOnClick.
 */
fun View.bindClick(action: () -> Unit) = setOnClick(action)
