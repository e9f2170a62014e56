/*
 * Adds setOnClick, which wraps the function in a ClickDispatcher built with 0 and this view.
 */
package io.token.talk.base.module.etx

import android.view.View

import listeners.ClickDispatcher

fun View.setOnClick(function: ((View)->Unit)){
    setOnClickListener(ClickDispatcher(0, function, this))
}
