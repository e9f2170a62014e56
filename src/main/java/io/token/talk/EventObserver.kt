package io.token.talk

import androidx.lifecycle.Observer
import com.app.common.logger.LogUtils
import io.token.talk.base.business.livebus.LoginIMStateEvent
import io.token.talk.base.business.livebus.LoginStateEvent

/**
 * Application-wide observer: type 0 logs IM connection changes (LoginIMStateEvent), any other type
 * logs login state changes (LoginStateEvent).
 */
class EventObserver<T>(private val type: Int) : Observer<T> {

    override fun onChanged(value: T) {
        when (type) {
            0 -> {
                val event = value as LoginIMStateEvent
                LogUtils.d("IM connection ${event.connectionStatus} code ${event.code}")
            }
            else -> LogUtils.d("login state ${(value as LoginStateEvent).state}")
        }
    }
}
