/*
 * Holds the test and production API hosts and picks the base URL, preferring a host stored through
 * SpTokenTalkUtils over HOST. getHosts builds a labelled host map in insertion order: test,
 * production, then any custom host. resetUrl clears currencyUrl and has RetrofitFactory reset its
 * URL.
 */
package io.token.talk.base.business.network

import android.text.TextUtils
import io.token.talk.base.business.network.http.RetrofitFactory
import io.token.talk.base.business.sp.SpTokenTalkUtils
import java.util.LinkedHashMap

object HttpConstant {
    private var currencyUrl: String = ""
    const val TEST_HOST = "https://staging.example/api/"
    const val HOST = "https://prod.example/api/"

    /**
     * The host chosen with the host switch (stored as "choice_host"), else the production host.
     */
    fun baseSetUrl(): String {
        val host = SpTokenTalkUtils.getChoiceHost()
        // TextUtils.isEmpty is true for both null and "", so either one falls back to HOST.
        return if (TextUtils.isEmpty(host)) HOST else host
    }

    /**
     * 重置 URL。
     */
    fun resetUrl() {
        currencyUrl = ""
        RetrofitFactory.get().resetUrl()
    }

    //添加自定义的host
    fun getHosts(): LinkedHashMap<String, String> {
        val map = LinkedHashMap<String, String>()
        map["测试"] = TEST_HOST
        map["正式"] = HOST

        //检查是否是自定义host
        val host = SpTokenTalkUtils.getChoiceHost()
        if (!TextUtils.isEmpty(host)) {
            // This is an exact string match, so a stored host that differs only by a trailing
            // slash appears as a third, custom entry.
            if (host != TEST_HOST && host != HOST) {
                map["自定义"] = host
            }
        }
        return map
    }
}
