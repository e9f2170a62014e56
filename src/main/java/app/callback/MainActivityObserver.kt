/*
 * Observes app events for MainActivity, and the type fixed at construction picks how each one is
 * handled: token failures, login-state changes, unread counts, progress-dialog requests, or logout
 * cleanup. Types 0 and 1 share the activity's isReLoginShowing flag. Type 0 posts
 * IdRunnable(activity, 1) to the UI thread only while the flag is false, and type 1 sets it to
 * false on most states.
 */
package app.callback

import android.webkit.CookieManager
import android.webkit.WebStorage
import android.webkit.WebView

import androidx.lifecycle.Observer

import com.app.common.livebus.OnShowProgressDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import com.raldazo.im.JIM

import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.livebus.AccountTokenState
import io.token.talk.base.business.livebus.LoginOut
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.business.livebus.OnUnReadMessageCount
import io.token.talk.base.business.network.RequestFail
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.timer.TimerCountdownFinish
import io.token.talk.base.module.AppCacheManager
import io.token.talk.main.MainActivity
import runnables.IdRunnable

/**
 * 观察者分发器
 */
class MainActivityObserver(
    private val activity: MainActivity,
    private val type: Int
) : Observer<Any> {

    override fun onChanged(value: Any) {
        when (type) {
            0 -> {
                val event = value as AccountTokenState
                val fail = RequestFail
                val code = event.code
                if (fail.tokenOverdue(code) || fail.tokenInvalid(code)) {
                    JIM.getInstance().connectionManager.disconnect(false)
                    // With no cached wallet, onChanged returns here. It then skips the state
                    // update, the VALIDA_FAILED post and the overdue check below.
                    val wallet = AppCacheManager.getInstance().getWallet() ?: return
                    val repository = WalletRepository.getInstance()
                    val needValida = LoginStateEnum.NEED_VALIDA
                    repository.updateLoginState(wallet.address, needValida)
                    wallet.loginState = needValida.code
                    // 同步缓存中的钱包登录状态
                    val cachedWallet = AppCacheManager.getInstance().getWallet()
                    if (cachedWallet != null) {
                        cachedWallet.loginState = needValida.code
                    }
                    LiveEventBus.get(LoginStateEvent::class.java.simpleName, LoginStateEvent::class.java)
                        .post(LoginStateEvent(LoginStateEnum.VALIDA_FAILED))
                }
                // Only an overdue token, not an invalid one, posts the runnable, and only while a
                // wallet is cached and isReLoginShowing is false.
                if (fail.tokenOverdue(code) && AppCacheManager.getInstance().getWallet() != null && !activity.isReLoginShowing) {
                    activity.mActivity.runOnUiThread(IdRunnable(activity, 1))
                }
            }
            1 -> {
                val event = value as LoginStateEvent
                val state = event.state
                val success = LoginStateEnum.SUCCESS
                // For example, SUCCESS or LOADING leave the flag as it is, while VALIDA_FAILED
                // clears it.
                if (state != success && state != LoginStateEnum.LOADING) {
                    activity.isReLoginShowing = false
                }
                if (state == success) {
                    // On success a countdown tagged RECOMMEND is started with 2000L and
                    // MainRecommendTask(activity, 1).
                    TimerCountdownFinish("RECOMMEND", 2000L, MainRecommendTask(activity, 1)).start()
                }
            }
            2 -> {
                val event = value as OnUnReadMessageCount
                val count = event.count
                // Counts of zero or below become -1. For example, 0 is passed as -1 and 5 stays 5.
                activity.binding.tvMsgCount.setUnReadMsg(if (count <= 0) -1 else count)
            }
            3 -> {
                value as OnShowProgressDialog
                activity.showProgressDialog(activity.topActivity())
            }
            else -> {
                // Every type other than 0–3 expects LoginOut, and the cast only checks the class.
                value as LoginOut
                JIM.getInstance().connectionManager.disconnect(false)
                // 清除 WebView 缓存、存储与 Cookie
                val view = WebView(activity.mActivity)
                view.clearCache(true)
                view.clearFormData()
                WebStorage.getInstance().deleteAllData()
                val instance = CookieManager.getInstance()
                // Null callbacks mean no completion result is received, and flush then writes the
                // cookie store's current state.
                instance.removeSessionCookies(null)
                instance.removeAllCookies(null)
                instance.flush()
            }
        }
    }
}
