/*
 * Holds small Android helpers: copying text to the clipboard with a confirmation toast, reading a
 * string from the application's manifest meta-data, opening a URL through a browser chooser, and
 * starting the token check whose result is posted on the event bus. The helpers share no state.
 * readMetaData relies on AppConfig.appContext already being set.
 */
package io.token.talk.base.business.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.FragmentActivity

import app.chat.UiUpdateRunnable
import com.app.common.config.AppConfig
import com.app.common.utils.ToastUtil
import com.jeremyliao.liveeventbus.LiveEventBus

import io.token.talk.base.business.R
import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.livebus.LoginStateEvent
import io.token.talk.base.module.TokenVerifyManager

object AppUtil {
    fun copyToClipboard(
        ctx: Context,
        label: String?,
        value: String,
    ) {
        val clipboard: ClipboardManager = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip: ClipData = ClipData.newPlainText(label, value)
        clipboard.setPrimaryClip(clip)
        ToastUtil.showMessage(ctx.getString(R.string.copy_success))
    }

    /**
     * Returns "default" when the context, the application info or the meta-data bundle is missing,
     * or when the package is not found. A key that is absent from the bundle gives the text
     * "null", because a null String? is turned into text by toString.
     */
    fun readMetaData(key: String?): String {
        try {
            val appInfo: ApplicationInfo? =
                AppConfig.appContext?.packageManager?.getApplicationInfo(
                    AppConfig.appContext?.packageName.toString(),
                    PackageManager.GET_META_DATA,
                )
            appInfo?.let {
                val t: Bundle? = it.metaData
                if (t != null) {
                    return t.getString(key).toString()
                }
            }
            return "default"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        return "default"
    }

    //通过浏览器选择器打开指定url
    fun openUrlInBrowser(activity: FragmentActivity, url: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            // The chooser opens only if at least one activity can handle the VIEW intent.
            // Otherwise the call does nothing. Any exception is printed and swallowed.
            if (null != intent.resolveActivity(activity.packageManager)) {
                activity.startActivity(
                    Intent.createChooser(intent,
                        activity.getString(R.string.select_browser)))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Starts the session once the main screen shows: the stored API token is checked; the result
     * is saved on the wallet and posted as LoginStateEvent, and a valid token opens the IM
     * connection (UiUpdateRunnable 7).
     */
    fun initLibrarySdk(activity: FragmentActivity) {
        // The callback calls run() directly, so UiUpdateRunnable executes on whatever thread
        // checkToken uses for its callback. Subscribers must listen under the same key, the simple
        // name of LoginStateEvent.
        TokenVerifyManager.checkToken { state ->
            UiUpdateRunnable(7, { loginState: LoginStateEnum ->
                LiveEventBus.get(LoginStateEvent::class.simpleName.toString(), LoginStateEvent::class.java).post(LoginStateEvent(loginState))
            }, state).run()
        }
    }
}
