/*
 * A market metrics panel that slides in from the bottom and hides by moving upward, each with a
 * 300 ms animation. show stores the metrics before starting the animation and passes a
 * MarketValueRefresher built from this view and 1. hide calls the registered callback only after
 * its animation completes.
 */
package io.token.talk.base.module.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.app.common.etx.onClick
import com.app.common.utils.AnimationUtil
import io.token.talk.base.business.network.entity.market.MarketGlobalMetrics
import io.token.talk.base.module.databinding.LayoutMarketValueBinding

class MarketValueView(
    var ctx: Context,
    attrs: AttributeSet?
) : LinearLayout(ctx, attrs) {
    var onHideCallback: Function0<Unit> = {}
    val binding: LayoutMarketValueBinding =
        LayoutMarketValueBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivClose.onClick {
            hide()
        }
        binding.base.onClick {

        }
    }
    var metrics: MarketGlobalMetrics? = null;

    /**
     * Replaces any earlier callback; calling it with no argument resets it to a no-op.
     */
    fun onHide(onCallHide: Function0<Unit> = {}){
        onHideCallback = onCallHide
    }


    fun show(marketGlobalMetrics: MarketGlobalMetrics?) {
        this.metrics = marketGlobalMetrics
        AnimationUtil.get().btmMoveToViewLocation(this, 300L, MarketValueRefresher(this, 1))
    }

    companion object {
        const val ZERO_VALUE = 0
    }

    fun hide() {
        AnimationUtil.get().topMoveToViewHide(this, 300L) {
            onHideCallback.invoke()
        }
    }
}
