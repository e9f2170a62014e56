/*
 * Both codes pass the second argument to onHttpFail. p1 must be an Int and p2 a non-null String,
 * or the casts throw.
 */
package app.giveaway

import io.token.talk.base.module.im.tools.giveaway.GiveawayUsersActivity

class GiveawayUsersAction(private val activity: GiveawayUsersActivity, private val action: Int) :
    (Any?, Any?) -> Unit {
    override fun invoke(p1: Any?, p2: Any?) {
        p1 as Int ; p2 as String
        when (action) {
            0 -> {
                activity.onHttpFail(p2)
            }
            else -> {
                activity.onHttpFail(p2)
            }
        }
    }
}
