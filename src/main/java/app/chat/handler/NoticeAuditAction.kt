/*
 * Handles a notification row action in NoticeActivity. Modes 0 and 1 send a group-join audit
 * request, with true or false respectively, and pass the result to a NoticeStatusUpdater that
 * carries the same mode and position. Mode 2 passes the row click on to the activity.
 */
package app.chat.handler

import androidx.lifecycle.lifecycleScope
import io.token.talk.base.business.network.entity.chat.Notifications
import io.token.talk.base.business.network.request.HttpChatRequest
import io.token.talk.im.activity.NoticeActivity

class NoticeAuditAction(
    private val position: Int,
    private val mode: Int,
    private val notifications: Notifications?,
    private val activity: NoticeActivity
) : Function0<Unit> {

    /**
     * Shorthand for the row-click case: it fixes mode to 2 and takes its arguments in a different
     * order.
     */
    constructor(
        notifications: Notifications?,
        activity: NoticeActivity,
        position: Int
    ) : this(position, 2, notifications, activity)

    override fun invoke() {
        when (mode) {
            0 -> {
                // Only type 2 notifications send the request; null, type 1 and any other type do
                // nothing. The type 2 check also proves notifications is non-null for the !!
                // below.
                if (notifications?.type != 1) {
                    if (notifications?.type == 2) {
                        HttpChatRequest.auditGroupJoin(
                            activity.mActivity.lifecycleScope,
                            true,
                            notifications!!.id,
                            NoticeStatusUpdater(position, 0, notifications, activity)
                        )
                    }
                }
            }
            1 -> {
                if (notifications?.type != 1) {
                    if (notifications?.type == 2) {
                        HttpChatRequest.auditGroupJoin(
                            activity.mActivity.lifecycleScope,
                            false,
                            notifications!!.id,
                            NoticeStatusUpdater(position, 1, notifications, activity)
                        )
                    }
                }
            }
            else -> {
                if (notifications != null) {
                    activity.onAdapterItemClick(position, notifications)
                }
            }
        }
    }
}
