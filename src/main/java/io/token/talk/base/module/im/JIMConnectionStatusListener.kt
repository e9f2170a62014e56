/*
 * Receives connection status changes from the IM SDK's connection manager, logs each one, and
 * republishes its status and code as a LoginIMStateEvent on the LiveEventBus channel keyed by that
 * event class's simple name. Whoever observes that key gets every change. The per-status branches
 * and the database open and close callbacks take no action.
 */
package io.token.talk.base.module.im

import com.app.common.logger.LogUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.jeremyliao.liveeventbus.core.Observable
import com.raldazo.im.JIMConst.ConnectionStatus
import com.raldazo.im.interfaces.IConnectionManager.IConnectionStatusListener

import io.token.talk.base.business.livebus.LoginIMStateEvent

/**
 * Juggle IM 连接状态监听
 */
class JIMConnectionStatusListener : IConnectionStatusListener {
    override fun onStatusChange(status: ConnectionStatus, code: Int, extra: String) {
        LogUtils.logObject("main activity onStatusChange status is $status code is $code")
        //触发event
        val currentConnectionStatusBus: Observable<LoginIMStateEvent> =
            LiveEventBus.get(LoginIMStateEvent::class.simpleName.toString(), LoginIMStateEvent::class.java)
        // A new event object is built for each callback, so each post carries only this change's
        // status and code.
        val loginIMStateEvent = LoginIMStateEvent()
        loginIMStateEvent.connectionStatus = status
        loginIMStateEvent.code = code
        currentConnectionStatusBus.post(loginIMStateEvent)
        // juggle聊天连接状态监听
        when (status) {
            // Every status is listed, so the when covers all cases, but no branch has any effect.
            ConnectionStatus.IDLE -> {}
            ConnectionStatus.CONNECTING -> {}
            ConnectionStatus.CONNECTED -> {
            }
            ConnectionStatus.DISCONNECTED -> {
            }
            ConnectionStatus.FAILURE -> {
            }
        }
    }

    override fun onDbOpen() {
        // DB打开通知
    }

    override fun onDbClose() {
        // DB关闭通知
    }
}
