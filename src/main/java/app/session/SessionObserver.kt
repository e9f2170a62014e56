/*
 * Reacts to live-bus events on the session page by updating the connection banner or scrolling the
 * conversation list. Login state events set a connection status on the fragment's state view. A
 * scroll-to-top request at position 0 tries to jump to the first unread conversation and falls
 * back when that fails.
 */
package app.session

import androidx.lifecycle.Observer
import com.app.common.logger.LogUtils
import com.raldazo.im.JIM
import com.raldazo.im.JIMConst
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.module.livebus.RvScrollToTop
import io.token.talk.im.SessionFragment

/**
 * @ClassName: SessionObserver
 * @Description: 会话页面的观察者处理器
 */
class SessionObserver(private val fragment: SessionFragment) : Observer<Any> {

    override fun onChanged(value: Any) {
        // The state view can be null, in which case every update below is skipped.
        val stateView = fragment.connectStateView

        when (value) {
            is LoginStateEvent -> {
                LogUtils.d(
                    "状态变化: LoginStateEvent, 代码: ${JIM.getInstance().connectionManager.connectionStatus}"
                )

                when (value.state) {
                    // While login is loading, the banner shows connecting whatever the actual IM
                    // status is. Every other state shows the live status.
                    LoginStateEnum.LOADING -> {
                        stateView?.updateState(JIMConst.ConnectionStatus.CONNECTING, -1)
                    }
                    LoginStateEnum.SUCCESS -> {
                        val status = JIM.getInstance().connectionManager.connectionStatus
                        stateView?.updateState(status, -1)
                    }
                    else -> {
                        val status = JIM.getInstance().connectionManager.connectionStatus
                        stateView?.updateState(status, -1)
                    }
                }
            }

            is RvScrollToTop -> {
                if (value.position == 0) {
                    // The catches run from specific to general. An out-of-range index scrolls to
                    // the top, and an illegal state retries through a task posted to the list.
                    // Anything else is printed, then the list scrolls to the top.
                    try {
                        fragment.scrollToFirstUnread()
                    } catch (e: IndexOutOfBoundsException) {
                        fragment.binding.listRv.smoothScrollToPosition(0)
                    } catch (e: IllegalStateException) {
                        fragment.binding.listRv.post(SessionRefreshTask(fragment, 1))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        fragment.binding.listRv.smoothScrollToPosition(0)
                    }
                }
            }
        }
    }
}
