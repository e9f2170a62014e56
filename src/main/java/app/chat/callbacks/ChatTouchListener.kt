/*
 * Routes touch events to one of four behaviours chosen by caseId, casting target to the type that
 * behaviour needs. Case 0 acts only on ACTION_UP over the chat input: it either collapses the
 * more-function panel and schedules ChatUiTask 1 after 200 ms, or focuses the input and posts
 * ChatUiTask 2. Cases 1 and 2 make a view draggable and treat short, small gestures as taps,
 * keeping per-gesture state on target between ACTION_DOWN and ACTION_UP. Any other caseId hides
 * the soft keyboard.
 */
package app.chat.callbacks

import android.view.MotionEvent
import android.view.View
import io.token.talk.base.business.widget.TouchImageView
import io.token.talk.base.module.R
import io.token.talk.base.module.im.input.ChatUiHelper
import io.token.talk.base.module.im.input.widget.GiveawayChatView
import io.token.talk.im.conversation.ConversationFragment
import kotlin.math.abs

/**
 * A caseId paired with a target of the wrong type fails with ClassCastException at the cast.
 */
class ChatTouchListener(val target: Any, val caseId: Int) : View.OnTouchListener {
    override fun onTouch(view:View, event: MotionEvent): Boolean {
        return when (caseId) {
            0 -> {
                val o = target as ChatUiHelper
                // When the more-function panel is showing, content height is frozen before the
                // panel update so the layout does not jump while it collapses.
                if (event.action == MotionEvent.ACTION_UP && o.binding.llMoreFun.isShown) {
                    o.freezeContentHeight()
                    ChatUiHelper.updateMoreFunPanel(o, true, 2)
                    o.binding.ivEmoji.setImageResource(R.mipmap.icon_im_input_emoji)
                    o.binding.etInput.postDelayed(ChatUiTask(o, 1), 200)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    o.binding.etInput.requestFocus()
                    o.binding.etInput.post(ChatUiTask(o, 2))
                }
                // Returning false leaves the event unconsumed, so the EditText still runs its own
                // touch handling such as cursor placement.
                false
            }

            1 -> {
                val o = target as GiveawayChatView
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // The offset is view position minus finger position. For example, view.x
                        // 100 and rawX 250 give offsetX -150; a later rawX of 300 places the view
                        // at 150, keeping the grab point under the finger.
                        o.offsetX = view.x - event.rawX
                        o.offsetY = view.y - event.rawY
                        o.downTime = System.currentTimeMillis()
                        o.downX = event.rawX
                        o.downY = event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        // A zero duration moves the view at once on every move event.
                        view.animate().x(event.rawX + o.offsetX).y(event.rawY + o.offsetY)
                            .setDuration(0).start()
                    }

                    MotionEvent.ACTION_UP -> {
                        val upTime = System.currentTimeMillis()
                        val dx = abs(event.rawX - o.downX)
                        val dy = abs(event.rawY - o.downY)
                        val duration = upTime - o.downTime
                        // A tap needs under 10 px of travel on each axis and under 200 ms. For
                        // example, 4 px in 150 ms clicks, while 12 px or 250 ms counts as a drag
                        // and does not click.
                        if (dx < 10 && dy < 10 && duration < 200) {
                            view.performClick()
                        }
                    }
                }
                // Consuming the event is what delivers the later move and up events, so
                // performClick stands in for the view's normal click handling.
                true
            }

            2 -> {
                // Same drag-and-tap logic as case 1, storing the offsets in startX/startY.
                val o = target as TouchImageView
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {
                        o.startX = view.x - event.rawX
                        o.startY = view.y - event.rawY
                        o.downTime = System.currentTimeMillis()
                        o.downX = event.rawX
                        o.downY = event.rawY
                    }

                    MotionEvent.ACTION_MOVE -> {
                        view.animate().x(event.rawX + o.startX).y(event.rawY + o.startY)
                            .setDuration(0).start()
                    }

                    MotionEvent.ACTION_UP -> {
                        val upTime = System.currentTimeMillis()
                        val dx = abs(event.rawX - o.downX)
                        val dy = abs(event.rawY - o.downY)
                        val duration = upTime - o.downTime
                        if (dx < 10 && dy < 10 && duration < 200) {
                            view.performClick()
                        }
                    }
                }
                return true
            }

            else -> {
                val o = target as ConversationFragment
                o.hideSoftInputCallback.invoke()
                // Returning false lets the touched view go on handling the event after the
                // keyboard is hidden.
                return false
            }
        }
    }
}
