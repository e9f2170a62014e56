/*
 * Acts as a one-argument function whose work is chosen by the type fixed at construction, and
 * every branch returns Unit. Types 0, 1, 2 and 11 only check the argument's class, so a wrong
 * value fails with a cast exception. Type 7 rewrites a chart's layout and localization, and type 8
 * shows a string as a toast.
 */
package app.callback

import android.graphics.Color

import com.app.common.utils.ToastUtil
import com.tradingview.lightweightcharts.api.chart.models.color.surface.SolidColor
import com.tradingview.lightweightcharts.api.chart.models.color.toIntColor
import com.tradingview.lightweightcharts.api.options.models.ChartOptions
import com.tradingview.lightweightcharts.api.options.models.LayoutOptions
import com.tradingview.lightweightcharts.api.options.models.LocalizationOptions
import com.tradingview.lightweightcharts.runtime.plugins.DateTimeFormat
import com.tradingview.lightweightcharts.runtime.plugins.PriceFormatter
import com.tradingview.lightweightcharts.runtime.plugins.TimeFormatter

import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum

/**
 * 回调分发器，按 type 选择要执行的回调
 */
class CallbackDispatcher(
    private val type: Int
) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (type) {
            0 -> {
                // The cast result is unused; it only rejects arguments of another class.
                obj as Int
                return Unit
            }
            1 -> {
                // A generic cast checks that the argument is a List, not what its elements are.
                obj as List<*>
                return Unit
            }
            2 -> {
                obj as List<*>
                return Unit
            }
            // Cases 3-6 (camera, core-animation and savedstate library internals that no app code
            // reaches) are left out.
            7 -> { // 图表布局与本地化配置
                val options = obj as ChartOptions
                // The whole layout object is replaced, so any layout settings already on these
                // options are dropped.
                options.layout = LayoutOptions().apply {
                    background = SolidColor(Color.LTGRAY)
                    textColor = Color.BLACK.toIntColor()
                }
                // Localization is replaced in the same way, setting locale, price format and time
                // format together.
                options.localization = LocalizationOptions().apply {
                    locale = "ru-RU"
                    priceFormatter = PriceFormatter("{price:#2:#3}$")
                    timeFormatter = TimeFormatter("ru-RU", DateTimeFormat.DATE_TIME)
                }
                return Unit
            }
            8 -> {
                // A null or non-String argument fails here before any toast is shown.
                val message = obj as String
                ToastUtil.showMessage(message)
                return Unit
            }
            11 -> {
                obj as MenuMoreEnum
                return Unit
            }
            else -> {
                // 9, 10, 12-28 and any other type: the default callbacks of GroupMembersIntent and
                // the request wrappers, which do nothing.
                return Unit
            }
        }
    }
}
