package io.token.talk.im.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.chat.emoji.TaskRunnable
import app.dialog.callback.DismissAction

/**
 * A chat-page badge that slides in from the right edge when shown and out again when hidden.
 * [shownKind] / [hiddenKind] pick the DismissAction / TaskRunnable branch that settles its state.
 */
open class SlideBadgeView(
    context: Context,
    attrs: AttributeSet?,
    private val shownKind: Int,
    private val hiddenKind: Int
) : AppCompatTextView(context, attrs) {

    fun show() {
        if (visibility == View.VISIBLE) return
        visibility = View.VISIBLE
        translationX = width.toFloat()
        animate().translationX(0f).alpha(1f).setDuration(200)
            .withEndAction { DismissAction(this, shownKind)() }.start()
    }

    fun hide() {
        if (visibility != View.VISIBLE) return
        animate().translationX(width.toFloat()).alpha(0f).setDuration(200)
            .withEndAction(TaskRunnable(this, hiddenKind)).start()
    }

    /** Shows [count] on the badge. */
    fun bind(activity: Context, count: Int) {
        text = if (count > 99) "99+" else count.toString()
        show()
    }
}

/** Jumps the chat list back to the newest message. */
class BackToBottomView(context: Context, attrs: AttributeSet? = null) : SlideBadgeView(context, attrs, 6, 16)

/** Jumps to the oldest unread @-mention. */
class MentionMsgView(context: Context, attrs: AttributeSet? = null) : SlideBadgeView(context, attrs, 7, 17)

/** Jumps to the first unread message. */
class UnReadMsgView(context: Context, attrs: AttributeSet? = null) : SlideBadgeView(context, attrs, 8, 18)
