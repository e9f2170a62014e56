package com.app.common.etx

import android.view.View
import android.view.animation.DecelerateInterpolator
import app.common.click.ClickDispatchAction
import app.moment2.MomentTouchListener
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
    setOnClick(ClickDispatchAction(2, javaLambda))
}
