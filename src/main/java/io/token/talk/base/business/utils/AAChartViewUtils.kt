/*
 * Builds a chart configuration for a price line with a filled area beneath it, from a list of date
 * labels and a matching list of prices. The line and fill colors depend on a flag.
 * buildChartOptions sets the y-axis bounds to the lowest and highest price and builds a vertical
 * gradient that fades to transparent. It converts the chart model into options and then changes
 * the tooltip, the zoom button, the axes and touch handling on those options. hexToRgba turns the
 * chosen hex color into the rgba strings used for the line color and the gradient stops.
 */
package io.token.talk.base.business.utils

import com.app.common.language.LanguageType
import com.github.AAChartModel.AAChartCore.AAChartCreator.AAChartModel
import com.github.AAChartModel.AAChartCore.AAChartCreator.AASeriesElement
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAOptions
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAResetZoomButton
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AAStyle
import com.github.AAChartModel.AAChartCore.AAOptionsModel.AATooltip
import com.github.AAChartModel.AAChartCore.AATools.AAGradientColor
import com.github.AAChartModel.AAChartCore.AATools.AALinearGradientDirection

import io.token.talk.base.business.AppConstant

class AAChartViewUtils {
    companion object {
        fun buildChartOptions(
            dates: ArrayList<String>,
            prices: ArrayList<Double>,
            isGain: Boolean, // false means green, true means red
        ): AAOptions? {
            // An empty list on either side gives null. The code does not check that dates and
            // prices have the same length.
            if (dates.isEmpty() || prices.isEmpty()) return null
            val color = if (isGain) "#FF325B" else "#21C161"
            val maxPrice = prices.maxOf { it.toDouble() }
            val minPrice = prices.minOf { it.toDouble() }
            // The second stop's position is (max - min) / max, so the fill is fully transparent at
            // that fraction of the height. For example, prices from 80 to 100 put it at 0.2.
            val linearGradientColor = AAGradientColor.linearGradient(
                AALinearGradientDirection.ToBottom,
                arrayOf(
                    arrayOf(0.0, hexToRgba(color, 0.3)),
                    arrayOf(1.0.times(maxPrice.minus(minPrice).div(maxPrice)), hexToRgba(color, 0.0)),
                ),
            )
            val aaModel = AAChartModel()
                .chartType("areaspline")
                .stacking("normal")
                .categories(dates.toTypedArray())
                .dataLabelsEnabled(false)
                .markerSymbolStyle("normal")
                .markerSymbol("circle")
                .markerRadius(0)
                .yAxisLineWidth(0)
                .yAxisGridLineWidth(0)
                .legendEnabled(false)
                .tooltipEnabled(true)
                .margin(arrayOf(0, -1, 0, -1))
                .xAxisVisible(false)
                .yAxisVisible(false)
                .yAxisMax(maxPrice)
                .yAxisMin(minPrice)
                .touchEventEnabled(false)
                .series(
                    arrayOf(
                        AASeriesElement()
                            .name("")
                            .allowPointSelect(false)
                            .lineWidth(1.2)
                            .color(hexToRgba(color, 1.0))
                            .fillColor(linearGradientColor)
                            .data(prices.toTypedArray()),
                    ),
                )
            // The current locale's language is compared with the Chinese locale's language to pick
            // the label. Both scripts show this.y, a line break, then this.x.
            val formatter: String =
                if (AppConstant.currentLocale().language == LanguageType.CHINESE.locale.language) " function () {return ' 价格: $'+'&nbsp;'+this.y+'<br/>'+this.x + ' </b>';}" else " function () {return ' price: $'+'&nbsp;'+this.y+'<br/>'+this.x + ' </b>';}"
            val toolTip: AATooltip = AATooltip()
                .useHTML(false)
                .enabled(false)
                .formatter(formatter)
                .valueDecimals(4)
                .backgroundColor("#000000")
                .borderColor("#000000")
                .style(
                    AAStyle()
                        .color("#FFFFFF")
                        .fontSize(10),
                )
            // The model is converted here, so everything after this line is set only on the
            // resulting options.
            val aaOptions: AAOptions = aaModel.aa_toAAOptions()
            aaOptions.tooltip(toolTip)
            // The reset-zoom button is styled with display none, which keeps it hidden.
            aaOptions.chart.resetZoomButton(AAResetZoomButton().theme(hashMapOf("display" to "none")))
            aaOptions.xAxis.visible(false)
            aaOptions.yAxis.visible(false)
            aaOptions.touchEventEnabled(false)
            return aaOptions
        }

        /**
         * Expects six hex digits after an optional '#'. A shorter string throws
         * StringIndexOutOfBoundsException, and a non-hex digit throws NumberFormatException. For
         * example, "#21C161" with 0.3 gives "rgba(33, 193, 97, 0.3)".
         */
        fun hexToRgba(
            hexColor: String,
            alpha: Double,
        ): String {
            val pureHexColor = hexColor.removePrefix("#")
            val red = pureHexColor.substring(0, 2).toInt(16)
            val green = pureHexColor.substring(2, 4).toInt(16)
            val blue = pureHexColor.substring(4, 6).toInt(16)
            return "rgba($red, $green, $blue, $alpha)"
        }
    }
}
