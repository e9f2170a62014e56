/*
 * Renders a shared-market card. bind fills the logo, symbol, address and price from a MarketShare
 * and colors the 24h change by its sign. It then builds a chart from the K-line points. Once the
 * QR view has processed its queued work, bind runs QrCodeTask. A null MarketShare gives a zero
 * price and empty chart lists.
 */
package io.token.talk.base.module.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.core.content.ContextCompat

import io.token.talk.base.business.network.entity.market.MarketShare
import io.token.talk.base.module.R
import io.token.talk.base.module.databinding.ShareMarketViewBinding

import java.math.BigDecimal

class ShareMarketView @JvmOverloads constructor(var ctx: Context, at: AttributeSet) :
    ShareBaseView(ctx, at)  {

    val binding = ShareMarketViewBinding.inflate(LayoutInflater.from(ctx),this,true)

    @SuppressLint("SetTextI18n")
    fun bind(market: MarketShare?){
        binding.itvLogo.setImageResource(market?.market?.logo,market?.market?.symbol)
        binding.tvName.text = market?.market?.symbol
        binding.tvAddress.text = market?.market?.token_address
        // A missing price falls back to zero, so the label still shows a dollar amount.
        val marketPrice = market?.market?.current_price_usd?.toBigDecimal()?:BigDecimal.ZERO
        binding.tvTokenPrice.text = "$"+ marketPrice.format(4)
        val marketQuote = market?.market?.percent_change_24h
        // Any "-" in the change string marks a fall. For example, "-2.5%" shows red as given,
        // while "3.1%" shows green as "+3.1%". The same flag goes to the chart options.
        val result = (marketQuote?.contains("-")?: false)
        if (result){
            binding.tvTokenQuote.setTextColor(ContextCompat.getColor(ctx,R.color.red))
            binding.tvTokenQuote.text = marketQuote
        }else{
            binding.tvTokenQuote.setTextColor(ContextCompat.getColor(ctx,R.color.green))
            binding.tvTokenQuote.text = "+${ marketQuote }"
        }
        binding.aaChartView.setIsClearBackgroundColor(true)
        //构建图表数据数组
        val dateArr = mutableListOf<String>()
        val dataArr = mutableListOf<Double>()
        // Each point adds its time and volume at matching indexes, with a null volume counted as
        // 0.0, so both lists stay equal in length.
        market?.kline?.points?.forEach {
            dateArr.add(it.time.toString())
            dataArr.add(it.volume ?: 0.0)
        }
        val options = ChartOptionsFactory.create(dateArr,dataArr,result)
        // The chart is drawn only when the factory returns options.
        if (null != options) {
            binding.aaChartView.aa_drawChartWithChartOptions2(options)
        }
        // post queues QR creation on the view's message queue. The size is the dp_71 dimension in
        // pixels, truncated to an Int.
        binding.rivQrCode.post {
            QrCodeTask(
                ctx.resources.getDimension(R.dimen.dp_71).toInt(),market,this).run()
        }
    }

    companion object{
        const val ZERO = 0
    }
}
