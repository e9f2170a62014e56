package io.token.talk.base.module

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Function1Dispatcher
import androidx.lifecycle.lifecycleScope
import app.chat.emoji.TaskRunnable
import app.wallet.fund.DialogCallbackDispatcher
import com.app.common.bt.dialog.BaseDialogFragment
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.AppUtils
import io.token.talk.ChainsRefreshTask
import io.token.talk.base.business.network.entity.SysConfigEntity
import io.token.talk.base.business.network.entity.setting.LatestVersion
import io.token.talk.base.business.network.request.HttpAppRequest
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.module.dialog.UpdateDialogFragment

/**
 * Server config (system config and chain list, both stored locally) and the app version check.
 */
class AppConfigManager {
    /**
     * The newer version the server offers; null while this build is the latest.
     */
    var latestVersion: LatestVersion? = null

    /**
     * Stores the system config and the chain list (off the main thread), then checks the version.
     * onSuccess runs when no update dialog is shown; onFail when a request fails.
     */
    fun requestConfig(activity: FragmentActivity, manual: Boolean, onFail: () -> Unit, onSuccess: () -> Unit) {
        HttpAppRequest.sysConfig({ config ->
            DialogCallbackDispatcher(8)(config)
            HttpChainRequest.chains({ chains ->
                DialogCallbackDispatcher(9)(chains)
                HttpAppRequest.getLatestVersion(activity.lifecycleScope, { Function1Dispatcher(activity, 22, onSuccess, this).invoke(it) }, { _, msg ->
                    if (manual) ToastUtil.showMessage(msg)
                    onFail()
                }, {})
            }, { _, _ -> onFail() })
        }, { _, _ -> onFail() })
    }

    /**
     * Asks for the latest version: a newer one opens the update dialog, otherwise onLatest runs.
     * A manual check shows a failure message.
     */
    fun check(activity: FragmentActivity, manual: Boolean, onLatest: () -> Unit, onFinish: () -> Unit) {
        HttpAppRequest.getLatestVersion(activity.lifecycleScope, { Function1Dispatcher(activity, 22, onLatest, this).invoke(it) }, { _, msg ->
            if (manual) ToastUtil.showMessage(msg)
        }, onFinish)
    }

    fun hasNewVersion(context: Context): Boolean =
        (latestVersion?.version_code ?: 0) > AppUtils.getAppVersionCode(context.packageName)

    fun getVersionName(context: Context): String = AppUtils.getAppVersionName(context.packageName)

    /**
     * 0 shows the settings badge, -1 hides it.
     */
    fun getSettingUnRead(context: Context): Int = if (hasNewVersion(context)) 0 else -1

    /**
     * Shows the update dialog of a newer version found earlier; false when there is none.
     */
    fun showPendingDialog(activity: FragmentActivity): Boolean {
        if (!hasNewVersion(activity)) return false
        BaseDialogFragment.showDialog(activity, UpdateDialogFragment::class.java, Bundle().apply {
            putSerializable("latestVersion", latestVersion)
        })
        return true
    }

    companion object {
        private val lazyInstance by lazy { AppConfigManager() }

        @JvmStatic
        fun getInstance(): AppConfigManager = lazyInstance

        /**
         * Stores the system config as JSON under SP "system_config".
         */
        @JvmStatic
        fun saveJsonConfig(config: SysConfigEntity?) = TaskRunnable(config, 12).run()

        /**
         * Stores the chains in Realm and the first supported chain's RPC under SP "sol_rpc_url".
         */
        @JvmStatic
        fun saveJsonConfig(chains: List<*>?) = ChainsRefreshTask(chains, 2).run()
    }
}
