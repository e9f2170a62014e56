/*
 * Flashes one chat list row once it is on screen. Each run checks the layout manager's visible
 * range and blinks the row's bound item view. If the row is not on screen, it posts a fresh copy
 * of itself with a higher count.
 */
package app.conversation

import androidx.recyclerview.widget.LinearLayoutManager
import com.app.common.utils.AnimationUtil
import io.token.talk.im.conversation.ConversationFragment

class BlinkItemRunnable(
    val layoutManager: LinearLayoutManager,
    private val position: Int,
    private val fragment: ConversationFragment,
    private val retryCount: Int
) : Runnable {

    override fun run() {
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()
        // Both bounds are inclusive, so a row that is only partly visible at either edge counts as
        // on screen.
        if (firstVisible <= position && position <= lastVisible) {
            fragment.binding.rvList.findViewHolderForAdapterPosition(position)?.let {
                AnimationUtil.get().blinkAnimation(it.itemView)
            }
        } else {
            // the item is not on screen yet: try again later, at most 3 attempts in all
            val next = retryCount + 1
            // Starting from count 0, runs at counts 1 and 2 are posted 300 ms apart, and the run
            // at count 2 stops.
            if (next < 3) {
                fragment.binding.rvList.postDelayed(
                    BlinkItemRunnable(layoutManager, position, fragment, next),
                    300L
                )
            }
        }
    }
}
