/*
 * Failure callback for sending a comment: it casts the second argument to the message, resets the
 * comment's state to 0, writes it back at position and shows the message.
 */
package app.moment

import com.app.common.utils.ToastUtil
import io.token.talk.base.business.network.entity.moment.MomentCommentInfo
import io.token.talk.moment.MomentDetailsActivity

class CommentSendFailureHandler(val activity: MomentDetailsActivity,
                                val comment: MomentCommentInfo,
                                val position: Int) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        // A non-String second argument throws ClassCastException here.
        val msg = p2 as String
        with(activity) {
            comment.state = 0
            commentAdapter.set(position, comment)
            ToastUtil.showMessage(msg)
        }
    }
}
