/*
 * Runs one of two moment actions, picked by type, and casts its four Any? fields to different
 * classes in each branch. Type 0 toggles a like on a moment, using value as the MomentViewBind,
 * context as the MomentInfo, callback as the MomentView and onDismiss as the adapter. Any other
 * type stores the OrderInfo it is given and opens the login authorization dialog for the order
 * number held in value, wiring callback and onDismiss into that dialog.
 */
package app.moment

import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.app.common.bt.dialog.BaseDialogFragment
import io.token.talk.base.business.base.pull.BaseItemAdapter
import io.token.talk.base.business.cache.TTCacheUtils
import io.token.talk.base.business.network.entity.OrderInfo
import io.token.talk.base.business.network.entity.moment.MomentInfo
import io.token.talk.base.module.dialog.LoginAuthorizationDialogFragment
import io.token.talk.moment.widget.MomentView
import io.token.talk.moment.widget.MomentViewBind
import app.message.viewclick.MomentItemAction

class MomentActionHandler(
    val value: Any?,
    val context: Any?,
    val callback: Any?,
    val onDismiss: Any?,
    val type: Int
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        when (type) {
            0 -> {
                (value as MomentViewBind).run {
                    toggleLike(it as TextView, context as MomentInfo, MomentItemAction(
                        context, (it as TextView), callback as MomentView, onDismiss as BaseItemAdapter<*, *>, 1
                    )
                    )
                }
            }
            else -> {
                // The OrderInfo goes into the shared cache map under orderInfo before the dialog
                // is shown, replacing any earlier entry under that key.
                TTCacheUtils.cacheMap.put("orderInfo", it as OrderInfo)
                val fragment = BaseDialogFragment.showDialog(
                    context as FragmentActivity, LoginAuthorizationDialogFragment::class.java, Bundle().apply {
                        putString("orderNo", value as String)
                    }
                ) as LoginAuthorizationDialogFragment
                fragment.apply {
                    // The callbacks are set on the fragment that showDialog returns, after it has
                    // been shown.
                    onSuccessCallback = callback as Function1<Any?, Unit>
                    onFinishCallback = onDismiss as (() -> Unit)
                }
            }
        }
    }
}
