/*
 * Ignores the view it is invoked with and calls its callback with one view from the MomentView
 * binding: type 0 gives the like count, type 1 the forward icon and any other type the collect
 * icon.
 */
package app.moment

import android.view.View
import io.token.talk.moment.widget.MomentView

class MomentActionViewHandler(
    val callback: Function1<View, Unit>, val momentView: MomentView, val type: Int
): (View) -> Unit {
    override fun invoke(its: View) {
        when (type) {
            0 -> {
                callback.invoke(momentView.binding.tvLikeCount)
            }
            1 -> {
                callback.invoke(momentView.binding.ivForward)
            }
            else -> {
                callback.invoke(momentView.binding.ivCollect)
            }
        }
    }
}
