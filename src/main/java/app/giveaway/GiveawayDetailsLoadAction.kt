/*
 * Code 0 requests the giveaway details, with a GiveawayDetailsCallback of code 5 and a second
 * GiveawayDetailsLoadAction of code 1 as its two handlers. Any other code reads the second
 * argument as a message and shows it in the error view.
 */
package app.giveaway

import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.base.module.im.tools.giveaway.GiveawayDetailsActivity

class GiveawayDetailsLoadAction(private val activity: GiveawayDetailsActivity, private val action: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        when (action) {
            0 -> {
                HttpChatRequest.giveawayDetail(
                    activity.mActivity.lifecycleScope,
                    activity.giveawayId,
                    GiveawayDetailsCallback(activity, 5),
                    GiveawayDetailsLoadAction(activity, 1))
            }
            else -> {
                // Throws if p2 is null or not a String; after it, p2 is treated as a String.
                p2 as String
                activity.showErrorView(p2)
            }
        }
    }
}
