/*
 * Stateless string helpers for hex encoding and decoding of text bytes, regex checks for links,
 * domain-like URLs and e-mail addresses, rewriting IPFS links onto a public gateway, and
 * whitespace cleanup. str2HexStr and hexStr2Str round-trip UTF-8 bytes using uppercase digits. The
 * nested SeparatedKey joins two strings with a fixed separator and splits them back.
 */
package com.app.common.utils

import android.text.TextUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

class StringUtils {
    companion object {
        /**
         * 获取编码后的字符串（16进制）
         */
        fun str2HexStr(str: String?): String {
            // Null or empty input returns "" here, which keeps the !! below from failing.
            if (TextUtils.isEmpty(str)) return ""
            try {
                val chars = "0123456789ABCDEF".toCharArray()
                val sb = StringBuilder("")
                val bs: ByteArray = str!!.toByteArray() //汉字采用utf-8编码
                var bit: Int
                for (element in bs) {
                    // This reads as (element and 0xF0) shr 4, so the sign extension of negative
                    // bytes is masked off; byte 0xE4 (-28) gives 14 and then 4, appending "E4".
                    bit = element.toInt() and 0x0f0 shr 4
                    sb.append(chars[bit])
                    bit = element.toInt() and 0x0f
                    sb.append(chars[bit])
                }
                return sb.toString().trim { it <= ' ' }
            } catch (e: Exception) {
                return str.toString()
            }
        }

        /**
         * 获取HEX字符串 解码
         */
        fun hexStr2Str(hexStr: String): String {
            try {
                val str = "0123456789ABCDEF"
                val hexs = hexStr.toCharArray()
                // The length is halved and rounded down, so an odd trailing character is ignored:
                // "414" decodes to the single byte 0x41.
                val bytes = ByteArray(hexStr.length / 2)
                var n: Int
                for (i in bytes.indices) {
                    // Only uppercase hex digits are recognised; any other character yields -1 from
                    // indexOf and is folded into the byte instead of raising an error.
                    n = str.indexOf(hexs[2 * i]) * 16
                    n += str.indexOf(hexs[2 * i + 1])
                    bytes[i] = (n and 0xff).toByte()
                }
                return String(bytes)
            } catch (e: Exception) {
                return hexStr
            }
        }

        fun getFirstLink(content: String): String {
            val pattern: Pattern = Pattern.compile(
                    "https?://[\\w-]+(\\.[\\w-]+)+([\\w.,@?^=%&:/~+#-]*[\\w@?^=%&/~+#-])?",
                    Pattern.CASE_INSENSITIVE
            )
            val matcher: Matcher = pattern.matcher(content)
            return if (matcher.find()) {
                matcher.group()
            } else {
                ""
            }
        }

        fun isURL2(str: String?): Boolean {
            // 转义为正则表达式
            val regex = "(http|https)?(:\\/\\/)?(www.)?[a-zA-Z0-9][-a-zA-Z0-9]{1,62}(\\.[a-zA-Z]{2,6})+\\.?"
            val pattern = Pattern.compile(regex)
            val matcher = pattern.matcher(str)
            return matcher.matches()
        }

        /**
         * 是否是电子邮件
         *
         * @param email 电子邮件
         * @return 当为电子邮件时为true，否则为false
         */
        fun isEmail(email: String?): Boolean {
            val isEmail =
                "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)\$"
            return Pattern.compile(isEmail).matcher(email).matches()
        }

        private const val IPFS_PREFIX = "ipfs://"

        fun parseIPFS(url: String): String {
            if (!url.isNullOrEmpty()) {
                val i = url.indexOf("/ipfs/")
                if (i >= 0) {
                    return "https://gateway.ipfs.io" + url.substring(i)
                } else if (url.startsWith(IPFS_PREFIX)) {
                    var cid = url.substring(IPFS_PREFIX.length)
                    val newUrl = "https://gateway.ipfs.io/ipfs/$cid"
                    return newUrl
                }
            }
            return url
        }

        /**
         * 是否是空字符串
         *
         * @param str 要判断的字符
         * @return 当为空字符时为true，否则为false
         */
        fun isSpace(str: String?): Boolean {
            return str == null || TextUtils.isEmpty(str) || str.trim().isEmpty()
        }

        fun formatDecimal(number: Double): String {
            // toInt truncates, so only whole numbers take this branch: 3.0 gives "3" and 2.46
            // gives "2.5", using the default locale's decimal separator.
            return if (number == number.toInt().toDouble()) {
                // 如果数字是整数，直接返回整数部分
                number.toInt().toString()
            } else {
                // 否则，保留一位小数
                String.format("%.1f", number)
            }
        }

        /**
         * Line breaks are removed without a space, so "a\nb" becomes "ab", while "a \t b " becomes
         * "a b".
         */
        fun extendedTrim(content: String): String {
            // 1. 去除所有\n和\r
            val removedNewlines = content.replace("\n", "").replace("\r", "")

            // 2. 将其余连续的空白字符替换为一个空格
            val singleSpace = removedNewlines.replace(Regex("\\s+"), " ")

            // 3. 将剩余的\n和\r替换为空格，并去除首尾空白
            val trimmed = singleSpace.replace("\n", " ").replace("\r", " ")
            return trimmed.trim { it <= ' ' }
        }

        fun replaceBlank(content: String?): String {
            return content?.replace("\n", "")?.replace("\r", "") ?: ""
        }

        /**
         * getArg1 and getArg2 split at the first separator, so a key round-trips only when arg1
         * does not contain it; getKey("a","b") gives back "a" and "b".
         */
        class SeparatedKey {
            //用分隔符将两个String拼接为一个key，解析时再按分隔符拆开
            private val SEPARATOR: String = "#@6RONG_CLOUD9@#"

            fun getKey(arg1: String, arg2: String): String? {
                return arg1 + SEPARATOR + arg2
            }

            //从key中取出第一个参数
            fun getArg1(key: String): String? {
                return if (key.contains(SEPARATOR)) {
                    key.substring(0, key.indexOf(SEPARATOR, 0))
                } else null
            }

            //从key中取出第二个参数
            fun getArg2(key: String): String? {
                return if (key.contains(SEPARATOR)) {
                    key.substring(key.indexOf(SEPARATOR, 0) + SEPARATOR.length)
                } else null
            }

            /** 将字符串中的空白字符用空格替换
             *  @param str  需要替换的字符串
             *  @return     替换完成的字符串
             */
            fun getStringNoBlank(str: String): String? {
                // Each whitespace character is replaced on its own, not collapsed: "a\t\nb"
                // becomes "a", two spaces, then "b".
                return if (!TextUtils.isEmpty(str)) {
                    val p = Pattern.compile("\\s")
                    val m = p.matcher(str)
                    val after = m.replaceAll(" ")
                    after
                } else {
                    str
                }
            }
        }
    }
}
