/*
 * Code 0 closes the winner info dialog. Any other code reads etInfo and, if it is empty, shows a
 * toast and leaves the dialog open.
 */
package app.giveaway

import android.text.TextUtils
import com.app.common.R
import com.app.common.utils.ToastUtil
import io.token.talk.base.business.etx.textValue
import io.token.talk.base.module.im.tools.giveaway.GiveawayWinInputInfoDialogFragment

class GiveawayWinInputAction(private val fragment: GiveawayWinInputInfoDialogFragment, private val action: Int) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> fragment.dismiss()
            else -> {
                val info = fragment.binding.etInfo.textValue()
                if (TextUtils.isEmpty(info)) {
                    ToastUtil.showMessage(fragment.mActivity.getString(R.string.enter_prize_information))
                } else {
                    // onSubmit gets the text before the dialog is dismissed.
                    fragment.onSubmit.invoke(info)
                    fragment.dismiss()
                }
            }
        }
    }
}
