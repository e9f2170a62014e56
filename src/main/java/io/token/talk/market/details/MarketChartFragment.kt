package io.token.talk.market.details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.callback.LambdaDispatcher
import com.tradingview.lightweightcharts.api.interfaces.SeriesApi
import com.tradingview.lightweightcharts.view.ChartsView
import io.token.talk.base.business.network.entity.market.TokenMarketDetails

/**
 * A lightweight-charts histogram of the "tokenMarketDetails" argument's token; LambdaDispatcher 8
 * keeps the series it creates and fills it with the token's k-line.
 */
class MarketChartFragment : Fragment() {
    lateinit var histogramSeries: SeriesApi
    val details get() = requireArguments().getSerializable("tokenMarketDetails") as TokenMarketDetails

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val chartsView = ChartsView(requireContext())
        chartsView.api.addHistogramSeries(onSeriesCreated = { LambdaDispatcher(this, 8)(it) })
        return chartsView
    }
}
