/*
 * A no-argument dialog callback chosen by kind. Kind 0 only dismisses the transfer-success dialog.
 * Any other kind first opens the URL from TTCenter.getTxUrl for the dialog's chain and hash,
 * titled with the details string, and then dismisses.
 */
package app.dialog.callback

import android.text.TextUtils
import io.token.talk.base.module.R
import io.token.talk.base.module.TTCenter
import io.token.talk.base.module.dialog.TransferSuccessDialogFragment
import io.token.talk.base.module.web.WebIntent

class TransferSuccessAction(private val fragment: TransferSuccessDialogFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            0 -> {
                fragment.dismiss()
            }
            else -> {
                //去交易详情
                if (!TextUtils.isEmpty(fragment.hash)) {
                    WebIntent.goH5Title(
                        TTCenter.getTxUrl(
                            fragment.chainId,
                            fragment.hash
                        ), fragment.mActivity.getString(R.string.trans_details_title)
                    )
                }
                fragment.dismiss()
            }
        }
    }
}
