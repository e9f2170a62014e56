/*
 * Runs in two stages selected by state: stage 0 asks AppConfigManager to show a pending dialog
 * and, only if none is shown, hands a stage-1 task to a TimerCountdownFinish started with 2000L.
 * Any nonzero state shows the recommend dialog when the cached wallet qualifies.
 */
package app.callback

import com.app.common.bt.dialog.BaseDialogFragment

import io.token.talk.base.business.timer.TimerCountdownFinish
import io.token.talk.base.module.AppCacheManager
import io.token.talk.base.module.AppConfigManager
import io.token.talk.main.MainActivity
import io.token.talk.main.RecommendDialogFragment


class MainRecommendTask(val activity: MainActivity, val state: Int) :
    Function0<Unit> {
    override fun invoke() {
        when (state) {
            0 -> {
                if (!AppConfigManager.getInstance().showPendingDialog(activity.mActivity)) {
                    TimerCountdownFinish("RECOMMEND", 2000L, MainRecommendTask(activity, 1)).start()
                }
            }
            else -> {
                // A missing wallet, newUser being null or false, or displayRecommend already set
                // all skip the dialog.
                AppCacheManager.getInstance().getWallet()?.takeIf { it.newUser == true && AppCacheManager.getInstance().displayRecommend.not() }?.apply {
                    BaseDialogFragment.showDialog(
                        activity.mActivity,
                        RecommendDialogFragment::class.java
                    )
                }
            }
        }
    }
}
