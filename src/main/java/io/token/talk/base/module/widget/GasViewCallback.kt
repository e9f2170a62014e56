package io.token.talk.base.module.widget

import io.token.talk.base.business.network.entity.wallet.SuggestedGasFeesItem
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.module.dialog.ChoiceGasFeeDialogFragment

class GasViewCallback(
    private val view: GasView,
    private val index: Int
) : (Any, Any?) -> Unit {
    /**
     * Index 0 reads the fee picker's choice (the fees and their row, whose type is the fee level);
     * any other index reads only the second argument as a String.
     */
    override fun invoke(first: Any, second: Any?) {
        when (index) {
            0 -> {
                invoke((second as ChoiceGasFeeDialogFragment.SuggestedGasFeesItemOb).type, first as SuggestedGasFeesItem)
            }
            else -> {
                invoke(second as String)
            }
        }
    }

    private operator fun invoke(feeLevel: Int, gasPrices: SuggestedGasFeesItem) {
        val zero = GasView.ZERO
        // The fee level and its fees are stored before the text is shown.
        view.feeLevel = feeLevel
        view.gasFee = gasPrices
        view.showGasFeeText(gasPrices)
    }

    private operator fun invoke(msg: String) {
        val zero = GasView.ZERO
        // Passed to the main-thread executor.
        ExecutorHelper.getInstance().mainThread.execute(com.google.android.exoplayer2.util.DeferredCallRunnable(22, view, msg))
    }
}
