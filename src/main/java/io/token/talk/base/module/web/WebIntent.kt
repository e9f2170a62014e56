/*
 * Turns a page path, plus an optional title and query params, into a WebIntentInfo and opens it.
 * Every convenience overload fills in the flags and passes the object to goH5Title(WebIntentInfo).
 * That method rewrites the URL to https and appends the params. It then lets TTUtils.handleUri
 * claim the link, and only otherwise starts WebViewActivity from the current top activity.
 */
package io.token.talk.base.module.web

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.app.common.utils.ActivityUtils
import com.app.common.utils.UriUtils
import io.token.talk.base.module.TTUtils

/**
 * description：路由跳转
 */
object WebIntent {

    /**
     * Setting showTitle to false makes WebViewActivity ignore the page titles sent to
     * setLeftTitle.
     */
    fun goH5NotTitle(path: String) {
        val intentInfo = WebIntentInfo()
        intentInfo.routerUrl = path
        intentInfo.title = ""
        intentInfo.params = ""
        intentInfo.showTitle = false
        intentInfo.showMore = true
        goH5Title(intentInfo)
    }

    fun goH5Title(path: String, title: String) {
        val intentInfo = WebIntentInfo()
        intentInfo.routerUrl = path
        intentInfo.title = title
        intentInfo.params = ""
        intentInfo.showTitle = true
        intentInfo.showMore = true
        goH5Title(intentInfo)
    }

    fun goH5Title(path: String) {
        val intentInfo = WebIntentInfo()
        intentInfo.routerUrl = path
        intentInfo.title = ""
        intentInfo.params = ""
        intentInfo.showTitle = true
        intentInfo.showMore = true
        goH5Title(intentInfo)
    }

    fun goH5Title(path: String, params: String, title: String) {
        val intentInfo = WebIntentInfo()
        intentInfo.title = title
        intentInfo.routerUrl = path
        intentInfo.params = params
        intentInfo.showTitle = true
        intentInfo.showMore = true
        goH5Title(intentInfo)
    }

    fun goH5Title(intent: WebIntentInfo) {
        val activity = ActivityUtils.get().topActivity()
        // Nothing happens when there is no top activity or the URL is empty. The passed object is
        // modified in place: its routerUrl is overwritten with the final URL.
        if (activity != null && !TextUtils.isEmpty(intent.routerUrl)) {
            // 替换掉http
            var routerUrl = intent.routerUrl
            if (!UriUtils.isHttpUrl(routerUrl) && (!(routerUrl.startsWith("http://") ||
                            routerUrl.startsWith("https://")) && !routerUrl.startsWith("file://"))
            ) {
                routerUrl = "https://$routerUrl"
            }
            if (routerUrl.startsWith("http://")) {
                routerUrl = routerUrl.replace("http://", "https://")
            }
            val path = StringBuilder(routerUrl)
            if (!TextUtils.isEmpty(intent.params)) {
                if (!path.toString().contains("?")) {
                    path.append("?")
                }
                path.append("&").append(intent.params)
            }
            intent.routerUrl = path.toString()
            if (!TTUtils.handleUri(intent.routerUrl)) {
                WebViewActivity.startWebViewActivity(activity, intent)
            }
        }
    }
}
