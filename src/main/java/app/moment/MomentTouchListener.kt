/*
 * Handles touches on moment views, by type. Type 0 turns a finger lift on a MomentTextView into
 * opening that moment's details page. Any other type gives a press effect: the constructor's view
 * shrinks while pressed, and data is the view that is marked pressed and then clicked on release.
 */
package app.moment

import android.view.MotionEvent
import android.view.View
import com.app.common.etx.decelerateInterpolator
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.business.network.entity.moment.MomentIntent
import io.token.talk.base.module.arouter.RouterMoment
import io.token.talk.moment.widget.MomentTextView

class MomentTouchListener(
    val type: Int, val view: View, val data: Any?
) : View.OnTouchListener {
    /**
     * The view parameter is not used; both branches work on the view given to the constructor.
     */
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (type) {
            0 -> {
                (this.view as MomentTextView).run {
                    if (event.action == MotionEvent.ACTION_UP) {
                        // Details open only when no link tap is in progress (opened is false) and
                        // the lift is not over an image in rvImage. That event is consumed, and
                        // every other event returns false so normal touch handling goes on.
                        if (!opened && binding.rvImage.findChildViewUnder(
                                event.x, event.y
                            ) == null
                        ) {
                            RouterMoment.openMomentDetails(MomentIntent(data as MomentInfo))
                            return true
                        }
                    }
                }
                return false
            }
            else -> {
                val interpolator = decelerateInterpolator
                (data as View).run {
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> {
                            // A down event shrinks the view to 90% over 100 ms and marks data as
                            // pressed.
                            this@MomentTouchListener.view.animate()
                                .scaleX(0.9f).scaleY(0.9f).setDuration(100)
                                .setInterpolator(interpolator)
                            isPressed = true
                        }
                        MotionEvent.ACTION_CANCEL -> {
                            this@MomentTouchListener.view.animate()
                                .scaleX(1f).scaleY(1f)
                                .setInterpolator(interpolator)
                        }
                        MotionEvent.ACTION_UP -> {
                            this@MomentTouchListener.view.animate()
                                .scaleX(1f).scaleY(1f)
                                .setInterpolator(interpolator)
                            // Only a release that follows a down which set pressed triggers
                            // performClick, and pressed is then cleared, so one press gives at
                            // most one click.
                            if (isPressed) {
                                performClick()
                                isPressed = false
                            }
                        }
                    }
                }
                // All events are consumed, so data receives its click only through performClick.
                return true
            }
        }
    }
}
