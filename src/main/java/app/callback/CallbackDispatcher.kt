package app.callback

import android.animation.Animator
import android.graphics.Color

import androidx.camera.lifecycle.ProcessCameraProvider

import com.app.common.utils.ToastUtil
import com.tradingview.lightweightcharts.api.chart.models.color.surface.SolidColor
import com.tradingview.lightweightcharts.api.chart.models.color.toIntColor
import com.tradingview.lightweightcharts.api.options.models.ChartOptions
import com.tradingview.lightweightcharts.api.options.models.LayoutOptions
import com.tradingview.lightweightcharts.api.options.models.LocalizationOptions
import com.tradingview.lightweightcharts.runtime.plugins.DateTimeFormat
import com.tradingview.lightweightcharts.runtime.plugins.PriceFormatter
import com.tradingview.lightweightcharts.runtime.plugins.TimeFormatter

import io.token.talk.base.business.network.entity.SysConfigEntity
import io.token.talk.base.business.network.entity.UserItem
import io.token.talk.base.business.network.entity.account.LoginUser
import io.token.talk.base.business.network.entity.chat.GroupMembersIntent
import io.token.talk.base.business.network.entity.moment.MomentLinkInfo
import io.token.talk.base.business.network.entity.setting.LatestVersion
import io.token.talk.base.business.network.entity.setting.UpdateLog
import io.token.talk.base.business.network.entity.wallet.FundingAssets
import io.token.talk.base.business.network.entity.wallet.HexData
import io.token.talk.base.business.network.entity.wallet.TransactionsHistory
import io.token.talk.base.business.network.entity.wallet.WalletAssets
import io.token.talk.base.business.network.request.HttpAccountRequest
import io.token.talk.base.business.network.request.HttpAppRequest
import io.token.talk.base.business.network.request.HttpChainRequest
import io.token.talk.base.module.im.input.widget.more.bean.MenuMoreEnum

import org.web3j.protocol.core.methods.response.EthEstimateGas

/**
 * 回调分发器，按 type 选择要执行的回调
 */
class CallbackDispatcher(
    private val type: Int
) : (Any?) -> Any? {

    /**
     * The type given at construction picks one branch for every call. Each branch casts obj to the
     * type it expects, so a value of the wrong type throws ClassCastException instead of being
     * ignored.
     */
    override fun invoke(obj: Any?): Any? {
        when (type) {
            0 -> {
                // Branches 0, 1, 2 and 11 only check the argument's type and return Unit, so a
                // wrong type still fails loudly.
                obj as Int
                return Unit
            }
            1 -> {
                obj as List<*>
                return Unit
            }
            2 -> {
                obj as List<*>
                return Unit
            }
            3 -> {
                // The cast is to a nullable Void, so null is the only value that passes.
                return ProcessCameraProvider.Companion.b(obj as Void?)
            }
            4 -> {
                return androidx.core.animation.b(obj as Animator)
            }
            5 -> {
                return androidx.core.animation.a(obj as Animator)
            }
            6 -> {
                return androidx.savedstate.serialization.a(obj as List<*>)
            }
            7 -> { // 图表布局与本地化配置
                // The options object is changed in place and Unit is returned, so the caller must
                // keep using this same instance.
                val options = obj as ChartOptions
                options.layout = LayoutOptions().apply {
                    background = SolidColor(Color.LTGRAY)
                    textColor = Color.BLACK.toIntColor()
                }
                // The time formatter uses the same locale string as locale. Change both together,
                // or dates and other localized text will use different locales.
                options.localization = LocalizationOptions().apply {
                    locale = "ru-RU"
                    // The price pattern is passed to PriceFormatter exactly as written. Only the
                    // trailing "$" is literal text.
                    priceFormatter = PriceFormatter("{price:#2:#3}$")
                    timeFormatter = TimeFormatter("ru-RU", DateTimeFormat.DATE_TIME)
                }
                return Unit
            }
            8 -> {
                // A non-String value, including null, throws here before any toast is shown.
                val message = obj as String
                ToastUtil.showMessage(message)
                return Unit
            }
            9 -> {
                return GroupMembersIntent.onUserItem((obj as UserItem))
            }
            10 -> {
                return GroupMembersIntent.onListResult((obj as List<*>))
            }
            11 -> {
                obj as MenuMoreEnum
                return Unit
            }
            12 -> {
                return HttpAccountRequest.onLoginUser((obj as LoginUser))
            }
            13 -> {
                return HttpAccountRequest.onBooleanResult((obj as Boolean))
            }
            14 -> {
                return HttpAccountRequest.onStringResult((obj as String))
            }
            15 -> {
                return HttpAppRequest.onLatestVersion((obj as LatestVersion))
            }
            16 -> {
                return HttpAppRequest.onMomentLinkInfo((obj as MomentLinkInfo))
            }
            17 -> {
                return HttpAppRequest.onArrayListResult((obj as ArrayList<*>))
            }
            18 -> {
                // Only branch 18 and the fallback pass obj on without a cast, so they accept null
                // or any type.
                return HttpAppRequest.onAnyResult(obj)
            }
            19 -> {
                return HttpAppRequest.onBooleanResult((obj as Boolean))
            }
            20 -> {
                return HttpAppRequest.onSysConfig((obj as SysConfigEntity))
            }
            21 -> {
                return HttpAppRequest.onUpdateLog((obj as UpdateLog))
            }
            22 -> {
                return HttpChainRequest.onListResult((obj as List<*>))
            }
            23 -> {
                return HttpChainRequest.onTransactionsHistory((obj as TransactionsHistory))
            }
            24 -> {
                return HttpChainRequest.onWalletAssets((obj as WalletAssets))
            }
            25 -> {
                return HttpChainRequest.onFundingAssets((obj as FundingAssets))
            }
            26 -> {
                return HttpChainRequest.onListReceived((obj as List<*>))
            }
            27 -> {
                return HttpChainRequest.onHexData((obj as HexData))
            }
            28 -> {
                return HttpChainRequest.onEthEstimateGas((obj as EthEstimateGas))
            }
            else -> {
                // Any type not listed above, including negative values and values above 28, ends
                // up here.
                return HttpChainRequest.onAnyResult(obj)
            }
        }
    }
}
