/*
 * Runs one of the lucky (random-split) red packet screen's button and request-end actions, picked
 * by the action code fixed at construction, and each instance is handed around as a plain callback
 * to requests, dialogs and the identity check. Submitting (3) takes one of two paths. When the
 * fragment reports too little balance, it asks for token info. Otherwise it calls
 * TTUtils.verifyIdentity with a handler for action 0, which posts the create request. Action 0
 * shows the progress dialog and the request's onFinish handler (action 1) closes it, while success
 * goes to RedPacketLuckyEventHandler action 1. The asset chooser (2) sends the picked asset to
 * RedPacketLuckyEventHandler action 0.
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
import io.token.talk.base.module.im.tools.redpacket.RedPacketLuckyAnyResponseType
import io.token.talk.base.module.im.tools.redpacket.RedPacketLuckyFragment
import io.token.talk.base.module.im.tools.redpacket.RedPacketLuckyTokenResponseType
import io.token.talk.base.module.intent.ChoiceAssetTypeEnum

/**
 * Any action code other than 0 to 3 only dismisses progress, which is how the token-info request's
 * onFinish handler (action 4) ends.
 */
class RedPacketLuckyClickHandler(
    private val fragment: RedPacketLuckyFragment,
    private val action: Int
) : () -> Unit {
    override fun invoke() {
        when (action) {
            // 发红包
            0 -> {
                // The total is kept as the field's raw text and is not parsed or checked in this
                // method.
                val money = fragment.binding.etBalance.textOf()
                // A count that is empty, not a number or too large for an Int is refused.
                val count = fragment.binding.etCount.textOf().toIntOrNull() ?: run {
                    ToastUtil.showMessage(fragment.mActivity.getString(StringsR.string.enter_packet_count))
                    return
                }
                // Only a zero-length remark is replaced by the best_wishes string; whatever textOf
                // returns otherwise is sent as the title.
                val remark =
                    fragment.binding.etRemarks.textOf().run {
                        if (isEmpty()) fragment.mActivity.getString(StringsR.string.best_wishes) else this
                    }
                // The dialog is shown only after the count check, so a refused count returns
                // without leaving a dialog open; the onFinish handler (action 1) below closes it.
                fragment.showProgressDialog()
                if ("red_packets/create".isBlank()) {
                    throw IllegalArgumentException("apiName \u4e0d\u80fd\u4e3a\u7a7a")
                }
                // The total is sent exactly as typed. With no asset selected asset_id is sent as 0.
                TTHttpRequest(fragment.mActivity.lifecycleScope, "red_packets/create", RedPacketLuckyAnyResponseType())
                    .addParam("asset_id", fragment.asset?.asset_id ?: 0L)
                    .addParam("count", count)
                    .addParam("target_id", fragment.gid)
                    .addParam("title", remark)
                    .addParam("total_amount", money)
                    .addParam("type", "RANDOM")
                    .onSuccess(RedPacketLuckyEventHandler(fragment, 1))
                    .onFinish(RedPacketLuckyClickHandler(fragment, 1))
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
                ChoiceFundDialogFragment.show(
                    fragment.mActivity,
                    ChoiceAssetTypeEnum.FUND_PACKET_ASSET_CHOICE,
                    RedPacketLuckyEventHandler(fragment, 0)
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
                    // CommonLambda callbacks 24 and 25, and the action 4 finish handler falls into
                    // the else branch to close the progress shown above.
                    TTHttpRequest(fragment.mActivity.lifecycleScope, "funding/tokens/info", RedPacketLuckyTokenResponseType())
                        .addParam("token_id", fragment.asset?.token_id ?: 0L)
                        .onSuccess(CommonLambda(24)::invoke)
                        .onFail(CommonLambda(25)::invoke)
                        .onFinish(RedPacketLuckyClickHandler(fragment, 4))
                        .showToast(false)
                        .get()
                } else {
                    try {
                        // Sending is not started here directly: the action 0 handler is passed to
                        // verifyIdentity along with CommonLambda(23), and an exception from the
                        // call is printed and shown as an input_failed toast.
                        TTUtils.verifyIdentity(
                            fragment.mActivity,
                            RedPacketLuckyClickHandler(fragment, 0),
                            CommonLambda(23)::invoke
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
