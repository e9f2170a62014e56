/*
 * Adds user identity, device, app-version, channel, timestamp and language headers to each
 * outgoing request, then signs it. The user id and token are read from SpUtils, and the other
 * values come from utility calls made fresh per request. The sign header is an HMAC-SHA256 over
 * the timestamp, device id and version name joined by newlines. Those same strings also travel as
 * plain headers.
 */
package io.token.talk.base.business.network.http.intercepter

import com.app.common.utils.DateUtils
import com.app.common.utils.DevicesUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.DeviceUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.Utils
import io.token.talk.base.business.AppConstant
import io.token.talk.base.business.sp.SpUtils
import io.token.talk.base.business.utils.AppUtil
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class HeadInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val requestBuilder: Request.Builder = chain.request().newBuilder()
        val userId = SpUtils.getInstance().getString("user_id")
        val token = SpUtils.getInstance().getString("user_token")

        // header() replaces any same-named header already on the request, so these values override
        // ones set by the caller.
        requestBuilder.header("userCode", userId)
        requestBuilder.header("authorization", token)
        val deviceId = DeviceUtils.getUniqueDeviceId()
        requestBuilder.header("deviceId", deviceId)
        requestBuilder.header("deviceOs", "Android")
        requestBuilder.header("source", "mobile")
        requestBuilder.header("deviceModel", DevicesUtils.getModel())
        requestBuilder.header("osVersion", DevicesUtils.getSysVersion().toString() + "")
        requestBuilder.header("deviceBrand", DevicesUtils.getBrand())
        requestBuilder.header("appVersionCode", AppUtils.getAppVersionCode(Utils.getApp().getPackageName()).toString() + "")
        val appVersionName = AppUtils.getAppVersionName(Utils.getApp().getPackageName())
        requestBuilder.header("appVersionName", appVersionName)
        requestBuilder.header("channel", AppUtil.readMetaData("CHANNEL"))

        // Read once and reused, so the timestamp header and the signed text carry the identical
        // value.
        val timestamp = DateUtils.getTimeStamp().toString() + ""
        requestBuilder.header("timestamp", timestamp)
        requestBuilder.header("language", AppConstant.getLanguage())
        // Example layout: timestamp, then a newline, then the device id, then a newline, then the
        // version name. Changing the order or separator changes the signature.
        val rawStr = "$timestamp\n$deviceId\n$appVersionName"
        val sign = EncryptUtils.encryptHmacSHA256ToString(rawStr, "YOUR_SIGN_KEY")
        requestBuilder.header("sign", sign)

        return chain.proceed(requestBuilder.build())
    }
}
