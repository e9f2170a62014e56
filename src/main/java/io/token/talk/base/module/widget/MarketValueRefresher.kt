/*
 * Hides, fills or dismisses a MarketValueView, chosen by the caseId fixed at construction, each
 * time the refresher is invoked with no arguments. Case 0 calls hide, case 1 copies the view's
 * metrics into its gauge, texts and two charts, and any other id fires onHideCallback. The metrics
 * are read from the view when invoked, so they must be set on it before case 1 runs.
 */
package io.token.talk.base.module.widget

import io.token.talk.base.business.etx.setPercentText
import io.token.talk.base.business.network.entity.market.MarketGlobalMetrics
import io.token.talk.base.business.utils.AAChartViewUtils

class MarketValueRefresher(
    private val view: MarketValueView,
    private val caseId: Int
) : () -> Unit {
    override fun invoke() {
        when (caseId) {
            0 -> invoke(view, MarketValueView.ZERO_VALUE)
            1 -> invoke(view, view.metrics)
            else -> invoke(view)
        }
    }

    private operator fun invoke(view: MarketValueView, index: Int) {
        view.hide()
    }

    private operator fun invoke(view: MarketValueView, metrics: MarketGlobalMetrics?) {
        view.binding.let {
            // Missing metrics or fields fall back to 0 for the gauge and 0.0 for both percentage
            // texts.
            it.gaugeView.setIndex(metrics?.fear_greed_index?.value ?: 0)
            it.tvMarketCap.text = ("$" + metrics?.market_cap)
            it.tvMarketCapPercentage.setPercentText(
                metrics?.total_market_cap_yesterday_percentage_change ?: 0.0
            )
            it.tvVolume.text = "$" + metrics?.total_volume
            it.tvVolumePercentage.setPercentText(
                metrics?.total_volume_24h_yesterday_percentage_change ?: 0.0
            )

            it.aaChartViewMarketCap.setIsClearBackgroundColor(true)
            val categories1 = ArrayList<String>()
            val dataArray1 = ArrayList<Double>()
            // Each point adds its date as a category and its value, or 0.0 when null, so the two
            // lists stay the same length.
            metrics?.market_cap_list?.forEach { item ->
                categories1.add(item.date.toString())
                dataArray1.add(item.value ?: 0.0)
            }
            val market = metrics?.total_market_cap_yesterday_percentage_change ?: 0.0
            // The down flag follows the sign of yesterday's change: -1.5 passes true, while 0.0 or
            // 2.0 pass false. A null options model leaves the chart undrawn.
            AAChartViewUtils.buildChartOptions(categories1, dataArray1, (market < 0))?.let { model ->
                it.aaChartViewMarketCap.aa_drawChartWithChartOptions2(model)
            }

            it.aaChartViewVolume.setIsClearBackgroundColor(true)
            val categories2 = ArrayList<String>()
            val dataArray2 = ArrayList<Double>()
            metrics?.total_volume_list?.forEach { item ->
                categories2.add(item.date.toString())
                dataArray2.add(item.value ?: 0.0)
            }
            val volume = metrics?.total_volume_24h_yesterday_percentage_change ?: 0.0
            AAChartViewUtils.buildChartOptions(categories2, dataArray2, (volume < 0))?.let { model ->
                it.aaChartViewVolume.aa_drawChartWithChartOptions2(model)
            }
        }
    }

    /**
     * Leaves the view untouched and only hands control to its onHideCallback.
     */
    private operator fun invoke(view: MarketValueView) {
        view.let {
            it.onHideCallback.invoke()
        }
    }
}
