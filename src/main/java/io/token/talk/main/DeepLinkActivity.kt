/*
 * A splash screen decides where the app goes after launch. When started with a positive wid, it
 * loads that wallet into the app cache, or the default wallet if none matches. It then waits for a
 * login SUCCESS event to navigate, with an 8-second timer callback as a fallback. Without a wid,
 * only a 1-second timer callback is started. navigateOnLaunch uses the navigated flag so it acts
 * once, cancels the tagged timer, routes to the main screen or the wallet creation guide, and
 * finishes.
 */
package io.token.talk.main

import android.content.Intent
import android.os.Bundle
import app.callback.DeepLinkCallback
import android.text.TextUtils
import android.view.LayoutInflater

import androidx.lifecycle.Observer

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.app.common.AppStatusManager
import com.gyf.immersionbar.ImmersionBar
import com.jeremyliao.liveeventbus.LiveEventBus

import io.token.talk.base.business.base.BaseActivity
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.business.realm.repository.WalletRepository
import io.token.talk.base.business.realm.table.RmWallet
import io.token.talk.base.business.sp.SpTokenTalkUtils
import io.token.talk.base.business.timer.TimerCountdownFinishLifecycle
import io.token.talk.base.business.wallet.Wallet
import io.token.talk.base.module.AppCacheManager
import io.token.talk.main.databinding.ActivitySplashScreenBinding
import io.token.talk.resource.ThemeUtils

import kotlin.jvm.JvmField

/**
 * Two paths can trigger navigation: the login SUCCESS event and the fallback timer. The navigated
 * flag makes sure only the first one acts.
 */
@Route(path = "/main/SplashScreenActivity")
class DeepLinkActivity : BaseActivity<ActivitySplashScreenBinding>() {

    /**
     * 是否已完成一次导航（避免计时与事件双触发）。
     */
    @JvmField
    var navigated: Boolean = false

    /**
     * Filled by the ARouter injector from the "wid" intent extra. The default 0 selects the
     * 1-second branch in initView.
     */
    @JvmField
    @Autowired
    var wid: Long = 0

    override fun getViewBind(inflater: LayoutInflater): ActivitySplashScreenBinding {
        return ActivitySplashScreenBinding.inflate(inflater)
    }

    override fun setImmersionBar(immersionBar: ImmersionBar) {
        super.setImmersionBar(immersionBar)
        // Full screen so the splash layout also covers the system bar areas.
        immersionBar.fullScreen(true)

    }

    override fun initView() {
        if (wid > 0) {
            // 按 id 查询钱包，查不到时使用默认钱包
            val rmWallet = WalletRepository.getInstance().getRealm().let {
                // findFirst returns null when no wallet has this id, so the elvis falls through to
                // queryWallet.
                it.where(RmWallet::class.java).equalTo("id", wid).findFirst()
            } ?: WalletRepository.getInstance().queryWallet()
            AppCacheManager.getInstance().saveWallet(Wallet.fromRmWallet(rmWallet))
            // The activity is the lifecycle owner, so observation ends with it. Login states other
            // than SUCCESS are ignored.
            LiveEventBus.get(LoginStateEvent::class.java.simpleName, LoginStateEvent::class.java)
                .observe(this, Observer { loginStateEvent: LoginStateEvent ->
                    if (loginStateEvent.state == LoginStateEnum.SUCCESS) {
                        navigateOnLaunch()
                    }
                })
            // 启动计时兜底，若事件未到达，8秒后尝试跳转
            TimerCountdownFinishLifecycle(tag, this, 8000L) { DeepLinkCallback(this, 0)() }.start()
        } else {
            // 启动计时，1秒后跳转
            TimerCountdownFinishLifecycle(tag, this, 1000L) { DeepLinkCallback(this, 1)() }.start()
        }
    }

    /**
     * 根据当前钱包是否有地址，跳转到主页或创建钱包引导页。
     */
    fun navigateOnLaunch() {
        // Whichever of the event or the timer arrives second returns here, so only one navigation
        // and one finish happen.
        if (navigated) return
        navigated = true
        // 结束计时兜底
        TimerCountdownFinishLifecycle.cancelByTag(tag)
        // This is the wallet cached in initView when wid > 0, otherwise whatever was cached
        // earlier. A null wallet or an empty address leads to the guide page.
        val wallet = AppCacheManager.getInstance().getWallet()
        if (wallet != null && !TextUtils.isEmpty(wallet.address)) {
            // A link the splash was opened with goes on to the main screen, which routes it.
            if (intent.data != null) startActivity(Intent(this, MainActivity::class.java).setData(intent.data))
            else ARouter.getInstance().build("/main/MainActivity").navigation()
        } else {
            ARouter.getInstance().build("/wallet/CreateWalletGuideActivity").navigation()
        }
        // The splash is removed in every branch, so Back from the next screen does not return to
        // it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Status and theme are set before super.onCreate, so they are in place when the base class
        // sets up the screen.
        AppStatusManager.instance.appStatus = 1
        ThemeUtils.setTheme(this, SpTokenTalkUtils.getAppTheme())
        super.onCreate(savedInstanceState)

    }

    companion object
}
