/*
 * Runs the ordinary (fixed-amount) red packet screen's button and request-end actions by action
 * code, following the same submit flow as the lucky screen. Submit (3) either queries token info
 * when balance is short or goes through TTUtils.verifyIdentity to action 0, which posts the create
 * request. Here the typed amount is per packet, so the total sent is amount times count, computed
 * with BigDecimal and sent as plain text. The asset chooser's result goes to
 * RedPacketOrdinaryEventHandler action 3 and create success to its action 0, numbered differently
 * from the lucky handlers.
 */
package app.redpacket

import androidx.lifecycle.lifecycleScope
import app.moment.CommonLambda
import com.app.common.utils.ToastUtil
import com.blankj.utilcode.util.KeyboardUtils
import io.token.talk.base.business.R as StringsR
import io.token.talk.base.business.etx.textOf
import io.token.talk.base.business.network.request.TTHttpRequest
import io.token.talk.base.module.TTUtils
import io.token.talk.base.module.dialog.wallet.ChoiceFundDialogFragment
import io.token.talk.base.module.im.tools.redpacket.RedPacketOrdinaryTokenResponseType
import io.token.talk.base.module.im.tools.redpacket.RedPacketOrdinaryAnyResponseType
import io.token.talk.base.module.im.tools.redpacket.RedPacketOrdinaryFragment
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum
import java.math.BigDecimal
import java.math.BigInteger

class RedPacketOrdinaryClickHandler(
    private val fragment: RedPacketOrdinaryFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // 发红包
            0 -> {
                // Read as a Double per-packet amount, before the count is validated.
                val money = fragment.binding.etBalance.textOf().toDouble()
                // A count that is empty, not a number or too large for an Int is refused.
                val count = fragment.binding.etCount.textOf().toIntOrNull() ?: run {
                    ToastUtil.showMessage(fragment.mActivity.getString(StringsR.string.enter_packet_count))
                    return
                }
                // Only a zero-length remark is replaced by the best_wishes string.
                val remark =
                    fragment.binding.etRemarks.textOf().run {
                        if (isEmpty()) fragment.mActivity.getString(StringsR.string.best_wishes) else this
                    }
                // The dialog appears only after the count check passes; the onFinish handler
                // (action 1) closes it.
                fragment.showProgressDialog()
                if ("red_packets/create".isBlank()) {
                    throw IllegalArgumentException("apiName \u4e0d\u80fd\u4e3a\u7a7a")
                }
                // toBigDecimal keeps the Double's string form, so 1.5 × 4 gives 6.0, which keeps a
                // nonzero scale until the zeros are stripped.
                val sumDecimal = money.toBigDecimal().multiply(count.toBigDecimal())
                // The count's BigDecimal has scale 0, so the product takes the amount's scale:
                // 0.25 × 3 gives 0.75. Nonzero totals lose trailing zeros and toPlainString avoids
                // exponent form, so 2.0 × 10 = 20.0 strips to 2E+1 and is sent as "20". A zero
                // total such as 0.0 × 5 is replaced by a scale-0 zero and sent as "0".
                TTHttpRequest(
                    fragment.mActivity.lifecycleScope,
                    "red_packets/create",
                    RedPacketOrdinaryAnyResponseType()
                )
                    .addParam("asset_id", fragment.asset?.asset_id ?: 0L)
                    .addParam("count", count)
                    .addParam("target_id", fragment.gid)
                    .addParam("title", remark)
                    .addParam(
                        "total_amount",
                        // 零值单独处理，保证输出 "0"
                        (if (sumDecimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else sumDecimal.stripTrailingZeros())
                            .toPlainString()
                    )
                    .addParam("type", "NORMAL")
                    .onSuccess(RedPacketOrdinaryEventHandler(fragment, 0))
                    .onFinish(RedPacketOrdinaryClickHandler(fragment, 1))
                    .post()
            }
            // 支付结束
            1 -> {
                fragment.dismissProgress()
            }
            // 选择币种
            2 -> {
                // The keyboard is hidden before the chooser dialog opens over the form.
                KeyboardUtils.hideSoftInput(
                    fragment.mActivity
                )
                // Action 3 falls into the event handler's else branch, which stores the picked
                // asset.
                ChoiceFundDialogFragment.show(
                    fragment.mActivity,
                    ChoiceAssetTypeEnum.FUND_PACKET_ASSET_CHOICE,
                    RedPacketOrdinaryEventHandler(fragment, 3)
                )
            }
            // 提交
            3 -> {
                // insufficientBalance is read from the fragment; neither handler sets it.
                if (fragment.insufficientBalance) {
                    fragment.showProgressDialog()
                    if ("funding/tokens/info".isBlank()) {
                        throw IllegalArgumentException("apiName \u4e0d\u80fd\u4e3a\u7a7a")
                    }
                    // The request does not toast errors itself, success and failure go to
                    // CommonLambda callbacks 27 and 28, and the action 4 finish handler lands in
                    // the else branch to close the progress shown above.
                    TTHttpRequest(
                        fragment.mActivity.lifecycleScope,
                        "funding/tokens/info",
                        RedPacketOrdinaryTokenResponseType()
                    )
                        .addParam("token_id", fragment.asset?.token_id ?: 0L)
                        .onSuccess(CommonLambda(27)::invoke)
                        .onFail(CommonLambda(28)::invoke)
                        .onFinish(RedPacketOrdinaryClickHandler(fragment, 4))
                        .showToast(false)
                        .get()
                } else {
                    try {
                        // The action 0 handler is passed to verifyIdentity along with
                        // CommonLambda(26); an exception from the call is printed and shown as an
                        // input_failed toast.
                        TTUtils.verifyIdentity(
                            fragment.mActivity,
                            RedPacketOrdinaryClickHandler(fragment, 0),
                            CommonLambda(26)::invoke
                        )
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        ToastUtil.showMessage(fragment.mActivity.getString(StringsR.string.input_failed))
                    }
                }
            }
            // 查询结束
            else -> {
                fragment.dismissProgress()
            }
        }
    }
}
