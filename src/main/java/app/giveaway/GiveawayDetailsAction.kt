/*
 * Runs one step of the giveaway details screen, chosen by the integer code given at construction:
 * hide progress, show the winner info dialog, open the publisher's user centre, join, or open the
 * users list. It reads activity.giveawayDetails again on each call, so it follows whatever details
 * were loaded last. Codes 1, 3 and 4 pass the next step on as a GiveawayDetailsCallback with a new
 * code (3, 4 or 6).
 */
package app.giveaway

import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.module.arouter.RouterMine
import io.token.talk.base.module.im.tools.giveaway.GiveawayDetailsActivity
import io.token.talk.base.module.im.tools.giveaway.GiveawayUsersActivity
import io.token.talk.base.module.im.tools.giveaway.GiveawayWinInputInfoDialogFragment

class GiveawayDetailsAction(private val activity: GiveawayDetailsActivity, private val action: Int) :
    () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> {
                activity.dismissProgress()
            }
            // A null details object or null information gives the dialog an empty string.
            1 -> GiveawayWinInputInfoDialogFragment.show(
                activity.mActivity,
                activity.giveawayDetails?.information ?: "",
                GiveawayDetailsCallback(activity, 3)
            )
            2 -> {
                // Nothing happens while details are null.
                activity.giveawayDetails?.let { details ->
                    RouterMine.openUserCenter(
                        details.publisher?.user_code.toString(),
                        ""
                    )
                }
            }
            3 -> {
                // Only an active giveaway (status 1) can be joined
                activity.giveawayDetails?.status?.let {
                    // A null details object or null status also skips the request.
                    if (it == 1) {
                        HttpChatRequest.giveawayParticipate(
                            activity.mActivity.lifecycleScope,
                            activity.giveawayId,
                            GiveawayDetailsCallback(activity, 4)
                        )
                    }
                }
            }
            4 -> {
                // Same dialog as code 1, but its callback carries code 6 instead of 3.
                GiveawayWinInputInfoDialogFragment.show(
                    activity.mActivity,
                    activity.giveawayDetails?.information ?: "",
                    GiveawayDetailsCallback(activity, 6)
                )
            }
            // Only code 5 passes true; code 6 and any other code fall to the else branch and pass
            // false.
            5 -> GiveawayUsersActivity.start(activity.mActivity, activity.giveawayId, true)
            else -> GiveawayUsersActivity.start(activity.mActivity, activity.giveawayId,false)
        }
    }
}
