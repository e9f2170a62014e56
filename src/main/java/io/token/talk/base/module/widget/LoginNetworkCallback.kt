/*
 * Forwards only a network DISCONNECTED event to a LoginConnectStateView, as a DISCONNECTED status
 * with code -1; the state argument and other events are ignored.
 */
package io.token.talk.base.module.widget

import com.raldazo.im.JIMConst
import io.token.talk.base.business.network.monitor.NetworkMonitor

class LoginNetworkCallback(private val view:LoginConnectStateView ) : NetworkMonitor.NetworkCallback {
    override fun onNetworkChanged(event: NetworkMonitor.NetworkEvent, state: NetworkMonitor.NetworkState) {
        if(event == NetworkMonitor.NetworkEvent.DISCONNECTED){
            view.updateState(
                JIMConst.ConnectionStatus.DISCONNECTED,
                -1)
        }
    }
}
