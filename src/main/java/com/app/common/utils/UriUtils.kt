/*
 * URL helpers built on java.net.URI, java.net.URL and android.net.Uri; each catches parse failures
 * and returns false, "" or null rather than throwing.
 */
package com.app.common.utils

import android.net.Uri
import android.text.TextUtils
import java.net.URI
import java.net.URL

class UriUtils {
    companion object {
        fun isValidUri(url: String): Boolean {
            return try {
                // Relative input such as "example.com" has no scheme and returns false.
                !URI(url).scheme.isNullOrEmpty()
            } catch (e: Exception) {
                false
            }
        }

        /**
         * 测试1
         * 输入参数：http://www.baidu.com
         * host(输出):baidu.com
         * 测试2
         * 输入参数：http://baidu.com
         * host(输出):baidu.com
         */
        fun getHost(url: String?): String {
            return try {
                URI(url).host.let {
                    if (it.startsWith("www.")) {
                        it.substring(4)
                    } else {
                        it
                    }
                }
            } catch (e: Exception) {
                ""
            }
        }

        fun isHttpUrl(urls: String): Boolean {
            return try {
                val url = URL(urls)
                !TextUtils.isEmpty(url.host)
            } catch (e: Exception) {
                return false
            }
        }

        fun extractShortKey(url: String): String? {
            return runCatching {
                Uri.parse(url).pathSegments.last()
            }.getOrNull()
        }
    }
}
