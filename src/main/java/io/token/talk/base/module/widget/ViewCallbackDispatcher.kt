/*
 * Routes one-argument callbacks to a GasView or a LoginConnectStateView. The gas cases pass a
 * simulation result to the main thread, show an error text, show a countdown or store a price
 * rate. The default case turns a login state into a connection state on the view. Each handler
 * returns Unit, and invoke passes that back as its result.
 */
package io.token.talk.base.module.widget

import android.text.TextUtils
import android.view.View

import com.raldazo.im.JIMConst

import io.token.talk.base.business.enums.LoginStateEnum
import io.token.talk.base.business.network.entity.solana.SolanaTokenSimulate
import io.token.talk.base.business.utils.ExecutorHelper
import io.token.talk.base.module.AppCacheManager


class ViewCallbackDispatcher(
    private val target: Any,
    private val caseId: Int
) : (Any?) -> Any? {
    /**
     * caseId fixes both the target and the value type; a mismatch throws ClassCastException. Any
     * id outside 7 to 10 treats the target as a LoginConnectStateView. (Cases 0 to 6, the gas
     * callbacks of GasView's old anonymous classes, are left out: nothing builds them.)
     */
    override fun invoke(value: Any?): Any? {
        return when (caseId) {
            7 -> invoke(target as GasView, value as SolanaTokenSimulate?)
            8 -> invoke(target as GasView, value as String?)
            9 -> invoke(target as GasView, value as Long)
            10 -> invoke(target as GasView, value as Double?)
            else -> invoke(target as LoginConnectStateView, value as LoginStateEnum)
        }
    }

    /**
     * The result is not read here. It goes, with the view, into a runnable on the main-thread
     * executor.
     */
    private operator fun invoke(view: GasView, result: SolanaTokenSimulate?) {
        val zero = GasView.ZERO
        ExecutorHelper.getInstance().mainThread.execute(com.google.android.exoplayer2.util.DeferredCallRunnable(21, result, view))
    }

    private operator fun invoke(view: GasView, msg: String?) {
        val zero = GasView.ZERO
        // A null or empty message shows the fallback text Request error.
        view.updateFeeDisplay(if (TextUtils.isEmpty(msg)) "Request error" else msg!!)
    }

    private operator fun invoke(view: GasView, value: Long) {
        // Integer division rounds down and then adds one: 2500 gives 3, 999 gives 1, and 0 still
        // gives 1. The count label is shown and the progress bar hidden.
        val count = value / 1000 + 1
        view.binding.let {
            it.tvTime.text = count.toString()
            it.tvTime.visibility = View.VISIBLE
            it.loadProgress.visibility = View.GONE
        }
    }

    private operator fun invoke(view: GasView, value: Double?) {
        // A null rate is stored as 0.0.
        view.priceRate = value ?: 0.0
    }

    private operator fun invoke(view: LoginConnectStateView, value: LoginStateEnum) {
        // Loading, success and a required re-validation all show CONNECTING, and re-validation
        // first clears the AppCacheManager cache. Only a failed validation shows FAILURE. Every
        // branch passes -1.
        when (value) {
            LoginStateEnum.LOADING ->
                view.updateState(JIMConst.ConnectionStatus.CONNECTING, -1)
            LoginStateEnum.SUCCESS ->
                view.updateState(JIMConst.ConnectionStatus.CONNECTING, -1)
            LoginStateEnum.NEED_VALIDA -> {
                val manager = AppCacheManager.getInstance()
                manager.clear()
                view.updateState(JIMConst.ConnectionStatus.CONNECTING, -1)
            }
            LoginStateEnum.VALIDA_FAILED ->
                view.updateState(JIMConst.ConnectionStatus.FAILURE, -1)
        }
    }
}
