/*
 * Holds a mutable, nullable GroupNoticeMessage, which the no-argument constructor leaves null.
 */
package io.token.talk.base.business.livebus

import io.token.talk.base.business.im.message.GroupNoticeMessage

open class OnGroupUpdateMessage(
    var message :GroupNoticeMessage?= null
) {
}
