/*
 * Converts between dp, sp and pixels and reads screen metrics. Most helpers use the density and
 * font scale of AppConfig.application, falling back to a scale of 1 (or a width of 0) when that
 * application or its resources are null. Context-taking overloads read the given context instead.
 * Every conversion adds 0.5 before truncating to Int, so non-negative results are rounded to the
 * nearest pixel. Layout width helpers build on the width and dp conversions, and the
 * navigation-bar helpers query system resources and the window's decor view.
 */
package com.app.common.utils

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.view.View
import android.view.ViewGroup
import com.app.common.config.AppConfig

object DisplayUtils {

    /**
     * Example: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.0, so 28 px.
     */
    fun dip2px(dipValue: Float): Int {
        val scale = AppConfig.application?.resources?.displayMetrics?.density ?: 1F
        return (dipValue * scale + 0.5f).toInt()
    }

    fun dp2px(dp: Float): Int {
        val scale = AppConfig.application?.resources?.displayMetrics?.density ?: 1F
        return (dp * scale + 0.5f).toInt()
    }

    fun dp2px(dp: Int): Int {
        val scale = AppConfig.application?.resources?.displayMetrics?.density ?: 1F
        return (dp * scale + 0.5f).toInt()
    }

    fun dp2px(ctx: Context, dp: Float): Int {
        val scale = ctx.resources.displayMetrics.density
        return (dp * scale + 0.5f).toInt()
    }

    fun dp2px(ctx: Context, dp: Int): Int = dp2px(ctx, dp.toFloat())

    fun dip2px(dipValue: Int): Int {
        val scale = AppConfig.application?.resources?.displayMetrics?.density ?: 1F
        return (dipValue * scale + 0.5f).toInt()
    }

    fun getDisplayPxWidth(): Int {
        return AppConfig.application?.resources?.displayMetrics?.widthPixels ?: 0
    }

    /**
     * Divides by font scale times density; at font scale 1.0 and density 3.0, 45 px gives 15 + 0.5
     * = 15.5, so 15 sp.
     */
    fun px2sp(pxValue: Float): Int {
        val fontScale: Float = AppConfig.application?.resources?.configuration?.fontScale ?: 1F
        val density = AppConfig.application?.resources?.displayMetrics?.density ?: 1F
        return (pxValue / (fontScale * density) + 0.5f).toInt()
    }

    /**
     * 将sp值转换为px值，保证文字大小不变
     */
    fun sp2px(spValue: Float): Int {
        val fontScale: Float = AppConfig.application?.resources?.configuration?.fontScale ?: 1F
        val density = AppConfig.application?.resources?.displayMetrics?.density ?: 1F
        return (spValue * (fontScale * density) + 0.5f).toInt()
    }

    fun px2dip(pxValue: Float): Int {
        val scale = AppConfig.application?.resources?.displayMetrics?.density ?: 1F
        return (pxValue / scale + 0.5f).toInt()
    }

    fun px2dip(res: Resources, pxValue: Float): Int {
        val scale = res.displayMetrics.density
        return (pxValue / scale + 0.5f).toInt()
    }

    /**
     * Returns the shorter screen side, so a 1080 x 2400 screen yields 1080 in either orientation,
     * unlike the no-argument overload, which returns widthPixels as is.
     */
    fun getDisplayPxWidth(context: Context): Int {
        val w = context.resources.displayMetrics.widthPixels
        val h = context.resources.displayMetrics.heightPixels
        return if (w > h) h else w
    }

    fun getDisplayPxHeight(context: Context): Int {
        return context.resources.displayMetrics.heightPixels
    }

    /**
     * 获取最大布局宽度，单位 px
     */
    fun getMaxLayoutWidthPx(): Int {
        // Subtracts 116 dp from the raw display width; at density 3.0 and width 1080 this is 1080
        // - 348 = 732 px.
        return getDisplayPxWidth() - dip2px(116)
    }

    fun getMaxLayoutWidthDp(): Int {
        return px2dip(getMaxLayoutWidthPx().toFloat())
    }

    @JvmStatic
    fun getDm(activity: Activity): DisplayMetrics {
        return activity.resources.displayMetrics
    }

    /**
     * Matches the density by exact equality, so any value not listed, such as 2.75, keeps the
     * "hdpi" default.
     */
    fun getDensityStr(context: Context): String {
        val dipScale = getDipScale(context)
        var str = "hdpi"
        if (0.75 == dipScale.toDouble()) {
            str = "ldpi"
        } else if (1.0 == dipScale.toDouble()) {
            str = "mdpi"
        } else if (1.5 == dipScale.toDouble()) {
            str = "hdpi"
        } else if (2.0 == dipScale.toDouble()) {
            str = "xhdpi"
        } else if (3.0 == dipScale.toDouble()) {
            str = "xxhdpi"
        } else if (4.0 == dipScale.toDouble()) {
            str = "xxxhdpi"
        }
        return str
    }

    fun getDipScale(context: Context): Float {
        return context.resources.displayMetrics.density
    }

    /**
     * Looks up the system dimension by name and returns 0 when the context is null, the id is not
     * found, or the lookup throws.
     */
    fun getNavigationHeight(ctx: Context?): Int {
        if (ctx == null) {
            return 0
        }
        try {
            val resources = ctx.resources
            val resourceId =
                resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                return resources.getDimensionPixelSize(resourceId)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return 0
    }

    /**
     * Scans only the decor view's direct children for one whose resource entry name is
     * navigationBarBackground; children without an id are skipped.
     */
    fun isNavigationBarExist(activity: Activity): Boolean {
        val vp = activity.window.decorView as ViewGroup
        for (i in 0 until vp.childCount) {
            vp.getChildAt(i).context.packageName
            if (vp.getChildAt(i).id != View.NO_ID && "navigationBarBackground" == activity.resources.getResourceEntryName(
                    vp.getChildAt(i).id
                )
            ) {
                return true
            }
        }
        return false
    }
}
