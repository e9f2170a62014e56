/*
 * Code 0 passes a failure message to onHttpFail. Any other code takes an optional string and posts
 * a UiUpdateRunnable with code 2 to the list view, so the update runs later on the UI thread.
 */
package app.giveaway

import app.chat.UiUpdateRunnable
import io.token.talk.base.business.databinding.BasePullListBinding
import io.token.talk.base.module.im.tools.giveaway.GiveawayListActivity

class GiveawayListAction(private val activity: GiveawayListActivity, private val action: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (action) {
            0 -> {
                p2 as String
                activity.onHttpFail(p2)
            }
            else -> {
                // Null is allowed here; a null string posts nothing.
                p2 as String?
                if (activity.mActivity.isDestroyed || activity.mActivity.isFinishing) {
                    // No update is queued for a screen that is closing or gone.
                    return
                }
                // The binding must be a BasePullListBinding, or this cast throws.
                p2?.let { (activity.binding as BasePullListBinding).listRv
                    .post(
                        UiUpdateRunnable(
                            2,
                            activity,
                            it
                        )
                    ) }
            }
        }
    }
}
