package io.token.talk.base.module.im.message

import android.view.View

interface IViewProviderListener<T> {
    fun onViewClick(i: Int, iViewClick: IViewClick, t: T?, extras: Map<*, *>)

    fun onViewLongClick(view: View, i: Int, iViewClick: IViewClick, t: T?): Boolean
}
