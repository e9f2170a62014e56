/*
 * Holds a mutable connectionStatus, null by default, and a mutable code, 0 by default.
 */
package io.token.talk.base.business.livebus

import com.raldazo.im.JIMConst

open class LoginIMStateEvent(
    var connectionStatus: JIMConst.ConnectionStatus?= null,
    var code :Int=0
) {
}
