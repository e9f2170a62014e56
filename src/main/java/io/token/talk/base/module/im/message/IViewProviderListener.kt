/*
 * Receives click and long-click events from message item views, with position, IViewClick and
 * UiMessage.
 */
package io.token.talk.base.module.im.message

import android.view.View
import io.token.talk.base.module.im.message.bean.UiMessage

interface IViewProviderListener {
    fun onViewClick(i: Int, iViewClick: IViewClick, t: UiMessage?, extras: Map<String, Any>?)

    fun onViewLongClick(view: View?, i: Int, iViewClick: IViewClick, t: UiMessage?): Boolean
}
