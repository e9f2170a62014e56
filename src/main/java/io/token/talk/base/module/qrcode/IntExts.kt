/*
 * Resolves a color resource id to a color int through the application context.
 */
package io.token.talk.base.module.qrcode

import android.annotation.SuppressLint
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import com.app.common.config.AppConfig

@ColorInt
@SuppressLint("UseCompatLoadingForColorStateLists")
fun @receiver:ColorRes Int.getAppColor(): Int {
    // The !! throws if AppConfig.application has not been set yet.
    return AppConfig.application!!.getColor(this)
}
