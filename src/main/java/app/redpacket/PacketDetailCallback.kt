/*
 * Handles the outcome of a packet detail request for PacketDetailActivity, and mode picks the
 * branch. Mode 0 reads the result as claim data and fills the list and the header. Any other mode
 * reads it as an HTTP failure and passes its message to the activity.
 */
package app.redpacket

import io.token.talk.base.business.network.entity.chat.PacketClaims
import io.token.talk.base.business.network.request.HttpFail
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.im.tools.redpacket.PacketDetailActivity
import app.moment.CommonLambda

class PacketDetailCallback(val activity: PacketDetailActivity, val mode: Int)
    : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (mode) {
            0 -> {
                val data = result as PacketClaims?
                activity.showPageList(data?.list)
                activity.addHeadView(R.layout.head_packet_info, androidx.test.espresso.ActionFunction1(23, activity, data)::invoke)
                // The footer is added only when the claim data's user_code equals the stored user
                // id.
                if (
                    data?.user_code ==
                    SpTokenTalkUtils.getUserId()
                ) {
                    activity.addFootView(
                        R.layout.foot_packet_info,
                        CommonLambda(22)::invoke
                    )
                }
            }
            else -> {
                val fail = result as HttpFail
                activity.onHttpFail(fail.message)
            }
        }
    }
}
