/*
 * Initializes the app process. In the main process, it registers routes and starts ARouter, then
 * launches coroutines on a Default-dispatcher scope. These set up the security component, create
 * the AppInitManager singleton, load a native library and register two forever-observers on
 * LiveEventBus. The companion flags make later onCreate calls in the same process skip the router
 * and event-bus steps. The coroutines run alongside the rest of startup, and the SupervisorJob
 * keeps one coroutine's failure from cancelling the others.
 */
package io.token.talk

import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import io.token.talk.base.business.livebus.LoginIMStateEvent
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.business.security.SecurityInitializer
import io.token.talk.base.module.AppInitManager
import io.token.talk.base.module.arouter.RouteTable
import io.token.talk.base.module.base.ModuleApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class Application :
    ModuleApplication() {

    /**
     * Nothing in this class cancels the scope, so its coroutines can run for the life of the
     * process.
     */
    val appScope = CoroutineScope(Dispatchers.Default + SupervisorJob())
    override fun onCreate() {
        super.onCreate()

        // 仅在主进程初始化核心组件
        if (isMainProcess) {
            // 初始化 ARouter（只需启动时执行一次）
            if (!routerInitialized) {
                routerInitialized = true
                // Routes are registered before ARouter.init is called.
                RouteTable.register()
                ARouter.init(this)
            }
            // 安全组件初始化
            appScope.launch {
                try {
                    // Failures are printed and swallowed, so startup continues without the
                    // security setup.
                    SecurityInitializer.initialize()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            appScope.launch {
                // 双重检查创建 AppInitManager 单例
                synchronized(AppInitManager.Companion) {
                    if (AppInitManager.instance == null) {
                        synchronized(AppInitManager::class.java) {
                            if (AppInitManager.instance == null) {
                                AppInitManager.instance = AppInitManager()
                            }
                        }
                    }
                    AppInitManager.instance!!
                }
                //  加载原生库
                try {
                    // A missing library is printed rather than rethrown, so the event-bus
                    // registration below still runs.
                    System.loadLibrary("TrustWalletCore")
                } catch (e: UnsatisfiedLinkError) {
                    e.printStackTrace()
                }
                // LiveEventBus 注册只需执行一次
                if (!liveBusRegistered) {
                    liveBusRegistered = true
                    // Both observers are keyed by the event class's simple name and stay attached
                    // for the process lifetime, because observeForever has no lifecycle owner.
                    LiveEventBus
                        .get(LoginIMStateEvent::class.java.simpleName, LoginIMStateEvent::class.java)
                        .observeForever(
                            EventObserver(0)
                        )
                    LiveEventBus
                        .get<LoginStateEvent>(LoginStateEvent::class.simpleName.toString(), LoginStateEvent::class.java)
                        .observeForever(
                            EventObserver(1)
                        )
                }
            }
        }
        appScope.launch {
        }
    }

    companion object {
        /**
         * Volatile, so a flag set in one thread is seen by code that reads it from another thread.
         */
        @Volatile @JvmField var routerInitialized = false
        @Volatile @JvmField var liveBusRegistered = false
    }
}
