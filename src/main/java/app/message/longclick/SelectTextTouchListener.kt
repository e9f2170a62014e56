/*
 * Index 0 hides the text-selection helper and removes the root view's touch listener; any other
 * index stores the touch point on the helper, truncated to whole pixels.
 */
package app.message.longclick

import android.view.MotionEvent
import android.view.View
import io.token.talk.base.module.im.message.longclick.SelectTextHelper

class SelectTextTouchListener(private val helper: SelectTextHelper, private val index: Int): View.OnTouchListener{


    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        when (index) {
            0 -> {
                helper.hide()
                helper.view.rootView.setOnTouchListener(null)
            }
            else -> {
                helper.touchX = event.x.toInt()
                helper.touchY = event.y.toInt()
            }
        }
        // Not consuming the event lets normal touch handling continue.
        return false
    }
}
